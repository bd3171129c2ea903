/*
 * Shows one picture at a time from an image array resource and plays the clip at the same position
 * in a sound array when the picture is tapped. The arrows move both indices together and wrap
 * around at either end. One MediaPlayer is replaced on each tap and released in onDestroy. When
 * Main has stored the toddler-lock flag, Back is ignored and leaving takes a three-step long-press
 * sequence.
 */
package evtalia.tapnlearn.pro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

/***
 * 
 * The actual "teaching" and user interface of app 
 * 
 *
 */
public class ImageViewer extends Activity implements OnClickListener, OnLongClickListener{
	
	private int soundIndex;
	private int imageIndex;
	/**
	 * Escape-sequence progress: 0 is none, 1 follows a long press on the right arrow, 2 follows
	 * the left arrow; a long press on the image at 2 finishes the activity.
	 */
	private int currentOperation;
	private MediaPlayer mp;
	private boolean toddlerLockActive;
	

	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_viewer);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		soundIndex = 0;
		imageIndex = 0;
		
		// Starts with a player so that playSound can always stop and release the previous one
		// before it creates the next.
		mp = MediaPlayer.create(this,R.raw.cat);
		
		// Reads the flag that Main writes to this file in its onPause, which completes before this
		// activity is created.
		SharedPreferences toddlerToggler = getSharedPreferences("TODDLERLOCK", MODE_PRIVATE);
		toddlerLockActive = toddlerToggler.getBoolean("toddlerLockActive", false);
		
		// IDENTIFYING UI ELEMENTS
		ImageButton currentImageButton = (ImageButton) findViewById(R.id.currentImageButton);
		currentImageButton.setOnClickListener(this);
		currentImageButton.setOnLongClickListener(this);
		ImageButton leftImageButton = (ImageButton) findViewById(R.id.leftImageButton);
		leftImageButton.setOnClickListener(this);
		leftImageButton.setOnLongClickListener(this);
		ImageButton rightImageButton = (ImageButton) findViewById(R.id.rightImageButton);
		rightImageButton.setOnClickListener(this);
		rightImageButton.setOnLongClickListener(this);
		currentOperation = 0;
		
	}

	public void onClick(View v) {
		
		ImageButton currentImageButton = (ImageButton) findViewById(R.id.currentImageButton);
		TypedArray imageArray = getResources().obtainTypedArray(R.array.imageArray);
		int lastIndex = imageArray.length()-1;
		
		// FOR CURRENT
		if(v.getId() == R.id.currentImageButton) {
			playSound();
		}
	
		// FOR LEFT ARROW
		if(v.getId() == R.id.leftImageButton) {
				// Wraps to the end: with five images lastIndex is 4, so left from 0 lands on 4,
				// and right from 4 returns to 0 below.
				if(imageIndex == 0 && soundIndex == 0){
					soundIndex = lastIndex;
					imageIndex = lastIndex;
				}
				else{
					imageIndex--;
					soundIndex--;
				}
			currentImageButton.setImageResource(imageArray.getResourceId(imageIndex, -1));
		}
		
		// FOR RIGHT ARROW
		if(v.getId() == R.id.rightImageButton) {
			if(imageIndex == lastIndex && soundIndex == lastIndex){
				soundIndex = 0;
				imageIndex = 0;
			}
			else{
				imageIndex++;
				soundIndex++;
			}
			currentImageButton.setImageResource(imageArray.getResourceId(imageIndex, -1));
		}
		imageArray.recycle();
		
		

	}
	
	public boolean onLongClick(View v) {
		// A long press on the right arrow always restarts the sequence at step 1, whatever step it
		// was on.
		if (v.getId() == R.id.rightImageButton) {
			currentOperation = 1;
			toastMessage("Now, long press the left arrow.");
	    }
		if (v.getId() == R.id.leftImageButton) {
			if (currentOperation == 1) {
				currentOperation = 2;
				toastMessage("Now, long press the image.");
			}
			else {
				currentOperation = 0;
			}
		}
		if (v.getId() == R.id.currentImageButton) {
			if (currentOperation == 2) {
				toastMessage("Escape Sequence: Successful!");
				finish();
			}
			else {
				currentOperation = 0;
			}
	    }
		// Returning true consumes the long press, so no normal click is delivered for the same
		// touch.
		return true;
	}
	
	public void playSound() {
		
		// Looks up the clip at soundIndex, so the sound array needs an entry at every index the
		// image array has.
		TypedArray soundArray = getResources().obtainTypedArray(R.array.soundArray);
		
		mp.stop();
		mp.release();
		
		mp = MediaPlayer.create(this,soundArray.getResourceId(soundIndex, -1));
		soundArray.recycle();
		mp.start();
	}
	
	public void toastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
	public void onBackPressed() {
		if (!toddlerLockActive)
			finish();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		mp.release();
	}
}

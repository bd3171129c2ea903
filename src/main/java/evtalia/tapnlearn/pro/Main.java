/*
 * Home screen that launches the slideshow, settings and market screens and owns the toddler-lock
 * switch. The lock state lives in the default preferences under "totlock" and is reread on create
 * and on resume. onPause copies it into the separate TODDLERLOCK file that ImageViewer reads. A
 * DEFAULTMESSAGE file coordinates the startup directions with OpeningDirections through two flags:
 * one for this launch that is reset here, and a lasting one set by that screen's checkbox.
 */
package evtalia.tapnlearn.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

/***
 * 
 * Main activity that acts as the default manager for the application
 *
 */
public class Main extends Activity implements OnClickListener {

	/**
	 * Mirrors the "totlock" preference and is kept as a field so that onClick can flip it and
	 * onPause can save it.
	 */
	private Boolean toddlerToggle;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// SETTING PLAY BUTTON
		Button playBtn = (Button) findViewById(R.id.playBtn);
		playBtn.setOnClickListener(this);
		Typeface playBtnFont = Typeface.createFromAsset(getAssets(),"PermanentMarker.ttf");
		playBtn.setTypeface(playBtnFont);
		
		 // ANAGRAM FONT FOR AGE RATING
	    TextView ageRating = (TextView) findViewById(R.id.ageRating);
	    Typeface ageRatingFont = Typeface.createFromAsset(getAssets(),"Anagram.ttf");
	    ageRating.setTypeface(ageRatingFont);
	    
		// TOGGLE LOCKING OF TODDLER-LOCK (DEFAULTS TO OFF)
		SharedPreferences toddlerLockPref = PreferenceManager.getDefaultSharedPreferences(this);
		toddlerToggle = toddlerLockPref.getBoolean("totlock", false);
		
		ImageButton toddlerLock = (ImageButton) findViewById(R.id.lockToggleImageButton);
		toddlerLock.setOnClickListener(this);
		
		
		if(toddlerToggle)
			toddlerLock.setImageResource(R.drawable.locked);
		else
			toddlerLock.setImageResource(R.drawable.lock);
		
		ImageButton settingsImageButton = (ImageButton) findViewById(R.id.settingsImageButton);
		settingsImageButton.setOnClickListener(this);
		
		ImageButton marketImageButton = (ImageButton) findViewById(R.id.marketBtn);
		marketImageButton.setOnClickListener(this);
		
		// Clears the flag for this launch each time this activity is created, so the directions
		// appear again on the next launch unless the lasting setting hides them.
		SharedPreferences defaultMessage = getSharedPreferences("DEFAULTMESSAGE", MODE_PRIVATE);
		SharedPreferences.Editor edtMessage = defaultMessage.edit();
		edtMessage.putBoolean("tmpDisable", false);
		edtMessage.commit();
		
	}
	
	/**
	 * Helper method that shows a short toast message
	 * 
	 * @param message
	 */
	public void toastMessage(String message) {

		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Manages all buttons, using the id tags from main.xml
	 * 
	 * @param v
	 */
	public void onClick(View v) {

		SharedPreferences learnSettings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edt = learnSettings.edit();
		ImageButton toddlerLock = (ImageButton) findViewById(R.id.lockToggleImageButton);
		
		// FOR TODDLER LOCK TOGGLE. IF TOGGLED THEN THE ESCAPE SEQUENCE MUST BE USED TO LEAVE THE SLIDESHOW
		if (v.getId() == R.id.lockToggleImageButton) {
			// Flips the in-memory value and the icon together, then writes the value straight back
			// so that onResume rereads the same state.
			if (toddlerToggle == false) {
				toddlerLock.setImageResource(R.drawable.locked);
				toastMessage("Toddler-Lock: ON");
				toddlerToggle = true;
			} else {
				toddlerLock.setImageResource(R.drawable.lock);
				toastMessage("Toddler-Lock: OFF");
				toddlerToggle = false;
			}
			edt.putBoolean("totlock", toddlerToggle);
			edt.commit();
		}

		// LAUNCH NEW ACTIVITY FOR IMAGE SLIDESHOW A.K.A "PLAY"
		if (v.getId() == R.id.playBtn) {
			Intent playSlideshow = new Intent(this, ImageViewer.class);
			startActivity(playSlideshow);
		}

		// LAUNCH NEW ACTIVITY TO MANAGE SETTINGS
		if (v.getId() == R.id.settingsImageButton) {
			Intent openSettings = new Intent(this, LearnSettings.class);
			startActivity(openSettings);
		}

		// LAUNCH NEW ACTIVITY FOR THE MARKET PAGE
		if (v.getId() == R.id.marketBtn) {
			Intent openMarket = new Intent(this, Market.class);
			startActivity(openMarket);
		}
	}
	
	/**
	 * Runs after onCreate and every time the user comes back from another screen, so the icon
	 * reflects whatever value is stored at that moment.
	 */
	protected void onResume(){
		super.onResume();
		
		SharedPreferences toddlerLockPref = PreferenceManager.getDefaultSharedPreferences(this);
		toddlerToggle = toddlerLockPref.getBoolean("totlock", false);
		
		ImageButton toddlerLock = (ImageButton) findViewById(R.id.lockToggleImageButton);
		toddlerLock.setOnClickListener(this);
		
		if(toddlerToggle)
			toddlerLock.setImageResource(R.drawable.locked);
		else
			toddlerLock.setImageResource(R.drawable.lock);
		
		SharedPreferences defaultMessage = getSharedPreferences("DEFAULTMESSAGE", MODE_PRIVATE);
		Boolean userHasChosenHideMessage = defaultMessage.getBoolean("tmpDisable", false); 
		Boolean hideMessageOnStartup = defaultMessage.getBoolean("messageOnStartup", false); 
		
		
		// Directions open only when neither flag is set. Once they are closed, tmpDisable keeps
		// them hidden for this launch, and the checkbox in OpeningDirections hides them for good
		// through messageOnStartup.
		if(userHasChosenHideMessage == false && hideMessageOnStartup == false){
			Intent openingDirections = new Intent(this, OpeningDirections.class);
			startActivity(openingDirections);
		}
		
	}
	
	protected void onPause(){
		super.onPause();
		
		// ImageViewer reads this file in its onCreate. This onPause finishes before that activity
		// is created, and commit writes synchronously, so the slideshow sees the current lock
		// state.
		SharedPreferences toddlerToggler = getSharedPreferences("TODDLERLOCK", MODE_PRIVATE);
		SharedPreferences.Editor edtToddlerToggler = toddlerToggler.edit();
		edtToddlerToggler.putBoolean("toddlerLockActive", toddlerToggle);
		edtToddlerToggler.commit();
	}
	

	public void onBackPressed(){
		
		// Replaces the default Back behaviour with a confirmation; setCancelable(false) means the
		// dialog closes only through one of its two buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
		builder.setMessage("Do you want to exit Tap N' Learn?")
		       .setCancelable(false)
		       .setPositiveButton("Yep", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   Main.this.finish();
		           }
		       })
		       .setNegativeButton("Nope", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	    
	}

}

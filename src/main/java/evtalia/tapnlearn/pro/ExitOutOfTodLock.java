package evtalia.tapnlearn.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/***
 * Asks for the passphrase and returns the parent/user directly back to the Main Activity
 * 
 * @see ImageViewer
 * @see Main
 */
public class ExitOutOfTodLock extends Activity implements OnClickListener{

	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// NO TITLE BAR
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above must run before setContentView, or Android throws when the
		// feature is requested after content is added.
		setContentView(R.layout.exittodlock);
		
		// Click Listener
		Button exitBtn = (Button) findViewById(R.id.exitBtn);
		exitBtn.setOnClickListener(this);
		Typeface exitBtnFont = Typeface.createFromAsset(getAssets(),"PermanentMarker.ttf");
		exitBtn.setTypeface(exitBtnFont);
		
		// KEY LISTENER FOR INPUT FIELD, SWALLOWS THE ENTER KEY
		final EditText passphrase = (EditText) findViewById(R.id.confirmExitWord);
	
		// Only the Enter key-down is consumed, so the field never gets a line break from Enter.
		// Key-ups and all other keys return false and keep their default handling.
		passphrase.setOnKeyListener(new OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
		            (keyCode == KeyEvent.KEYCODE_ENTER)) {
		        		return true;
		        }
		        return false;
		    }
		});
	}

	public void onClick(View v) {
		
		// GRAB THE INPUT FIELD AND VERIFY USER INPUT
		final EditText passphrase = (EditText) findViewById(R.id.confirmExitWord);
		
		if(v.getId() ==R.id.exitBtn){
			// The input is lowercased before comparing, so any letter case of the fixed word
			// matches. Leading or trailing spaces do not.
			if( (passphrase.getEditableText().toString().toLowerCase()).equals("learning")) {
				Intent backToMain = new Intent(this, Main.class);
				// Main is started on top of this screen. Only a wrong word finishes this activity.
				startActivity(backToMain);
			}
			else {
				finish();
			}
		}
	}
}

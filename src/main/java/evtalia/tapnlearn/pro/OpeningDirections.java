/*
 * Startup instructions launched by Main. Closing with the button sets tmpDisable, the flag for
 * this launch, so that Main's onResume does not reopen the screen during this launch. Every pause
 * stores the "don't show again" checkbox as messageOnStartup, which Main checks to skip the screen
 * on later launches.
 */
package evtalia.tapnlearn.pro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 
 * Provides opening directions upon startup.
 * 
 *
 */
public class OpeningDirections extends Activity {

	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// NO TITLE BAR
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window feature request must stay above this call, since Android rejects features
		// requested after the content is set.
		setContentView(R.layout.directions);
		
		 // PERMANENT MARKER FONT FOR DIRECTIONS TEXT
	    TextView directionsText = (TextView) findViewById(R.id.directionsText);
	    Typeface directionsTextFont = Typeface.createFromAsset(getAssets(),
	        "PermanentMarker.ttf");
	    directionsText.setTypeface(directionsTextFont);
	    
	    TextView directionsTitle = (TextView) findViewById(R.id.directionsTitle);
    	Typeface directionsFont = Typeface.createFromAsset(getAssets(),
    			"Anagram.ttf");
    	directionsTitle.setTypeface(directionsFont);
		
    	Button closeDirections = (Button) findViewById(R.id.closeDirectionsBtn);
    	Typeface closeBtnFont = Typeface.createFromAsset(getAssets(), "PermanentMarker.ttf");
    	closeDirections.setTypeface(closeBtnFont);
    	
		closeDirections.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SharedPreferences defaultMessage = getSharedPreferences("DEFAULTMESSAGE", MODE_PRIVATE);
				SharedPreferences.Editor edtMessage = defaultMessage.edit();
				// Saved before finish because Main's onResume reads this flag as soon as it
				// returns to the front.
				edtMessage.putBoolean("tmpDisable", true);
				edtMessage.commit();

				finish();
			}
		});

	}
	
    protected void onPause(){
    	super.onPause();
    	
    	// Runs on every pause, including the one that follows finish, so the checkbox's final
    	// state is always saved; unchecking it later stores false again.
    	CheckBox dontShowAgain = (CheckBox) findViewById(R.id.showCheckBox);
    	boolean hideInstructions = dontShowAgain.isChecked();
    	
    	SharedPreferences defaultMessage = getSharedPreferences("DEFAULTMESSAGE", MODE_PRIVATE);
		SharedPreferences.Editor edtMessage = defaultMessage.edit();
		edtMessage.putBoolean("messageOnStartup", hideInstructions);
		edtMessage.commit();

    }


}

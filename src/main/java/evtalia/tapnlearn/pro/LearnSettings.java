package evtalia.tapnlearn.pro;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * 
 * Shows the Learn Settings preferences.
 * 
 *
 */
public class LearnSettings extends PreferenceActivity{
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
	    		
	// Entries from learn_settings are saved to the default shared preferences, the same file Main
	// reads "totlock" from.
	addPreferencesFromResource(R.xml.learn_settings);
	}

}

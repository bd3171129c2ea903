package evtalia.tapnlearn.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows styled download text and a donate button. Tapping the button builds a VIEW intent for the
 * donation app's store page and wraps it in a chooser, so the user picks which installed app
 * handles it.
 */
public class Market extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features that are
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.market);
		

	    // PermanentMarker font for download text
	    TextView downloadText = (TextView) findViewById(R.id.downloadText);
	    Typeface downloadTextFont = Typeface.createFromAsset(getAssets(),
	        "PermanentMarker.ttf");
	    downloadText.setTypeface(downloadTextFont);
	    
	    TextView downloadTitle = (TextView) findViewById(R.id.downloadDialogTitle);
    	Typeface downloadFont = Typeface.createFromAsset(getAssets(),
    			"Anagram.ttf");
    	downloadTitle.setTypeface(downloadFont);

		// SETTING DONATE BUTTON
		Button donateBtn = (Button) findViewById(R.id.donateBtn);
		donateBtn.setOnClickListener(this);
		Typeface donateFont = Typeface.createFromAsset(getAssets(),
				"PermanentMarker.ttf");
		donateBtn.setTypeface(donateFont);

	}

	/**
	 * Manages the donate button, using the id tags from market.xml
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {

		// LAUNCH NEW INTENT TO DONATE
		if (v.getId() == R.id.donateBtn) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=evtalia.tapnlearn.donate"));
			// Going through a chooser lists the apps that can open the store link instead of
			// launching a default handler directly.
			startActivity(Intent.createChooser(i, "Donate to Tap N' Learn"));
		}

	}
	
	/**
	 * Shows a long toast message
	 * 
	 * @param message
	 */
	public void toastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

}

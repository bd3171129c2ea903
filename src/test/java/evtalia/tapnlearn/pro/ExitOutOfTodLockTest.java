/*
 * Drives the passphrase screen under Robolectric: each test builds it from an explicit intent,
 * types a word into the confirm field and clicks exit, then checks where that click led. The
 * passphrase in any letter case must start Main while the screen stays open, and a wrong or empty
 * word must finish the screen without starting anything.
 */
package evtalia.tapnlearn.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExitOutOfTodLockTest {

	private static ExitOutOfTodLock exitWith(String word) {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ExitOutOfTodLock.class);
		// setup() runs create, start and resume, so the views exist before the word is typed into
		// them.
		ExitOutOfTodLock exit = Robolectric.buildActivity(ExitOutOfTodLock.class, open).setup().get();
		((EditText) exit.findViewById(R.id.confirmExitWord)).setText(word);
		exit.findViewById(R.id.exitBtn).performClick();
		return exit;
	}

	@Test
	public void thePassphraseInAnyCaseLeadsBackToMain() {
		ExitOutOfTodLock exit = exitWith("LeArNiNg");
		assertEquals(Main.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
		assertFalse(exit.isFinishing());
		EditText field = exit.findViewById(R.id.confirmExitWord);
		// The field must report Enter as handled and still hold the typed word afterwards.
		assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertEquals("LeArNiNg", field.getText().toString());
	}

	@Test
	public void aWrongOrEmptyWordClosesTheScreen() {
		// "learnin" lacks the final letter of the passphrase, so a prefix must fail; the empty
		// string covers no input at all.
		for (String word : new String[] {"learnin", ""}) {
			ExitOutOfTodLock exit = exitWith(word);
			assertTrue(exit.isFinishing());
			// A null result means the click started no activity.
			assertEquals(null, shadowOf(exit).getNextStartedActivity());
		}
	}
}

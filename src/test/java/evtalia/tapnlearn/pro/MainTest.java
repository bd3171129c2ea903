/*
 * Checks Main's launch screen: its buttons and custom fonts, the lock toggle and where it is
 * stored, the settings checkbox, the donate route to the store, and the confirm dialog on back.
 * Every test enters through Screens.launchMain, which consumes the directions intent, so later
 * getNextStartedActivity calls see only intents the test caused. The lock is stored under
 * "totlock" in the default preferences as soon as it is toggled, and in the "TODDLERLOCK" file's
 * "toddlerLockActive" by the time Main pauses.
 */
package evtalia.tapnlearn.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private static int lockIcon(Main main) {
		return Screens.shownImage(main, R.id.lockToggleImageButton);
	}

	@Test
	public void startsWithItsButtonsAndFontsAndOpensTheDirections() {
		Main main = Screens.launchMain().get();
		Button play = main.findViewById(R.id.playBtn);
		TextView ageRating = main.findViewById(R.id.ageRating);
		assertTrue(play.isShown());
		// Differing from Typeface.DEFAULT shows that a custom font was applied to both views.
		assertNotEquals(Typeface.DEFAULT, play.getTypeface());
		assertNotEquals(Typeface.DEFAULT, ageRating.getTypeface());
		assertTrue(main.findViewById(R.id.settingsImageButton).isShown());
		assertTrue(main.findViewById(R.id.marketBtn).isShown());
		// The open-lock icon stands for the lock being off; locked is shown when it is on.
		assertEquals(R.drawable.lock, lockIcon(main));
	}

	@Test
	public void lockToggleStoresTheStateAndHandsItToTheSlideshow() {
		ActivityController<Main> controller = Screens.launchMain();
		Main main = controller.get();
		main.findViewById(R.id.lockToggleImageButton).performClick();
		// Runs pending main-thread work so the toast has been shown before its text is read.
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.locked, lockIcon(main));
		assertEquals("Toddler-Lock: ON", ShadowToast.getTextOfLatestToast());
		// The default of false makes a missing key fail the check, not only a stored false.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("totlock", false));
		// Pausing Main is what the second store is checked after.
		controller.pause();
		assertTrue(main.getSharedPreferences("TODDLERLOCK", Context.MODE_PRIVATE).getBoolean("toddlerLockActive", false));

		main.findViewById(R.id.lockToggleImageButton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.lock, lockIcon(main));
		assertEquals("Toddler-Lock: OFF", ShadowToast.getTextOfLatestToast());
		// Here the default is true, so the check passes only if false was actually written.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("totlock", true));
	}

	@Test
	public void settingsCheckboxSetsTheLockThatMainShowsOnReturn() {
		ActivityController<Main> controller = Screens.launchMain();
		Main main = controller.get();
		main.findViewById(R.id.settingsImageButton).performClick();
		LearnSettings settings = Screens.next(main, LearnSettings.class).get();
		// Runs pending main-thread work so the preference list is ready before its first row is
		// clicked.
		ShadowLooper.idleMainLooper();
		ListView list = settings.getListView();
		// Row 0 is the lock checkbox; getView builds a row view for the click to act on.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("totlock", false));

		// Pause then resume makes Main show the lock state that settings wrote while it was away.
		controller.pause().resume();
		assertEquals(R.drawable.locked, lockIcon(main));
	}

	@Test
	public void donateOpensTheStorePageOfTheDonateApp() {
		Main main = Screens.launchMain().get();
		main.findViewById(R.id.marketBtn).performClick();
		Market market = Screens.next(main, Market.class).get();
		assertTrue(market.findViewById(R.id.fox_logo).isShown());
		market.findViewById(R.id.donateBtn).performClick();
		// The donate button starts a chooser that wraps the real view intent, which carries the
		// store address of the donate app.
		Intent chooser = shadowOf(market).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=evtalia.tapnlearn.donate", view.getDataString());
	}

	@Test
	public void backAsksBeforeExiting() {
		Main main = Screens.launchMain().get();
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button must only dismiss the dialog, leaving Main running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		// The positive button must finish Main.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}
}

/*
 * Checks how the directions screen's close button and show checkbox decide whether Main opens the
 * directions again. Closing finishes the screen, and resuming the same Main starts nothing, yet a
 * new launch opens them again. Once the checkbox is ticked and the directions pause, a freshly
 * built Main starts nothing at all.
 */
package evtalia.tapnlearn.pro;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpeningDirectionsTest {

	@Test
	public void closeHidesThemForThisLaunchAndTheCheckboxForGood() {
		ActivityController<Main> main = Screens.launchMain();
		ActivityController<OpeningDirections> directions = Robolectric.buildActivity(OpeningDirections.class).setup();
		directions.get().findViewById(R.id.closeDirectionsBtn).performClick();
		assertTrue(directions.get().isFinishing());
		main.pause().resume();
		// Null means this resume did not reopen the directions.
		assertNull(shadowOf(main.get()).getNextStartedActivity());

		// launchMain asserts that the directions open again, so closing alone lasted only for that
		// launch.
		main = Screens.launchMain();
		directions = Robolectric.buildActivity(OpeningDirections.class).setup();
		((CheckBox) directions.get().findViewById(R.id.showCheckBox)).setChecked(true);
		// The directions are paused with the box ticked before the new Main is built.
		directions.pause();
		// Built directly rather than by launchMain, because launchMain would require the
		// directions intent that must now be absent.
		main = Robolectric.buildActivity(Main.class).setup();
		assertNull(shadowOf(main.get()).getNextStartedActivity());
	}
}

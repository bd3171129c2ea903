package evtalia.tapnlearn.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens the app's screens the way the app itself does: from the launcher, then by the intents it starts. */
final class Screens {

	/** Starts Main from its launcher intent; its first resume opens the directions. */
	static ActivityController<Main> launchMain() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("evtalia.tapnlearn.pro");
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		ActivityController<Main> main = Robolectric.buildActivity(Main.class, launch).setup();
		next(main.get(), OpeningDirections.class);
		return main;
	}

	/** Takes the next intent that {@code from} started, checks its target and opens that screen. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup();
	}

	/** The drawable resource that the image button {@code id} of {@code screen} shows. */
	static int shownImage(Activity screen, int id) {
		ImageButton button = screen.findViewById(id);
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}
}

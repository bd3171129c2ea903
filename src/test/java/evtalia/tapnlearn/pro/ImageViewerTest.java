/*
 * Exercises the slideshow that Main's play button opens: arrow navigation with wrap-around, a
 * sound on each tap of the picture, and leaving with the toddler lock off or on. The before-hook
 * makes Robolectric's media player accept any source and records every player created, in creation
 * order, into players, which the sound test inspects. The lock tests set the lock on Main before
 * play, and show that with it on, back is ignored and only the long-press sequence right, left,
 * centre leaves.
 */
package evtalia.tapnlearn.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

	/**
	 * JUnit builds a new instance for each test, so this list only ever holds the players of the
	 * current test.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void tellTheHostAboutTheSounds() {
		// Gives every data source a 100 ms duration and no preparation delay, so any sound the
		// screen loads can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** Opens the slideshow by Main's play button, with the lock as Main's lock button left it. */
	private static ImageViewer play(boolean lock) {
		// launchMain has already taken the directions intent, so the next started intent is the
		// one play sends.
		ActivityController<Main> main = Screens.launchMain();
		if (lock)
			main.get().findViewById(R.id.lockToggleImageButton).performClick();
		main.get().findViewById(R.id.playBtn).performClick();
		// Main is paused before the slideshow opens because the lock is written to the TODDLERLOCK
		// store by the time Main pauses, as MainTest shows.
		main.pause();
		return Screens.next(main.get(), ImageViewer.class).get();
	}

	private static int picture(ImageViewer viewer) {
		return Screens.shownImage(viewer, R.id.currentImageButton);
	}

	private static void longPress(ImageViewer viewer, int id) {
		viewer.findViewById(id).performLongClick();
	}

	@Test
	public void arrowsStepThroughThePicturesAndWrapAtBothEnds() {
		ImageViewer viewer = play(false);
		assertEquals(R.drawable.armadillo, picture(viewer));
		viewer.findViewById(R.id.rightImageButton).performClick();
		assertEquals(R.drawable.bat, picture(viewer));
		// From bat, two lefts go bat, armadillo, zebra, so a step back from the first picture
		// wraps to the last.
		viewer.findViewById(R.id.leftImageButton).performClick();
		viewer.findViewById(R.id.leftImageButton).performClick();
		assertEquals(R.drawable.zebra, picture(viewer));
		// One right from zebra returns to armadillo, so the last picture wraps to the first.
		viewer.findViewById(R.id.rightImageButton).performClick();
		assertEquals(R.drawable.armadillo, picture(viewer));
	}

	@Test
	public void tappingThePicturePlaysItsSoundAnew() {
		ImageViewer viewer = play(false);
		viewer.findViewById(R.id.leftImageButton).performClick();
		viewer.findViewById(R.id.currentImageButton).performClick();
		viewer.findViewById(R.id.currentImageButton).performClick();
		// After the left arrow and two taps there are three players in all, the two older ones
		// released to END and only the newest started on zebra's sound, so a tap replaces playback
		// rather than layering it.
		assertEquals(3, players.size());
		ShadowMediaPlayer first = shadowOf(players.get(0));
		ShadowMediaPlayer second = shadowOf(players.get(1));
		ShadowMediaPlayer last = shadowOf(players.get(2));
		assertEquals(ShadowMediaPlayer.State.END, first.getState());
		assertEquals(ShadowMediaPlayer.State.END, second.getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
		assertEquals(R.raw.zebra, last.getSourceResId());
	}

	@Test
	public void withTheLockOffBackLeaves() {
		ImageViewer viewer = play(false);
		viewer.onBackPressed();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void withTheLockOnOnlyTheEscapeSequenceLeaves() {
		ImageViewer viewer = play(true);
		// With the lock on, back alone must not finish the screen.
		viewer.onBackPressed();
		assertFalse(viewer.isFinishing());
		longPress(viewer, R.id.rightImageButton);
		longPress(viewer, R.id.leftImageButton);
		longPress(viewer, R.id.currentImageButton);
		// Runs pending main-thread work so the toast and the finish are in place before they are
		// read.
		ShadowLooper.idleMainLooper();
		assertEquals("Escape Sequence: Successful!", ShadowToast.getTextOfLatestToast());
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void anEscapeStepOutOfOrderStartsTheSequenceOver() {
		ImageViewer viewer = play(true);
		// Right then centre breaks the sequence, and the following left, centre alone must not
		// complete it.
		longPress(viewer, R.id.rightImageButton);
		longPress(viewer, R.id.currentImageButton);
		longPress(viewer, R.id.leftImageButton);
		longPress(viewer, R.id.currentImageButton);
		assertFalse(viewer.isFinishing());
		// An extra left after right, left also breaks it.
		longPress(viewer, R.id.rightImageButton);
		longPress(viewer, R.id.leftImageButton);
		longPress(viewer, R.id.leftImageButton);
		longPress(viewer, R.id.currentImageButton);
		assertFalse(viewer.isFinishing());
		// The trailing right, left, centre of these five presses completes the sequence.
		longPress(viewer, R.id.rightImageButton);
		longPress(viewer, R.id.leftImageButton);
		longPress(viewer, R.id.rightImageButton);
		longPress(viewer, R.id.leftImageButton);
		longPress(viewer, R.id.currentImageButton);
		assertTrue(viewer.isFinishing());
	}
}

/*
 * Walks the menu screens past the intro: the class choice reached by Single or Multi, and the Note
 * and Chord chapter lists below it. Each chapter button must start MainActivity with a game type
 * built from mode, class and chapter number. Info opens help of a given type, and while that help
 * is open Info and Settings open nothing. The ad banner must sit at the bottom, and Back must
 * return to the launcher while finishing the screen.
 */
package kr.obrerio.melodylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/**
	 * A null extra skips the extra check, for screens started without one.
	 */
	private static void assertOpens(Class<?> screen, String extra, String value, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
		if (extra != null) {
			assertEquals(value, started.getStringExtra(extra));
		}
	}

	private static void assertBackToLauncher(Activity screen) {
		Intent back = Device.tap(screen, R.id.back_btn);
		assertOpens(InitActivity.class, null, null, back);
		// FLAG_ACTIVITY_CLEAR_TOP brings back the launcher already in the task and drops the
		// screens above it, instead of stacking a new launcher.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(screen.isFinishing());
	}

	/** From the launcher through Multi (or Single) to the class choice, then its Note or Chord button. */
	private static ActivityController<Activity> chapters(int mode, int classButton) {
		ActivityController<Activity> launcher = Device.launchAppPastIntro();
		ActivityController<Activity> classes = Device.open(launcher, Device.tap(launcher.get(), mode));
		return Device.open(classes, Device.tap(classes.get(), classButton));
	}

	@Test
	public void classChoiceOpensChaptersHelpAndSettingsOnce() {
		ActivityController<Activity> launcher = Device.launchAppPastIntro();
		ActivityController<Activity> controller = Device.open(launcher, Device.tap(launcher.get(), R.id.multi_btn));
		Activity classes = controller.get();
		// Multi gives the M prefix, and Note and Chord add N and C, so the game types are M_N and
		// M_C.
		assertOpens(NoteContentsActivity.class, "gameType", "M_N", Device.tap(classes, R.id.note_btn));
		assertOpens(ChordContentsActivity.class, "gameType", "M_C", Device.tap(classes, R.id.chord_btn));

		Intent info = Device.tap(classes, R.id.info_btn);
		assertOpens(InfoActivity.class, "infoType", "2", info);
		ActivityController<Activity> help = Device.open(controller, info);
		// While the help is open, a second tap on Info or Settings opens nothing.
		assertNull(Device.tap(classes, R.id.info_btn));
		assertNull(Device.tap(classes, R.id.setting_btn));
		Device.tap(help.get(), R.id.info_close_btn);
		// The close tap only finishes help; Device.close hands its result back, and only then does
		// Settings start again.
		Device.close(help, controller, info);
		assertOpens(SettingActivity.class, null, null, Device.tap(classes, R.id.setting_btn));

		assertBackToLauncher(classes);
	}

	/** Each chapter button starts the game with its chapter; Info, then Settings once it closes, the banner and Back. */
	private static void assertChapters(ActivityController<Activity> controller, int[] buttons, String gameType, String infoType) {
		Activity screen = controller.get();
		for (int i = 0; i < buttons.length; i++) {
			// Button i gets the suffix _0 followed by i + 1; for example, S_N and the second
			// button give S_N_02.
			assertOpens(MainActivity.class, "gameType", gameType + "_0" + (i + 1), Device.tap(screen, buttons[i]));
		}
		Intent info = Device.tap(screen, R.id.info_btn);
		assertOpens(InfoActivity.class, "infoType", infoType, info);
		ActivityController<Activity> help = Device.open(controller, info);
		Device.tap(help.get(), R.id.info_close_btn);
		Device.close(help, controller, info);
		assertOpens(SettingActivity.class, null, null, Device.tap(screen, R.id.setting_btn));
		assertBannerAtTheBottom(screen);
		assertBackToLauncher(screen);
	}

	/**
	 * InitActivityTest shares this check. The banner must be the AdView that is the last child of
	 * melodyLayout, and its bottom must reach the layout's full height.
	 */
	static void assertBannerAtTheBottom(Activity screen) {
		ViewGroup layout = screen.findViewById(R.id.melodyLayout);
		View banner = layout.getChildAt(layout.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertEquals(layout.getHeight(), banner.getBottom());
	}

	@Test
	public void noteChaptersStartTheGameWithTheirChapter() {
		// These are Single's six note chapters; their help opens with type 3.
		assertChapters(chapters(R.id.single_btn, R.id.note_btn), new int[] {R.id.note_ch01_btn, R.id.note_ch02_btn,
				R.id.note_ch03_btn, R.id.note_ch04_btn, R.id.note_ch05_btn, R.id.note_ch06_btn}, "S_N", "3");
	}

	@Test
	public void chordChaptersStartTheGameWithTheirChapter() {
		// These are Multi's three chord chapters; their help opens with type 4.
		assertChapters(chapters(R.id.multi_btn, R.id.chord_btn),
				new int[] {R.id.chord_ch01_btn, R.id.chord_ch02_btn, R.id.chord_ch03_btn}, "M_C", "4");
	}
}

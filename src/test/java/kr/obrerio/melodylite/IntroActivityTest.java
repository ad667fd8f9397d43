/*
 * Tests the intro's four pages: the arrows and horizontal flings move between them, and each page
 * shows its image and only the arrows it can use. Start finishes the intro and clears the
 * first-start flag. Two quick backs finish both the intro and the launcher. The intro is opened
 * from the launcher's own started intent through Device, so its result goes back to the launcher
 * as on a device.
 */
package kr.obrerio.melodylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	/**
	 * The launcher and its intro intent are kept so that Device.close can return the intro's
	 * result to the same opener.
	 */
	private ActivityController<Activity> launcher;
	private Intent started;

	private ActivityController<IntroActivity> openIntro() {
		launcher = Device.launchApp();
		started = Device.next(launcher.get());
		return Device.open(launcher, started);
	}

	/**
	 * A swipe at height 40 lasting 40 ms: down, a move at the midpoint, then up, all sharing one
	 * downTime. From 400 to 100 goes to the next page, and from 100 to 400 goes back.
	 */
	private static void fling(Activity screen, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 40, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 40, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 40, 0));
	}

	/**
	 * A page is known by the resource its background was made from; each button is expected as
	 * View.VISIBLE or View.INVISIBLE.
	 */
	private static void assertPage(Activity intro, int image, int left, int right, int start) {
		ImageView bg = intro.findViewById(R.id.intro_bg);
		assertEquals(image, shadowOf(bg.getDrawable()).getCreatedFromResId());
		assertEquals(left, intro.findViewById(R.id.btn_arrow_left).getVisibility());
		assertEquals(right, intro.findViewById(R.id.btn_arrow_right).getVisibility());
		assertEquals(start, intro.findViewById(R.id.btn_start).getVisibility());
	}

	@Test
	public void pagesMoveByArrowsAndFlingsAndStartEndsTheIntro() {
		ActivityController<IntroActivity> controller = openIntro();
		IntroActivity intro = controller.get();
		assertPage(intro, R.drawable.intro_bg_01, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);

		intro.findViewById(R.id.btn_arrow_right).performClick();
		assertPage(intro, R.drawable.intro_bg_02, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		fling(intro, 400, 100);
		assertPage(intro, R.drawable.intro_bg_03, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
		fling(intro, 400, 100);
		// On the fourth page the right arrow hides and Start appears.
		assertPage(intro, R.drawable.intro_bg_04, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		// The last page goes no further; a fling to the right goes back.
		fling(intro, 400, 100);
		assertPage(intro, R.drawable.intro_bg_04, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		// The fling back goes from page 4 to 3, and the left arrow then goes to page 2.
		fling(intro, 100, 400);
		intro.findViewById(R.id.btn_arrow_left).performClick();
		assertPage(intro, R.drawable.intro_bg_02, View.VISIBLE, View.VISIBLE, View.INVISIBLE);

		intro.findViewById(R.id.btn_arrow_right).performClick();
		intro.findViewById(R.id.btn_arrow_right).performClick();
		// Start on page 4 finishes the intro, and the launcher stays open, unlike after the double
		// back in the next test.
		intro.findViewById(R.id.btn_start).performClick();
		assertTrue(intro.isFinishing());
		Device.close(controller, launcher, started);
		assertFalse(launcher.get().isFinishing());

		// The next start of the app opens no intro.
		assertNull(Device.next(Device.launchApp().get()));
	}

	@Test
	public void secondBackWithinTwoSecondsClosesTheIntroAndTheApp() {
		ActivityController<IntroActivity> controller = openIntro();
		IntroActivity intro = controller.get();
		// The first back only shows the toast, and starts the two-second window for a second back.
		intro.onBackPressed();
		assertFalse(intro.isFinishing());
		assertEquals(ShadowToast.getTextOfLatestToast(), intro.getString(R.string.back_press_again));
		intro.onBackPressed();
		assertTrue(intro.isFinishing());
		Device.close(controller, launcher, started);
		// The launcher finishes only once the intro's result has been handed back to it.
		assertTrue(launcher.get().isFinishing());
	}
}

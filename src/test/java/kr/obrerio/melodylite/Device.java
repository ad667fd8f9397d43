package kr.obrerio.melodylite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;

import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The parts of a device that Robolectric lacks: media info for MediaPlayer, the app's own task in
 * the running task list with the screen in front as its top, and the moves from one screen to the
 * next as Android makes them.
 */
final class Device {

	private Device() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the app as the launcher does: the activity that the manifest's MAIN/LAUNCHER names. */
	static ActivityController<Activity> launchApp() {
		return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	/** Starts the app as one who has seen the intro before. */
	static ActivityController<Activity> launchAppPastIntro() {
		new ConfigPreference(app()).put(ConfigPreference.INTROFLAG, false);
		return launchApp();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> launch(Intent intent) {
		Class<T> screen = (Class<T>) classOf(intent);
		// Tracks of ten minutes, longer than any round here: Robolectric's looping playback schedules
		// its completion twice on every loop.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
		top(screen);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Puts the screen in front of the app's task, as getRunningTasks reports it. */
	static void top(Class<?> screen) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app(), screen);
		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	/** Taps the button and returns the screen that it started, or null. */
	static Intent tap(Activity screen, int button) {
		screen.findViewById(button).performClick();
		return next(screen);
	}

	/** The screen that the activity started last, or null. */
	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** Android brings the started screen to the front: the opener pauses, and stops unless the new screen is translucent. */
	static <T extends Activity> ActivityController<T> open(ActivityController<?> opener, Intent started) {
		top(classOf(started));
		opener.pause();
		ActivityController<T> screen = launch(started);
		if (!translucent(screen.get())) {
			opener.stop();
		}
		return screen;
	}

	/** The screen has finished: its result goes back to the opener, which comes to the front again. */
	static void close(ActivityController<?> screen, ActivityController<?> opener, Intent started) {
		Activity activity = screen.get();
		int result = shadowOf(activity).getResultCode();
		top(opener.get().getClass());
		screen.pause();
		shadowOf(opener.get()).receiveResult(started, result, shadowOf(activity).getResultIntent());
		if (!translucent(activity)) {
			opener.restart();
		}
		opener.resume();
		screen.stop().destroy();
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static boolean translucent(Activity activity) {
		TypedArray a = activity.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
		try {
			return a.getBoolean(0, false);
		} finally {
			a.recycle();
		}
	}
}

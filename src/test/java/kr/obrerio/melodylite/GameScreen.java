package kr.obrerio.melodylite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.function.BiPredicate;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The screen that a device gives GameView and Robolectric lacks: it calls surfaceCreated and hands
 * GameThread a Canvas on a Bitmap for each frame. Time is Robolectric's clock (the tests that use it
 * instrument the app's package), moved on in small steps, each drawn by the game's own thread.
 */
final class GameScreen extends ShadowSurfaceView.FakeSurfaceHolder {

	final ActivityController<MainActivity> activity;
	final GameView view;
	final Bitmap pixels;
	private int frames;

	/** The game as a chapter button starts it. */
	GameScreen(String gameType) {
		activity = Device.launch(new Intent(Device.app(), MainActivity.class).putExtra("gameType", gameType));
		view = activity.get().findViewById(R.id.mGameView);
		pixels = Bitmap.createBitmap(GameView.Width, GameView.Height, Bitmap.Config.ARGB_8888);
		view.mHolder = this;
		view.surfaceCreated(this);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return new Canvas(pixels);
	}

	@Override
	public synchronized void unlockCanvasAndPost(Canvas canvas) {
		frames++;
		notifyAll();
	}

	/** Waits for the game thread to draw two more frames, so that one ran whole after the last change. */
	synchronized void awaitFrames() {
		int target = frames + 2;
		// Object.wait keeps the real time, which the instrumented clock does not.
		for (int i = 0; i < 100 && frames < target; i++) {
			try {
				wait(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("the game thread drew no frame", frames >= target);
	}

	/** Lets the time pass in steps of 100 ms, as the game's frames see a clock go on. */
	void play(long millis) {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			awaitFrames();
		}
	}

	/** A finger down at the first point that the hit test takes, after the touch gate's half second. */
	void tap(BiPredicate<Integer, Integer> target) {
		play(500);
		for (int y = 0; y < GameView.Height; y++) {
			for (int x = 0; x < GameView.Width; x++) {
				if (target.test(x, y)) {
					tap(x, y);
					return;
				}
			}
		}
		throw new AssertionError("nothing to tap");
	}

	/** A button of the result screen, by its hit rect's name in GameOver. */
	static Rect button(String name) {
		return ReflectionHelpers.getField(GameView.mGameOver, name);
	}

	void tap(Rect button) {
		play(500);
		tap(button.centerX(), button.centerY());
	}

	private void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** A pixel of the last whole frame: the game thread draws while it holds the holder. */
	synchronized int pixel(int x, int y) {
		return pixels.getPixel(x, y);
	}

	/** The surface goes, as when the screen closes: the game thread ends. */
	void close() throws InterruptedException {
		GameThread thread = GameView.mThread;
		view.surfaceDestroyed(this);
		thread.join(10_000);
	}
}

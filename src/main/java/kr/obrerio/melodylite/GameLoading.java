/*
 * Runs the pre-game countdown. The constructor decodes the countdown images for single or
 * two-player mode and records their frame size. MakeTime, called repeatedly, works out the
 * remaining second, calls GameView.MakeLoadingCount whenever that second changes, and redraws the
 * current frame into a fresh bitmap held in the public image fields. When the count runs out it
 * sets GameView.status to GAME_PROCESS, ending the loading phase; GameView.mContext must be set
 * before construction because every image is decoded through it.
 */
package kr.obrerio.melodylite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class GameLoading {

	/**
	 * Slot i holds the frame shown with i + 1 seconds left: slots 0 to 2 take the three count
	 * images, slot 3 the level banner or player badge shown first.
	 */
	private Bitmap[] counters = new Bitmap[4];
	private Bitmap[] leftcounters = new Bitmap[4];
	private Bitmap[] rightcounters = new Bitmap[4];

	public Bitmap imgCounter;
	public Bitmap imgLeftCounter;
	public Bitmap imgRightCounter;
	
	Matrix matrix;

	private long lastTime;
	private int LIMIT_SEC = 4;
	private int lastSec = 0;

	private int fw, fh;
	private int lfw, lfh, rfw, rfh;

	public GameLoading(ScreenConfig mScreenConfig, int Width, int Height, int curLevel) {

		if (GameView.is_single) {
			if (counters[3] != null) {
				counters[3].recycle();
				counters[3] = null;
			}
		} else {
			if (leftcounters[3] != null) {
				leftcounters[3].recycle();
				leftcounters[3] = null;
			}
			if (rightcounters[3] != null) {
				rightcounters[3].recycle();
				rightcounters[3] = null;
			}

		}

		// Only levels 1 to 5 have a banner; any other level leaves slot 3 empty.
		if (GameView.is_single) {
			if (curLevel == 1) {
				counters[3] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_1_level_01);
			} else if (curLevel == 2) {
				counters[3] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_1_level_02);
			} else if (curLevel == 3) {
				counters[3] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_1_level_03);
			} else if (curLevel == 4) {
				counters[3] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_1_level_04);
			} else if (curLevel == 5) {
				counters[3] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_1_level_05);
			}
		} else {
			leftcounters[3] = BitmapFactory.decodeResource(GameView.mContext.getResources(),
					R.drawable.mp_player_1);
			rightcounters[3] = BitmapFactory.decodeResource(GameView.mContext.getResources(),
					R.drawable.mp_player_2);
		}

		if (GameView.is_single) {
			for (int i = 0; i < 3; i++) {
				if (counters[i] != null) {
					counters[i].recycle();
					counters[i] = null;
				}
			}
			counters[0] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_1_count_01);
			counters[1] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_1_count_02);
			counters[2] = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_1_count_03);
		} else {
			for (int i = 0; i < 3; i++) {
				if (leftcounters[i] != null) {
					leftcounters[i].recycle();
					leftcounters[i] = null;
				}
			}

			for (int i = 0; i < 3; i++) {
				if (rightcounters[i] != null) {
					rightcounters[i].recycle();
					rightcounters[i] = null;
				}
			}
			leftcounters[0] = BitmapFactory.decodeResource(GameView.mContext.getResources(),
					R.drawable.play_2_left_count_01);
			leftcounters[1] = BitmapFactory.decodeResource(GameView.mContext.getResources(),
					R.drawable.play_2_left_count_02);
			leftcounters[2] = BitmapFactory.decodeResource(GameView.mContext.getResources(),
					R.drawable.play_2_left_count_03);
			rightcounters[0] = BitmapFactory.decodeResource(GameView.mContext.getResources(),
					R.drawable.play_2_right_count_01);

			rightcounters[1] = BitmapFactory.decodeResource(GameView.mContext.getResources(),
					R.drawable.play_2_right_count_02);
			rightcounters[2] = BitmapFactory.decodeResource(GameView.mContext.getResources(),
					R.drawable.play_2_right_count_03);
		}

		if (GameView.is_single) {
			// Every composed frame takes the size of the first count image, so a larger image in
			// another slot is clipped at its right and bottom.
			fw = counters[0].getWidth();
			fh = counters[0].getHeight();
		} else {
			lfw = leftcounters[0].getWidth();
			lfh = leftcounters[0].getHeight();

			rfw = rightcounters[0].getWidth();
			rfh = rightcounters[0].getHeight();
		}
	}

	public void MakeTime(long startTime) {

		long curTime = System.currentTimeMillis();

		// A start time in the future is pulled back to now, and GameView.startTime is updated too
		// so later calls agree.
		if (startTime > curTime) {
			startTime = curTime;
			GameView.startTime = curTime;
		}

		// Throttles work to one update per 250 ms; lastTime starts at 0, so the first call always
		// runs.
		if (curTime - lastTime < 250)
			return;
		lastTime = curTime;
		int time = (int) (curTime - startTime) / 1000;
		// Remaining seconds count down from 4: 2600 ms after start, time is 2 and sec is 2,
		// selecting slot 1.
		int sec = LIMIT_SEC - (time % 60);

		// GameView is notified only when the second changes and never for 0; the last count, sec
		// 1, passes true.
		if (sec != lastSec && sec != 0 && sec != 5) {
			if (sec == 1) {
				GameView.MakeLoadingCount(true);
			} else {
				GameView.MakeLoadingCount(false);
			}
		}
		lastSec = sec;

		// Once time is up, status moves to GAME_PROCESS and the last frame stays shown.
		if (sec <= 0) {
			GameView.status = GameView.GAME_PROCESS;
			// Clamping to 1 keeps the index sec - 1 in range, so the final count frame stays on
			// screen after the switch.
			sec = 1;
		}

		if (GameView.is_single) {

			if (imgCounter != null) {
				// The previous frame is recycled before being replaced, so any holder of the old
				// reference must not draw it afterwards.
				imgCounter.recycle();
				imgCounter = null;
			}
			imgCounter = Bitmap.createBitmap(fw, fh, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas();
			canvas.setBitmap(imgCounter);

			canvas.drawBitmap(counters[sec - 1], 0, 0, null);
		} else {

			if (imgLeftCounter != null) {
				imgLeftCounter.recycle();
				imgLeftCounter = null;
			}

			if (imgRightCounter != null) {
				imgRightCounter.recycle();
				imgRightCounter = null;
			}
			imgLeftCounter = Bitmap.createBitmap(lfw, lfh, Bitmap.Config.ARGB_8888);
			imgRightCounter = Bitmap.createBitmap(rfw, rfh, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas();
			
			canvas.setBitmap(imgLeftCounter);
			canvas.drawBitmap(leftcounters[sec - 1], 0, 0, null);
			
			canvas.setBitmap(imgRightCounter);
			canvas.drawBitmap(rightcounters[sec - 1], 0, 0, null);
		}
	}
}

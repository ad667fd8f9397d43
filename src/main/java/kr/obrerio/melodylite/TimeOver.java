/*
 * Holds the time-over background bitmap, decoded once in the constructor and scaled to
 * ScreenConfig's mapping of 1500 by 1000. SetOver and DrawAll draw it at the canvas origin.
 */
package kr.obrerio.melodylite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class TimeOver {
	private Bitmap timeOverBackBmp = null;

	static int Height;
	static int Width;

	public TimeOver(GameView mGameView, ScreenConfig mScreenConfig, int Width, int Height) {
		if (timeOverBackBmp != null) {
			timeOverBackBmp.recycle();
			timeOverBackBmp = null;
		}
		timeOverBackBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_end_bg_timeover);
		timeOverBackBmp = Bitmap.createScaledBitmap(timeOverBackBmp, mScreenConfig.getX(1500), mScreenConfig.getY(1000), true);

	}


	public void DrawAll(Canvas canvas) {

		canvas.drawBitmap(timeOverBackBmp, 0, 0, null);
	}

	public void SetOver(Canvas canvas) {


		DrawAll(canvas);
	}
}

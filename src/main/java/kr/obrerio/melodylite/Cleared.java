package kr.obrerio.melodylite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Cleared {									// Clear창 정의
	
	static int Width;									// 게임 창의 넓이
	static int Height;									// 게임 창의 높이
	
	public Bitmap clearGameBackBmp;						// 배경이미지
	
	public Cleared(GameView mGameView, ScreenConfig mScreenConfig, int Width, int Height) {
		if( clearGameBackBmp!=null ) { clearGameBackBmp.recycle(); clearGameBackBmp = null; }			// 가비지 컬렉션
		clearGameBackBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.play_end_bg_success);
		// Scaled with ScreenConfig's conversion of 1500 by 1000 units, with filtering, and drawn
		// from the origin.
		clearGameBackBmp = Bitmap.createScaledBitmap(clearGameBackBmp, mScreenConfig.getX(1500), mScreenConfig.getY(1000), true);
	}
	
	public void DrawAll(Canvas canvas) {			// 전체 이미지 세팅
		canvas.drawBitmap(clearGameBackBmp,	0, 0, null);	// 배경
	}
	
	/**
	 * Only draws the background; no other state is set here.
	 */
	public void SetOver(Canvas canvas) {			// 클리어창 전체 vars세팅
		DrawAll(canvas);
	}
}

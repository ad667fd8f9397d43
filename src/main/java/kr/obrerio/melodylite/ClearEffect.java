/*
 * Shows a fading correct-answer image chosen by num, drawn with alpha falling 10 per call, as
 * BadEffect does.
 */
package kr.obrerio.melodylite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 설명 : 정답효과를 처리하는 클래스
 */
public class ClearEffect {

	private int cx, cy;	// 효과 중심 x,y
	public int rad;
	private int life;							// alpha 농도
	public Bitmap imgBmp;
	public boolean dead = false;
	public int x, y;
	
	public ClearEffect(Context context, int _x, int _y, int options, int num) {
		cx = _x;
		cy = _y;
		life = 255;
		if( imgBmp!=null ) { imgBmp.recycle(); imgBmp = null; }			// 가비지 컬렉션
		// 기준 드로어블 리소스 ID에 num을 더한 이미지
    	imgBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.clear_effect_00+num);
    	imgBmp = Bitmap.createScaledBitmap(imgBmp, imgBmp.getWidth(), imgBmp.getHeight(), false);
	}

	public void meltdraw(Canvas canvas) {
		// From 255 it takes 26 calls to reach the clamped 0.
		life = life - 10;
		if( life <= 0 ) life = 0;
		Paint paint = new Paint();
		paint.setAlpha(life);
		// The image is centered horizontally on cx, with its bottom edge 50 pixels above cy.
		canvas.drawBitmap(imgBmp, (cx-imgBmp.getWidth()/2), (cy-imgBmp.getHeight()-50), paint);
	}
}

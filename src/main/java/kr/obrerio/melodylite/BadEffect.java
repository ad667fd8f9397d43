/*
 * Holds one fading "bad" marker. The constructor decodes the bad_1p drawable and may rotate it by
 * options; meltdraw then draws it centered on the given point, with alpha falling on each call.
 */
package kr.obrerio.melodylite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class BadEffect {

	private int cx, cy;	// 효과 중심 x,y
	public int rad;
	private int life;							// alpha 농도
	public Bitmap imgBmp;
	public boolean dead = false;
	private Matrix matrix;
	private int speed;
	public int x, y;
	
	public BadEffect(Context context, int _x, int _y, int options) {
		cx = _x;
		cy = _y;
		Random rnd = new Random();
		life = 255;
		if( imgBmp!=null ) { imgBmp.recycle(); imgBmp = null; }
    	imgBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.bad_1p);
    	// options 100 skips rotation. 0 turns the image 90 degrees and 1 turns it 270; any other
    	// value applies an identity matrix, so the image is copied unrotated.
    	if (options != 100){
			if( matrix!=null ) { matrix = null; }
			matrix = new Matrix();
			if(options == 0)
				matrix.postRotate(90);
	        else if(options == 1)
	        	matrix.postRotate(270);
			imgBmp = Bitmap.createBitmap(imgBmp, 0, 0, imgBmp.getWidth(), imgBmp.getHeight(), matrix, false);
			imgBmp = Bitmap.createScaledBitmap(imgBmp, imgBmp.getWidth(), imgBmp.getHeight(), false);
		} else {
			imgBmp = Bitmap.createScaledBitmap(imgBmp, imgBmp.getWidth(), imgBmp.getHeight(), false);
		}
	}

	// 사라지는 화면
	public void meltdraw(Canvas canvas) {
		// Alpha starts at 255 and drops 10 per frame, so it reads 5 after 25 calls and is clamped
		// to 0 on the 26th.
		life = life - 10;
		if( life <= 0 ) life = 0;
		Paint paint = new Paint();
		paint.setAlpha(life);
		canvas.drawBitmap(imgBmp, (cx-imgBmp.getWidth()/2), (cy-imgBmp.getHeight()/2), paint);
	}
}

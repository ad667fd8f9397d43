/*
 * Fading overlay image: the constructor loads the sec_1p drawable, and each meltdraw call fades it
 * one step and draws it centred across the canvas, a tenth of the way down.
 */
package kr.obrerio.melodylite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class MinusEffect {
	private int life = 255;	// Life time
	public  int x;
	public  int y;
	public Bitmap imgBmp;
	public int rad;
	
	
	public MinusEffect(Context context, int options) {
		
		
		if (imgBmp != null) {
			imgBmp.recycle();
			imgBmp = null;
		}

		
		imgBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.sec_1p);
		
		imgBmp = Bitmap.createScaledBitmap(imgBmp, imgBmp.getWidth(),imgBmp.getHeight(), false);
	}

	public void meltdraw(Canvas canvas, int Width, int Height) {
		
		// Alpha drops by 10 per draw and is clamped at 0: 255, 245 and so on reach 5 after 25
		// draws, and the image is fully transparent from the 26th.
		life -= 10;

		if (life <= 0) {
			life = 0;
		}
		
		Paint paint = new Paint();
		paint.setAlpha(life);
		
		
		
		canvas.drawBitmap(imgBmp, (Width/2) - (imgBmp.getWidth()/2), Height/10, paint);
	}
	
	
	
}

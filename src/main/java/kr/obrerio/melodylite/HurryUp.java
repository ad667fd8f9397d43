/*
 * Holds the hurry-up banner bitmap and fades it out. setHurryUpLife sets the alpha to 255, and
 * each meltdraw lowers it by 10 and draws the banner centred horizontally at one tenth of the
 * height.
 */
package kr.obrerio.melodylite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class HurryUp 
{
	private int life;
	public Bitmap imgBmp;
	public int x;
	public int y;
	public int rad;
	public HurryUp(Context context)
	{
		if(imgBmp != null)
		{
			imgBmp.recycle();
			imgBmp = null;
		}
		imgBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.hurryup_1p);
		imgBmp = Bitmap.createScaledBitmap(imgBmp, imgBmp.getWidth(), imgBmp.getHeight(), false);
	}
	public void setHurryUpLife()
	{
		this.life = 255;
	}
	public void meltdraw(Canvas canvas,int w, int h)
	{
		// Starting at 255, 25 calls bring the alpha to 5, and the 26th call clamps -5 to 0. Until
		// setHurryUpLife is called, life is 0 and the banner is invisible.
		this.life -= 10;
     	if(this.life <= 0) 
     	{
     		this.life = 0;
     	}
     	Paint p = new Paint();
     	p.setAlpha(this.life);
     	canvas.drawBitmap(this.imgBmp,w/2 - imgBmp.getWidth()/2,h/10,p);
	}
}

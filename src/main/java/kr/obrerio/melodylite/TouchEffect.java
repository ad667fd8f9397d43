/*
 * Models one touch particle that flies out from a touch point along a given angle. The owner calls
 * AddEffect once per step and reads x, y, imgBmp and dead to draw or discard it.
 */
package kr.obrerio.melodylite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

class TouchEffect {
	public Bitmap imgBmp;
	public int x,y,rad;
	private int speed,num,life;
	public boolean dead = false;
	private int cx,cy,cr;
	private int width = GameView.Width;
	private int height = GameView.Height;
	private double r;

	public TouchEffect(Context c, int _x,int _y,int ang, int _width, int _height) {
		this.cx=_x;
		this.cy=_y;
		r=Math.toRadians(ang);

		Random rnd = new Random();

		// Ranges: speed 2 to 6, rad 3 to 22, num 0 to 5, life 20 to 29; the bitmap is rad*3 pixels
		// square.
		speed=rnd.nextInt(5)+2;
		rad=rnd.nextInt(20)+3;
		num=rnd.nextInt(6);
		life=rnd.nextInt(10)+20;
		if (imgBmp != null) {
			imgBmp.recycle();
			imgBmp = null;
		}
		// picks one of six consecutive drawable resources starting at touch_effect_00
		imgBmp= BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.touch_effect_00+num);
		imgBmp=Bitmap.createScaledBitmap(imgBmp, rad*3, rad*3, false);
		cr=10;
		AddEffect();
	}

	public void AddEffect() {
		life--;
		cr+=speed;

		x=(int)(cx+(Math.cos(r)*cr));
		// Subtracting the sine makes 90 degrees move up the screen; with ang 90 and speed 4, the
		// constructor's call places the particle 14 pixels above the touch.
		y=(int)(cy-(Math.sin(r)*cr));

		// The constructor's own call already uses one step of life.
		if(x<-rad||x>width+rad||y<-rad||y>height+rad||life<=0)dead=true;
	}

}

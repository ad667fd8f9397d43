/*
 * Right-side counterpart of the left answer image, with the same drawing, fading and hit test;
 * only the two-player hint placement differs.
 */
package kr.obrerio.melodylite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class ExampleRight {

	private Bitmap mRightExampleBmp;
	private Bitmap mRightQuizHint;
	public int gameType = 1;
	public int classType = 1;
	public int contentsType = 1;
	public boolean is_touch = false;
    private int imgNum = 0;
    private int loop = 0;
	
	GameView mGameView;

	private int mWidth, mHeight, mX, mY;
	private Paint paint;
	private int alpha;

	// Animation
	private int rad;
	Matrix matrix;
	Matrix rmatrix;
	Matrix lmatrix;

	public ExampleRight(GameView gameView, int x, int y, Bitmap right, Bitmap quiz) {
		mRightExampleBmp = right;
		mGameView = gameView;
		mX = x;
		mY = y;

		alpha = 255;
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setAlpha(160);

		// Caches the bitmap size for isSelected; setBitmap repeats this so the hit box follows a
		// new image.
		MakeNewImg();
	}

	public void setBitmap(Bitmap right) {
		mRightExampleBmp = right;
		MakeNewImg();
	}

	public void AddHint(Bitmap quiz) {
		mRightQuizHint = quiz;
	}

	public void draw(Canvas canvas) {
        loop++;
        if (loop % 9 == 0) {
            imgNum++;
            if (imgNum > 5) imgNum = 0;
        }
        if(GameView.is_single){
			canvas.drawBitmap(mRightExampleBmp, mX, mY, null);
		}else{
			canvas.drawBitmap(mRightExampleBmp, mX, mY, null);	
			if(mRightQuizHint != null){
				// Here the hint sits left of the image, its top one hint height below the image's
				// top: image at (300, 200), hint 60 by 40 gives (240, 240).
				canvas.drawBitmap(mRightQuizHint, mX - mRightQuizHint.getWidth(), mY + mRightQuizHint.getHeight(),  null);	
			}
		}
    }
	
	public void meltdraw(Canvas canvas) {
		loop++;
		if (loop % 9 == 0) {
			imgNum++;
			if (imgNum > 5) imgNum = 0;
		}
		
		rad = new Random().nextInt(10);
		// Opacity falls by a random 0 to 9 per call and stops at 0; nothing resets it, so a faded
		// object stays invisible.
		alpha -= rad;
		if (alpha < 0)
			alpha = 0;

	    Paint paint = new Paint();
	    paint.setAlpha(alpha);		
		canvas.drawBitmap(mRightExampleBmp, mX, mY, paint);
    }

	public void MakeNewImg() {

		mWidth = mRightExampleBmp.getWidth();
		mHeight = mRightExampleBmp.getHeight();

		MakeEffect3();
	}

	public void MakeEffect3() {

	}

	public void MakeEffect2() {
		rad = new Random().nextInt(1) + 1;

		matrix = new Matrix();

		for (int i = 0; i <= 3; i++) {
			matrix.postRotate(rad);
		}

	}

	public void MakeEffect1() {
		rad = new Random().nextInt(2);
	}

	public boolean isSelected(int x, int y) {
		boolean is_selected = false;
		// Strict comparisons leave the border out: a touch exactly on mX or mX + mWidth is not a
		// hit.
		if (x > (mX) && x < (mX + mWidth)) {
			if (y > (mY) && y < (mY + mHeight)) {
				is_selected = true;
			}
		}
		return is_selected;
	}
}

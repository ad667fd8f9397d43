/*
 * Draws one answer image on the left of the play area, with an optional quiz hint in two-player
 * mode, and reports whether a touch lands on it. The constructor and setBitmap both run
 * MakeNewImg, which caches the image size that isSelected uses as its hit box. meltdraw fades the
 * image out over repeated calls by lowering a shared alpha.
 */
package kr.obrerio.melodylite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class ExampleLeft {

	private Bitmap mLeftExampleBmp;
	private Bitmap mLeftQuizHint;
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

	public ExampleLeft(GameView gameView, int x, int y, Bitmap left, Bitmap quiz) {
		mLeftExampleBmp = left;
		mGameView = gameView;
		mX = x;
		mY = y;

		// Starting opacity for meltdraw, fully opaque; only the constructor sets it, so a fade
		// cannot restart on the same object.
		alpha = 255;
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setAlpha(160);

		MakeNewImg();
	}

	public void setBitmap(Bitmap left) {
		mLeftExampleBmp = left;
		MakeNewImg();
	}

	public void AddHint(Bitmap quiz) {
		mLeftQuizHint = quiz;
	}

	public void draw(Canvas canvas) {
        loop++;
        if (loop % 9 == 0) {
            imgNum++;
            if (imgNum > 5) imgNum = 0;
        }
		if(GameView.is_single){
			canvas.drawBitmap(mLeftExampleBmp, mX, mY, null);	
		}else{
			canvas.drawBitmap(mLeftExampleBmp, mX, mY, null);
			if(mLeftQuizHint != null){
				// The hint sits just right of the image with its vertical centre on the image's
				// top edge: image at (100, 200), 80 wide, hint 40 tall gives (180, 180).
				canvas.drawBitmap(mLeftQuizHint, mX + mLeftExampleBmp.getWidth(), mY - mLeftQuizHint.getHeight()/2, null);	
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
		// Each call drops opacity by 0 to 9 and clamps at 0, so from 255 the image needs at least
		// 29 calls to vanish.
		alpha -= rad;
		if (alpha < 0)
			alpha = 0;

	    Paint paint = new Paint();
	    paint.setAlpha(alpha);
		canvas.drawBitmap(mLeftExampleBmp, mX, mY, paint);
    }

	public void MakeNewImg() {

		mWidth = mLeftExampleBmp.getWidth();
		mHeight = mLeftExampleBmp.getHeight();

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
		// ======================= Left Random ==========================
		rad = new Random().nextInt(2);
	}

	public boolean isSelected(int x, int y) {
		boolean is_selected = false;
		// Bounds are strict, so edge pixels miss: at mX 100 and width 50, only x from 101 to 149
		// counts.
		if (x > (mX) && x < (mX + mWidth)) {
			if (y > (mY) && y < (mY + mHeight)) {
				is_selected = true;
			}
		}
		return is_selected;
	}
}

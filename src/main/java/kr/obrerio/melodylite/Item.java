package kr.obrerio.melodylite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * An image drawn at a fixed position, with a rectangular hit test.
 */
public class Item {
	private Paint paint;
	Matrix matrix;
	public int gameType = 1;  // 게임 종류
	public int classType = 1; // 클래시 종류
	public int contentsType = 1; // 모드
	public boolean is_touch = false; //  터치체크
	
	private Bitmap mItemBmp;	
	GameView mGameView;
	private int imgNum = 0; // 이미지 보여주는 숫자
	private int loop = 0;  // 사이클
	private int mWidth;
	private int mHeight;

	private int mX;
	private int mY;
	
	boolean is_Bad = false;
	boolean is_Good = false;
	
	
	public Item (GameView v, int x, int y, Bitmap bmp) {  // 아이템 초기화 
		mItemBmp = bmp; // 이미지
		mGameView = v; // 게임뷰
		mX = x;
		mY = y;
		mWidth = bmp.getWidth();
		mHeight = bmp.getHeight();
	}
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mItemBmp, mX, mY, null);
	}

	/**
	 * The comparisons are strict, so a point on the edge is not selected. The box uses mWidth and
	 * mHeight, taken from the bitmap when the item is made.
	 */
	public boolean isSelected(int x, int y) {
		
		boolean is_selected = false;
		if( x > mX && x < mX+(mWidth)
		&& y > mY && y < mY+(mHeight) ) {
			is_selected = true;
		} 
		return is_selected;
	}
	
}

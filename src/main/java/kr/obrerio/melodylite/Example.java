package kr.obrerio.melodylite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class Example {
	
	public int gameType=1;  // 장 별
	public int classType=1; // N 악보 , C 오선지
	public int contentsType=1; // 세부분류
	public boolean is_touch=false;
	
	private Bitmap mExampleBmp;
    private Bitmap mQuizHint; // 힌트 이미지
	private int mX;
	private int mY;
	private int _rad;
	private int alpha;
	private int imgNum=0;		// 애니메이션 프레임 번호
	private int loop=0;	
	private int mWidth,mHeight;
	private Paint paint;
	Matrix matrix;
	GameView mGameView;
	
	public Example(GameView mGameView, int x, int y, Bitmap mBitmap,Bitmap mQuizHint) {
		mExampleBmp = mBitmap;
		this.mGameView=mGameView;
		mX = x;
		mY = y;
		alpha = 255;
		paint=new Paint();
    	paint.setColor(Color.RED);
    	paint.setAlpha(160);
		MakeNewImg();
	}
	public void setBitmap(Bitmap mBitmap)
	{
		mExampleBmp=mBitmap;
		MakeNewImg();
	}
	public void AddHint(Bitmap mBitmap)			
	{
        mQuizHint=mBitmap;
	}
	public void draw(Canvas canvas) {			// 화면 그리기
		loop++;
    	// The frame index advances every 9 draw calls and cycles through 0 to 5, so one full cycle
    	// takes 54 calls.
    	if( loop%9 == 0) {
			imgNum++;						// 프레임 번호
			if( imgNum>5)	imgNum=0;			// 프레임은 0~5번
		}
	    // In single mode the hint is centred on mX and sits directly above the image's top edge.
	    if (GameView.is_single)
        {
            canvas.drawBitmap(mExampleBmp, mX , mY, null);		
            canvas.drawBitmap(mExampleBmp, mX , mY, null);
            if(mQuizHint!=null)				// 힌트가 있으면 위에 표시
            canvas.drawBitmap(mQuizHint, mX-mQuizHint.getWidth()/2 , mY-mQuizHint.getHeight(), null);
        }
        else
        {
            canvas.drawBitmap(mExampleBmp, mX , mY, null);
        }
	}
	public void meltdraw(Canvas canvas) {			// 사라지는 효과
		loop++;	
    	if( loop%9 == 0) {
			imgNum++;						// 프레임 번호
			if( imgNum>5)	imgNum=0;			// 프레임은 0~5번
		}
		// Alpha falls by a random 0 to 9 per frame, so fading from 255 takes at least 29 frames.
		_rad = new Random().nextInt(10);	// 임의의 양만큼 투명도 감소
		alpha = alpha - _rad;
		if( alpha< 0 ) alpha = 0;
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		canvas.drawBitmap(mExampleBmp, mX , mY, paint);
	}
	public void MakeNewImg() {					// 이미지 크기 갱신
		mWidth = mExampleBmp.getWidth();
		mHeight = mExampleBmp.getHeight();
		MakeEffect3();
	}
	
	public void MakeEffect3() {					// 효과 지정 안함
	}

    public void MakeEffect2() {					// 회전 효과
		// nextInt(1) always returns 0, so _rad is 1 and the four rotations leave the matrix at 4
		// degrees.
		_rad = new Random().nextInt(1) + 1;
		matrix = new Matrix();
    	for(int i=0; i<=3;i++){
    		matrix.postRotate(_rad);
    	}
	}
	
	public void MakeEffect1() {						// 임의의 값 설정
		_rad = new Random().nextInt(2);
		
	}
	
	public boolean isSelected(int x, int y) {			// 터치 위치가 이미지 안인지 확인
		boolean is_selected = false;
		
		// Bounds are exclusive, so a touch exactly on an edge is not selected. The size comes from
		// MakeNewImg, so change the bitmap only through setBitmap.
		if (		 (x > mX) && (x < (mX + mWidth))
				 && (y > mY) && (y < (mY + mHeight)) ) {		// 그 범위 안에 터치가 있었는지
			is_selected = true;
		}
		
		return is_selected;								 		// true false반환
	}

}

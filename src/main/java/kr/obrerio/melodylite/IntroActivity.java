/*
 * Four-page tutorial popup shown over the menu in a transparent window sized to 90% of the
 * display. The user moves between pages with arrow buttons or horizontal flings, which change
 * pageNum (0 to 3) and call changeContent to swap the image and set which buttons are visible. The
 * start button stores INTROFLAG false so the menu stops showing the intro, then closes. Back sets
 * result 4 for the menu, and the music service is started or stopped in the lifecycle callbacks in
 * the same way as in the menu.
 */
package kr.obrerio.melodylite;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class IntroActivity extends Activity implements GestureDetector.OnGestureListener {
	private Button leftBtn, rightBtn, startBtn;
	  Display display;
	/**
	 * Current tutorial page, 0 to 3 in changeContent.
	 */
	private int pageNum = 0;

	private ImageView img;

	private String LANG;
	
	private String INFO_LANG = "";
	private boolean isPlay = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is its own gesture listener; onTouchEvent passes the detector every touch
		// that the views do not consume.
		gestureScanner = new GestureDetector(this);
		
		 LANG = getResources().getConfiguration().locale.getLanguage();
		 pref = new ConfigPreference(this);

		
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // Transparent, so the screen underneath shows around the popup.
		 getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

         setContentView(R.layout.intropopup);

         backPressCloseHandler = new BackPressCloseHandler(this);

         // Same language mapping as the menu: "0" uses the device locale, and any value other than
         // the Korean and English names maps to zh.
         String langCfg = pref.getValue(ConfigPreference.LANGTYPE, "0");

         if("0".equals(langCfg))  INFO_LANG = LANG;
         else if("한국어".equals(langCfg)) INFO_LANG = "ko";
         else if("English".equals(langCfg)) INFO_LANG = "en";
         else  INFO_LANG = "zh";

         img = findViewById(R.id.intro_bg);
         
         // Page 0 art for ko and zh is set here; other languages keep the layout's image, and zh
         // also gets its own start button.
         if("ko".equals(INFO_LANG))	img.setImageResource(R.drawable.intro_bg_01_kr);
         else if("zh".equals(INFO_LANG)) {
        	 img.setImageResource(R.drawable.intro_bg_01_cn);
        	 findViewById(R.id.btn_start).setBackgroundResource(R.drawable.btn_start_cn);
         }
         
         // DISPLAY SIZE   디스플레이 크기
         display=((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay(); 
         // The window is 90% of the display each way; for example, 1080 by 1920 pixels gives 972
         // by 1728, truncated by the int cast.
         int w =(int) (display.getWidth()*0.9);
         int h=(int) (display.getHeight()*0.9); 

         getWindow().getAttributes().width = w;
         getWindow().getAttributes().height = h;
         
         leftBtn = findViewById(R.id.btn_arrow_left);
         rightBtn = findViewById(R.id.btn_arrow_right);
         startBtn = findViewById(R.id.btn_start);
         
         // Page 0 starts with no back arrow and no start button, matching changeContent(0).
         leftBtn.setVisibility(View.INVISIBLE);
         startBtn.setVisibility(View.INVISIBLE);
  
	}
	private BackPressCloseHandler backPressCloseHandler;
	@Override
	public void onBackPressed() {
	  
		// Result 4 tells InitActivity to finish as well; the back press itself goes on to
		// BackPressCloseHandler.
		setResult(4);
	backPressCloseHandler.onBackPressed();
	}
	
	 @Override
	 public boolean onTouchEvent(MotionEvent me) {
	 return gestureScanner.onTouchEvent(me);
	 }
	 
	public void gameStartHandler(View v) {
		switch (v.getId()) {
		case R.id.btn_arrow_left:
			// The arrow cases do not clamp pageNum; the ends are kept by hiding the left arrow on
			// page 0 and the right arrow on page 3.
			pageNum--;
			changeContent(pageNum);
			break;
		case R.id.btn_arrow_right:
			pageNum++;
			changeContent(pageNum);
			break;
		case R.id.btn_start:
			// Storing INTROFLAG false stops InitActivity from showing the intro on later starts.
			pref.put(ConfigPreference.INTROFLAG, false);
			finish();
			break;
		}
	}

	/**
	 * Sets which arrows and whether the start button are visible and picks the page image for
	 * INFO_LANG; values outside 0 to 3 change nothing. Page 3 uses one image for every language
	 * and is the only page that shows the start button.
	 */
	public void changeContent(int type) {
		if (type == 0) {
			leftBtn.setVisibility(View.INVISIBLE);
			startBtn.setVisibility(View.INVISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			if ("ko".equals(INFO_LANG))
				img.setImageResource(R.drawable.intro_bg_01_kr);
			 else if("zh".equals(INFO_LANG))
			 	img.setImageResource(R.drawable.intro_bg_01_cn);
			
			else	img.setImageResource(R.drawable.intro_bg_01);
			
		} 
		
		if (type == 1) {
			leftBtn.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			startBtn.setVisibility(View.INVISIBLE);
			if ("ko".equals(INFO_LANG))
				img.setImageResource(R.drawable.intro_bg_02_kr);
			 else if("zh".equals(INFO_LANG))
				 img.setImageResource(R.drawable.intro_bg_02_cn);
			 else
				img.setImageResource(R.drawable.intro_bg_02);
		} else if (type == 2) {
			leftBtn.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			startBtn.setVisibility(View.INVISIBLE);
			if ("ko".equals(INFO_LANG))
				img.setImageResource(R.drawable.intro_bg_03_kr);
			 else if("zh".equals(INFO_LANG))
				 img.setImageResource(R.drawable.intro_bg_03_cn);
			 else
				img.setImageResource(R.drawable.intro_bg_03);
		} else if (type == 3) {
			leftBtn.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.INVISIBLE);
			startBtn.setVisibility(View.VISIBLE);
			img.setImageResource(R.drawable.intro_bg_04);
		}
	}

	private ConfigPreference pref;
	@Override
	protected void onStart() {
		super.onStart();
		if (pref.getValue(ConfigPreference.SOUNDFLAG, true) == true
				&& !((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
						startService(new Intent("kr.obrerio.melodylite.bgm"));
					}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Result 0 lets InitActivity allow popups again.
		setResult(0);
		// Hands the whole view tree, from the decor view down, to RecycleUtils before the base
		// teardown.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
			isPlay = false;
			stopService(new Intent("kr.obrerio.melodylite.bgm"));
		}
		
		// isPlay is only ever assigned false in this class, so every pause stops the music
		// service.
		if((!isPlay)){
			stopService(new Intent("kr.obrerio.melodylite.bgm"));
		}
	}
	
	@Override
	protected void onResume() {
		isPlay = false;
		// Music restarts on resume only when sound is enabled and the screen isn't locked.
		if(pref.getValue(ConfigPreference.SOUNDFLAG, true)== true && !((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode())
			startService(new Intent("kr.obrerio.melodylite.bgm"));  // 스크린 OFF 상태에서는 호출 하지 않아야 합니다	
		super.onResume();
	}
	/**
	 * Swipe limits in pixels and pixels per second: a fling must travel more than 120 px sideways
	 * at more than 200 px/s and drift no more than 250 px vertically.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120; 
	private static final int SWIPE_THRESHOLD_VELOCITY = 200; 
	private static final int SWIPE_MAX_OFF_PATH = 250; 
	private GestureDetector gestureScanner;
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Any exception here is swallowed, and the fling is still reported as handled.
		try {
			// Mostly vertical flings are rejected first.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) return false; 

			// A leftward fling, for example x from 500 to 300 (200 > 120) at 800 px/s, moves
			// forward a page and stops at 3; a rightward one moves back and stops at 0. Vertical
			// flings are matched but do nothing.
			if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY){ 
				//스와이프 
				if (pageNum < 3) {
					pageNum++;
					changeContent(pageNum);
				}
			}else if(e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY){ 
				if (pageNum > 0) {
					pageNum--;
					changeContent(pageNum);
				}}
			else if(e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY){
				//스와이프 
			}else if(e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY){ 
				}
		} catch (Exception e) {}
		return true;
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

}

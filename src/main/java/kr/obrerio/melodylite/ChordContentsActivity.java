/*
 * Shows the chord-staff chapter menu: onCreate localizes the buttons from the saved language,
 * prepares a click sound and a bottom banner ad, and gameStartHandler launches MainActivity for a
 * chapter or opens info, settings or the start screen. Background music runs as a service started
 * by action string in onStart and onResume and stopped in onPause. The isPlay and isPopup flags
 * decide whether leaving this screen keeps the music running: isPlay is cleared on each resume and
 * set before navigating, and isPopup is set when a popup opens and cleared by onActivityResult.
 */
package kr.obrerio.melodylite;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * 설  명 : 목차를 보여주는 화면 
 */
public class ChordContentsActivity extends Activity {
	
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	/**
	 * Request code used for every launched screen; onActivityResult does not check it.
	 */
	private static final int LAUNCHED_ACTIVITY = 4;
	private SoundPool mSoundPool;			// 사운드 관련 클래스
	int mSoundId;							// 사운드 id값
	ConfigPreference pref;					// 환경설정에 대한 데이터
	private String gameType = "";			// 게임 타입
	/**
	 * True while this screen is handing off to another one, so onPause leaves the music service
	 * running.
	 */
	boolean isPlay = false;					// 사운드 재생 여부 변수
	private int isPopup = 0;				// 0:일반화면, 1:팝업 화면
	private String LANG;					// 시스템언어
	private String INFO_LANG = "";			// 설정언어
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Appended to the empty field, so the field holds the incoming type, such as
		// ClassActivity's value ending in "_C".
		gameType += getIntent().getStringExtra("gameType");
		
		pref = new ConfigPreference(this);
		
		setContentView(R.layout.chordcontent);
		
		// 시스템 언어확인
		LANG = getResources().getConfiguration().locale.getLanguage();
		// 설정언어 추출(기본은 시스템언어)
		String langCfg = pref.getValue(ConfigPreference.LANGTYPE, "0");
		// The saved value "0", which is also the default when nothing is saved, follows the device
		// language; any label other than the Korean and English ones falls through to Chinese.
		if("0".equals(langCfg))
			INFO_LANG = LANG;
		else if("한국어".equals(langCfg))		// 한국어
			INFO_LANG = "ko";
		else if("English".equals(langCfg))	// 영어
			INFO_LANG = "en";
		else								// 중국어
			INFO_LANG = "zh";
		
		// 메뉴버튼 reset
		if("ko".equals(INFO_LANG)){
			// Korean and Chinese swap in localized button images; for any other language the
			// layout's own backgrounds stay.
			findViewById(R.id.chord_ch01_btn).setBackgroundResource(R.drawable.btn_chord_ch01_kr);
			findViewById(R.id.chord_ch02_btn).setBackgroundResource(R.drawable.btn_chord_ch02_kr);
			findViewById(R.id.chord_ch03_btn).setBackgroundResource(R.drawable.btn_chord_ch03_kr);
		}else if("zh".equals(INFO_LANG)){
			findViewById(R.id.title_chapter).setBackgroundResource(R.drawable.title_chapter_cn);
			findViewById(R.id.chord_ch01_btn).setBackgroundResource(R.drawable.btn_chord_ch01_cn);
			findViewById(R.id.chord_ch02_btn).setBackgroundResource(R.drawable.btn_chord_ch02_cn);
			findViewById(R.id.chord_ch03_btn).setBackgroundResource(R.drawable.btn_chord_ch03_cn);
		}
		
		// 사운드 준비(5개 버퍼)
		mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		// 사운드 ID
		mSoundId = mSoundPool.load(this, R.raw.btn_click01, 1);
		
		// 광고표시(배너)
		adView = new AdView(this);
	    // SMART_BANNER sizes the ad to the screen width; the view is added full width at the
	    // bottom of melodyLayout and loaded right away.
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);

	    RelativeLayout rLayout = findViewById(R.id.melodyLayout);
	    RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    rLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	    rLayout.addView(adView, rLParams);
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
	/**
	 * 이벤트 처리
	 * @param v
	 */
	public void gameStartHandler(View v) {					
		Intent intent = null;
        // Each chapter button sets isPlay, plays the click only when the sound setting is on
        // (default true), and passes the type with a chapter suffix: if this screen got "A_C",
        // chapter 2 sends "A_C_02".
        switch(v.getId()) {
			case R.id.chord_ch01_btn:	// 1장
				isPlay = true;
				if( pref.getValue(ConfigPreference.SOUNDFLAG, true ))
					mSoundPool.play(mSoundId, 5.0f, 5.0f, 0, 0, 1.0f);
				intent = new Intent(this, MainActivity.class);
				intent.putExtra("gameType", gameType + "_" + "01");	// 애플리케이션 종류/단원/종류
				startActivityForResult(intent, LAUNCHED_ACTIVITY);
				break;
			case R.id.chord_ch02_btn:	// 2장
				isPlay = true;
				if( pref.getValue(ConfigPreference.SOUNDFLAG, true ))
					mSoundPool.play(mSoundId, 5.0f, 5.0f, 0, 0, 1.0f);
				intent = new Intent(this, MainActivity.class);
				intent.putExtra("gameType", gameType + "_" + "02");
				startActivityForResult(intent, LAUNCHED_ACTIVITY);
				break;
			case R.id.chord_ch03_btn:	// 3장
				isPlay = true;
				if( pref.getValue(ConfigPreference.SOUNDFLAG, true ))
					mSoundPool.play(mSoundId, 5.0f, 5.0f, 0, 0, 1.0f);
				intent = new Intent(this, MainActivity.class);
				intent.putExtra("gameType", gameType + "_" + "03");
				startActivityForResult(intent, LAUNCHED_ACTIVITY);
				break;
            // Going back brings the existing InitActivity forward, clears the screens above it and
            // finishes this one.
            case R.id.back_btn:
            	isPlay = true;
            	intent = new Intent(this, InitActivity.class);
            	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(intent);
            	finish();
    			break;
			case R.id.info_btn: // 설명
				// Info and settings open only while no popup is flagged. As in ClassActivity, the
				// flag is set before launching, so a quick second tap opens nothing.
				if(isPopup == 0) {
					isPopup = 1;
					isPlay = true;
					intent = new Intent(this, InfoActivity.class);
					intent.putExtra("infoType", "4");
					startActivityForResult(intent, LAUNCHED_ACTIVITY);
				}
				break;
            case R.id.setting_btn:
            	if(isPopup == 0) {
            		isPopup = 1;
            		isPlay = true;
            		intent = new Intent(this, SettingActivity.class);
            		startActivityForResult(intent, LAUNCHED_ACTIVITY);
            	}
                break;    			
            default:
            break;
        }
    }
	
	@Override
    protected void onStop() {
        super.onStop();
    }
	
	@Override
    protected void onDestroy() {
		// Releases the sound pool and destroys the ad view before the base teardown.
		mSoundPool.release();
		adView.destroy();
        super.onDestroy();
    }
	
	@Override
    protected void onStart() {
		super.onStart();
		// Music starts only when the sound setting is on and the keyguard is not restricting
		// input.
		if( pref.getValue(ConfigPreference.SOUNDFLAG, true) ){
			KeyguardManager km = (KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE);
	        boolean isKeyguard;
			isKeyguard = km.inKeyguardRestrictedInputMode();
	        if(!isKeyguard)
	        	startService(new Intent("kr.obrerio.melodylite.bgm"));
		}
    }
	
	@Override
    protected void onPause() {
		super.onPause();
		KeyguardManager km = (KeyguardManager)getSystemService(this.KEYGUARD_SERVICE);
        boolean isKeyguard;
        isKeyguard = km.inKeyguardRestrictedInputMode();
        
        // On a locked screen the music stops regardless of the flags.
        if( isKeyguard ) {
        	isPlay = false;
        	stopService(new Intent("kr.obrerio.melodylite.bgm"));
        }
        
        // Otherwise the music stops only when this screen is not navigating, no popup is flagged,
        // and the top task activity is neither the info nor the settings screen; getActivity is
        // queried twice here.
        if( !isPlay && isPopup == 0 && (getActivity().indexOf("InfoActivity") == -1 && getActivity().indexOf("SettingActivity") == -1) ){
        	stopService(new Intent("kr.obrerio.melodylite.bgm"));
        }
        adView.pause();
    }
	@Override
    protected void onResume() {
		// Cleared on every return, so a later pause without a navigation stops the music.
		isPlay = false;
		if( pref.getValue(ConfigPreference.SOUNDFLAG, true )){
			KeyguardManager km = (KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE);
	        boolean isKeyguard;
			isKeyguard = km.inKeyguardRestrictedInputMode();
			if(!isKeyguard)
				startService(new Intent("kr.obrerio.melodylite.bgm"));
		}
        super.onResume();
        adView.resume();
    }
	
	@Override		// 팝업 화면 종료 여부 반영
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0, the canceled code, clears the popup flag; any other result keeps it set, which
        // blocks info and settings until a later 0 result.
        switch( resultCode ){
        case 0:	
        	isPopup = 0;
        	break;
        default:	
        	isPopup = 1;
        	break;
        }
    }
	
	public String getActivity() {			
		ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Reads the class name of the top activity in the first running task and logs it; onPause
		// compares it against the popup screens.
		ComponentName topActivity = mActivityManager.getRunningTasks(1).get(0).topActivity;
		Log.i("TOP ACTIVITY", topActivity.getClassName());
		return topActivity.getClassName();
	}
}

/*
 * Lets the player pick between score (note) and staff (chord) exercises. It localizes the buttons
 * from the saved language and loads a click sound; gameStartHandler then sends the incoming game
 * type with a "_N" or "_C" suffix to NoteContentsActivity or ChordContentsActivity. It also opens
 * the info and settings popups and returns to InitActivity. The music service follows the same
 * lifecycle rules as the chord chapter screen: it starts in onStart and onResume when sound is on
 * and the screen is unlocked, and stops in onPause unless isPlay or a popup keeps it going.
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

/**
 * 설  명 : 악보/오선지 선택 화면 
 */
public class ClassActivity extends Activity{
	
	private static final int LAUNCHED_ACTIVITY = 2;
	private SoundPool mSoundPool;			// 효과음에 대한 객체
	int mSoundId;							// 효과음에 대한 번호
	private String gameType = "";			// 게임 타입
	private ConfigPreference pref;			// 환경설정 값
	boolean isPlay = false;					// 사운드 재생 여부 변수
	/**
	 * Shared by every navigation case and holds only the most recently built intent.
	 */
	private Intent intent;					// 화면이동 intent
	private int isPopup = 0;				// 0:일반화면, 1:팝업 화면
	private String LANG;					// 시스템언어
	private String INFO_LANG = "";			// 설정언어
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Used as given; the button handlers append the class suffix to it.
		gameType = getIntent().getStringExtra("gameType");
		
		pref = new ConfigPreference(this);
		
		setContentView(R.layout.selectclass);
		
		// 시스템 언어확인
		LANG = getResources().getConfiguration().locale.getLanguage();
		// 설정언어 추출(기본은 시스템언어)
		String langCfg = pref.getValue(ConfigPreference.LANGTYPE, "0");
		// The default "0" follows the device language; any unrecognized saved label is treated as
		// Chinese.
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
			findViewById(R.id.note_btn).setBackgroundResource(R.drawable.btn_note_click_kr);
			findViewById(R.id.chord_btn).setBackgroundResource(R.drawable.btn_chord_click_kr);
		}else if("zh".equals(INFO_LANG)){
			findViewById(R.id.class_title).setBackgroundResource(R.drawable.class_title_cn);
			findViewById(R.id.note_btn).setBackgroundResource(R.drawable.btn_note_click_cn);
			findViewById(R.id.chord_btn).setBackgroundResource(R.drawable.btn_chord_click_cn);
		}
		
		// 사운드 준비(5개 버퍼)
		mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		// 사운드 ID
		mSoundId = mSoundPool.load(this, R.raw.btn_click01, 1);
	}
	
	/**
	 * 악보/오선지 클릭 이벤트 처리
	 * @param v
	 */
	public void gameStartHandler(View v) {					
        // Both class buttons set isPlay before launching, so onPause keeps the music playing; for
        // example, a type "A" becomes "A_N" for scores and "A_C" for staffs.
        switch(v.getId()) {
			case R.id.note_btn:	/* 악보 */
				isPlay = true;
				if( pref.getValue(ConfigPreference.SOUNDFLAG, true ))
					mSoundPool.play(mSoundId, 5.0f, 5.0f, 0, 0, 1.0f);
				intent = new Intent(this, NoteContentsActivity.class);
				intent.putExtra("gameType", gameType + "_" + "N");	// 애플리케이션 종류/단원/종류
				startActivityForResult(intent, LAUNCHED_ACTIVITY);
				break;
			case R.id.chord_btn:	/* 오선지 */
				isPlay = true;
				if( pref.getValue(ConfigPreference.SOUNDFLAG, true ))
					mSoundPool.play(mSoundId, 5.0f, 5.0f, 0, 0, 1.0f);
				intent = new Intent(this, ChordContentsActivity.class);
				intent.putExtra("gameType", gameType + "_" + "C");
				startActivityForResult(intent, LAUNCHED_ACTIVITY);
				break;
            case R.id.back_btn:		/* 뒤로 */
            	isPlay = true;
            	// CLEAR_TOP returns to an existing InitActivity by dropping the screens above it;
            	// finish removes this one.
            	Intent init = new Intent(this, InitActivity.class);
            	init.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(init);
            	finish();
    			break;
			case R.id.info_btn:		/* 정보 */
				if(isPopup == 0) {
					isPopup = 1;
					isPlay = true;
					intent = new Intent(this, InfoActivity.class);
					// infoType is sent as the string "2", where the chord chapter screen sends
					// "4".
					intent.putExtra("infoType", "2");
					startActivityForResult(intent, LAUNCHED_ACTIVITY);
				}
				break;
            case R.id.setting_btn:	 /* 설정 */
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
    protected void onStart() {
		super.onStart();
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
        
        // A locked screen stops the music and clears isPlay.
        if( isKeyguard ) {
        	isPlay = false;
        	stopService(new Intent("kr.obrerio.melodylite.bgm"));
        }
        
        // When unlocked, the music stops only if no navigation or popup is under way and the top
        // running activity is neither the info nor the settings screen.
        if( !isPlay && isPopup == 0 && (getActivity().indexOf("InfoActivity") == -1 && getActivity().indexOf("SettingActivity") == -1) ){
        	stopService(new Intent("kr.obrerio.melodylite.bgm"));
        }
    }
	
	@Override
    protected void onResume() {
		// Reset on each resume, so only a navigation started from this screen keeps the music
		// through the next pause.
		isPlay = false;
		if( pref.getValue(ConfigPreference.SOUNDFLAG, true )){
			KeyguardManager km = (KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE);
	        boolean isKeyguard;
			isKeyguard = km.inKeyguardRestrictedInputMode();
			if(!isKeyguard)
				startService(new Intent("kr.obrerio.melodylite.bgm"));
		}
        super.onResume();
    }
	
	@Override
    protected void onStop() {
		super.onStop();
    }
	
	@Override
    protected void onDestroy() {
		// Frees the sound pool and its loaded click before teardown.
		mSoundPool.release();
		super.onDestroy();
    }
	
	@Override		// 팝업 화면 종료 여부 반영
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult isPopup", ""+resultCode);
        // The code is logged first. Result 0 clears the popup flag; any other code leaves it set,
        // so popups stay blocked until a 0 result arrives.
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
		// Takes the class name of the first running task's top activity and logs it for the
		// onPause check.
		ComponentName topActivity = mActivityManager.getRunningTasks(1).get(0).topActivity;
		Log.i("TOP ACTIVITY", topActivity.getClassName());
		return topActivity.getClassName();
	}
}

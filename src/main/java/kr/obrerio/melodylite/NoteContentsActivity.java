/*
 * Shows the chapter list with title and button images chosen by language, plays a click sound on
 * chapter taps, pins a banner ad to the bottom and keeps the background-music service in step with
 * the lifecycle. onStart and onResume start that service when the sound setting is on and the
 * keyguard isn't restricting input. onPause stops it when the screen is locked, or when neither
 * isPlay nor isPopup is set and the top task is not InfoActivity or SettingActivity.
 * gameStartHandler sets these flags before each launch, onResume clears isPlay and
 * onActivityResult resets isPopup.
 */
package kr.obrerio.melodylite;

import java.util.List;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Chapter selection screen. Each chapter button starts MainActivity with the incoming game type
 * plus a two-digit chapter suffix. The service started with the "kr.obrerio.melodylite.bgm"
 * action is kept running while screens opened from here take over.
 */
public class NoteContentsActivity extends Activity {
	
	/**
	 * Game type from the launching intent; it becomes the prefix of every chapter's gameType
	 * extra.
	 */
	private String gameType = "";
	/**
	 * This is 0 until info or settings opens, or a launched screen returns a non-zero result code.
	 * Any other value blocks the info and settings buttons (see onActivityResult).
	 */
	private int isPopup = 0;
	/**
	 * True from the moment a button launches another screen until onResume, so onPause leaves the
	 * music running during the hand-off.
	 */
	boolean isPlay = false;
	/**
	 * Request code shared by every launch; onActivityResult looks only at the result code, never
	 * at this value.
	 */
	private final static int LAUNCHED_ACTIVITY = 3;
	
	private ConfigPreference pref;
	/**
	 * Id returned by SoundPool.load for the click sound, replayed on each chapter tap.
	 */
	int mSoundId;		
	private SoundPool mSoundPool;
	
	/**
	 * Language code ("ko", "en", "zh" or the device's own) that picks the localized drawables.
	 */
	private String INFO_LANG = "";
	private String LANG;
	
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	private Intent intent;
	
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE ); 
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        
        // If the extra is absent this is null, and by Java string concatenation the chapter extra
        // becomes "null_01" and so on.
        gameType = getIntent().getStringExtra("gameType");
        
        pref = new ConfigPreference(this);
        setContentView(R.layout.notecontent);

        LANG = getResources().getConfiguration().locale.getLanguage();
        // "0", also the default when nothing is stored, means follow the device language; any
        // value other than the three listed ends in "zh". For example, setting "0" on an English
        // device gives "en".
        String langCfg = pref.getValue(ConfigPreference.LANGTYPE,"0");
		if("0".equals(langCfg)){
			INFO_LANG = LANG;
		}else if("한국어".equals(langCfg)){
			INFO_LANG = "ko";
		}else if("English".equals(langCfg)){
			INFO_LANG = "en";
		}else{
			INFO_LANG = "zh";
		}
		

		// Only Korean and Chinese replace images; any other code, such as "en", keeps the layout's
		// own backgrounds, and the Korean branch leaves the title image unchanged.
		if("ko".equals(INFO_LANG)){
			findViewById(R.id.note_ch01_btn).setBackgroundResource(R.drawable.btn_note_ch01_kr);
			findViewById(R.id.note_ch02_btn).setBackgroundResource(R.drawable.btn_note_ch02_kr);
			findViewById(R.id.note_ch03_btn).setBackgroundResource(R.drawable.btn_note_ch03_kr);
			findViewById(R.id.note_ch04_btn).setBackgroundResource(R.drawable.btn_note_ch04_kr);
			findViewById(R.id.note_ch05_btn).setBackgroundResource(R.drawable.btn_note_ch05_kr);
			findViewById(R.id.note_ch06_btn).setBackgroundResource(R.drawable.btn_note_ch06_kr);
		}else if("zh".equals(INFO_LANG)){
			findViewById(R.id.title_chapter).setBackgroundResource(R.drawable.title_chapter_cn);
			findViewById(R.id.note_ch01_btn).setBackgroundResource(R.drawable.btn_note_ch01_cn);
			findViewById(R.id.note_ch02_btn).setBackgroundResource(R.drawable.btn_note_ch02_cn);
			findViewById(R.id.note_ch03_btn).setBackgroundResource(R.drawable.btn_note_ch03_cn);
			findViewById(R.id.note_ch04_btn).setBackgroundResource(R.drawable.btn_note_ch04_cn);
			findViewById(R.id.note_ch05_btn).setBackgroundResource(R.drawable.btn_note_ch05_cn);
			findViewById(R.id.note_ch06_btn).setBackgroundResource(R.drawable.btn_note_ch06_cn);
		}

        
		// Up to five click sounds may overlap on the music stream.
		mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);	
		mSoundId = mSoundPool.load(this, R.raw.btn_click01, 1);	//버튼클릭소리 로딩
		
	    // Create the adView.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		RelativeLayout layout = findViewById(R.id.melodyLayout);
		

		RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams( 
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); 
		// This pins the banner to the bottom of the root layout. The root must be a RelativeLayout
		// or the lookup above fails.
		rLParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, 1); 
		layout.addView(adView, rLParams);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
    }
    
	
	/**
	 * Click handler for every button on this screen, dispatching on view id; an unknown id does
	 * nothing.
	 */
	public void gameStartHandler(View v){
		Intent tempIntent = null;
		switch( v.getId() ) {
		
		case R.id.back_btn : 
			// Set before leaving so onPause, which runs next, doesn't stop the music.
			isPlay = true;
			tempIntent = new Intent(this, InitActivity.class);	
			// Brings back an existing InitActivity by clearing the screens above it, and finish
			// drops this one as well.
			tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(tempIntent);
			finish();
			
			break;
		case R.id.info_btn: 
			// Opens at most one info or settings screen at a time; isPopup stays 1 until
			// onActivityResult sees result code 0.
			if(isPopup == 0){
				isPopup = 1;
				isPlay = true;
				Intent intent = new Intent( this, InfoActivity.class );
				intent.putExtra("infoType", "3");
	        	startActivityForResult(intent,LAUNCHED_ACTIVITY);
			}
        
			break;
		case R.id.setting_btn :
			if(isPopup == 0){
				isPopup = 1;
				isPlay = true;
				intent = new Intent( this, SettingActivity.class );
	        	startActivityForResult(intent,LAUNCHED_ACTIVITY);
			}
        	
			break;
		case R.id.note_ch01_btn:
			
			isPlay = true;
    		// Click sound only when the sound setting is on, defaulting to on; play uses no loop,
    		// priority 0 and normal rate.
    		if( pref.getValue(ConfigPreference.SOUNDFLAG,true) ) {
    			mSoundPool.play(mSoundId, 5, 5, 0, 0, 1.0f);
    		}
			intent = new Intent( this, MainActivity.class );
			// The chapter number is appended after an underscore, so gameType "note" gives
			// "note_01".
			intent.putExtra("gameType", gameType + "_" + "01");
        	startActivityForResult(intent,LAUNCHED_ACTIVITY);
			break;
		case R.id.note_ch02_btn:

			isPlay = true;
    		if( pref.getValue(ConfigPreference.SOUNDFLAG,true) ) {
    			mSoundPool.play(mSoundId, 5, 5, 0, 0, 1.0f);
    		}
			intent = new Intent( this, MainActivity.class );
			intent.putExtra("gameType", gameType + "_" + "02");
        	startActivityForResult(intent,LAUNCHED_ACTIVITY);
			break;
		case R.id.note_ch03_btn:

			isPlay = true;
    		if( pref.getValue(ConfigPreference.SOUNDFLAG,true) ) {
    			mSoundPool.play(mSoundId, 5, 5, 0, 0, 1.0f);
    		}
			intent = new Intent( this, MainActivity.class );
			intent.putExtra("gameType", gameType + "_" + "03");
        	startActivityForResult(intent,LAUNCHED_ACTIVITY);
			break;
		case R.id.note_ch04_btn:

			isPlay = true;
    		if( pref.getValue(ConfigPreference.SOUNDFLAG,true) ) {
    			mSoundPool.play(mSoundId, 5, 5, 0, 0, 1.0f);
    		}
			intent = new Intent( this, MainActivity.class );
			intent.putExtra("gameType", gameType + "_" + "04");
        	startActivityForResult(intent,LAUNCHED_ACTIVITY);
			break;
		case R.id.note_ch05_btn:
	
			isPlay = true;
    		if( pref.getValue(ConfigPreference.SOUNDFLAG,true) ) {
    			mSoundPool.play(mSoundId, 5, 5, 0, 0, 1.0f);
    		}
			intent = new Intent( this, MainActivity.class );
			intent.putExtra("gameType", gameType + "_" + "05");
        	startActivityForResult(intent,LAUNCHED_ACTIVITY);
			break;
		case R.id.note_ch06_btn:

			isPlay = true;
    		if( pref.getValue(ConfigPreference.SOUNDFLAG,true) ) {
    			mSoundPool.play(mSoundId, 5, 5, 0, 0, 1.0f);
    		}
			intent = new Intent( this, MainActivity.class );
			intent.putExtra("gameType", gameType + "_" + "06");
        	startActivityForResult(intent,LAUNCHED_ACTIVITY);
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
		// Frees the sound pool and ad view created in onCreate together with the activity.
		mSoundPool.release();
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Same condition as onResume; starting the service while it already runs does not create a
		// second instance.
		if(pref.getValue(ConfigPreference.SOUNDFLAG,true)){
			if( !((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode() ){
				startService(new Intent("kr.obrerio.melodylite.bgm" ));
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// A locked screen always stops the music and clears isPlay, whatever else is going on.
		if( ((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode() ){
			isPlay = false;
			stopService(new Intent("kr.obrerio.melodylite.bgm" ));
		}
	
		
		// The music stops only when leaving for something outside this flow; because getActivity
		// names the task's top activity, an Info or Setting screen on top also keeps it playing.
		if( !isPlay && isPopup == 0
				&& getActivity().indexOf("InfoActivity")==-1
				&& getActivity().indexOf("SettingActivity")==-1 ){			
			stopService(new Intent("kr.obrerio.melodylite.bgm" ));
		}
		
		adView.pause();
	}
	
	
	@Override
	protected void onResume() {
		// Coming back here ends any hand-off, so the next onPause may stop the music again.
		isPlay = false;

		if(pref.getValue(ConfigPreference.SOUNDFLAG,true) && !((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()){			
				startService(new Intent("kr.obrerio.melodylite.bgm" ));
		}
		
		super.onResume();
		adView.resume();
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 (Activity.RESULT_CANCELED, the default when the launched screen sets none)
		// unlocks the info and settings buttons; any other code keeps them locked.
		switch(resultCode){
			case 0 : 
				isPopup = 0;
				break;
			default : 
				isPopup = 1;
				break;
		}
				
	}
	
    /**
     * Top Activiy명
     */
    public String getActivity(){
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Asks for only the most recent task and reads its top activity's class name, which is
        // also logged under "TOP ACTIVITY".
        List< ActivityManager.RunningTaskInfo > taskinfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskinfo.get(0).topActivity;
        Log.i("TOP ACTIVITY",componentInfo.getClassName());
        
        return componentInfo.getClassName();
    }
	
}

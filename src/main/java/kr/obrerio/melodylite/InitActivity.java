/*
 * Main menu screen that starts the game, info, settings and intro screens and keeps the background
 * music service running while the user moves between them. onCreate picks Chinese button art from
 * the stored or device language, loads a click sound and adds a banner ad. Lifecycle callbacks
 * start or stop the music service using two flags: isPlay, which marks a pause caused by launching
 * a child, and isPopup, which marks an open popup. They also check the top activity's class name
 * from getActivity. Child screens report back through result codes handled in onActivityResult.
 */
package kr.obrerio.melodylite;

import java.util.List;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class InitActivity extends Activity   {
	/**
	 * Request code shared by every child launched with startActivityForResult; onActivityResult
	 * ignores it and acts only on the result code.
	 */
	private static final int LAUNCHED_ACTIVITY = 1;
	Intent intent;
	/**
	 * Set true just before this screen starts one of its own children, so onPause keeps the music
	 * running; onResume clears it again.
	 */
	boolean isPlay = false;
	boolean isStart = true;
	/**
	 * 0 when no popup (intro, info or settings) is open or pending, 1 otherwise; it gates opening
	 * another popup and stopping the music.
	 */
	private int isPopup = 0;
	private ConfigPreference pref;
	private String LANG;
	private String INFO_LANG = "";
	private SoundPool mSoundPool;
	int mSoundId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.introactivity);
		 pref = new ConfigPreference(this);
		 LANG = getResources().getConfiguration().locale.getLanguage();
			// "0" is the default meaning no language was chosen, which falls back to the device
			// locale; any stored value other than the Korean and English names maps to zh.
			String langCfg = pref.getValue(ConfigPreference.LANGTYPE, "0");

			if ("0".equals(langCfg))  // 설정 정보가 설정되지 않았을때
				INFO_LANG = LANG;
			else if ("한국어".equals(langCfg))
				INFO_LANG = "ko";
			else if ("English".equals(langCfg))
				INFO_LANG = "en";
			else  INFO_LANG = "zh";
			
			// Only Chinese gets its own button art; other languages keep the layout's default
			// backgrounds.
			if("zh".equals(INFO_LANG)){
				findViewById(R.id.single_btn).setBackgroundResource(R.drawable.btn_single_click_cn);
				findViewById(R.id.multi_btn).setBackgroundResource(R.drawable.btn_multi_click_cn);
			}

		// Up to five click sounds can play at once on the music stream.
		mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		mSoundId = mSoundPool.load(this, R.raw.btn_click01, 1);
		
		 // Create the adView
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    RelativeLayout layout = findViewById(R.id.melodyLayout);
        RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the full-width banner to the bottom of melodyLayout.
        rLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
	    layout.addView(adView,rLParams);
	   
	 // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    
	}

	public void gameStartHandler(View v) {
		switch (v.getId()) {
		case R.id.single_btn:
			isPlay = true;
			// The click plays only when sound is enabled, and SOUNDFLAG defaults to true when
			// never stored; both game buttons open ClassActivity, differing only in the gameType
			// extra S or M.
			if(pref.getValue(ConfigPreference.SOUNDFLAG, true)) mSoundPool.play(mSoundId,5,5, 0, 0, 1);
			this.intent = new Intent(this, ClassActivity.class);
			intent.putExtra("gameType", "S");
			startActivityForResult(intent, LAUNCHED_ACTIVITY);
			break;
		case R.id.multi_btn:
			isPlay = true;
			if(pref.getValue(ConfigPreference.SOUNDFLAG, true)) mSoundPool.play(mSoundId,5,5, 0, 0, 1);
			this.intent = new Intent(this, ClassActivity.class);
			intent.putExtra("gameType", "M");
			startActivityForResult(intent, LAUNCHED_ACTIVITY);
			break;
		case R.id.info_btn:
			// Ignored while a popup is marked open, so a second tap cannot stack another info
			// screen before onActivityResult resets isPopup.
			if(isPopup == 0){
				isPlay = true;
				this.intent = new Intent(this, InfoActivity.class);
				intent.putExtra("infoType", "1");
				startActivityForResult(intent, LAUNCHED_ACTIVITY);
				isPopup = 1;
			}
			break;
		case R.id.setting_btn:
			if(isPopup == 0){
				isPlay = true;
				this.intent = new Intent(this, SettingActivity.class);
				startActivityForResult(intent, LAUNCHED_ACTIVITY);
				isPopup = 1;
			}
			break;
		// Opens the studio web page with a plain startActivity and leaves isPlay false, so onPause
		// may stop the music while the browser is in front.
		case R.id.link_btn:
			this.intent = new Intent(Intent.ACTION_VIEW);
			Uri u = Uri.parse("http://www.studio-site.example");
			intent.setData(u);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		// Acts only on resultCode: 4 closes this menu too after a child's back press; 0 is also
		// the standard code when a child sets no result, and it lets popups open again; any other
		// code keeps them blocked.
		switch(resultCode){
		case 4://back button end
			finish();
			break;	// end application
		case 0://intro Activity
			isPopup = 0;
			break;
		default://setting, info
			isPopup = 1;
			break;
		}
	}
	private AdView adView;
	protected void onStart() {
		super.onStart();
		// Music starts only when sound is enabled and the keyguard isn't restricting input, so it
		// does not play over the lock screen.
		if (pref.getValue(ConfigPreference.SOUNDFLAG, true) == true
				&& !((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
						
						startService(new Intent("kr.obrerio.melodylite.bgm"));
					}
		
		// Shows the intro while INTROFLAG is still true; isPopup is set first, so later onStart
		// calls skip it until a result of 0 clears the flag.
		if(isPopup == 0){
			if(pref.getValue(ConfigPreference.INTROFLAG, true) == true){
				isPopup = 1;
				isPlay = true;
				// Skips the launch when one of the popups is already the task's top activity; the
				// fully qualified class name contains these short names.
				if(getActivity().indexOf("InfoActivity") == -1 && getActivity().indexOf("SettingActivity") == -1 && getActivity().indexOf("IntroActivity") == -1){
					this.intent = new Intent(this, IntroActivity.class);
					startActivityForResult(intent, LAUNCHED_ACTIVITY);
				}
			}
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	


	
	@Override
	protected void onPause() {
		super.onPause();
		// On the lock screen the music always stops, whatever the popup state.
		if(((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
			isPlay = false;
			stopService(new Intent("kr.obrerio.melodylite.bgm"));
		}
		
		// Otherwise music stops only when this screen did not open a child, isPopup is 0 and no
		// popup is on top; for example, pressing Home leaves isPlay false, so the service is
		// stopped.
		if((!isPlay)&& isPopup == 0 && getActivity().indexOf("InfoActivity") == -1 && getActivity().indexOf("SettingActivity") == -1 && getActivity().indexOf("IntroActivity") == -1){
			stopService(new Intent("kr.obrerio.melodylite.bgm"));
		}
		
	    if (adView != null) {
	      adView.pause();
	    }
	}
	
	@Override
	protected void onResume() {
		// Clearing isPlay here means only a child launched after this resume keeps the music
		// playing through the next pause.
		isPlay = false;
		if(pref.getValue(ConfigPreference.SOUNDFLAG, true)== true && !((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode())
			startService(new Intent("kr.obrerio.melodylite.bgm"));  // 스크린 OFF 상태에서는 호출 하지 않아야 합니다	
		super.onResume();
		 if (adView != null) {
		      adView.resume();
		    }
	}
	
	
	@Override  
	protected void onDestroy() {  
		// Stops the music service and frees the sound pool and the banner before the base
		// teardown.
		stopService(new Intent("kr.obrerio.melodylite.bgm")); 
		mSoundPool.release();
		 if (adView != null) {
		      adView.destroy();
		    }
		super.onDestroy();
	} 
	/**
	 * Returns the class name of the top activity of the most recent running task and logs it;
	 * callers match it by substring.
	 */
	public String getActivity() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task only; get(0) assumes at least one is returned.
        List< RunningTaskInfo > taskInfo = activityManager.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        String activityName = componentInfo.getClassName();
        
        Log.i("TOP ACTIVITY", ""+activityName);
        return activityName;
    }
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

}

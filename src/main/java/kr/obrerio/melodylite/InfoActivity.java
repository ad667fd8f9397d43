/*
 * Shows a help popup with four tabs. The infoType extra, "1" to "4", chooses the starting tab. The
 * language comes from the saved preference, or from the device locale when the preference is "0".
 * onCreate sizes the window to 90% of the display and then calls changeContent. changeContent sets
 * the content image, highlights the matching tab through infoBtnSeting, and scrolls back to the
 * top. Button clicks are routed through gameStartHandler. The lifecycle methods start the
 * background-music service when sound is enabled and the screen is not locked, and stop it on
 * pause.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

public class InfoActivity extends Activity{

	/**
	 * onPause stops the music when this is false. onResume and the lock-screen branch of onPause
	 * both set it to false.
	 */
	private boolean isPlay = false;
	private ConfigPreference pref;
	Display display;
	
	/**
	 * These type numbers match the strings "1" to "4" that infoBtnSeting checks, so changeContent
	 * converts each type back to its string.
	 */
	private final static int PLAY_TYPE = 1;
	private final static int CLASS_TYPE = 2;
	private final static int NOTE_TYPE = 3;
	private final static int CHORD_TYPE = 4;
	
	private String infoType;
	/**
	 * Holds "ko", "en", "zh", or the device language code when the preference is left at "0". The
	 * branches below treat any value other than "ko" or "zh" as the default artwork.
	 */
	private String INFO_LANG = "";
	private String LANG = "";
	@Override
	protected void onCreate(Bundle savedInstance){
		
		super.onCreate(savedInstance);
		pref = new ConfigPreference(this);
		infoType  = getIntent().getStringExtra("infoType");
		

		LANG = getResources().getConfiguration().locale.getLanguage();
		// "0" is the default when nothing is saved. Any stored value other than the three checked
		// strings falls through to "zh".
		String tempLangType = pref.getValue(ConfigPreference.LANGTYPE, "0");
		if("0".equals(tempLangType))
		{
			INFO_LANG = LANG;
		}
		else if("한국어".equals(tempLangType))
		{
			INFO_LANG = "ko";
		}
		else if("English".equals(tempLangType))
		{
			INFO_LANG = "en";
		}
		else
		{
			INFO_LANG = "zh";
		}
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.infopopup);
		
		// For Korean, the tab buttons are replaced while the layout's background and close button
		// are kept. For Chinese, all of them are replaced. For any other language the layout's own
		// drawables stay.
		if("ko".equals(INFO_LANG))
		{
			findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.btn_info_play);
			findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.btn_info_class_kr);
			findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.btn_info_note_kr);
			findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.btn_info_chord_kr);
		}
		else if("zh".equals(INFO_LANG))
		{
			findViewById(R.id.infopop_back).setBackgroundResource(R.drawable.info_bg_cn);
			findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.btn_info_play_cn);
			findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.btn_info_class_cn);
			findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.btn_info_note_cn);
			findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.btn_info_chord_cn);
			findViewById(R.id.info_close_btn).setBackgroundResource(R.drawable.btn_info_close_cn);
		}
		
		// Example: a 1080x1920 display gives a 972x1728 popup. The int cast drops any fraction.
		this.display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int defWidth = (int)(display.getWidth() * 0.9);
		int defHeight = (int)(display.getHeight() * 0.9);
		
		
		getWindow().getAttributes().width 		= defWidth;
		getWindow().getAttributes().height 		= defHeight;

		// changeContent also calls infoBtnSeting, so the highlighted tab always matches the
		// content shown. parseInt throws on a non-numeric extra. A number outside 1 to 4 leaves
		// the image unchanged but still scrolls to the top. If the extra is missing, type.equals
		// throws a NullPointerException.
		infoBtnSeting(infoType);
		changeContent(Integer.parseInt(infoType));
		
	}

	/**
	 * Maps the id of the clicked view to a tab or to closing the popup. Ids that are not listed do
	 * nothing.
	 */
	public void gameStartHandler(View v)
	{
		switch(v.getId())
		{
			case R.id.info_play_btn:
				changeContent(PLAY_TYPE);
				break;
			case R.id.info_class_btn:
				changeContent(CLASS_TYPE);
				break;
			case R.id.info_note_btn:
				changeContent(NOTE_TYPE);
				break;
			case R.id.info_chord_btn:
				changeContent(CHORD_TYPE);
				break;
			case R.id.info_close_btn:
				finish();
				break;
		}
	}
	
	/**
	 * Sets one tab to its "on" drawable and the other three to "off". Korean uses the _kr variants
	 * for every tab except the play tab, and Chinese uses the _cn variants throughout. Any other
	 * string leaves the buttons unchanged.
	 */
	public void infoBtnSeting(String type){
		if(type.equals("1")){
			if("ko".equals(INFO_LANG)){
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_on);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_off_kr);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_off_kr);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_off_kr);
			}
			else if("zh".equals(INFO_LANG)){
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_on_cn);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_off_cn);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_off_cn);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_off_cn);
			}
			else{
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_on);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_off);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_off);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_off);
			}
		}
		else if(type.equals("2")){
			if("ko".equals(INFO_LANG)){
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_off);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_on_kr);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_off_kr);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_off_kr);
			}
			else if("zh".equals(INFO_LANG)){
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_off_cn);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_on_cn);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_off_cn);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_off_cn);
			}
			else{
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_off);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_on);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_off);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_off);	
			}
		}
		else if(type.equals("3")){
			if("ko".equals(INFO_LANG)){
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_off);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_off_kr);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_on_kr);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_off_kr);
			}
			else if("zh".equals(INFO_LANG)){
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_off_cn);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_off_cn);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_on_cn);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_off_cn);
			}
			else{
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_off);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_off);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_on);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_off);	
			}
		}
		else if(type.equals("4")){
			if("ko".equals(INFO_LANG)){
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_off);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_off_kr);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_off_kr);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_on_kr);
			}
			else if("zh".equals(INFO_LANG)){
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_off_cn);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_off_cn);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_off_cn);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_on_cn);
			}
			else{
				findViewById(R.id.info_play_btn).setBackgroundResource(R.drawable.bt_info_01_off);
				findViewById(R.id.info_class_btn).setBackgroundResource(R.drawable.bt_info_02_off);
				findViewById(R.id.info_note_btn).setBackgroundResource(R.drawable.bt_info_03_off);
				findViewById(R.id.info_chord_btn).setBackgroundResource(R.drawable.bt_info_04_on);
			}
		}
	}
	
	public void changeContent(int type){
		ImageView img = findViewById(R.id.info_contents);

		if(type == PLAY_TYPE){
			// The language branches just below overwrite this default image.
			img.setImageResource(R.drawable.info_content_play); 
			if("ko".equals(INFO_LANG)){
				img.setImageResource(R.drawable.info_content_play_kr);
			}
			else if("zh".equals(INFO_LANG)){
				img.setImageResource(R.drawable.info_content_play_cn);
			}
			else{
				img.setImageResource(R.drawable.info_content_play);
			}
			infoBtnSeting("1");
		}
		else if(type == CLASS_TYPE){
			if("ko".equals(INFO_LANG)){
				img.setImageResource(R.drawable.info_content_class_ko);
			}
			else if("zh".equals(INFO_LANG)){
				img.setImageResource(R.drawable.info_content_class_cn);
			}
			else{
				img.setImageResource(R.drawable.info_content_class);
			}
			infoBtnSeting("2");
		}
		else if(type == NOTE_TYPE){
			if("ko".equals(INFO_LANG)){
				img.setImageResource(R.drawable.info_content_reding_note_ko);
			}
			else if("zh".equals(INFO_LANG)){
				img.setImageResource(R.drawable.info_content_reding_note_cn);
			}
			else{
				img.setImageResource(R.drawable.info_content_reding_note);
			}
			infoBtnSeting("3");
		}
		else if(type == CHORD_TYPE){
			if("ko".equals(INFO_LANG)){
				img.setImageResource(R.drawable.info_content_chord_ko);
			}
			else if("zh".equals(INFO_LANG)){
				img.setImageResource(R.drawable.info_content_chord_cn);
			}
			else{
				img.setImageResource(R.drawable.info_content_chord);
			}
			infoBtnSeting("4");
		}
		// Without this reset, switching tabs would keep the previous scroll offset and open the
		// new image partway down.
		ScrollView mScroll = findViewById(R.id.info_scroll);
		mScroll.scrollTo(0, 0);
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		// Sound defaults to on when no preference is saved. The service is started through an
		// implicit action Intent and is not started while the lock screen restricts input.
		if(pref.getValue(ConfigPreference.SOUNDFLAG, true))
		{
			KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE); 
			if(!km.inKeyguardRestrictedInputMode())
			{
				startService(new Intent("kr.obrerio.melodylite.bgm"));
			}
		}
	}
	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override 
	protected void onDestroy()
	{ 
		// Result code 0 equals Activity.RESULT_CANCELED.
		setResult(0);
		
		// Hands the whole view tree to RecycleUtils before the superclass teardown.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		
		super.onDestroy();
	}

	@Override 
	protected void onPause()
	{
		super.onPause();
		// If the screen is locked, the music is stopped and isPlay is cleared. The check below
		// then stops it in every case where isPlay is false.
		KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE); 
		if(km.inKeyguardRestrictedInputMode())
		{
			isPlay = false;
			stopService(new Intent("kr.obrerio.melodylite.bgm"));
		}
		if(!isPlay)
			stopService(new Intent("kr.obrerio.melodylite.bgm"));
	}

	@Override 
	protected void onResume()
	{
		// isPlay is reset before the service may be started, so the next onPause stops the music
		// unless isPlay is set to true in the meantime.
		isPlay = false;
		if(pref.getValue(ConfigPreference.SOUNDFLAG, true))
		{
			KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE); 
			if(!km.inKeyguardRestrictedInputMode())
			{
				startService(new Intent("kr.obrerio.melodylite.bgm"));
			}
		}
		super.onResume();
	}
}

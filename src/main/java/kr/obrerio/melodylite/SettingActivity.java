/*
 * Shows the settings popup. It sizes its window to 90% of the display and loads the language,
 * sound, note-name and stored score values from ConfigPreference into a spinner, two toggles and
 * nine score labels. It also scales the spinner rows and label text by display width. The OK
 * button runs saveProp, which writes the three choices back, starts or stops the service addressed
 * by the kr.obrerio.melodylite.bgm action to match the sound toggle, and then closes the popup.
 * onResume and onPause also start and stop that service, based on the stored sound flag and
 * whether the keyguard is showing.
 */
package kr.obrerio.melodylite;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

public class SettingActivity extends Activity {

	/**
	 * Read in onPause. It is set false in onResume and in onPause's keyguard branch, and nothing
	 * in this class sets it true.
	 */
	private boolean isPlay = false;
	private Spinner langSpin;
	/**
	 * System locale language code, read once in onCreate, which picks the defaults for the spinner
	 * and the note-name toggle.
	 */
	private String LANG = "";
	/**
	 * Language that decides the background image; only "zh" changes it.
	 */
	private String INFO_LANG = "";
	ArrayAdapter<CharSequence> langAdapter;
	/**
	 * Created in onCreate and replaced in saveProp; onResume reads it, so it depends on onCreate
	 * having run first.
	 */
	ConfigPreference pref;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Transparent, so only the layout's own background shows.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setContentView(R.layout.settingpopup);

		LANG = this.getResources().getConfiguration().locale.getLanguage();
		
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Example: a 1920x1080 display gives a 1728x972 window.
		int main_width = (int)(display.getWidth() * 0.9);
		int main_height = (int)(display.getHeight() * 0.9);
		this.getWindow().getAttributes().width = main_width;
		this.getWindow().getAttributes().height = main_height;
		
		pref = new ConfigPreference(this);
		
		// A stored LANGTYPE of "0", which is also the fallback when nothing is stored, means
		// follow the system language. A stored "한국어" or "English" maps to ko or en, and any other
		// stored text maps to zh.
		if("0".equals(pref.getValue(ConfigPreference.LANGTYPE, "0"))) {
			INFO_LANG = LANG;
		} else if("한국어".equals(pref.getValue(ConfigPreference.LANGTYPE, "0"))) {
			INFO_LANG = "ko";
		} else if("English".equals(pref.getValue(ConfigPreference.LANGTYPE, "0"))) {
			INFO_LANG = "en";
		} else {
			INFO_LANG = "zh";
		}
		
		
		if("zh".equals(INFO_LANG)) {
			this.findViewById(R.id.setting_back).setBackgroundResource(R.drawable.setting_bg_cn);
		}
			
		// Unlike INFO_LANG, the spinner's fallback when nothing is stored comes from the system
		// language, and any language other than ko or en falls back to 中文(簡体). With a French
		// system and nothing stored, INFO_LANG becomes "fr", so the default background stays while
		// the spinner shows the Chinese entry.
		String langType = "";
		if("ko".equals(LANG)) {
			langType = pref.getValue(ConfigPreference.LANGTYPE, "한국어");
		} else if("en".equals(LANG)) {
			langType = pref.getValue(ConfigPreference.LANGTYPE, "English");
		} else {
			langType = pref.getValue(ConfigPreference.LANGTYPE, "中文(簡体)");
		}

		langSpin = findViewById(R.id.lang_select);
		// Width tiers: 801 to 1280 and above 1920 use spinner_item_l, 1281 to 1920 use
		// spinner_item_m, and 800 or less use spinner_item. The same tiers set the text sizes
		// below.
		if(display.getWidth() > 800 && display.getWidth() <= 1280) {
			langAdapter = ArrayAdapter.createFromResource(this, R.array.langArray, R.layout.spinner_item_l);
		} else if(display.getWidth() > 1280 && display.getWidth() <= 1920) {
			langAdapter = ArrayAdapter.createFromResource(this, R.array.langArray, R.layout.spinner_item_m);
		} else if(display.getWidth() > 1920) {
			langAdapter = ArrayAdapter.createFromResource(this, R.array.langArray, R.layout.spinner_item_l);
		} else {
			langAdapter = ArrayAdapter.createFromResource(this, R.array.langArray, R.layout.spinner_item);
		}
		
		langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		langSpin.setAdapter(langAdapter);
		// getPosition returns -1 when the stored text is not one of the langArray entries.
		langSpin.setSelection(langAdapter.getPosition(langType));
		
		boolean soundFlag = pref.getValue(ConfigPreference.SOUNDFLAG, true);
		if(soundFlag) {
			((ToggleButton)findViewById(R.id.sound_toggle)).setChecked(true);
		} else {
			((ToggleButton)findViewById(R.id.sound_toggle)).setChecked(false);
		}
		
		boolean noteName;
		// Note names default to on only for a Korean system language.
		if("ko".equals(LANG)) {
			noteName = pref.getValue(ConfigPreference.NOTENAME, true);
		} else {
			noteName = pref.getValue(ConfigPreference.NOTENAME, false);
		}
		Log.i("noteName", noteName+"");
		if(noteName) {
			((ToggleButton)findViewById(R.id.note_toggle)).setChecked(true);
		} else {
			((ToggleButton)findViewById(R.id.note_toggle)).setChecked(false);
		}
		
		// Scores default to 0 when never stored; the six S_N values and three S_C values fill the
		// chapter labels.
		int n_01 = pref.getValue(ConfigPreference.S_N_01, 0);
		int n_02 = pref.getValue(ConfigPreference.S_N_02, 0);
		int n_03 = pref.getValue(ConfigPreference.S_N_03, 0);
		int n_04 = pref.getValue(ConfigPreference.S_N_04, 0);
		int n_05 = pref.getValue(ConfigPreference.S_N_05, 0);
		int n_06 = pref.getValue(ConfigPreference.S_N_06, 0);
		((TextView)findViewById(R.id.score_n_ch01)).setText("Chapter 1 : "+n_01);
		((TextView)findViewById(R.id.score_n_ch02)).setText("Chapter 2 : "+n_02);
		((TextView)findViewById(R.id.score_n_ch03)).setText("Chapter 3 : "+n_03);
		((TextView)findViewById(R.id.score_n_ch04)).setText("Chapter 4 : "+n_04);
		((TextView)findViewById(R.id.score_n_ch05)).setText("Chapter 5 : "+n_05);
		((TextView)findViewById(R.id.score_n_ch06)).setText("Chapter 6 : "+n_06);
		int c_01 = pref.getValue(ConfigPreference.S_C_01, 0);
		int c_02 = pref.getValue(ConfigPreference.S_C_02, 0);
		int c_03 = pref.getValue(ConfigPreference.S_C_03, 0);
		((TextView)findViewById(R.id.score_c_ch01)).setText("Chapter 1 : "+c_01);
		((TextView)findViewById(R.id.score_c_ch02)).setText("Chapter 2 : "+c_02);
		((TextView)findViewById(R.id.score_c_ch03)).setText("Chapter 3 : "+c_03);

		// setTextSize takes scaled pixels. A 1440-wide display gets 14/13/12 and a 1080-wide one
		// gets 22/20/18, while widths of 800 or less keep the sizes from the layout.
		if(display.getWidth() > 800 && display.getWidth() <= 1280) {
			((TextView)findViewById(R.id.score_title)).setTextSize(22.0f);
			((TextView)findViewById(R.id.note_score_subtitle)).setTextSize(20.0f);
			((TextView)findViewById(R.id.chord_score_subtitle)).setTextSize(20.0f);
			((TextView)findViewById(R.id.score_n_ch01)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch02)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch03)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch04)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch05)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch06)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_c_ch01)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_c_ch02)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_c_ch03)).setTextSize(18.0f);
		} else if(display.getWidth() > 1280 && display.getWidth() <= 1920) {
			((TextView)findViewById(R.id.score_title)).setTextSize(14.0f);
			((TextView)findViewById(R.id.note_score_subtitle)).setTextSize(13.0f);
			((TextView)findViewById(R.id.chord_score_subtitle)).setTextSize(13.0f);
			((TextView)findViewById(R.id.score_n_ch01)).setTextSize(12.0f);
			((TextView)findViewById(R.id.score_n_ch02)).setTextSize(12.0f);
			((TextView)findViewById(R.id.score_n_ch03)).setTextSize(12.0f);
			((TextView)findViewById(R.id.score_n_ch04)).setTextSize(12.0f);
			((TextView)findViewById(R.id.score_n_ch05)).setTextSize(12.0f);
			((TextView)findViewById(R.id.score_n_ch06)).setTextSize(12.0f);
			((TextView)findViewById(R.id.score_c_ch01)).setTextSize(12.0f);
			((TextView)findViewById(R.id.score_c_ch02)).setTextSize(12.0f);
			((TextView)findViewById(R.id.score_c_ch03)).setTextSize(12.0f);
		} else if(display.getWidth() > 1920) {
			((TextView)findViewById(R.id.score_title)).setTextSize(22.0f);
			((TextView)findViewById(R.id.note_score_subtitle)).setTextSize(20.0f);
			((TextView)findViewById(R.id.chord_score_subtitle)).setTextSize(20.0f);
			((TextView)findViewById(R.id.score_n_ch01)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch02)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch03)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch04)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch05)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_n_ch06)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_c_ch01)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_c_ch02)).setTextSize(18.0f);
			((TextView)findViewById(R.id.score_c_ch03)).setTextSize(18.0f);
		}
		
	}

	public void gameStartHandler(View v) {
		// Only the OK button id is handled, and any other view falls through with no effect.
		// saveProp runs before finish, so the preferences are written before the popup closes.
		switch (v.getId()) {
		case R.id.setting_ok_btn:
			saveProp();
			this.finish();
			break;
		}
	}
	
	public void saveProp() {
		pref = new ConfigPreference(this);
		
		// Stores the displayed entry text, which is what onCreate later compares against its
		// literal strings.
		String langType = (String)langSpin.getSelectedItem();
		pref.put(ConfigPreference.LANGTYPE, langType);	
		
			
		boolean isChecked = ((ToggleButton)findViewById(R.id.sound_toggle)).isChecked();
		pref.put(ConfigPreference.SOUNDFLAG, isChecked);
		// Reads the flag back from the preference just written, falling back to false, to decide
		// whether to stop or start the music service.
		if(!pref.getValue(ConfigPreference.SOUNDFLAG, false)) {
			stopService(new Intent("kr.obrerio.melodylite.bgm"));
		} else {
			startService(new Intent("kr.obrerio.melodylite.bgm"));
		}
		
		isChecked = ((ToggleButton)findViewById(R.id.note_toggle)).isChecked();
		pref.put(ConfigPreference.NOTENAME, isChecked);
	}

	@Override
	protected void onDestroy() {
		// The result is always RESULT_CANCELED, set again here after onStop. The view tree is
		// recycled before super.onDestroy runs.
		this.setResult(RESULT_CANCELED);
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	
	@Override
	protected void onStop() {
		this.setResult(RESULT_CANCELED);
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops the music when the screen is locked. Because isPlay is false after every onResume,
		// the second check also stops it on each pause.
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

		boolean isKeyguard = keyguardManager.inKeyguardRestrictedInputMode();

		if (isKeyguard) {
			isPlay = false;
			stopService(new Intent("kr.obrerio.melodylite.bgm"));
		}

		if(!isPlay) {
			stopService(new Intent("kr.obrerio.melodylite.bgm"));
		}
	}

	@Override
	protected void onResume() {
		isPlay = false;
		// With a fallback of true, music plays when no sound choice has ever been saved.
		if(pref.getValue(ConfigPreference.SOUNDFLAG, true)) {
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			// only play background music when the screen is not locked
			if(!km.inKeyguardRestrictedInputMode()) {
				startService(new Intent("kr.obrerio.melodylite.bgm"));
			}

		}

		super.onResume();
	}

}

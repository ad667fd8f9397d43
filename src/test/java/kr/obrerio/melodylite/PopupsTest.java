/*
 * Covers the help and settings pop-ups. Help, started with an infoType from 1 to 4, shows the
 * matching contents and marks that tab on, and each tab click switches both. Closing help returns
 * result 0, so the launcher can open it again. Settings fills its spinner, toggles and chapter
 * scores from ConfigPreference. On OK it saves the changed choices and restarts the menu music
 * once sound is back on.
 */
package kr.obrerio.melodylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

	/**
	 * The four arrays share one index per tab: index i holds tab i's button, its on and off
	 * images, and its contents image.
	 */
	private static final int[] TABS = {R.id.info_play_btn, R.id.info_class_btn, R.id.info_note_btn, R.id.info_chord_btn};
	private static final int[] ON = {R.drawable.bt_info_01_on, R.drawable.bt_info_02_on, R.drawable.bt_info_03_on, R.drawable.bt_info_04_on};
	private static final int[] OFF = {R.drawable.bt_info_01_off, R.drawable.bt_info_02_off, R.drawable.bt_info_03_off, R.drawable.bt_info_04_off};
	private static final int[] CONTENTS = {R.drawable.info_content_play, R.drawable.info_content_class,
			R.drawable.info_content_reding_note, R.drawable.info_content_chord};

	/**
	 * Returns the resource id that a view's background was made from; LanguageAndMusicTest uses it
	 * as well.
	 */
	static int background(Activity screen, int view) {
		return shadowOf(screen.findViewById(view).getBackground()).getCreatedFromResId();
	}

	/**
	 * The tab index starts at zero, so infoType 3 checks index 2. That tab's button must show its
	 * ON image and every other tab its OFF image.
	 */
	private static void assertTab(Activity help, int tab) {
		ImageView contents = help.findViewById(R.id.info_contents);
		assertEquals(CONTENTS[tab], shadowOf(contents.getDrawable()).getCreatedFromResId());
		for (int i = 0; i < TABS.length; i++) {
			assertEquals(i == tab ? ON[i] : OFF[i], background(help, TABS[i]));
		}
	}

	@Test
	public void helpShowsTheTabItIsOpenedWithAndSwitchesTabs() {
		for (int type = 1; type <= 4; type++) {
			Intent open = new Intent(Device.app(), InfoActivity.class).putExtra("infoType", "" + type);
			// Each help screen is launched on its own with no opener, since only the first tab
			// shown matters here.
			assertTab(Device.launch(open).get(), type - 1);
		}
		ActivityController<Activity> launcher = Device.launchAppPastIntro();
		Intent info = Device.tap(launcher.get(), R.id.info_btn);
		ActivityController<Activity> controller = Device.open(launcher, info);
		Activity help = controller.get();
		assertTab(help, 0);
		// The tabs are clicked out of order, so each click must pick its own tab rather than step
		// to the next one.
		for (int tab : new int[] {2, 1, 3, 0}) {
			help.findViewById(TABS[tab]).performClick();
			assertTab(help, tab);
		}
		help.findViewById(R.id.info_close_btn).performClick();
		assertTrue(help.isFinishing());
		Device.close(controller, launcher, info);
		// Closed with result 0, so the launcher's Info opens it again.
		assertEquals(InfoActivity.class.getName(), Device.tap(launcher.get(), R.id.info_btn).getComponent().getClassName());
	}

	@Test
	public void settingsShowTheStoredChoicesAndSaveTheNewOnes() {
		ConfigPreference pref = new ConfigPreference(Device.app());
		// The values are stored before launch, because Settings reads them as it starts.
		pref.put(ConfigPreference.LANGTYPE, "中文(簡体)");
		pref.put(ConfigPreference.SOUNDFLAG, false);
		pref.put(ConfigPreference.NOTENAME, true);
		pref.put(ConfigPreference.S_N_02, 3);
		pref.put(ConfigPreference.S_C_03, 5);
		ActivityController<Activity> launcher = Device.launchAppPastIntro();
		Intent started = Device.tap(launcher.get(), R.id.setting_btn);
		ActivityController<Activity> controller = Device.open(launcher, started);
		Activity settings = controller.get();

		Spinner lang = settings.findViewById(R.id.lang_select);
		ToggleButton sound = settings.findViewById(R.id.sound_toggle);
		ToggleButton noteName = settings.findViewById(R.id.note_toggle);
		assertEquals("中文(簡体)", lang.getSelectedItem());
		assertEquals(R.drawable.setting_bg_cn, background(settings, R.id.setting_back));
		assertFalse(sound.isChecked());
		assertTrue(noteName.isChecked());
		// A chapter with nothing stored reads 0, while S_N_02 and S_C_03 show the 3 and 5 stored
		// above.
		assertEquals("Chapter 1 : 0", ((TextView) settings.findViewById(R.id.score_n_ch01)).getText().toString());
		assertEquals("Chapter 2 : 3", ((TextView) settings.findViewById(R.id.score_n_ch02)).getText().toString());
		assertEquals("Chapter 3 : 5", ((TextView) settings.findViewById(R.id.score_c_ch03)).getText().toString());

		// Position 1 of the language list is English, as the value saved after OK shows.
		lang.setSelection(1);
		sound.performClick();
		noteName.performClick();
		// Turning sound on starts no music until OK is pressed.
		assertEquals(null, shadowOf(Device.app()).getNextStartedService());
		settings.findViewById(R.id.setting_ok_btn).performClick();
		assertEquals("English", pref.getValue(ConfigPreference.LANGTYPE, ""));
		assertTrue(pref.getValue(ConfigPreference.SOUNDFLAG, false));
		assertFalse(pref.getValue(ConfigPreference.NOTENAME, true));
		// OK saves the choices and, with sound now on, starts the bgm service action.
		assertEquals("kr.obrerio.melodylite.bgm", shadowOf(Device.app()).getNextStartedService().getAction());
		assertTrue(settings.isFinishing());

		Device.close(controller, launcher, started);
		// After the close, the launcher's Settings button opens settings again.
		assertEquals(SettingActivity.class.getName(), Device.tap(launcher.get(), R.id.setting_btn).getComponent().getClassName());
	}
}

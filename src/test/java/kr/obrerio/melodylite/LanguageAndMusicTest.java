/*
 * Checks that the saved language, or the device locale when none is saved, picks the class
 * choice's images. It also checks that the menus start the menu music service. The service plays
 * one looping track however often it is started, ends its player when destroyed, and is not
 * started when sound is off.
 */
package kr.obrerio.melodylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndMusicTest {

	/**
	 * This is the action the menus start the music service with; the manifest resolves it to
	 * BgmService.
	 */
	private static final String BGM = "kr.obrerio.melodylite.bgm";

	/** The class choice that Single opens from the launcher. */
	private static Activity classChoice(String langType) {
		// A null language leaves LANGTYPE unset, so the device locale decides.
		if (langType != null) {
			new ConfigPreference(Device.app()).put(ConfigPreference.LANGTYPE, langType);
		}
		ActivityController<Activity> launcher = Device.launchAppPastIntro();
		// Single's intent is opened through Device, so the class choice goes through a full start
		// as on a device.
		return Device.open(launcher, Device.tap(launcher.get(), R.id.single_btn)).get();
	}

	@Test
	public void savedLanguagePicksTheImages() {
		assertEquals(R.drawable.btn_note_click_kr, PopupsTest.background(classChoice("한국어"), R.id.note_btn));
		assertEquals(R.drawable.btn_note_click, PopupsTest.background(classChoice("English"), R.id.note_btn));
		Activity chinese = classChoice("中文(簡体)");
		assertEquals(R.drawable.btn_note_click_cn, PopupsTest.background(chinese, R.id.note_btn));
		assertEquals(R.drawable.class_title_cn, PopupsTest.background(chinese, R.id.class_title));
	}

	@Test
	@Config(qualifiers = "+ko")
	public void withNoSavedLanguageTheDevicesDecides() {
		// With the +ko qualifier and nothing saved, the Korean chord image is chosen.
		assertEquals(R.drawable.btn_chord_click_kr, PopupsTest.background(classChoice(null), R.id.chord_btn));
	}

	@Test
	public void menuMusicPlaysWhileTheMenusShowAndStopsWithTheService() {
		Device.launchAppPastIntro();
		Intent bgm = shadowOf(Device.app()).getNextStartedService();
		assertEquals(BGM, bgm.getAction());
		assertEquals(BgmService.class.getName(),
				Device.app().getPackageManager().resolveService(bgm, 0).serviceInfo.name);

		// Robolectric only records started services, so the service is built by hand from the
		// recorded intent; start id 1 creates the player.
		ServiceController<BgmService> service = Robolectric.buildService(BgmService.class, bgm).create().startCommand(0, 1);
		MediaPlayer player = ReflectionHelpers.getField(service.get(), "player");
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// A second start, as each menu screen sends one, keeps the same player instead of making
		// another.
		service.startCommand(0, 2);
		assertSame(player, ReflectionHelpers.getField(service.get(), "player"));
		service.destroy();
		// The END state shows the player was released and not only stopped.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void soundOffStartsNoMusic() {
		new ConfigPreference(Device.app()).put(ConfigPreference.SOUNDFLAG, false);
		classChoice("English");
		// Even with both the launcher and the class choice open, no service start is recorded.
		assertNull(shadowOf(Device.app()).getNextStartedService());
	}
}

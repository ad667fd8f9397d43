/*
 * Tests the launcher screen on a first start, without ever bringing up the screens it opens. Each
 * tap's started intent is read back and checked for its class and extras, and results are handed
 * to the launcher by hand. The checks cover the intro the launcher opens, the Single, Multi, Info,
 * Settings and link buttons, and how the launcher treats the intro's result code.
 */
package kr.obrerio.melodylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

	@Test
	public void launcherOpensEachScreenAndClosesOnTheIntrosBack() {
		ActivityController<Activity> launcher = Device.launchApp();
		Activity init = launcher.get();
		assertTrue(init instanceof InitActivity);

		// A first start opens the intro; while it is up, Info opens nothing.
		Intent intro = Device.next(init);
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals(null, Device.tap(init, R.id.info_btn));
		// Once RESULT_CANCELED comes back for the intro, the launcher's buttons start their
		// screens again.
		shadowOf(init).receiveResult(intro, Activity.RESULT_CANCELED, null);

		MenuScreensTest.assertBannerAtTheBottom(init);
		Intent single = Device.tap(init, R.id.single_btn);
		// The sound pool is read by its field name, so renaming that field breaks this test.
		SoundPool sounds = ReflectionHelpers.getField(init, "mSoundPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.btn_click01));
		assertEquals(ClassActivity.class.getName(), single.getComponent().getClassName());
		assertEquals("S", single.getStringExtra("gameType"));
		assertEquals("M", Device.tap(init, R.id.multi_btn).getStringExtra("gameType"));

		Intent info = Device.tap(init, R.id.info_btn);
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("1", info.getStringExtra("infoType"));
		// Info's result goes back before Settings is tapped, so the launcher takes that tap with
		// no screen open.
		shadowOf(init).receiveResult(info, Activity.RESULT_CANCELED, null);
		assertEquals(SettingActivity.class.getName(), Device.tap(init, R.id.setting_btn).getComponent().getClassName());

		Intent link = Device.tap(init, R.id.link_btn);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("http://www.studio-site.example"), link.getData());

		// The same intro intent comes back with 4 instead of RESULT_CANCELED, and that code makes
		// the launcher finish.
		shadowOf(init).receiveResult(intro, 4, null);
		assertTrue(init.isFinishing());
	}
}

package kr.obrerio.melodylite;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * 설  명 : 메뉴 화면의 배경음악 서비스 (action "kr.obrerio.melodylite.bgm")
 */
public class BgmService extends Service {

	private MediaPlayer player;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every menu screen starts the service again; the track starts only once.
		if(player == null) {
			player = MediaPlayer.create(this, R.raw.menu_bgm);
			player.setLooping(true);
			player.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if(player != null) {
			player.stop();
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}

package kr.obrerio.melodylite;

import android.app.Activity;
import android.widget.Toast;

/**
 * 설  명 : 뒤로가기 버튼을 두 번 눌러야 종료되도록 처리하는 클래스
 */
public class BackPressCloseHandler {

	private long backKeyPressedTime = 0;
	private Toast toast;
	private Activity activity;

	public BackPressCloseHandler(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The first press shows a toast. A second press within two seconds finishes the activity.
	 */
	public void onBackPressed() {
		if(System.currentTimeMillis() > backKeyPressedTime + 2000) {
			backKeyPressedTime = System.currentTimeMillis();
			toast = Toast.makeText(activity, R.string.back_press_again, Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		toast.cancel();
		activity.finish();
	}
}

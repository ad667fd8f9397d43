/*
 * Hosts the game screen: it copies the gameType extra into a static field and GlobalVars and stops
 * the menu's music service. It ties GameView's music player and PauseGame and ResumeGame to this
 * activity's pause and resume, and calls ClearAllMemory on destroy.
 */
package kr.obrerio.melodylite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends Activity {
	GameView mGameView;
	
	  public static String gameType= ""; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		gameType = getIntent().getStringExtra("gameType");
		
		((GlobalVars)getApplicationContext()).setGameType(gameType);
		
		setContentView(R.layout.main);

		
		mGameView = findViewById(R.id.mGameView); // 메인 뷰와 게임 뷰를 맵핑
		stopService(new Intent("kr.obrerio.melodylite.bgm"));
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Saves the play position in length so onResume seeks back to it; length starts at 0, so a
		// resume with no earlier pause plays from the beginning.
		if(GameView.soundFlag && GameView.player != null) {
			GameView.player.pause();
			length = GameView.player.getCurrentPosition();
		}
		mGameView.PauseGame();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(GameView.soundFlag  && GameView.player != null) {
			GameView.player.seekTo(length);
			GameView.player.start();
		}
		mGameView.ResumeGame();
	}
	
	int length = 0;
	@Override  
	protected void onDestroy() {  
		 // onDestroy() 함수에서는 모든 메모리를 해제 한다.  
		mGameView.ClearAllMemory();// GameView 함수에서 해당 객체들을  해제한다.
		System.gc();  
		super.onDestroy();  
	}
}

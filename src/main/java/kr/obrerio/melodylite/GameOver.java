/*
 * Shows the end-of-round result screen and turns taps on it into navigation, in a single-player
 * layout or a two-player layout chosen by GameView.is_single. The constructor calls
 * MakeSingleImages or MakeMultiImages, which decode and scale every bitmap that layout needs and
 * build the tap rectangles to match where the buttons are drawn. SetOver runs each frame and,
 * while status is WAIT, calls DrawAll, which paints the layout. TouchEvent hit-tests those
 * rectangles and calls back into GameView to go home or restart play. The loaders and DrawAll both
 * read GameView.is_single, so the flag must not change between construction and drawing, or the
 * draw code would use bitmaps that were never loaded.
 */
package kr.obrerio.melodylite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Holds one set of scaled bitmaps and hit rectangles per instance, and reads round results from
 * mGameView and from static GameView fields.
 */
public class GameOver {
	private GameView mGameView;
	private ScreenConfig mScreenConfig;

	/**
	 * status starts at WAIT, which draws the screen each frame; TouchEvent moves it to TOUCH,
	 * after which SetOver no longer draws.
	 */
	final int WAIT = 1;
	final int TOUCH = 2;
	private int status;

	/**
	 * Digit glyphs indexed by digit value 0 to 9: red for the correct count, black for the
	 * incorrect count.
	 */
	private Bitmap[] blk_nums = new Bitmap[10];
	private Bitmap[] red_nums = new Bitmap[10];

	private Bitmap clearedBmp;
	private Bitmap levelupBmp;

	private Bitmap nextBmp;
	private Bitmap retryBmp;
	private Bitmap homeBmp;
	private Bitmap levelBmp;
	private Bitmap disablenextBmp;
	private Bitmap GameOverBackBmp;

	/**
	 * Tap areas tested by TouchEvent; a layout with no such button gets an empty Rect(0, 0, 0, 0),
	 * which Android's Rect.contains never matches.
	 */
	private Rect rectRetry;
	private Rect rectHome;
	private Rect rectLevel;
	private Rect rectNext;

	private Bitmap win1pBmp;
	private Bitmap win2pBmp;
	private Bitmap loss1pBmp;
	private Bitmap loss2pBmp;
	
	private Bitmap retry2pBmp;	
	private Bitmap home2pBmp;	
	/**
	 * Black fill at alpha 160 of 255, about 63% opaque, laid over the two-player background to dim
	 * it.
	 */
	Paint bpaint;
	
	/**
	 * Values stored in btnWhich to record the last button hit; btnWhich keeps its default 0 until
	 * a button matches.
	 */
	final int BTN_HOME = 6;		//	BUTTON
	final int BTN_NEXT = 7;
	final int BTN_RETRY = 8;
	final int BTN_LEVEL = 9;

	
	/**
	 * Static, so every instance shares them and each new GameOver overwrites the size the earlier
	 * ones saw.
	 */
	static int Width, Height;
	private int btnWhich;

	/**
	 * Stores the collaborators and screen size before loading images, because the loaders read
	 * Width, Height and mScreenConfig.
	 */
	public GameOver(GameView mGameView, ScreenConfig mScreenConfig, int width, int height) {

		this.mScreenConfig = mScreenConfig;

		this.mGameView = mGameView;

		Width = width;
		Height = height;

		status = WAIT;
		
		bpaint = new Paint();
		bpaint.setColor(Color.BLACK);
		bpaint.setAlpha(160);
		
		// Only one image set is loaded, so the bitmaps and rectangles of the other mode stay null.
		if(GameView.is_single)
			MakeSingleImages(mGameView);
		else
			MakeMultiImages(mGameView);
	}

	public void DrawAll(Canvas canvas) {

		if(GameView.is_single)
			DrawSingleGameOver(canvas);
		else
			DrawMultiGameOver(canvas);
	}

	/**
	 * Loads the single-player bitmaps for the current level and result, then places the tap
	 * rectangles at the same scaled spots where DrawSingleGameOver draws the buttons. Each bitmap
	 * already held is recycled first, so calling this again frees the old pixels.
	 */
	public void MakeSingleImages(GameView mGameView) {
		int i;

		// Relies on num_d00 through num_d00 + 9 being consecutive resource ids in digit order; the
		// red digits below use num_r00 the same way.
		for (i = 0; i < 10; i++) {
			if (blk_nums[i] != null) {
				blk_nums[i].recycle();
				blk_nums[i] = null;
			}
			blk_nums[i] = BitmapFactory.decodeResource(
					GameView.mContext.getResources(), R.drawable.num_d00 + i);
			// Rescales each decoded bitmap through mScreenConfig.getX and getY; the unscaled
			// decode is just dropped, not recycled.
			blk_nums[i] = Bitmap
					.createScaledBitmap(blk_nums[i],
							mScreenConfig.getX(blk_nums[i].getWidth()),
							mScreenConfig.getY(blk_nums[i].getHeight()), true);
		}

		for (i = 0; i < 10; i++) {
			if (red_nums[i] != null) {
				red_nums[i].recycle();
				red_nums[i] = null;
			}
			red_nums[i] = BitmapFactory.decodeResource(
					GameView.mContext.getResources(), R.drawable.num_r00 + i);
			red_nums[i] = Bitmap.createScaledBitmap(red_nums[i],
					mScreenConfig.getX(red_nums[i].getWidth()),
					mScreenConfig.getY(red_nums[i].getHeight()), true);
		}


		if(GameOverBackBmp != null) {
			GameOverBackBmp.recycle();
			GameOverBackBmp = null;
		}
		GameOverBackBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(),
				R.drawable.play_end_bg);
		// The background is stretched to the full Width by Height instead of going through
		// mScreenConfig, so it always covers the whole canvas.
		GameOverBackBmp = Bitmap.createScaledBitmap(GameOverBackBmp, Width,
				Height, true);

		if (clearedBmp != null) {
			clearedBmp.recycle();
			clearedBmp = null;
		}

		// Eight or more correct answers picks the success banner for the level: 8 loads
		// play_end_success_lvN and 7 loads play_end_failed_lvN. Only curLevel 1 to 5 assigns an
		// image, and the scaling after this chain reads clearedBmp, so the level must be in that
		// range here.
		if(GameView.curLevel == 1) {
			if(mGameView.correctcnt >= 8)
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_success_lv1);
			else
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_failed_lv1);
		}
		else if(GameView.curLevel == 2) {
			if(mGameView.correctcnt >= 8)
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_success_lv2);
			else
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_failed_lv2);
		}
		else if(GameView.curLevel == 3) {
			if(mGameView.correctcnt >= 8)
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_success_lv3);
			else
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_failed_lv3);
		}
		else if(GameView.curLevel == 4) {
			if(mGameView.correctcnt >= 8)
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_success_lv4);
			else
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_failed_lv4);
		}
		else if(GameView.curLevel == 5) {
			if(mGameView.correctcnt >= 8)
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_success_lv5);
			else
				clearedBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_failed_lv5);
		}

		clearedBmp = Bitmap.createScaledBitmap(clearedBmp,
				mScreenConfig.getX(clearedBmp.getWidth()),
				mScreenConfig.getY(clearedBmp.getHeight()), true);

		if (levelupBmp != null) {
			levelupBmp.recycle();
			levelupBmp = null;
		}

		// A passing round below level 5 gets the level-up title, a failing round gets the failed
		// image, and passing level 5 or beyond picks a title from the content being played.
		if(mGameView.correctcnt >= 8){
			if (GameView.curLevel >= 5) {
				// The order of the tests decides the title: classType "N" is checked only with
				// content types 01 to 03, 04 to 06 match whatever the class type, and mQuizBankNum
				// 101 to 103 is tested only when no content type matched.
				if(mGameView.classType.equals("N") && mGameView.contentsType.equals("01"))
					levelupBmp = BitmapFactory.decodeResource(
							GameView.mContext.getResources(),
							R.drawable.play_end_title_symbols);
				else if(mGameView.classType.equals("N") && mGameView.contentsType.equals("02"))
					levelupBmp = BitmapFactory.decodeResource(
							GameView.mContext.getResources(),
							R.drawable.play_end_title_withhigh);
				else if(mGameView.classType.equals("N") && mGameView.contentsType.equals("03"))
					levelupBmp = BitmapFactory.decodeResource(
							GameView.mContext.getResources(),
							R.drawable.play_end_title_withlow);
				else if(mGameView.contentsType.equals("04"))
					levelupBmp = BitmapFactory.decodeResource(
							GameView.mContext.getResources(),
							R.drawable.play_end_title_outhigh);
				else if(mGameView.contentsType.equals("05"))
					levelupBmp = BitmapFactory.decodeResource(
							GameView.mContext.getResources(),
							R.drawable.play_end_title_outlow);
				else if(mGameView.contentsType.equals("06"))
					levelupBmp = BitmapFactory.decodeResource(
							GameView.mContext.getResources(),
							R.drawable.play_end_title_bb);
				else if(mGameView.mQuizBankNum == 101)
					levelupBmp = BitmapFactory.decodeResource(
							GameView.mContext.getResources(),
							R.drawable.play_end_title_major);
				else if(mGameView.mQuizBankNum == 102)
					levelupBmp = BitmapFactory.decodeResource(
							GameView.mContext.getResources(),
							R.drawable.play_end_title_minor);
				else if(mGameView.mQuizBankNum == 103)
					levelupBmp = BitmapFactory.decodeResource(
							GameView.mContext.getResources(),
							R.drawable.play_end_title_7th);
			}
			else
				levelupBmp = BitmapFactory.decodeResource(
						GameView.mContext.getResources(),
						R.drawable.play_end_levelup);
		}
		else 
			levelupBmp = BitmapFactory.decodeResource(
					GameView.mContext.getResources(), R.drawable.play_end_failed_img);

		levelupBmp = Bitmap.createScaledBitmap(levelupBmp,
				mScreenConfig.getX(levelupBmp.getWidth()),
				mScreenConfig.getY(levelupBmp.getHeight()), true);

		if (homeBmp != null) {
			homeBmp.recycle();
			homeBmp = null;
		}
		homeBmp = BitmapFactory.decodeResource(
				GameView.mContext.getResources(), R.drawable.bt_home_on);
		homeBmp = Bitmap.createScaledBitmap(homeBmp,
				mScreenConfig.getX(homeBmp.getWidth()),
				mScreenConfig.getY(homeBmp.getHeight()), true);

		if (nextBmp != null) {
			nextBmp.recycle();
			nextBmp = null;
		}

		nextBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(),
				R.drawable.bt_next_on);

		nextBmp = Bitmap.createScaledBitmap(nextBmp,
				mScreenConfig.getX(nextBmp.getWidth()),
				mScreenConfig.getY(nextBmp.getHeight()), true);

		if (levelBmp != null) {
			levelBmp.recycle();
			levelBmp = null;
		}

		levelBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(),
				R.drawable.bt_lv1_on);

		levelBmp = Bitmap.createScaledBitmap(levelBmp,
				mScreenConfig.getX(levelBmp.getWidth()),
				mScreenConfig.getY(levelBmp.getHeight()), true);

		if (disablenextBmp != null) {
			disablenextBmp.recycle();
			disablenextBmp = null;
		}
		disablenextBmp = BitmapFactory.decodeResource(
				GameView.mContext.getResources(), R.drawable.bt_next_disable);
		disablenextBmp = Bitmap.createScaledBitmap(disablenextBmp,
				mScreenConfig.getX(disablenextBmp.getWidth()),
				mScreenConfig.getY(disablenextBmp.getHeight()), true);

		if (retryBmp != null) {
			retryBmp.recycle();
			retryBmp = null;
		}
		retryBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(),
				R.drawable.bt_replay_on);
		retryBmp = Bitmap.createScaledBitmap(retryBmp,
				mScreenConfig.getX(retryBmp.getWidth()),
				mScreenConfig.getY(retryBmp.getHeight()), true);

		// The old rectangles are dropped before the result decides which buttons exist this time.
		if(rectRetry != null) rectRetry = null;
		if(rectHome != null) rectHome = null;
		if(rectLevel != null)	rectLevel = null;
		if(rectNext != null)	rectNext = null;

		// Three layouts: after passing level 5 or above, retry, home and level are shown with no
		// next button; after passing a lower level, retry and next are shown; after failing, only
		// retry can be tapped.
		if(mGameView.correctcnt >= 8){
			if (GameView.curLevel >= 5)	{
				// Each rectangle starts where the button is drawn and reaches 20 pixels past its
				// right and bottom edges; a 100 by 60 button at scaled (577, 616) accepts taps up
				// to 120 by 80 pixels from that corner.
				rectRetry = new Rect(mScreenConfig.getX(577),
						mScreenConfig.getY(616), mScreenConfig.getX(577)
								+ retryBmp.getWidth() + 20,
						mScreenConfig.getY(616)
								+ retryBmp.getHeight() + 20);
				rectHome = new Rect(mScreenConfig.getX(703), mScreenConfig.getY(616),
						mScreenConfig.getX(703) + homeBmp.getWidth() + 20,
						mScreenConfig.getY(616) + homeBmp.getHeight() + 20);
				rectLevel = new Rect(mScreenConfig.getX(838),
						mScreenConfig.getY(616), mScreenConfig.getX(838)
								+ levelBmp.getWidth() + 20,
						mScreenConfig.getY(616)
								+ levelBmp.getHeight() + 20);
				// Empty, so a tap can never reach the next-level branch after the final level.
				rectNext = new Rect(0, 0, 0, 0);
			} else {
				rectRetry = new Rect(mScreenConfig.getX(646),
						mScreenConfig.getY(616), mScreenConfig.getX(646)
								+ retryBmp.getWidth() + 20,
						mScreenConfig.getY(616)
								+ retryBmp.getHeight() + 20);
				rectHome = new Rect( 0, 0, 0, 0);
				rectLevel = new Rect( 0, 0, 0, 0);
				rectNext = new Rect(mScreenConfig.getX(779),
						mScreenConfig.getY(616), mScreenConfig.getX(779)
								+ nextBmp.getWidth() + 20,
						mScreenConfig.getY(616)
								+ nextBmp.getHeight() + 20);
			}
		}	else {
			rectRetry = new Rect(mScreenConfig.getX(646),
					mScreenConfig.getY(616), mScreenConfig.getX(646)
							+ retryBmp.getWidth() + 20,
					mScreenConfig.getY(616)
							+ retryBmp.getHeight() + 20);
			rectHome = new Rect( 0, 0, 0, 0);
			rectLevel = new Rect( 0, 0, 0, 0);
			rectNext = new Rect( 0, 0, 0, 0);
		}
	}
	
	/**
	 * Loads the two-player bitmaps and centres the home and retry buttons horizontally, one above
	 * the middle of the screen and one below it. The level and next buttons do not exist in this
	 * mode.
	 */
	public void MakeMultiImages(GameView mGameView) {
		if(GameOverBackBmp != null) {
			GameOverBackBmp.recycle();
			GameOverBackBmp = null;
		}
		GameOverBackBmp = BitmapFactory.decodeResource(GameView.mContext.getResources(),
				R.drawable.play_2p_bg);
		GameOverBackBmp = Bitmap.createScaledBitmap(GameOverBackBmp, Width, Height, true);

		if (win1pBmp != null) {
			win1pBmp.recycle();
			win1pBmp = null;
		}
		win1pBmp = BitmapFactory.decodeResource(
				GameView.mContext.getResources(), R.drawable.win_2p_1);
		win1pBmp = Bitmap.createScaledBitmap(win1pBmp,
				mScreenConfig.getX(win1pBmp.getWidth()),
				mScreenConfig.getY(win1pBmp.getHeight()), true);

		if (win2pBmp != null) {
			win2pBmp.recycle();
			win2pBmp = null;
		}
		win2pBmp = BitmapFactory.decodeResource(
				GameView.mContext.getResources(), R.drawable.win_2p_2);
		win2pBmp = Bitmap.createScaledBitmap(win2pBmp,
				mScreenConfig.getX(win2pBmp.getWidth()),
				mScreenConfig.getY(win2pBmp.getHeight()), true);

		if (loss1pBmp != null) {
			loss1pBmp.recycle();
			loss1pBmp = null;
		}
		loss1pBmp = BitmapFactory.decodeResource(
				GameView.mContext.getResources(), R.drawable.loss_2p_1);
		loss1pBmp = Bitmap.createScaledBitmap(loss1pBmp,
				mScreenConfig.getX(loss1pBmp.getWidth()),
				mScreenConfig.getY(loss1pBmp.getHeight()), true);
		
		if (loss2pBmp != null) {
			loss2pBmp.recycle();
			loss2pBmp = null;
		}
		
		loss2pBmp = BitmapFactory.decodeResource(
				GameView.mContext.getResources(), R.drawable.loss_2p_2);
		loss2pBmp = Bitmap.createScaledBitmap(loss2pBmp,
				mScreenConfig.getX(loss2pBmp.getWidth()),
				mScreenConfig.getY(loss2pBmp.getHeight()), true);

		if (retry2pBmp != null) {
			retry2pBmp.recycle();
			retry2pBmp = null;
		}
		retry2pBmp = BitmapFactory.decodeResource(
				GameView.mContext.getResources(), R.drawable.retry_2p_on);
		retry2pBmp = Bitmap.createScaledBitmap(retry2pBmp,
				mScreenConfig.getX(retry2pBmp.getWidth()),
				mScreenConfig.getY(retry2pBmp.getHeight()), true);

		if (home2pBmp != null) {
			home2pBmp.recycle();
			home2pBmp = null;
		}
		home2pBmp = BitmapFactory.decodeResource(
				GameView.mContext.getResources(), R.drawable.home_2p_on);
		home2pBmp = Bitmap.createScaledBitmap(home2pBmp,
				mScreenConfig.getX(home2pBmp.getWidth()),
				mScreenConfig.getY(home2pBmp.getHeight()), true);

		if(rectRetry != null) rectRetry = null;
		if(rectHome != null) rectHome = null;
		if(rectLevel != null)	rectLevel = null;
		if(rectNext != null)	rectNext = null;

		// Home sits centred on the point (Width/2, Height/4); on a 1280 by 800 screen with a 200
		// by 100 button it spans x 540 to 740 and y 150 to 250.
		rectHome = new Rect((Width / 2) - (home2pBmp.getWidth() / 2), (Height / 4) - (home2pBmp.getHeight() / 2), 
				(Width / 2) - (home2pBmp.getWidth() / 2) + home2pBmp.getWidth(), (Height / 4) - (home2pBmp.getHeight() / 2) + home2pBmp.getHeight());
		// Retry is centred on (Width/2, 3*Height/4), matching the spot where DrawMultiGameOver
		// draws retry2pBmp.
		rectRetry = new Rect((Width / 2) - (home2pBmp.getWidth() / 2), (Height / 4) * 3 - (home2pBmp.getHeight() / 2),
				(Width / 2) - (home2pBmp.getWidth() / 2) + retry2pBmp.getWidth(), (Height / 4) * 3 - (home2pBmp.getHeight() / 2) + retry2pBmp.getHeight());
		rectLevel = new Rect(0, 0, 0, 0);
		rectNext = new Rect(0, 0, 0, 0);

	}

	/**
	 * Paints the background, result banner, title, the correct and incorrect counts as digit
	 * images, then the buttons of the layout that MakeSingleImages chose.
	 */
	private void DrawSingleGameOver(Canvas canvas) {
		int mX, mY;
		String str;
		int L, i, n;

		canvas.drawBitmap(GameOverBackBmp, 0, 0, null);

		// The banner position depends on the result, so the success and failed images each land at
		// their own design coordinates.
		if(mGameView.correctcnt >= 8) {
			mX = 496;
			mY = 260;
		} else {
			mX = 548;
			mY = 356;
		}

		canvas.drawBitmap(clearedBmp, mScreenConfig.getX(mX),
				mScreenConfig.getY(mY), null);

		canvas.drawBitmap(levelupBmp, mScreenConfig.getX(245),
				mScreenConfig.getY(170), null);

		// Each decimal digit of the count picks a glyph, and the glyphs step right by the scaled
		// 11; a count of 12 draws red_nums[1] at getX(677) and red_nums[2] at getX(677) +
		// getX(11).
		str = Integer.toString(mGameView.correctcnt);
		L = str.length();
		for (i = 0; i < L; i++) {
			n = str.charAt(i) - '0';
			canvas.drawBitmap(red_nums[n], mScreenConfig.getX(677)
					+ mScreenConfig.getX(11) * i, mScreenConfig.getY(528),
					null);
		}

		str = Integer.toString(mGameView.incorrectcnt);
		L = str.length();

		for (i = 0; i < L; i++) {
			n = str.charAt(i) - '0';
			canvas.drawBitmap(blk_nums[n], mScreenConfig.getX(899)
					+ mScreenConfig.getX(11) * i, mScreenConfig.getY(538),
					null);
		}
		
		// These positions must match the rectangles built in MakeSingleImages, or taps would miss
		// the buttons drawn on screen.
		if (mGameView.correctcnt >= 8) {
			if (GameView.curLevel >= 5)	{
				canvas.drawBitmap(retryBmp, mScreenConfig.getX(577),
						mScreenConfig.getY(616), null);
				canvas.drawBitmap(homeBmp, mScreenConfig.getX(703),
						mScreenConfig.getY(616), null);
				canvas.drawBitmap(levelBmp, mScreenConfig.getX(838),
						mScreenConfig.getY(616), null);
			} else {
				canvas.drawBitmap(retryBmp, mScreenConfig.getX(646),
						mScreenConfig.getY(616), null);
				canvas.drawBitmap(nextBmp, mScreenConfig.getX(779),
						mScreenConfig.getY(616), null);
			}
		}	else {
			canvas.drawBitmap(retryBmp, mScreenConfig.getX(646),
					mScreenConfig.getY(616), null);
			// After a failed round, next is drawn greyed out and its rectangle is empty, so it
			// cannot be tapped.
			canvas.drawBitmap(disablenextBmp, mScreenConfig.getX(779),
					mScreenConfig.getY(616), null);
		}
	}
	
	/**
	 * Dims the background and shows a win or loss image for each half of the screen, then the
	 * centred home and retry buttons.
	 */
	private void DrawMultiGameOver(Canvas canvas) {
		canvas.drawBitmap(GameOverBackBmp, 0, 0, null);
		
		// The alpha is set again on each frame, so the overlay stays at 160 even if the paint was
		// changed.
		bpaint.setAlpha(160);
		canvas.drawRect(0, 0, Width, Height, bpaint);

		// A tie draws a win image on both halves. Otherwise the side with the higher
		// GameView.leftcorrectcnt or rightcorrectcnt gets a win image and the other side gets a
		// loss image, with the left half at Width/4 and the right half at 3*Width/4.
		if(GameView.leftcorrectcnt == GameView.rightcorrectcnt) {
			canvas.drawBitmap(win2pBmp, (Width / 4) - (win2pBmp.getWidth() / 2), (Height / 2) - (win2pBmp.getHeight() / 2), null);
			canvas.drawBitmap(win1pBmp, (Width / 4) * 3 - (win1pBmp.getWidth() / 2), (Height / 2) - (win1pBmp.getHeight() / 2), null);
		} else if(GameView.leftcorrectcnt > GameView.rightcorrectcnt) {
			canvas.drawBitmap(win2pBmp, (Width / 4) - (win2pBmp.getWidth() / 2), (Height / 2) - (win2pBmp.getHeight() / 2), null);
			canvas.drawBitmap(loss1pBmp, (Width / 4) * 3 - (loss1pBmp.getWidth() / 2), (Height / 2) - (loss1pBmp.getHeight() / 2), null);
		} else if(GameView.leftcorrectcnt < GameView.rightcorrectcnt) {
			canvas.drawBitmap(loss2pBmp, (Width / 4) - (loss2pBmp.getWidth() / 2), (Height / 2) - (loss2pBmp.getHeight() / 2), null);
			canvas.drawBitmap(win1pBmp, (Width / 4) * 3 - (win1pBmp.getWidth() / 2), (Height / 2) - (win1pBmp.getHeight() / 2), null);
		}

		// Both buttons take their horizontal offset from home2pBmp, as the rectangles built in
		// MakeMultiImages do.
		canvas.drawBitmap(home2pBmp, (Width / 2) - (home2pBmp.getWidth() / 2), (Height / 4) - (home2pBmp.getHeight() / 2), null);
		canvas.drawBitmap(retry2pBmp, (Width / 2) - (home2pBmp.getWidth() / 2), (Height / 4) * 3 - (home2pBmp.getHeight() / 2), null);
	}

	
	/**
	 * Runs once per frame and forces GameView.status to LEVEL_CLEAR. In WAIT it draws the result
	 * screen, and in TOUCH it stops drawing.
	 */
	public void SetOver(Canvas canvas) {
		// game over state
		GameView.status = GameView.LEVEL_CLEAR;

		// WAIT redraws the result each frame; once TouchEvent has set TOUCH, the screen is no
		// longer painted by this method.
		switch (status) {
		case WAIT:
			DrawAll(canvas);
			break;
		case TOUCH:
			CheckButton();
			break;
		}
	}

	private void CheckButton() {
	}
	
	/**
	 * Tests the tap against home, next, level and retry in that order, and the first rectangle
	 * that contains the point handles it. It always returns true.
	 */
	public boolean TouchEvent(int mX, int mY) {
		boolean is_game_over = true;
		// GoHome is a static call on GameView, while the other buttons restart play through this
		// instance's mGameView.
		if (rectHome.contains(mX, mY)) {// 집으로 가면
			GameView.GoHome();
			btnWhich = BTN_HOME;
		} else if (rectNext.contains(mX, mY)) {
			mGameView.StartGame(is_game_over);
			btnWhich = BTN_NEXT;
		} else {
			if (rectLevel.contains(mX, mY)) {
				// curLevel is changed before StartGame so that StartGame reads the new value; the
				// level button sets it to 0.
				GameView.curLevel = 0;
				mGameView.StartGame(is_game_over);
				btnWhich = BTN_LEVEL;
			} else if (rectRetry.contains(mX, mY)) {
				// Retry steps curLevel back by one before StartGame, then returns at once, so it
				// leaves status unchanged.
				GameView.curLevel--;
				mGameView.StartGame(is_game_over);
				btnWhich = BTN_RETRY;
				return is_game_over;
			}

			// Reached only after a level tap or a tap that hit nothing; status becomes TOUCH once
			// any button has been recorded, which stops SetOver from drawing.
			if (btnWhich != 0)
				status = TOUCH;
		}

		return true;
	}
}

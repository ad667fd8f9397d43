/*
 * Plays single-player chapters through GameScreen, on the instrumented clock and with native
 * graphics. It covers the countdown, eight right answers clearing a level, a wrong tap costing
 * three seconds, and running out of time. It also drives the result screen's Next, Retry, Level
 * and Home buttons. Status, level, stage, player, sound pool and result screen are static fields
 * of GameView, so the tests read them there and @After ends the game thread after each test.
 */
package kr.obrerio.melodylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Instrumenting the app's package puts the game's clock reads on Robolectric's clock, and the
 * NATIVE mode makes the drawn pixels real for the pixel checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "kr.obrerio.melodylite")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SinglePlayerTest {

	private GameScreen game;
	private final ConfigPreference pref = new ConfigPreference(Device.app());

	@After
	public void closeTheScreen() throws InterruptedException {
		// Destroying the surface joins the game thread, so no thread from this test keeps running
		// into the next one.
		game.close();
	}

	/** A chapter as its button starts it, in English with note names, after the countdown. */
	private GameView start(String gameType) {
		pref.put(ConfigPreference.LANGTYPE, "English");
		pref.put(ConfigPreference.NOTENAME, true);
		game = new GameScreen(gameType);
		// The game stays in LOADING through the countdown, and 4.5 s of play reach PROCESS.
		assertEquals(GameView.GAME_LOADING, GameView.status);
		game.play(4500);
		assertEquals(GameView.GAME_PROCESS, GameView.status);
		return game.view;
	}

	/** Taps the answer card; after the melt the next stage is up, or the level is clear. */
	private void answer() {
		GameView view = game.view;
		int stage = GameView.stageNum;
		// Taps the first pixel that the answer card's isSelected takes.
		game.tap(view.mExamples.get(view.mAnswer)::isSelected);
		assertEquals(GameView.STAGE_CLEAR, GameView.status);
		// 1.2 s lets the melt finish. Once correctcnt reaches 8, the level ends instead of a new
		// stage starting.
		game.play(1200);
		if (view.correctcnt < 8) {
			assertEquals(GameView.GAME_PROCESS, GameView.status);
			assertEquals(stage + 1, GameView.stageNum);
		} else {
			assertEquals(GameView.LEVEL_CLEAR, GameView.status);
		}
	}

	/** The level clears: the cleared screen shows for a second, then the result. */
	private void clearTheLevel() {
		for (int i = 0; i < 8; i++) {
			answer();
		}
		// Checks a pixel 300 ms after the last answer, while the cleared image is up. The result
		// screen is still null until about another second has passed.
		game.play(300);
		Bitmap cleared = BitmapFactory.decodeResource(Device.app().getResources(), R.drawable.play_end_bg_success);
		assertEquals(cleared.getPixel(750, 500), game.pixel(GameView.Width / 2, GameView.Height / 2));
		assertNull(GameView.mGameOver);
		game.play(1000);
		assertNotNull(GameView.mGameOver);
	}

	@Test
	public void eightRightAnswersClearTheLevelAndNextPlaysTheNextOne() {
		GameView view = start("S_N_02");
		assertEquals(22, view.mQuizBankNum);
		assertEquals(7, view.mExamples.size());
		assertNotNull(ReflectionHelpers.getField(view.mExamples.get(view.mQuestion), "mQuizHint"));
		assertTrue(GameView.player.isPlaying());
		game.activity.pause();
		assertFalse(GameView.player.isPlaying());
		game.activity.resume();
		assertTrue(GameView.player.isPlaying());

		clearTheLevel();
		assertTrue(shadowOf(GameView.sdPool).wasResourcePlayed(R.raw.correct));
		// The stored value is the last cleared level, and a chapter starts one above it, up to
		// five. Here the new S_N_02 clears level 1 and stores 1; a stored 4 starts at 5, and a
		// stored 5 stays at 5.
		assertEquals(1, pref.getValue(ConfigPreference.S_N_02, 0));
		game.tap(GameScreen.button("rectNext"));
		assertEquals(2, GameView.curLevel);
		assertEquals(GameView.GAME_LOADING, GameView.status);
		// The time limit is 39 − 2 × (level − 1): 39 s at level 1, 37 s at level 2, 31 s at level
		// 5.
		assertEquals(37, view.mScore.LIMIT_TIME);
		// The new level asks its list's first question.
		String question = view.mQuizBank.qcontents.get(0).split("\\|")[0];
		// The first question's card name is the text before the '|' in its bank entry. Both sides
		// are scaled by the X factor, and the result must match the card the game holds.
		Bitmap card = BitmapFactory.decodeResource(Device.app().getResources(),
				Device.app().getResources().getIdentifier(question, "drawable", Device.app().getPackageName()));
		card = Bitmap.createScaledBitmap(card, view.mScreenConfig.getX(card.getWidth()), view.mScreenConfig.getX(card.getHeight()), false);
		assertTrue(card.sameAs(ReflectionHelpers.getField(view.mExamples.get(view.mQuestion), "mExampleBmp")));
	}

	@Test
	public void wrongTapsCostThreeSecondsAndTimeRunsOutWithoutNext() {
		GameView view = start("S_N_01");
		assertEquals(39, view.mScore.LIMIT_TIME);
		// Picks a point on a card that is neither the answer nor the question; when cards overlap,
		// the highest index hit at that point counts.
		game.tap((x, y) -> {
			int card = -1;
			for (int i = 0; i < 7; i++) {
				card = view.mExamples.get(i).isSelected(x, y) ? i : card;
			}
			return card >= 0 && card != view.mAnswer && card != view.mQuestion;
		});
		assertEquals(1, view.incorrectcnt);
		// The wrong tap costs three seconds: 39 − 3 = 36.
		assertEquals(36, view.mScore.LIMIT_TIME);
		assertTrue(shadowOf(GameView.sdPool).wasResourcePlayed(R.raw.incorrect));

		// Most of the remaining time runs out here. The hurry-up and five-count sounds have played
		// but the round is still on, and the next 2.5 s end it.
		game.play(33000);
		assertEquals(GameView.GAME_PROCESS, GameView.status);
		assertTrue(shadowOf(GameView.sdPool).wasResourcePlayed(R.raw.hurryup));
		assertTrue(shadowOf(GameView.sdPool).wasResourcePlayed(R.raw.five));
		game.play(2500);
		assertEquals(GameView.TIME_OVER, GameView.status);
		game.play(1200);
		// After a time-out the result offers no Next, since its rect is empty; the status reads
		// LEVEL_CLEAR once the result screen is up.
		assertTrue(GameScreen.button("rectNext").isEmpty());
		assertEquals(GameView.LEVEL_CLEAR, GameView.status);
		// Retry's far corner, where the result screen draws it, takes the tap.
		Bitmap retry = ReflectionHelpers.getField(GameView.mGameOver, "retryBmp");
		// Retry is drawn at 646,616 in design units, mapped to the screen by mScreenConfig. A
		// point two pixels inside its far corner tests that the hit area covers the whole bitmap.
		int right = view.mScreenConfig.getX(646) + retry.getWidth() - 2;
		int bottom = view.mScreenConfig.getY(616) + retry.getHeight() - 2;
		game.tap((x, y) -> x == right && y == bottom);
		// Retry starts level 1 again from its countdown.
		assertEquals(1, GameView.curLevel);
		assertEquals(GameView.GAME_LOADING, GameView.status);
	}

	@Test
	public void chordChapterAtLevelFiveShowsItsTitleAndLevelStartsAgainAtOne() {
		// A stored 4 makes this chord chapter start at level 5.
		pref.put(ConfigPreference.S_C_01, 4);
		GameView view = start("S_C_01");
		assertEquals(101, view.mQuizBankNum);
		assertEquals(5, GameView.curLevel);
		assertEquals(31, view.mScore.LIMIT_TIME);
		clearTheLevel();
		assertEquals(5, pref.getValue(ConfigPreference.S_C_01, 0));

		Bitmap title = BitmapFactory.decodeResource(Device.app().getResources(), R.drawable.play_end_title_major);
		// The major title is scaled on X and Y with filtering and must equal the result screen's
		// levelupBmp.
		title = Bitmap.createScaledBitmap(title, view.mScreenConfig.getX(title.getWidth()), view.mScreenConfig.getY(title.getHeight()), true);
		assertTrue(title.sameAs(ReflectionHelpers.getField(GameView.mGameOver, "levelupBmp")));
		// At level 5 there is no Next; Level goes back to level 1, whose limit is 39 s.
		assertTrue(GameScreen.button("rectNext").isEmpty());
		game.tap(GameScreen.button("rectLevel"));
		assertEquals(1, GameView.curLevel);
		assertEquals(39, view.mScore.LIMIT_TIME);
	}

	@Test
	public void homeOnTheLastLevelsResultReturnsToTheLauncher() {
		pref.put(ConfigPreference.S_N_06, 5);
		start("S_N_06");
		assertEquals(5, GameView.curLevel);
		clearTheLevel();
		// Home on the last chapter's final result starts the launcher with CLEAR_TOP and finishes
		// the game screen.
		game.tap(GameScreen.button("rectHome"));
		Intent home = Device.next(game.activity.get());
		assertEquals(InitActivity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(game.activity.get().isFinishing());
	}
}

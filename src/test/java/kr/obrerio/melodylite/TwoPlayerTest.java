/*
 * Plays a two-player round and checks it through GameView's static fields, which hold the status
 * and both scores. Each tap is followed by play before the next one, so that the next stage
 * begins, because after a right answer the status is STAGE_CLEAR. The first side to ten reaches
 * LEVEL_CLEAR, and pixels on each half of the result screen show which side won. The retry and
 * home buttons are then checked.
 */
package kr.obrerio.melodylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "kr.obrerio.melodylite")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwoPlayerTest {

	/**
	 * The colours expected on the winning and losing halves of the result screen.
	 */
	private static final int WIN = Color.rgb(0xFF, 0xF1, 0x76);
	private static final int LOSS = Color.rgb(0xB0, 0xBE, 0xC5);

	private GameScreen game;

	@After
	public void closeTheScreen() throws InterruptedException {
		// Runs after every test, even a failing one.
		game.close();
	}

	private void tap(boolean left, int card) {
		GameView view = game.view;
		game.tap(left ? view.mLeftExamples.get(card)::isSelected : view.mRightExamples.get(card)::isSelected);
	}

	private int wrongCard() {
		int card = 0;
		// Takes the lowest index that is neither the answer nor the question; with answer 0 and
		// question 1, this gives card 2.
		while (card == game.view.mAnswer || card == game.view.mQuestion) {
			card++;
		}
		return card;
	}

	/** One side answers until it has ten. */
	private void winTen(boolean left) {
		// Starts from the side's current score, so a side at 3 taps seven more times.
		for (int score = left ? GameView.leftcorrectcnt : GameView.rightcorrectcnt; score < 10; score++) {
			tap(left, game.view.mAnswer);
			assertEquals(GameView.STAGE_CLEAR, GameView.status);
			game.play(1200);
		}
		assertEquals(GameView.LEVEL_CLEAR, GameView.status);
		game.play(1300);
	}

	/** The winner's image on the winning half and the loser's on the other, as the result screen draws them. */
	private void assertResult(int leftHalf, int rightHalf) {
		// The top of a centred image 200 config units tall, plus 4 pixels, so the sample lands
		// inside the image.
		int y = GameView.Height / 2 - game.view.mScreenConfig.getY(200) / 2 + 4;
		assertEquals(leftHalf, game.pixel(GameView.Width / 4, y));
		assertEquals(rightHalf, game.pixel(GameView.Width / 4 * 3, y));
	}

	@Test
	public void eachSideScoresItsTapsAndTheFirstToTenWins() {
		game = new GameScreen("M_N_01");
		game.play(4500);
		assertEquals(GameView.GAME_PROCESS, GameView.status);
		assertFalse(GameView.is_single);
		assertEquals(4, game.view.leftExampleCounts);

		// A wrong tap costs a point, never below 0.
		tap(false, wrongCard());
		assertEquals(0, GameView.rightcorrectcnt);
		tap(false, game.view.mAnswer);
		assertEquals(1, GameView.rightcorrectcnt);
		game.play(1200);
		// The left is already at 0 and stays there, while the right's wrong tap takes its 1 back
		// to 0.
		tap(true, wrongCard());
		tap(false, wrongCard());
		assertEquals(0, GameView.leftcorrectcnt);
		assertEquals(0, GameView.rightcorrectcnt);

		winTen(true);
		assertEquals(0, GameView.rightcorrectcnt);
		assertResult(WIN, LOSS);

		// Retry returns to loading with the scores reset, so play must run before the next taps.
		game.tap(GameScreen.button("rectRetry"));
		assertEquals(GameView.GAME_LOADING, GameView.status);
		assertEquals(0, GameView.leftcorrectcnt);
		game.play(4500);
		winTen(false);
		assertResult(LOSS, WIN);

		game.tap(GameScreen.button("rectHome"));
		Intent home = Device.next(game.activity.get());
		assertEquals(InitActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(game.activity.get().isFinishing());
	}
}

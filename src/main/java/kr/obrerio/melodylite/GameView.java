/*
 * Runs one round of a note-matching quiz game on a SurfaceView, in either a single-player mode
 * ("S") or a two-player mode ("M") where each player's cards are rotated to face them from
 * opposite sides of the screen. The constructor reads the display size, builds the helper objects,
 * loads sounds and calls StartGame, which picks a quiz bank and level and lays out the first stage
 * of card bitmaps. A GameThread created here draws and calls back into this view, and the static
 * status field carries the round from loading to play, stage clear and level clear. Touches are
 * matched against the current card list and update the counters, scores and sounds. Many fields
 * are static, so their values persist across GameView instances and can be reached from the static
 * helpers.
 */
package kr.obrerio.melodylite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.StringTokenizer;

public class GameView extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * Static so that the static helpers GoPrevious, GoHome and the sound methods can reach the
	 * context; GoPrevious and GoHome cast it to Activity, so the view must be inflated inside an
	 * Activity.
	 */
	static Context mContext = null;
	static Bitmap imgBack = null;
	
	SurfaceHolder mHolder;
	static GameThread mThread;
	ConfigPreference pref;
	public ScreenConfig mScreenConfig;
	Score mScore;
	static Cleared mCleared;
	static GameLoading mGameLoading;
	static GameOver mGameOver;
	
	static HurryUp mHurryUp;
	static TimeOver mTimeOver;
	
	QuizBank mQuizBank;
	
	/**
	 * Virtual layout size handed to ScreenConfig.setSize; card positions such as getX(200) or
	 * getY(400) are written in this 1500 by 1000 space.
	 */
	int v_Width = 1500;
	int v_Height = 1000;
	static int Width;
	static int Height;
	
	private Bitmap[] mExampleBmp;
	/**
	 * Indices into the current example list (mExamples in single play, both side lists in
	 * two-player play) chosen fresh for each stage; they are always distinct because they come
	 * from the first three entries of a shuffled index array.
	 */
	public int mAnswer;
	public int mQuestion;
	public int mSimillarAnswer;
	
	private Bitmap mQuizHint;
	
	private Bitmap[] mLeftExampleBmp;
	private Bitmap[] mRightExampleBmp;
	private Bitmap mLeftQuizHint;
	private Bitmap mRightQuizHint;

	public int mLeftAnswer;
	public int mRightAnswer;
	public int mLeftSimillarAnswer;
	public int mRightSimillarAnswer;
	public int mLeftQuestion;
	public int mRightQuestion;
	
	Matrix lmatrix;
	Matrix rmatrix;
	
	public ArrayList<Example> mExamples;
	public ArrayList<ExampleLeft> mLeftExamples;
	public ArrayList<ExampleRight> mRightExamples;
	
	/**
	 * Values of the static status field; onTouchEvent dispatches on them and StartGame,
	 * MakeNextStage and the Correct methods move between them.
	 */
	static final int GAME_LOADING = 0;
	static final int GAME_PROCESS = 1;
	static final int STAGE_CLEAR = 2;
	static final int LEVEL_CLEAR = 3;
	static final int TIME_OVER = 4;

	/**
	 * Round time passed to Score.SetLimitTime; StartGame recomputes it on every start, so the
	 * value set in InitPreGame does not reach Score through StartGame.
	 */
	public static int LIMIT_TIME;

	static int status;
	static long startTime;
	int correctcnt = 0;
	int incorrectcnt = 0;
	public static int leftcorrectcnt = 0;
	public static int leftincorrectcnt = 0;
	public static int rightcorrectcnt = 0;
	public static int rightincorrectcnt = 0;
	
	/**
	 * Set from gameType in StartGame and read by LoadImages, SetGameResult and onTouchEvent to
	 * choose between the single list and the two side lists.
	 */
	public static boolean is_single = true;
	public static int curLevel	= 0;
	public int curLevel_S_N_01	= 0;
	public int curLevel_S_N_02	= 0;
	public int curLevel_S_N_03	= 0;
	public int curLevel_S_N_04	= 0;
	public int curLevel_S_N_05	= 0;
	public int curLevel_S_N_06	= 0;
	public int curLevel_S_C_01	= 0;
	public int curLevel_S_C_02	= 0;
	public int curLevel_S_C_03	= 0;
	static int stageNum;
	public int cardCount;
	
	int mChoice;
	/**
	 * True when the display is wider than 1000 pixels; in that case card bitmaps keep their
	 * decoded size instead of being scaled through mScreenConfig.getX.
	 */
	public boolean large_screen = false;
	
	String AppgameType = "";
	String gameType = "";
	String classType = "";
	String contentsType = "";
	
	/**
	 * Number of card slots per side that onTouchEvent tests in two-player play; MakeMultiStage
	 * sets both to 4.
	 */
	int leftExampleCounts = 0;
	int rightExampleCounts = 0;
	int mQuizBankNum = 0;
	
	/**
	 * Read once in CreateSound; when false no SoundPool or player is created, which is why every
	 * play and stop call below is guarded by this flag.
	 */
	static boolean soundFlag;
	
	/**
	 * Stream ID returned by SoundPool.play in SoundFive, kept so SoundFiveStop can stop that
	 * particular playback.
	 */
	static int fiveSound;

	static Vibrator vibe;

	static MediaPlayer player;
	static SoundPool sdPool;
	static int hurryupsnd;
	static int correctsnd;
	static int incorrectsnd;
	static int clocksnd;
	static int clocklastsnd;
	static int fivesnd;
	static int successsnd;
	static int applausesnd;
	static int failedsnd;
	static int congratulationsnd;

	/**
	 * Time of the last accepted touch, used by onTouchEvent to drop touches that arrive less than
	 * 500 ms apart; StartGame resets it so the first touch of a round is also delayed.
	 */
	long lastTouchTime;
	public static long endTime;
	public static int bIsCalledCnt = 1;
	/**
	 * Makes SetGameResult play its result sound only once per round; StartGame clears it.
	 */
	boolean bSndCalled = false;
	
	/**
	 * Set on every correct answer; left for other code to read, for example to time the pause
	 * before the next stage.
	 */
	public long stageClearTime;
	
	public GameView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	
		SurfaceHolder sh = getHolder();
		sh.addCallback(this);
		mHolder = sh;
		mContext = context;
		
		// Order matters: InitPreGame sets Width, Height and mScreenConfig that CreateCommonClass
		// passes to its helpers, CreateCommonClass creates pref that CreateSound reads, and
		// StartGame needs the game type tokens and quiz bank made in CreateCommonClass.
		InitPreGame();		
		CreateCommonClass();
		
		CreateSound();
		this.StartGame(false);
	}

	private void InitPreGame() {
		Display dpy = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Width = dpy.getWidth();
		Height = dpy.getHeight();
		
		// A width of 1001 or more counts as large; 1000 exactly does not.
		if(Width > 1000) {
			large_screen = true;
		} else {
			large_screen = false;
		}
		mScreenConfig = new ScreenConfig(Width, Height);
		mScreenConfig.setSize(v_Width, v_Height);
		// Placeholder limit; StartGame, called right after in the constructor, resets it to 41 and
		// then subtracts the level bonus.
		LIMIT_TIME = 31;
	}
	
	/**
	 * Replaces every shared helper with a new instance bound to this view, then splits the game
	 * type string from the application object and builds the quiz bank from its three parts.
	 */
	private void CreateCommonClass() {
		if(mThread != null) {
			mThread = null;
		}
		mThread = new GameThread(getHolder(), mContext, this);
		
		if(pref != null) {
			pref = null;
		}
		pref = new ConfigPreference(mContext);
		
		if(mScore != null) {
			mScore = null;
		}
		mScore = new Score(mScreenConfig, this);
		
		if(mCleared != null) {
			mCleared = null;
		}
		mCleared = new Cleared(this, mScreenConfig, Width, Height);
			
		if(mTimeOver != null) {
			mTimeOver = null;
		}
		mTimeOver = new TimeOver(this, mScreenConfig, Width, Height);
		
		// The game type must have at least three underscore-separated tokens, for example "S_N_03"
		// gives gameType "S", classType "N" and contentsType "03"; with fewer, nextToken throws
		// NoSuchElementException.
		AppgameType = ((GlobalVars)mContext.getApplicationContext()).getGameType();
		StringTokenizer st = new StringTokenizer(AppgameType, "_");
		gameType = st.nextToken();
		classType = st.nextToken();
		contentsType = st.nextToken();
		
		if(mQuizBank != null) {
			mQuizBank = null;
		}
		mQuizBank = new QuizBank(gameType, classType, contentsType, mContext, mScreenConfig);
	}
	
	private void CreateSound()
	{
		// Loads all effect sounds into a fresh SoundPool and starts one of five looping background
		// tracks, but only when the sound preference (default true) is on.
		soundFlag = pref.getValue(ConfigPreference.SOUNDFLAG, true);
		if(soundFlag) {
			if(sdPool != null) {
				sdPool.release();
			}
			// Any earlier pool is released first because sdPool is static and would otherwise keep
			// its loaded samples after a new GameView replaces it.
			sdPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			
			//clock
			clocksnd = sdPool.load(mContext, R.raw.clock, 1);
			clocklastsnd = sdPool.load(mContext, R.raw.clocklastsnd, 2);
			
			// 	correct
			correctsnd = sdPool.load(mContext, R.raw.correct, 3);
			// 	incorrect
			incorrectsnd = sdPool.load(mContext, R.raw.incorrect, 4);
			//hurry up
			hurryupsnd = sdPool.load(mContext, R.raw.hurryup, 5);
			//five
			fivesnd = sdPool.load(mContext, R.raw.five, 6);
			
			// 	success
			successsnd = sdPool.load(mContext, R.raw.success, 7);
			applausesnd = sdPool.load(mContext, R.raw.applause, 7);
			failedsnd = sdPool.load(mContext, R.raw.failed, 8);
			congratulationsnd = sdPool.load(mContext, R.raw.congratulation, 9);
			
			// player is static and survives a new GameView, so any previous background track is
			// stopped and released before another starts.
			if(player != null) {
				player.stop();
				player.release();
			}
			// nextInt(5) gives 0 to 4, so after adding one n is 1 to 5 and exactly one branch
			// always assigns player before it is started.
			Random generator = new Random();
			int n = generator.nextInt(5);
			n+=1;
			
			if(n == 1) {
				player = MediaPlayer.create(mContext, R.raw.bgm1);				
			} else if(n == 2) {
				player = MediaPlayer.create(mContext, R.raw.bgm2);				
			} else if(n == 3) {
				player = MediaPlayer.create(mContext, R.raw.bgm3);				
			} else if(n == 4) {
				player = MediaPlayer.create(mContext, R.raw.bgm4);				
			} else if(n == 5) {
				player = MediaPlayer.create(mContext, R.raw.bgm5);				
			}
			player.setVolume(1.0f, 1.0f);
			player.setLooping(true);
			player.start();
		}
	}
	
	/**
	 * Sets the stored level of every single-player content type back to zero, so the next
	 * StartGame(false) begins each of them at level 1.
	 */
	public void ResetData()
	{
		pref.put(ConfigPreference.S_N_01, 0);
		pref.put(ConfigPreference.S_N_02, 0);
		pref.put(ConfigPreference.S_N_03, 0);
		pref.put(ConfigPreference.S_N_04, 0);
		pref.put(ConfigPreference.S_N_05, 0);
		pref.put(ConfigPreference.S_N_06, 0);
		
		pref.put(ConfigPreference.S_C_01, 0);
		pref.put(ConfigPreference.S_C_02, 0);
		pref.put(ConfigPreference.S_C_03, 0);
	}
	
	/**
	 * Resets the counters, selects the quiz bank number for the current content and language
	 * settings, then builds the first stage of either mode and enters GAME_LOADING; is_going true
	 * keeps the current curLevel instead of reading the saved one.
	 */
	public void StartGame(boolean is_going)
	{
		setFocusable(true);
		LIMIT_TIME = 41;
		
		correctcnt = 0;
		incorrectcnt = 0;
		
		leftcorrectcnt = 0;
		leftincorrectcnt = 0;
		rightcorrectcnt = 0;
		rightincorrectcnt = 0;

		// Korean is the default language; any other stored value takes the non-Korean branches
		// below.
		String nationality = pref.getValue(ConfigPreference.LANGTYPE, "한국어");
		boolean notename = pref.getValue(ConfigPreference.NOTENAME, true);
		
		// For class "N" the bank number is the content number times ten plus a suffix: 0 without
		// note names, 1 for Korean with note names, 2 for another language with note names, while
		// content "01" is always 10; for example "S_N_03" in Korean with note names gives 31.
		// Class "C" maps "01" to "03" onto 101 to 103. Both game types use the same table.
		if(gameType.equals("S")) {
			if(classType.equals("N")) {
				if(contentsType.equals("01")) {
					mQuizBankNum = 10;
				} else if(contentsType.equals("02")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 21;
						} else {
							mQuizBankNum = 20;						
						}
					} else {
						if(notename) {
							mQuizBankNum = 22;
						} else {
							mQuizBankNum = 20;
						}
					}
				} else if(contentsType.equals("03")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 31;
						} else {
							mQuizBankNum = 30;						
						}
					} else  {
						if(notename) {
							mQuizBankNum = 32;
						} else {
							mQuizBankNum = 30;	
						}
					}
				} else if(contentsType.equals("04")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 41;
						} else {
							mQuizBankNum =40;
						}
					} else  {
						if(notename) {
							mQuizBankNum = 42;
						} else {
							mQuizBankNum = 40;
						}
					}
				} else if(contentsType.equals("05")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 51;							
						} else {
							mQuizBankNum = 50;
						}
					} else {
						if(notename) {
							mQuizBankNum = 52;
						} else {
							mQuizBankNum = 50;							
						}
					}
				} else if(contentsType.equals("06")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 61;													
						} else {
							mQuizBankNum = 60;													
						}
					} else {
						if(notename) {
							mQuizBankNum = 62;
						} else {
							mQuizBankNum = 60;												
						}
					}
				}
			} else if(classType.equals("C")) {
				if(contentsType.equals("01")) {
					mQuizBankNum = 101;
				}
				else if(contentsType.equals("02")) {
					mQuizBankNum = 102;
				} else if(contentsType.equals("03")) {
					mQuizBankNum = 103;
				}
			}
		} else {
			if(classType.equals("N")) {
				if(contentsType.equals("01")) {
					mQuizBankNum = 10;
					mQuizBank.chooseContents(mQuizBankNum);
				} else if(contentsType.equals("02")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 21;
						} else {
							mQuizBankNum = 20;						
						}
					} else {
						if(notename) {
							mQuizBankNum = 22;
						} else {
							mQuizBankNum = 20;							
						}
					}
				} else if(contentsType.equals("03")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 31;
						} else {
							mQuizBankNum = 30;						
						}
					} else {
						if(notename) {
							mQuizBankNum = 32;
						} else {
							mQuizBankNum = 30;						
						}
					}
				} else if(contentsType.equals("04")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 41;
						} else {
							mQuizBankNum =40;
						}
					} else  {
						if(notename) {
							mQuizBankNum = 42;
						} else {
							mQuizBankNum = 40;
						}
					}
				} else if(contentsType.equals("05")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 51;							
						} else {
							mQuizBankNum = 50;
						}
					} else {
						if(notename) {
							mQuizBankNum = 52;
						} else {
							mQuizBankNum = 50;							
						}
					}
				} else if(contentsType.equals("06")) {
					if(nationality.equals("한국어")) {
						if(notename) {
							mQuizBankNum = 61;													
						} else {
							mQuizBankNum = 60;													
						}
					} else {
						if(notename) {
							mQuizBankNum = 62;
						} else {
							mQuizBankNum = 60;												
						}
					}
				}
			} else if(classType.equals("C")) {
				if(contentsType.equals("01")) {
					mQuizBankNum = 101;
				}
				else if(contentsType.equals("02")) {
					mQuizBankNum = 102;
				} else if(contentsType.equals("03")) {
					mQuizBankNum = 103;
				}
			}
		}
			
		// Loads the question list for the chosen bank into mQuizBank.qcontents, which the stage
		// builders index by stageNum, so it must run before MakeSingleStage or MakeMultiStage.
		mQuizBank.chooseContents(mQuizBankNum);
		stageNum = 0;

		if(gameType.equals("S")) {
			is_single = true;
			// On a fresh start the saved level for this content is loaded; when continuing,
			// curLevel keeps its current value and is raised by one below.
			if(!is_going) {
				if(classType.equals("N")) {
					if(contentsType.equals("01")) {
						curLevel = pref.getValue(ConfigPreference.S_N_01, 0);
					} else if(contentsType.equals("02")) {
						curLevel = pref.getValue(ConfigPreference.S_N_02, 0);
					} else if(contentsType.equals("03")) {
						curLevel = pref.getValue(ConfigPreference.S_N_03, 0);
					} else if(contentsType.equals("04")) {
						curLevel = pref.getValue(ConfigPreference.S_N_04, 0);
					} else if(contentsType.equals("05")) {
						curLevel = pref.getValue(ConfigPreference.S_N_05, 0);
					} else if(contentsType.equals("06")) {
						curLevel = pref.getValue(ConfigPreference.S_N_06, 0);
					}
				} else if(classType.equals("C")) {
					if(contentsType.equals("01")) {
						curLevel = pref.getValue(ConfigPreference.S_C_01, 0);
					} else if(contentsType.equals("02")) {
						curLevel = pref.getValue(ConfigPreference.S_C_02, 0);
					} else if(contentsType.equals("03")) {
						curLevel = pref.getValue(ConfigPreference.S_C_03, 0);
					}
				}				
			}

			// The stored value is the last cleared level, so one is added and the result clamped
			// to 1..5; for example a saved 2 gives level 3, a saved 5 stays at 5 and a missing
			// value of 0 gives level 1.
			curLevel++;
			
			if(curLevel >= 5) {
				curLevel = 5;
			}
			if(curLevel <= 0) {
				curLevel = 1;
			}
	
			// Each level removes two seconds from a base of 41, so level 1 gets 39 seconds and
			// level 5 gets 31.
			LIMIT_TIME -= curLevel* 2;
			
			mScore.SetLimitTime(LIMIT_TIME);
			MakeSingleStage();
		} else if(gameType.equals("M")) {
			is_single = false;
			curLevel = 1;
			LIMIT_TIME = 1000000;
			mScore.SetLimitTime(LIMIT_TIME);
			cardCount = 8;
			MakeMultiStage();
		}
		
		if(mGameLoading != null) {
			mGameLoading = null;
		}
		mGameLoading = new GameLoading(mScreenConfig, Width, Height, curLevel);
		// The last result screen goes, so no touch reaches it before the next one is drawn.
		mGameOver = null;
		
		// The two-player scores are shown as zero again, while single play clears Score's flags
		// for the hurry-up and five-second warnings so they can fire again this round.
		startTime = System.currentTimeMillis();
		if(!is_single) {
			mScore.UpdateLeftScore(0);
			mScore.UpdateRightScore(0);
		} else {
			mScore.bIsCalledHurryUp = false;
			mScore.bIsCalledFive = false;
		}
		lastTouchTime = System.currentTimeMillis();
		status = GameView.GAME_LOADING;
		bSndCalled = false;
	}

	/**
	 * Builds one single-player stage: seven cards are taken from fourteen decoy slots, and three
	 * of them are replaced by the question image, the correct answer and a similar wrong answer
	 * from the quiz bank.
	 */
	private void MakeSingleStage()
	{
		int width, height;

		if(mExampleBmp != null) {
			mExampleBmp = null;
		}
		mExampleBmp = new Bitmap[14];

		for(int i=0;i<14;i++) {
			if(mExampleBmp[i] != null) {
				mExampleBmp[i].recycle();
				mExampleBmp[i] = null;
			}
		}

		if(mQuizHint != null) {			
			mQuizHint.recycle();
			mQuizHint = null;
		}
		// The hint image is scaled like the cards so it matches their size on small screens.
		mQuizHint = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.quiz_1p);
		
		if(large_screen) {
			width = mQuizHint.getWidth();
			height = mQuizHint.getHeight();
		} else {
			width = mScreenConfig.getX(mQuizHint.getWidth());
			height = mScreenConfig.getX(mQuizHint.getHeight());
		}

		mQuizHint = Bitmap.createScaledBitmap(mQuizHint, width, height, false);
		// Relies on the fourteen decoy drawables having consecutive resource IDs that start at
		// card_decoy_00. On small screens both dimensions go through getX, so width and height are
		// scaled by the same factor.
		for(int i=0;i<14;i++) {
			mExampleBmp[i] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.card_decoy_00 + i);

			if(large_screen) {
				width = mExampleBmp[i].getWidth();
				height = mExampleBmp[i].getHeight();
			} else {
				width = mScreenConfig.getX(mExampleBmp[i].getWidth());
				height = mScreenConfig.getX(mExampleBmp[i].getHeight());
			}
			mExampleBmp[i] = Bitmap.createScaledBitmap(mExampleBmp[i], width, height, false);
		}
		// Shuffling the bitmaps before they are assigned to slots means any decoy can land in any
		// position.
		shuffleArray(mExampleBmp);

		// Fourteen fixed positions: five in the top row, four in the middle row and five in the
		// bottom row.
		mExamples = new ArrayList<Example>(7);
		mExamples.clear();
		mExamples.add(new Example(this, mScreenConfig.getX(200), mScreenConfig.getY(200), mExampleBmp[0], null));
		mExamples.add(new Example(this, mScreenConfig.getX(400), mScreenConfig.getY(200), mExampleBmp[1], null));
		mExamples.add(new Example(this, mScreenConfig.getX(600), mScreenConfig.getY(200), mExampleBmp[2], null));
		mExamples.add(new Example(this, mScreenConfig.getX(800), mScreenConfig.getY(200), mExampleBmp[3], null));
		mExamples.add(new Example(this, mScreenConfig.getX(1000), mScreenConfig.getY(200), mExampleBmp[4], null));
		mExamples.add(new Example(this, mScreenConfig.getX(300), mScreenConfig.getY(400), mExampleBmp[5], null));
		mExamples.add(new Example(this, mScreenConfig.getX(500), mScreenConfig.getY(400), mExampleBmp[6], null));
		mExamples.add(new Example(this, mScreenConfig.getX(700), mScreenConfig.getY(400), mExampleBmp[7], null));
		mExamples.add(new Example(this, mScreenConfig.getX(900), mScreenConfig.getY(400), mExampleBmp[8], null));
		mExamples.add(new Example(this, mScreenConfig.getX(200), mScreenConfig.getY(600), mExampleBmp[9], null));
		mExamples.add(new Example(this, mScreenConfig.getX(400), mScreenConfig.getY(600), mExampleBmp[10], null));
		mExamples.add(new Example(this, mScreenConfig.getX(600), mScreenConfig.getY(600), mExampleBmp[11], null));
		mExamples.add(new Example(this, mScreenConfig.getX(800), mScreenConfig.getY(600), mExampleBmp[12], null));
		mExamples.add(new Example(this, mScreenConfig.getX(1000), mScreenConfig.getY(600), mExampleBmp[13], null));			
		
		// After shuffling, only the first seven cards (indices 0 to 6) are kept, so both the
		// layout positions and the decoy pictures vary from stage to stage.
		Collections.shuffle(mExamples);
		for(int i=mExamples.size()-1;i>6;i--) {
			mExamples.remove(i);
		}
			
		// Shuffling 0..6 and taking the first three entries gives three distinct list indices for
		// the question, answer and similar-answer cards; the other four keep their decoy pictures.
		int[] tmp = new int[7];
		
		for(int i=0;i<7;i++) {
			tmp[i] = i;
		}
		shuffleArray(tmp);
		mQuestion = tmp[0];
		mAnswer = tmp[1];
		mSimillarAnswer = tmp[2];
		
		// Each quiz entry is "question|correct" with drawable resource names; the similar wrong
		// answer comes from the quiz bank using the correct name. stageNum selects the entry, so
		// the bank must hold at least as many entries as stages played.
		StringTokenizer st = new StringTokenizer(mQuizBank.qcontents.get(stageNum), "|");
		String qurl = st.nextToken();
		String courl = st.nextToken();	
		String wrurl = mQuizBank.getSimillarAnswer(mQuizBankNum, courl);
		
		String PACKAGE_NAME = mContext.getApplicationContext().getPackageName();
		// The names are looked up as drawables in this application's package at run time.
		int imgId = mContext.getResources().getIdentifier(  PACKAGE_NAME + ":drawable/"+ courl  , null, null);
		
		mExampleBmp[mAnswer] = BitmapFactory.decodeResource(mContext.getResources(), imgId);
		
		if(large_screen) {
			width = mExampleBmp[mAnswer].getWidth();
			height = mExampleBmp[mAnswer].getHeight();
		} else {
			width = mScreenConfig.getX(mExampleBmp[mAnswer].getWidth());
			height = mScreenConfig.getX(mExampleBmp[mAnswer].getHeight());
		}
		
		mExampleBmp[mAnswer] = Bitmap.createScaledBitmap(mExampleBmp[mAnswer], width, height, false);
		// Index mAnswer is both a slot in mExampleBmp and a position in the trimmed mExamples
		// list, so the same index updates the bitmap array and the card that shows it.
		mExamples.get(mAnswer).setBitmap(mExampleBmp[mAnswer]);
		
		imgId = mContext.getResources().getIdentifier(  PACKAGE_NAME + ":drawable/"+ qurl  , null, null);
		
		mExampleBmp[mQuestion] = BitmapFactory.decodeResource(mContext.getResources(), imgId);
		if(large_screen) {
			width = mExampleBmp[mQuestion].getWidth();
			height = mExampleBmp[mQuestion].getHeight();
		} else {
			width = mScreenConfig.getX(mExampleBmp[mQuestion].getWidth());
			height = mScreenConfig.getX(mExampleBmp[mQuestion].getHeight());
		}
		mExampleBmp[mQuestion] = Bitmap.createScaledBitmap(mExampleBmp[mQuestion], width, height, false);
		mExamples.get(mQuestion).setBitmap(mExampleBmp[mQuestion]);
		// Only the question card gets the hint overlay; onTouchEvent ignores touches on that card.
		mExamples.get(mQuestion).AddHint(mQuizHint);

		imgId = mContext.getResources().getIdentifier(  PACKAGE_NAME + ":drawable/"+ wrurl  , null, null);
		
		mExampleBmp[mSimillarAnswer] = BitmapFactory.decodeResource(mContext.getResources(), imgId);
		if(large_screen) {
			width = mExampleBmp[mSimillarAnswer].getWidth();
			height = mExampleBmp[mSimillarAnswer].getHeight();
		} else {
			width = mScreenConfig.getX(mExampleBmp[mSimillarAnswer].getWidth());
			height = mScreenConfig.getX(mExampleBmp[mSimillarAnswer].getHeight());			
		}
		mExampleBmp[mSimillarAnswer] = Bitmap.createScaledBitmap(mExampleBmp[mSimillarAnswer], width, height, false);
		mExamples.get(mSimillarAnswer).setBitmap(mExampleBmp[mSimillarAnswer]);
	
		LoadImages();
	}
	/**
	 * Builds one two-player stage: the same question, answer and similar answer appear on both
	 * halves, one set rotated 90 degrees for the left player and one rotated 270 degrees for the
	 * right player.
	 */
	private void MakeMultiStage()
	{
		// Two-player rounds can run longer than the question list, so stageNum wraps from 10 back
		// to 0 and questions repeat.
		if(stageNum == 10) {
			stageNum = 0;
		}
		
		int width;
		int height;
		lmatrix = null;
		rmatrix = null;
		lmatrix = new Matrix();
		rmatrix = new Matrix();
		// Left bitmaps turn 90 degrees and right bitmaps 270 degrees so each set faces the player
		// on its side.
		lmatrix.postRotate(90);
		rmatrix.postRotate(270);
		
		if(mRightExampleBmp != null) {
			mRightExampleBmp = null;
		}
		mRightExampleBmp = new Bitmap[6];
		for(int i=0;i<6;i++) {
			if(mRightExampleBmp[i] != null) {
				mRightExampleBmp[i].recycle();
				mRightExampleBmp[i] = null;
			}
		}
		if(mLeftExampleBmp != null) {
			mLeftExampleBmp = null;
		}
		mLeftExampleBmp = new Bitmap[6];
		for(int i=0;i<6;i++) {
			if(mLeftExampleBmp[i] != null) {
				mLeftExampleBmp[i].recycle();
				mLeftExampleBmp[i] = null;
			}
		}
		
		if(mQuizHint != null) {			
			mQuizHint.recycle();
			mQuizHint = null;
		}
		mQuizHint = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.quiz_1p);
		
		
		if(large_screen) {
			width = mQuizHint.getWidth();
			height = mQuizHint.getHeight();
		} else { 
			width = mScreenConfig.getX(mQuizHint.getWidth());
			height = mScreenConfig.getX(mQuizHint.getHeight());
		}
		
		if(mLeftQuizHint != null) {
			mLeftQuizHint.recycle();
			mLeftQuizHint = null;
		}
		if(mRightQuizHint != null) {
			mRightQuizHint.recycle();
			mRightQuizHint = null;
		}
		mLeftQuizHint = Bitmap.createBitmap(mQuizHint, 0, 0, mQuizHint.getWidth(), mQuizHint.getHeight(), lmatrix, false);
		mRightQuizHint = Bitmap.createBitmap(mQuizHint, 0, 0, mQuizHint.getWidth(), mQuizHint.getHeight(), rmatrix, false);
		// width and height were measured before rotation, so they are passed swapped to match the
		// rotated bitmap; for example a 200 by 300 image becomes 300 by 200.
		mLeftQuizHint = Bitmap.createScaledBitmap(mLeftQuizHint, height, width, false);
		mRightQuizHint = Bitmap.createScaledBitmap(mRightQuizHint, height, width, false);

		for(int i=0;i<6;i++) {
			mRightExampleBmp[i] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.card_decoy_00 + i);
			if(large_screen) {
				width = mRightExampleBmp[i].getWidth();
				height = mRightExampleBmp[i].getHeight();
			} else {
				width = mScreenConfig.getX(mRightExampleBmp[i].getWidth());
				height = mScreenConfig.getX(mRightExampleBmp[i].getHeight());
			}
			mRightExampleBmp[i] = Bitmap.createBitmap(mRightExampleBmp[i], 0, 0, mRightExampleBmp[i].getWidth(), mRightExampleBmp[i].getHeight(), rmatrix, false);
			mRightExampleBmp[i] = Bitmap.createScaledBitmap(mRightExampleBmp[i], height, width, false);
		}
		for(int i=0;i<6;i++) {
			mLeftExampleBmp[i] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.card_decoy_00 + i);
			if(large_screen) {
				width = mLeftExampleBmp[i].getWidth();
				height = mLeftExampleBmp[i].getHeight();
			} else {
				width = mScreenConfig.getX(mLeftExampleBmp[i].getWidth());
				height = mScreenConfig.getX(mLeftExampleBmp[i].getHeight());
			}
			mLeftExampleBmp[i] = Bitmap.createBitmap(mLeftExampleBmp[i], 0, 0, mLeftExampleBmp[i].getWidth(), mLeftExampleBmp[i].getHeight(), lmatrix, false);
			mLeftExampleBmp[i] = Bitmap.createScaledBitmap(mLeftExampleBmp[i], height, width, false);
		}
		
		// Four cards per side are tested for touches even though six positions are laid out below.
		leftExampleCounts = 4;
		rightExampleCounts = 4;
		
		mLeftExamples = 	null;
		mRightExamples =	null;
		mLeftExamples = 	new ArrayList<ExampleLeft>(leftExampleCounts);
		mRightExamples = 	new ArrayList<ExampleRight>(rightExampleCounts);
		
		mLeftExamples.clear();
		mLeftExamples.add(new ExampleLeft(this, mScreenConfig.getX(  150), mScreenConfig.getY(100), mLeftExampleBmp[0], null));
		mLeftExamples.add(new ExampleLeft(this, mScreenConfig.getX(  400), mScreenConfig.getY(100), mLeftExampleBmp[1], null));
		mLeftExamples.add(new ExampleLeft(this, mScreenConfig.getX(  150), mScreenConfig.getY(400), mLeftExampleBmp[2], null));
		mLeftExamples.add(new ExampleLeft(this, mScreenConfig.getX(  400), mScreenConfig.getY(400), mLeftExampleBmp[3], null));
		mLeftExamples.add(new ExampleLeft(this, mScreenConfig.getX(  150), mScreenConfig.getY(670), mLeftExampleBmp[4], null));
		mLeftExamples.add(new ExampleLeft(this, mScreenConfig.getX(  400), mScreenConfig.getY(670), mLeftExampleBmp[5], null));

		mRightExamples.clear();
		mRightExamples.add(new ExampleRight(this, mScreenConfig.getX(  900), mScreenConfig.getY(100), mRightExampleBmp[0], null));
		mRightExamples.add(new ExampleRight(this, mScreenConfig.getX( 1200), mScreenConfig.getY(100), mRightExampleBmp[1], null));
		mRightExamples.add(new ExampleRight(this, mScreenConfig.getX(  900), mScreenConfig.getY(400), mRightExampleBmp[2], null));
		mRightExamples.add(new ExampleRight(this, mScreenConfig.getX( 1200), mScreenConfig.getY(400), mRightExampleBmp[3], null));
		mRightExamples.add(new ExampleRight(this, mScreenConfig.getX(  900), mScreenConfig.getY(670), mRightExampleBmp[4], null));
		mRightExamples.add(new ExampleRight(this, mScreenConfig.getX( 1200), mScreenConfig.getY(670), mRightExampleBmp[5], null));
		
		Collections.shuffle(mLeftExamples);
		Collections.shuffle(mRightExamples);
		// Removal stops above index leftExampleCounts, so with six cards and a count of 4 only the
		// last shuffled card is removed and indices 0 to 4 remain; the same holds for the right
		// side.
		for(int i=mLeftExamples.size()-1;i>leftExampleCounts;i--) {
			mLeftExamples.remove(i);	
		}
		
		for(int i=mRightExamples.size()-1;i>rightExampleCounts;i--) {
			mRightExamples.remove(i);	
		}
		
		// As in the single stage, three distinct indices among the first four cards receive the
		// question, answer and similar answer, and the same indices are used on both sides.
		int[] tmp = new int[4];
		
		for(int i=0;i<4;i++) {
			tmp[i] = i;
		}
		shuffleArray(tmp);
		mQuestion = tmp[0];
		mAnswer = tmp[1];
		mSimillarAnswer = tmp[2];
		

		StringTokenizer st = new StringTokenizer(mQuizBank.qcontents.get(stageNum), "|");
		String qurl = st.nextToken();
		String courl = st.nextToken();	
		String wrurl = mQuizBank.getSimillarAnswer(mQuizBankNum, courl);

		String PACKAGE_NAME = mContext.getApplicationContext().getPackageName();
		int imgId = mContext.getResources().getIdentifier(  PACKAGE_NAME + ":drawable/"+ qurl  , null, null);
		
		// The image is decoded twice so each side gets its own bitmap to rotate.
		mRightExampleBmp[mQuestion] = BitmapFactory.decodeResource(mContext.getResources(), imgId);
		mLeftExampleBmp[mQuestion] = BitmapFactory.decodeResource(mContext.getResources(), imgId);
		
		if(large_screen) {
			width = mRightExampleBmp[mQuestion].getWidth();
			height = mRightExampleBmp[mQuestion].getHeight();
		} else {
			width = mScreenConfig.getX(mRightExampleBmp[mQuestion].getWidth());
			height = mScreenConfig.getX(mRightExampleBmp[mQuestion].getHeight());
		}
		
		mRightExampleBmp[mQuestion] = Bitmap.createBitmap(mRightExampleBmp[mQuestion], 0, 0, mRightExampleBmp[mQuestion].getWidth(), mRightExampleBmp[mQuestion].getHeight(), rmatrix, false);
		mLeftExampleBmp[mQuestion] = Bitmap.createBitmap(mLeftExampleBmp[mQuestion], 0, 0, mLeftExampleBmp[mQuestion].getWidth(), mLeftExampleBmp[mQuestion].getHeight(), lmatrix, false);

		mRightExampleBmp[mQuestion] = Bitmap.createScaledBitmap(mRightExampleBmp[mQuestion], height, width, false);
		mLeftExampleBmp[mQuestion] = Bitmap.createScaledBitmap(mLeftExampleBmp[mQuestion], height, width, false);

		// Both lists use the same index, so the question sits at the same list position for both
		// players although the shuffles placed the cards at different screen spots.
		mRightExamples.get(mQuestion).setBitmap(mRightExampleBmp[mQuestion]);
		mLeftExamples.get(mQuestion).setBitmap(mLeftExampleBmp[mQuestion]);
		mRightExamples.get(mQuestion).AddHint(mRightQuizHint);
		mLeftExamples.get(mQuestion).AddHint(mLeftQuizHint);

		imgId = mContext.getResources().getIdentifier(  PACKAGE_NAME + ":drawable/"+ courl  , null, null);		
		mRightExampleBmp[mAnswer] = BitmapFactory.decodeResource(mContext.getResources(), imgId);
		mLeftExampleBmp[mAnswer] = BitmapFactory.decodeResource(mContext.getResources(), imgId);
		
		if(large_screen) {
			width = mRightExampleBmp[mAnswer].getWidth();
			height = mRightExampleBmp[mAnswer].getHeight();
		} else {
			width = mScreenConfig.getX(mRightExampleBmp[mAnswer].getWidth());
			height = mScreenConfig.getX(mRightExampleBmp[mAnswer].getHeight());
		}
		mRightExampleBmp[mAnswer] = Bitmap.createBitmap(mRightExampleBmp[mAnswer], 0, 0, mRightExampleBmp[mAnswer].getWidth(), mRightExampleBmp[mAnswer].getHeight(), rmatrix, false);
		
		mLeftExampleBmp[mAnswer] = Bitmap.createBitmap(mLeftExampleBmp[mAnswer], 0, 0, mLeftExampleBmp[mAnswer].getWidth(), mLeftExampleBmp[mAnswer].getHeight(), lmatrix, false);
		mRightExampleBmp[mAnswer] = Bitmap.createScaledBitmap(mRightExampleBmp[mAnswer], height, width, false);
		mLeftExampleBmp[mAnswer] = Bitmap.createScaledBitmap(mLeftExampleBmp[mAnswer], height, width, false);
		
		mRightExamples.get(mAnswer).setBitmap(mRightExampleBmp[mAnswer]);
		mLeftExamples.get(mAnswer).setBitmap(mLeftExampleBmp[mAnswer]);

		imgId = mContext.getResources().getIdentifier(  PACKAGE_NAME + ":drawable/"+ wrurl  , null, null);		
		mRightExampleBmp[mSimillarAnswer] = BitmapFactory.decodeResource(mContext.getResources(), imgId);
		mLeftExampleBmp[mSimillarAnswer] = BitmapFactory.decodeResource(mContext.getResources(), imgId);

		if(large_screen) {
			width = mRightExampleBmp[mSimillarAnswer].getWidth();
			height = mRightExampleBmp[mSimillarAnswer].getHeight();
		} else {
			width = mScreenConfig.getX(mRightExampleBmp[mSimillarAnswer].getWidth());
			height = mScreenConfig.getX(mRightExampleBmp[mSimillarAnswer].getHeight());
		}
		mRightExampleBmp[mSimillarAnswer] = Bitmap.createBitmap(mRightExampleBmp[mSimillarAnswer], 0, 0, mRightExampleBmp[mSimillarAnswer].getWidth(), mRightExampleBmp[mSimillarAnswer].getHeight(), rmatrix, false);
		mLeftExampleBmp[mSimillarAnswer] = Bitmap.createBitmap(mLeftExampleBmp[mSimillarAnswer], 0, 0, mLeftExampleBmp[mSimillarAnswer].getWidth(), mLeftExampleBmp[mSimillarAnswer].getHeight(), lmatrix, false);
		
		mRightExampleBmp[mSimillarAnswer] = Bitmap.createScaledBitmap(mRightExampleBmp[mSimillarAnswer], height, width, false);
		mLeftExampleBmp[mSimillarAnswer] = Bitmap.createScaledBitmap(mLeftExampleBmp[mSimillarAnswer], height, width, false);

		mRightExamples.get(mSimillarAnswer).setBitmap(mRightExampleBmp[mSimillarAnswer]);
		mLeftExamples.get(mSimillarAnswer).setBitmap(mLeftExampleBmp[mSimillarAnswer]);

		LoadImages();
	}

	// Implementing Fisher-Yates shuffle
	static void shuffleArray(Bitmap[] ar)
	{
		// At each step i the element at i is swapped with a random index from 0 to i, so every
		// ordering is equally likely; a length of 0 or 1 leaves the array unchanged.
		Random rnd = new Random();
		for (int i = ar.length - 1; i > 0; i--)
		{
			int index = rnd.nextInt(i + 1);
			// Simple swap
			Bitmap a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
	}
	/**
	 * Same Fisher-Yates loop for int arrays, used to pick the role indices of a stage.
	 */
	static void shuffleArray(int[] ar)
	{
		Random rnd = new Random();
		for (int i = ar.length - 1; i > 0; i--)
		{
			int index = rnd.nextInt(i + 1);
			// Simple swap
			int a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
	}

	/**
	 * Reloads the background for the current mode and stretches it to the full display size with
	 * filtering; the previous background is recycled first because imgBack is static.
	 */
	public void LoadImages()
	{
		Resources res = mContext.getResources();
		if(imgBack != null) {
			imgBack.recycle();
			imgBack = null;
		}
		
		if(is_single) {
			imgBack = BitmapFactory.decodeResource(res, R.drawable.play_1p_bg);
		} else {
			imgBack = BitmapFactory.decodeResource(res, R.drawable.play_2p_bg);			
		}
		
		imgBack = Bitmap.createScaledBitmap(imgBack, Width, Height, true);	
	}

	/**
	 * Stops the game thread and finishes the hosting Activity, returning to whatever screen
	 * started it.
	 */
	public static void GoPrevious() 
	{
		StopGame();
		((Activity)mContext).finish();
	}
	/**
	 * Stops the thread and opens InitActivity with FLAG_ACTIVITY_CLEAR_TOP, so any activities
	 * above an existing InitActivity in the task are cleared, then finishes this Activity.
	 */
	public static void GoHome()
	{
		StopGame();
		Intent intent = new Intent(mContext, InitActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
		((Activity)mContext).finish();
	}

	/**
	 * Per-stage cleanup: recycles the background and every card bitmap and drops the card lists
	 * and matrices, but keeps the helper objects and hint bitmaps; MakeNextStage calls it before
	 * building the next stage.
	 */
	public void ClearMemory() 
	{
		if(imgBack != null) {
			imgBack.recycle();
			imgBack = null;
		}
		if(mExampleBmp != null) {
			for(int i=0;i<mExampleBmp.length;i++) {
				if(mExampleBmp[i] != null) {
					mExampleBmp[i].recycle();
					mExampleBmp[i] = null;
				}
			}
		}
		
		if(mRightExampleBmp != null) {
			for(int i=0;i<mRightExampleBmp.length;i++) {
				if(mRightExampleBmp[i] != null) {
					mRightExampleBmp[i].recycle();
					mRightExampleBmp[i] = null;
				}
			}
		}
		
		if(mLeftExampleBmp != null) {
			for(int i=0;i<mLeftExampleBmp.length;i++) {
				if(mLeftExampleBmp[i] != null) {
					mLeftExampleBmp[i].recycle();
					mLeftExampleBmp[i] = null;
				}
			}
		}
		
		if(lmatrix != null) {
			lmatrix = null;
		}
		if(rmatrix != null) {
			rmatrix = null;
		}
		
		if(mLeftExamples != null) {
			mLeftExamples = null;
		}
		if(mRightExamples != null) {
			mRightExamples = null;
		}
		if(mExamples != null) {
			mExamples = null;
		}

		System.gc();		
	}
	
	
	/**
	 * Full teardown: drops every helper object, including the shared thread, score and quiz bank
	 * references, recycles all bitmaps including the hint images and drops the card lists. After
	 * this the view cannot run another round without its helpers being created again.
	 */
	public void ClearAllMemory() 
	{		
		if(mThread != null) {
			mThread = null;
		}
		if(pref != null) {
			pref = null;
		}
		if(mScore != null) {
			mScore = null;
		}
		if(mCleared != null) {
			mCleared = null;
		}
		if(mTimeOver != null) {
			mTimeOver = null;
		}
		if(mQuizBank != null) {
			mQuizBank = null;
		}
		if(mGameLoading != null) {
			mGameLoading = null;
		}
		if(mGameOver != null) {
			mGameOver = null;
		}
		if(mHurryUp != null) {
			mHurryUp = null;
		}
		if(imgBack != null) {
			imgBack.recycle();
			imgBack = null;
		}
		if(mExampleBmp != null) {
			for(int i=0;i<mExampleBmp.length;i++) {
				if(mExampleBmp[i] != null) {
					mExampleBmp[i].recycle();
					mExampleBmp[i] = null;
				}
			}
		}
		if(mExampleBmp != null) {
			mExampleBmp = null;
		}
		
		if(mRightExampleBmp != null) {
			for(int i=0;i<mRightExampleBmp.length;i++) {
				if(mRightExampleBmp[i] != null) {
					mRightExampleBmp[i].recycle();
					mRightExampleBmp[i] = null;
				}
			}
		}
		
		if(mRightExampleBmp != null) {
			mRightExampleBmp = null;
		}
		
		if(mLeftExampleBmp != null) {
			for(int i=0;i<mLeftExampleBmp.length;i++) {
				if(mLeftExampleBmp[i] != null) {
					mLeftExampleBmp[i].recycle();
					mLeftExampleBmp[i] = null;
				}
			}
		}
		
		if(mLeftExampleBmp != null) {
			mLeftExampleBmp = null;
		}
		
		if(lmatrix != null) {
			lmatrix = null;
		}
		if(rmatrix != null) {
			rmatrix = null;
		}
		
		if(mQuizHint != null) {
			mQuizHint.recycle();
			mQuizHint = null;
		}
		if(mLeftQuizHint != null) {
			mLeftQuizHint.recycle();
			mLeftQuizHint = null;
		}
		if(mRightQuizHint != null) {
			mRightQuizHint.recycle();
			mRightQuizHint = null;
		}
		
		if(mLeftExamples != null) {
			mLeftExamples = null;
		}
		if(mRightExamples != null) {
			mRightExamples = null;
		}
		
		if(mExamples != null) {
			mExamples = null;
		}
		
		System.gc();
	}
	
	/**
	 * Advances to the next stage, or ends the level. ClearMemory runs first, so the old cards are
	 * gone before either a new stage is built or the status becomes LEVEL_CLEAR.
	 */
	public void MakeNextStage()
	{
		status = GAME_PROCESS;
		stageNum++;
		ClearMemory();

		if(is_single) {
			// A single-player level has eight stages (stageNum 0 to 7); on reaching 8 the current
			// level is saved for this content type, so the next StartGame(false) starts one level
			// higher.
			if(stageNum >= 8) {
				if(gameType.equals("S")) {
					if(classType.equals("N")) {
						if(contentsType.equals("01")) {
							pref.put(ConfigPreference.S_N_01, curLevel);
						} else if(contentsType.equals("02")) {
							pref.put(ConfigPreference.S_N_02, curLevel);
						} else if(contentsType.equals("03")) {
							pref.put(ConfigPreference.S_N_03, curLevel);
						} else if(contentsType.equals("04")) {
							pref.put(ConfigPreference.S_N_04, curLevel);
						} else if(contentsType.equals("05")) {
							pref.put(ConfigPreference.S_N_05, curLevel);
						} else if(contentsType.equals("06")) {
							pref.put(ConfigPreference.S_N_06, curLevel);
						}
					} else if(classType.equals("C")) {
						if(contentsType.equals("01")) {
							pref.put(ConfigPreference.S_C_01, curLevel);
						} else if(contentsType.equals("02")) {
							pref.put(ConfigPreference.S_C_02, curLevel);
						} else if(contentsType.equals("03")) {
							pref.put(ConfigPreference.S_C_03, curLevel);
						}
					}				
				}
				endTime = System.currentTimeMillis();
				status = LEVEL_CLEAR;
			} else {
				MakeSingleStage();
			}
		} else {
			// Two-player play goes on until either side reaches ten correct answers.
			if(leftcorrectcnt < 10 && rightcorrectcnt < 10) {
				MakeMultiStage();				
			} else {
				endTime = System.currentTimeMillis();
				status = LEVEL_CLEAR;
			}
		}
	}

	/**
	 * Hands the canvas to the time-over screen built in CreateCommonClass.
	 */
	public void SetTimeOver(Canvas canvas)
	{
		mTimeOver.SetOver(canvas);
	}
	
	/**
	 * Hands the canvas to the stage-cleared screen built in CreateCommonClass.
	 */
	public void SetCleared(Canvas canvas)
	{
		mCleared.SetOver(canvas);
	}
	
	/**
	 * Builds and draws the end-of-level screen, which onTouchEvent forwards touches to in
	 * LEVEL_CLEAR. In single play eight or more correct answers count as a pass: congratulation at
	 * level 5, success below it, failed otherwise; two-player play always plays applause.
	 */
	public void SetGameResult(Canvas canvas)
	{
		if(mGameOver != null) {
			mGameOver = null;
		}
		mGameOver = new GameOver(this, mScreenConfig, Width, Height);
		mGameOver.SetOver(canvas);
		
		if(soundFlag) {
			if(!bSndCalled) {
				if(is_single) {
					if(correctcnt >= 8) {
						if(curLevel >= 5) {
							sdPool.play(congratulationsnd, 1, 1, 0, 0, 1);
						} else {
							sdPool.play(successsnd, 1, 1, 0, 0, 1);
						}
					} else {
						sdPool.play(failedsnd, 1, 1, 0, 0, 1);
					}
				} else {
					sdPool.play(applausesnd, 1, 1, 0, 0, 1);
				}
				bSndCalled = true;
			}
		}
	}
	
	/**
	 * Countdown tick for the loading screen: quiet ticks while flag is false, and the louder last
	 * sound when flag is true.
	 */
	public static void MakeLoadingCount(boolean flag)
	{
		if(soundFlag) {
			if(!flag) {
				sdPool.play(clocksnd, 0.2f, 0.2f, 0, 0, 1);
			} else {
				sdPool.play(clocklastsnd, 1, 1, 0, 0, 1);				
			}
		}
	}
	
	/**
	 * Records a single-player hit and enters STAGE_CLEAR; at eight correct answers the running
	 * five-second sound is stopped because the level is then complete.
	 */
	public void Correct()
	{
		if(soundFlag) {
			sdPool.play(correctsnd, 1, 1, 0, 0, 1);
		}
		stageClearTime = System.currentTimeMillis();
		correctcnt++;
		status = STAGE_CLEAR;
		if(correctcnt >= 8) {
			SoundFiveStop();
		}
	}
	
	/**
	 * Scores a point for the left player and enters STAGE_CLEAR, so further touches are ignored
	 * until the stage changes.
	 */
	public void LeftCorrect()
	{
		stageClearTime = System.currentTimeMillis();
		leftcorrectcnt++;
		if(soundFlag) {
			sdPool.play(correctsnd, 1, 1, 0, 0, 1);
		}
		mScore.UpdateLeftScore(leftcorrectcnt);
		
		status = STAGE_CLEAR;
	}
	
	public void RightCorrect()
	{
		stageClearTime = System.currentTimeMillis();
		rightcorrectcnt++;
		if(soundFlag) {
			sdPool.play(correctsnd, 1, 1, 0, 0, 1);
		}
		mScore.UpdateRightScore(rightcorrectcnt);
		
		status = STAGE_CLEAR;
	}

	public static void SoundCongratulation()
	{
		if(soundFlag) {
			sdPool.play(congratulationsnd, 1, 1, 0, 0, 1);
		}
	}

	public static void SoundSuccess()
	{
		if(soundFlag) {
			sdPool.play(successsnd, 1, 1, 0, 0, 1);
		}
	}

	public static void SoundApplaus()
	{
		if(soundFlag) {
			sdPool.play(applausesnd, 1, 1, 0, 0, 1);
		}
	}

	public static void SoundFailed()
	{
		if(soundFlag) {
			sdPool.play(failedsnd, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * Plays the hurry-up sound and replaces the HurryUp object with a new one; both happen only
	 * when sound is enabled.
	 */
	public void SoundHurryUp()
	{
		if(soundFlag) {
			sdPool.play(hurryupsnd, 1, 1, 0, 0, 1);
			
			if(mHurryUp != null) {
				mHurryUp = null;
			}
			mHurryUp = new HurryUp(mContext);
			mHurryUp.setHurryUpLife();
		}	
	}
	
	/**
	 * Stores the stream ID so SoundFiveStop can stop this playback later.
	 */
	public void SoundFive()
	{
		if(soundFlag) {
			fiveSound = sdPool.play(fivesnd, 1, 1, 0, 0, 1);
		}
	}

	public void SoundFiveStop()
	{
		if(soundFlag) {
			sdPool.stop(fiveSound);
		}
	}

	
	/**
	 * A single-player miss adds to the counter and passes a penalty of 3 to Score; the stage stays
	 * in GAME_PROCESS so the player can try again.
	 */
	public void InCorrect()
	{
		incorrectcnt++;
		if(soundFlag) {
			sdPool.play(incorrectsnd, 1, 1, 0, 0, 1);
		}
		mScore.SetPenalityTime(3);
	}
	
	/**
	 * A left miss costs one point, clamped at zero; for example a score of 0 goes to -1 and back
	 * to 0, so the displayed score never goes negative.
	 */
	public void LeftIncorrect()
	{
		leftincorrectcnt++;
		leftcorrectcnt--;
		if(soundFlag) {
			sdPool.play(incorrectsnd, 1, 1, 0, 0, 1);
		}

		if(leftcorrectcnt < 0) {
			leftcorrectcnt = 0;
		}
		mScore.UpdateLeftScore(leftcorrectcnt);
	}
	
	public void RightIncorrect()
	{
		rightincorrectcnt++;
		rightcorrectcnt--;
		
		if(rightcorrectcnt < 0) {
			rightcorrectcnt = 0;
		}
		if(soundFlag) {
			sdPool.play(incorrectsnd, 1, 1, 0, 0, 1);		
		}
		mScore.UpdateRightScore(rightcorrectcnt);	
	}

	/**
	 * Handles play touches except in TIME_OVER. A touch is accepted only when at least 500 ms have
	 * passed since the last accepted one, and it is compared against every card; in LEVEL_CLEAR it
	 * goes to the GameOver screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) 
	{
		boolean ret = false;
		if(status != TIME_OVER) {
			long ct = System.currentTimeMillis();
			// ignore touches within 500 ms of the previous one
			if(Math.abs(lastTouchTime - ct) >= 500) {
				lastTouchTime = System.currentTimeMillis();
				// Only ACTION_DOWN is handled. Other actions that pass the 500 ms gate still reset
				// lastTouchTime and return true.
				if(e.getAction() == MotionEvent.ACTION_DOWN) {
					int x = (int)e.getX();
					int y = (int)e.getY();
					
					// Locked on the holder so card lists and status are not changed in the middle
					// of a touch, presumably the same lock GameThread uses while drawing.
					synchronized (mHolder) {
						if(status == GAME_PROCESS) 
						{  
							if(is_single) {
								for(int i=0;i<mExamples.size();i++) {
									if(mExamples.get(i).isSelected(x, y)) {
										// Touching the question card does nothing and ends
										// handling at once.
										if(i == mQuestion) {
											return true;
										}
										else if(i == mAnswer) {
											mThread.MakeTouchEffect(x, y);
											mThread.MakeClearEffect(x, y, 100,correctcnt);
											Correct();
										} else {
											mThread.MakeBadEffect(x, y, 100);
											InCorrect();
										}
									} 
								}
							} else {
								// Each side's loop checks all of its cards, so a touch that falls
								// on cards of both sides is scored for both players.
								for(int i=0;i<leftExampleCounts;i++) 
								{
									if(mLeftExamples.get(i).isSelected(x, y)) {
										if(i == mQuestion) {
											return true;
										}
										else if(i == mAnswer) {
											mThread.MakeTouchEffect(x, y);
											LeftCorrect();
										} else {
											mThread.MakeBadEffect(x, y, 0);
											LeftIncorrect();
										}
									} 
								}		

								for(int i=0;i<rightExampleCounts;i++) 
								{
									if(mRightExamples.get(i).isSelected(x, y)) {
										if(i == mQuestion) {
											return true;
										}
										else if(i == mAnswer) {
											mThread.MakeTouchEffect(x, y);
											RightCorrect();
										} else {
											mThread.MakeBadEffect(x, y, 1);
											RightIncorrect();
										}
									} 
								}		
							}
						} else if(status == STAGE_CLEAR) { 
							//do nothing...
						} else if(status == LEVEL_CLEAR){
							// In LEVEL_CLEAR the touch is handed to the GameOver screen created by
							// SetGameResult, once it is drawn.
							if(mGameOver != null) return mGameOver.TouchEvent(x, y);
						}
					}
				}
				// An accepted touch returns true even when it hit no card.
				ret = true;	
			}
		} 

		return ret;
	}

	
	public void SaveStage()
	{
		
	}
	
	public boolean LoadStage()
	{
		return false;
	}
	
	/**
	 * Starts the game thread when the surface appears; any exception from start leads to
	 * RestartGame, which replaces the thread with a new one and starts it.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		Log.v("surface Started", "..");
		try {
			mThread.start();				
		} catch(Exception e) {
			RestartGame();
		}
		
		status = GAME_LOADING;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		Log.v("surface Changed", "..");
	}

	/**
	 * The thread stops when the surface goes away, since it cannot draw without it.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		Log.v("surface Destroyed", "..");
		mThread.StopThread();
		System.gc();
	}
	
	/**
	 * Static so the static navigation helpers can stop the shared thread.
	 */
	public static void StopGame() 
	{
		mThread.StopThread();
	}
	
	/**
	 * Pausing and resuming are delegated to the thread through a single flag.
	 */
	public void PauseGame() 
	{
		mThread.PauseNResume(true);
	}
	
	public void ResumeGame() 
	{
		mThread.PauseNResume(false);
	}
	
	/**
	 * Stops and drops the current thread, then starts a new GameThread on the same holder.
	 */
	public void RestartGame() 
	{
		mThread.StopThread();
		mThread = null;
		mThread = new GameThread(getHolder(), mContext, this);
		mThread.start();
	}
}

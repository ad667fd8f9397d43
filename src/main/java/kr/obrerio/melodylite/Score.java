package kr.obrerio.melodylite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * Builds the timer and score bitmaps and drives time-based state changes in GameView. Each bitmap
 * is recycled before it is replaced.
 */
class Score {
    public Bitmap clearNum;
    private Bitmap numFont;
    public Bitmap rightNumFont;
    public Bitmap leftNumFont;
    public Bitmap imgTimeBmp;
    public Bitmap ScoreBmp;
    public Bitmap rightScoreBmp;
    public Bitmap leftScoreBmp;
    public int LIMIT_TIME;
    private long lastTime;
    private GameView mGameView;
    private ScreenConfig mScreenConfig;

    public Bitmap imgStageBmp;

    public boolean bViewHurryUp;
    public boolean bIsCalledHurryUp;
    public boolean bIsCalledFive;

    public Score(ScreenConfig pScreenConfig, GameView pGameView){
        mGameView = pGameView;
        bViewHurryUp = false;
        bIsCalledHurryUp = false;
        bIsCalledFive = false;
        mScreenConfig = pScreenConfig;
    } // 생성자 

    // 15초 이하라는 플레그
    public void SetHurryUpFlag(boolean b){
    	bIsCalledHurryUp = b;
    }

    // 5초 카운트라는 플레그
    public void SetFiveFlag(boolean b){
    	bIsCalledFive = b;
    }

    // 시간 제한을 설정한다.
    public void SetLimitTime(int time){
    	this.LIMIT_TIME = time;
    }

    // 패널티 타임을 설정한다.
    public void SetPenalityTime(int time){
    	// Reaching zero or below clamps the limit to 0 and sets GameView.status to TIME_OVER.
    	LIMIT_TIME -= time;
    	if( LIMIT_TIME <= 0 ){
    		GameView.status = GameView.TIME_OVER;
    		LIMIT_TIME = 0;
    	}
    }

    /**
     * Redraws the timer at most once every 250 ms. lastTime starts at 0, so the first call always
     * runs.
     */
    public void MakeTime(long pStartTime){
        long curTime = System.currentTimeMillis(); // 현재 시간을 저장
        // A start time in the future is pulled back to now, both here and in GameView.startTime,
        // so elapsed time is never negative.
        if(pStartTime > curTime){ // 저장된 시작시간이 현재 시간보다 크면 현재 시간으로 초기화
            pStartTime = curTime;
            GameView.startTime = curTime;
        }
        if(curTime - lastTime >= 250){ // 250 밀리초 마다 실행
            // 경과 된 시간
            lastTime = curTime;
            // For example, LIMIT_TIME 60 with 10500 ms elapsed gives time 10 and sec 54.
            int time = (int) (curTime - pStartTime) / 1000;
            int sec = LIMIT_TIME + 4 - time; // 남은 초
            if(imgTimeBmp != null){
                imgTimeBmp.recycle();
                imgTimeBmp = null;
            }
            imgTimeBmp = Bitmap.createBitmap(285,64,Bitmap.Config.ARGB_8888); // 필요한 bitmap 생성
            // 숫자 폰트에 번호를 붙여 sec에 따라 맞는 숫자를 매칭
            if(numFont != null){
                numFont.recycle();
                numFont = null;
            }
            // sec is added to a base resource id, so an id must exist for every sec value reached.
            numFont = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.time_num_00 + sec);

            Canvas canvas = new Canvas();
            canvas.setBitmap(imgTimeBmp);
            canvas.drawBitmap(numFont, 0, 0, null);

            if(GameView.is_single){ // 싱글모드
                GameView.LIMIT_TIME = sec; // 시간을 갱신하다가
                if(GameView.LIMIT_TIME <= 15){ // 15초 이하로 남으면 시간 감소 효과음
                    // These flags make each sound play once. They stay set until reset through
                    // SetHurryUpFlag or SetFiveFlag.
                    if(!bIsCalledHurryUp){
                        bViewHurryUp = true;
                        mGameView.SoundHurryUp();
                    }
                    bIsCalledHurryUp = true;
                }
                if(GameView.LIMIT_TIME <= 5 && GameView.LIMIT_TIME >= 1){ // 5초부터 1초까지 카운팅 효과음
                    if(!bIsCalledFive){
                        mGameView.SoundFive();
                    }
                    bIsCalledFive = true;
                }// 0초부터는 효과음 중단
                else if(GameView.LIMIT_TIME <= 0){
                    mGameView.SoundFiveStop();
                }
                if(sec <= 0){ // 타임아웃일 경우
                    GameView.status = GameView.TIME_OVER; // 게임 상태 변경
                    GameView.endTime = System.currentTimeMillis(); // 현재 시간을 저장
                }
            } // 멀티일 경우
            else {
                // Multi mode pins GameView.LIMIT_TIME to 100, but timeout still follows sec.
                GameView.LIMIT_TIME = 100;
                if(sec <= 0){ // 카운트가 0이되면 타임아웃으로 처리
                    GameView.status = GameView.TIME_OVER; // 게임 상태 변경
                    GameView.endTime = System.currentTimeMillis(); // 현재 시간을 저장
                }
            }
        }
    } // MakeTime() end

    public void UpdateLeftScore(int score){ // 점수에 맞는 bitmap을 생성함
        if(leftNumFont != null){
            leftNumFont.recycle();
            leftNumFont = null;
        }
        // score offsets the base id the same way sec does in MakeTime.
        leftNumFont = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.score_left_00 + score);
        if(leftScoreBmp != null){
            leftScoreBmp.recycle();
            leftScoreBmp = null;
        }
        // The bitmap is allocated at the screen-scaled size, then rescaled to the font's own size
        // before drawing.
        Bitmap sized = Bitmap.createBitmap(mScreenConfig.getX(leftNumFont.getWidth()),mScreenConfig.getX(leftNumFont.getHeight()),Bitmap.Config.ARGB_8888);
        leftScoreBmp = Bitmap.createScaledBitmap(sized, leftNumFont.getWidth(),leftNumFont.getHeight(),false);
        if(sized != leftScoreBmp) sized.recycle();
        Canvas canvas = new Canvas();
        canvas.setBitmap(leftScoreBmp);
        canvas.drawBitmap(leftNumFont, 0, 0, null);
    } // UpdateLeftScore() end

    public void UpdateRightScore(int score){ // 점수에 맞는 bitmap을 생성함
        if(rightNumFont != null){
            rightNumFont.recycle();
            rightNumFont = null;
        }
        rightNumFont = BitmapFactory.decodeResource(GameView.mContext.getResources(), R.drawable.score_right_00 + score);
        if(rightScoreBmp != null){
            rightScoreBmp.recycle();
            rightScoreBmp = null;
        }
        Bitmap sized = Bitmap.createBitmap(mScreenConfig.getX(rightNumFont.getWidth()),mScreenConfig.getX(rightNumFont.getHeight()),Bitmap.Config.ARGB_8888);
        rightScoreBmp = Bitmap.createScaledBitmap(sized,rightNumFont.getWidth(),rightNumFont.getHeight(),false);
        if(sized != rightScoreBmp) sized.recycle();
        Canvas canvas = new Canvas();
        canvas.setBitmap(rightScoreBmp);
        canvas.drawBitmap(rightNumFont, 0, 0, null);
    } // UpdateRightScore() end
}

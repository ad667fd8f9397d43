/*
 * Runs the game's render loop on its own thread. About every 10 ms it locks the canvas of
 * GameView's SurfaceHolder, draws the screen chosen by the static GameView.status, and posts the
 * canvas. The Make*Effect methods store effect objects in fields that DrawAll draws and advances
 * on each frame. In the timed states the loop compares the current time with timestamps kept by
 * GameView to decide which screen to draw. StopThread ends the loop and PauseNResume parks the
 * thread between frames; both call notify on this object, so a parked thread wakes up.
 */
package kr.obrerio.melodylite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

/**
 * Render loop for GameView's surface. Each frame it draws according to GameView.status, from
 * GAME_LOADING (ready countdown) through TIME_OVER.
 */
public class GameThread extends Thread
 {
	  GameView mGameView;
     long gt;
     /**
      * The loop keeps running while this is true. StopThread clears it, and the loop then exits at
      * its next check.
      */
     boolean canRun = true;
     /**
      * Checked after each posted frame. While it is true, the thread waits on this object until
      * PauseNResume or StopThread calls notify.
      */
     boolean isWait = false;
     Context mContext;
     Random rnd = new Random();
     int msgLoop = 0;
     /**
      * Particles that are still alive. DrawAll removes an entry once its dead flag is set.
      */
     ArrayList<TouchEffect> mTouchEffect = new ArrayList<TouchEffect>();
     /**
      * This field and the next two hold at most one effect each. Each new effect replaces the
      * previous one, and DrawAll draws it while the field is not null.
      */
     ClearEffect mClearEffect;
     MinusEffect mMinusEffect;
     BadEffect mBadEffect;
     
     /**
      * Black at alpha 160 of 255, about 63% opaque. ReadyGame uses it to darken the background
      * during the countdown.
      */
     Paint bpaint = new Paint();
	public GameThread(SurfaceHolder surfaceHolder, Context context, GameView gv) 
	{
	     mGameView = gv;
	     mContext = context;
	     bpaint.setColor(Color.BLACK);
		bpaint.setAlpha(160);
	}
	public void MakeClearEffect(int x, int y, int type, int value)
	{
		if(mClearEffect != null)
			mClearEffect=null;
		mClearEffect = new ClearEffect(mContext,x,y,type,value);
	}
	/**
	 * A single bad answer creates two effects that share the same type: the bad mark at (x, y) and
	 * a minus effect that DrawAll draws only in single-player mode.
	 */
	public void MakeBadEffect(int x, int y, int type)
	{
		if(mBadEffect != null)
			mBadEffect=null;
		mBadEffect = new BadEffect(mContext,x,y,type);
		
		if(mMinusEffect != null)
			mMinusEffect=null;
		mMinusEffect = new MinusEffect(mContext,type);
		
	}
	/**
	 * The particle count comes from nextInt(9) + 7, which gives 7 to 15, and the loop runs rn + 1
	 * times. So a touch spawns 8 to 16 particles, each with a random angle from 0 to 359.
	 */
	public void MakeTouchEffect(int x, int y)
	{
		Random d = new Random();
		int rn = d.nextInt(9) + 7;
		for(int i=0; i<=rn; i++)
		{
			int ang = d.nextInt(360);
			mTouchEffect.add(new TouchEffect(mContext,x,y,ang,500,500));
		}
	}
	
	/**
	 * Draws the countdown screen: the background, a dimming layer, and then the counter bitmap
	 * refreshed from GameView.startTime. In two-player mode two counters are drawn:
	 * imgRightCounter is centred on the left half at Width/4 and imgLeftCounter on the right half
	 * at 3*Width/4.
	 */
	public void ReadyGame(Canvas canvas)
	{
		canvas.drawBitmap(mGameView.imgBack, 0, 0, null);
		canvas.drawRect(0, 0, mGameView.imgBack.getWidth(), mGameView.imgBack.getHeight(), bpaint);
		
		mGameView.mGameLoading.MakeTime(GameView.startTime);
		if(GameView.is_single)
		{
			canvas.drawBitmap(mGameView.mGameLoading.imgCounter, mGameView.Width/2 - mGameView.mGameLoading.imgCounter.getWidth()/2, mGameView.Height/2 - mGameView.mGameLoading.imgCounter.getHeight()/2, null);
		}
		else
		{
			canvas.drawBitmap(mGameView.mGameLoading.imgRightCounter, mGameView.Width/4 - mGameView.mGameLoading.imgRightCounter.getWidth()/2, mGameView.Height/2 -mGameView.mGameLoading.imgRightCounter.getHeight()/2, null);
			canvas.drawBitmap(mGameView.mGameLoading.imgLeftCounter, (mGameView.Width/4)*3 - mGameView.mGameLoading.imgLeftCounter.getWidth()/2, mGameView.Height/2 -mGameView.mGameLoading.imgLeftCounter.getHeight()/2, null);	
		}
		
        
	}
	/**
	 * Draws one frame of play or of the stage-clear fade. Single-player mode shows the timer at
	 * the top centre and the first seven mExamples. Two-player mode shows the score bitmaps at the
	 * left and right edges and each side's mLeftExamples and mRightExamples up to their counts. In
	 * STAGE_CLEAR the examples are drawn with meltdraw instead of draw.
	 */
	public void DrawAll(Canvas canvas)
	{
		if(GameView.is_single)
		{
	        canvas.drawBitmap(mGameView.imgBack, 0, 0, null);
	        
	        mGameView.mScore.MakeTime(GameView.startTime);
	        canvas.drawBitmap(mGameView.mScore.imgTimeBmp, mGameView.Width/2 - mGameView.mScore.imgTimeBmp.getWidth()/2, 0.0f, null);
	   
	        if(GameView.status == GameView.GAME_PROCESS)
	        {
	        	for(int i=0; i<7; i++)
			    {
			    	mGameView.mExamples.get(i).draw(canvas);
			    }
	        	// The example at index mQuestion is drawn a second time after the loop, so it sits
	        	// on top of any example that overlaps it.
	        	mGameView.mExamples.get(mGameView.mQuestion).draw(canvas);
	        }
	        else if(GameView.status == GameView.STAGE_CLEAR)
	        {
	        	for(int i=0; i<7; i++)
			    {
			    	mGameView.mExamples.get(i).meltdraw(canvas);
			    }
	        }
	        if(mMinusEffect != null)
	        	mMinusEffect.meltdraw(canvas,mGameView.Width,mGameView.Height);
	        // The banner is drawn only while mScore.bViewHurryUp is set. Its alpha fades out
	        // through HurryUp.meltdraw.
	        if(mGameView.mHurryUp != null && mGameView.mScore.bViewHurryUp)
	        	mGameView.mHurryUp.meltdraw(canvas,mGameView.Width,mGameView.Height);
	        
		}
		else
		{
			canvas.drawBitmap(mGameView.imgBack, 0, 0, null);
			
			canvas.drawBitmap(mGameView.mScore.leftScoreBmp, 0, mGameView.Height/2 - mGameView.mScore.leftScoreBmp.getHeight()/2, null);
		    canvas.drawBitmap(mGameView.mScore.rightScoreBmp, mGameView.Width - mGameView.mScore.rightScoreBmp.getWidth(), mGameView.Height/2 - mGameView.mScore.rightScoreBmp.getHeight()/2, null);
			
		    if(GameView.status == GameView.GAME_PROCESS)
		    {
			    for(int i=0; i< mGameView.leftExampleCounts; i++)
			    {
			    	mGameView.mLeftExamples.get(i).draw(canvas);
			    }
			    for(int i=0; i< mGameView.rightExampleCounts; i++)
			    {
			    	mGameView.mRightExamples.get(i).draw(canvas);
			    }
		    }
		    else if(GameView.status == GameView.STAGE_CLEAR)
		    {
			    for(int i=0; i< mGameView.leftExampleCounts; i++)
			    {
			    	mGameView.mLeftExamples.get(i).meltdraw(canvas);
			    }
			    for(int i=0; i< mGameView.rightExampleCounts; i++)
			    {
			    	mGameView.mRightExamples.get(i).meltdraw(canvas);
			    }
		    }
		}
		// Every particle is drawn before any particle is advanced, so each one appears at its
		// current position in the frame where it dies.
		for(TouchEffect tmp : mTouchEffect)
        {
             canvas.drawBitmap(tmp.imgBmp, tmp.x-tmp.rad, tmp.y-tmp.rad, null);
        }
        // The loop walks backwards so that remove(i) shifts only entries that have already been
        // visited. A forward loop would skip the element that follows each removed one.
        for(int i=mTouchEffect.size()-1; i >=0; i--)
        {
        	mTouchEffect.get(i).AddEffect();
        	if(mTouchEffect.get(i).dead)
        	{
        		mTouchEffect.remove(i);
        	}
        }
        // These two effects are drawn after everything else in both modes, so they stay on top.
        if(mBadEffect != null)
        	mBadEffect.meltdraw(canvas);
        if(mClearEffect != null)
           mClearEffect.meltdraw(canvas);
	}
	 @Override
     public void run() 
     {
             Canvas canvas;
             try
             {
            	 while (canRun) 
                 {
            		 // This sleep caps the loop near 100 frames per second. An interrupt here ends
            		 // the loop, because the outer catch handles it.
            		 sleep(10);
	                 canvas = null;
	                 try 
         	        {
	                	 // If lockCanvas returns null, the draw calls throw. The inner catch logs
	                	 // the exception as ERROR1, and the null check in finally skips the
	                	 // unlock.
	                	 canvas = mGameView.mHolder.lockCanvas(null);   
         	            // All drawing happens while this thread holds the holder's monitor, so any
         	            // other code that synchronizes on mHolder cannot enter during the frame.
         	            synchronized (mGameView.mHolder) 
         	            {
         	            	try
         	            	{
         	            		if(GameView.status == GameView.GAME_LOADING)
         	            		{
         	            			ReadyGame(canvas);
         	            		}
         	            		else if(GameView.status == GameView.GAME_PROCESS)
         	            		{
         	            			DrawAll(canvas);
         	            		}
         	            		else if(GameView.status == GameView.STAGE_CLEAR)
         	            		{
         	            			long ct = System.currentTimeMillis();
         	            			// STAGE_CLEAR keeps drawing the melt frames until more than
         	            			// 1000 ms have passed since mGameView.stageClearTime, then
         	            			// moves to the next stage.
         	            			double diff = Math.abs(ct-mGameView.stageClearTime);

         	            			// Example: with stageClearTime at 5000 and ct at 6001, diff is
         	            			// 1001, so MakeNextStage runs and nothing is drawn on that
         	            			// frame. Because of Math.abs, a timestamp that lies in the
         	            			// future also counts by its distance.
         	            			if(diff > 1000)
         	            			{
         	            				mGameView.MakeNextStage();
         	            			}
         	            			else
         	            			{
         	            				DrawAll(canvas);
         	            			}
         	            		}
         	            		else if(GameView.status == GameView.LEVEL_CLEAR)
         	            		{
         	            			long ct = System.currentTimeMillis();
         	            			double diff = Math.abs(ct-GameView.endTime);
         	            			
         	            			// The cleared screen shows for the first 1000 ms after
         	            			// endTime, then the result screen.
         	            			if(diff < 1000)
         	            			{
         	            				mGameView.SetCleared(canvas);
         	            			}
         	            			else
         	            			{
         	            				mGameView.SetGameResult(canvas);
         	            			}
         	            		}
         	            		else if(GameView.status == GameView.TIME_OVER)
         	            		{
         	            			long ct = System.currentTimeMillis();
         	            			double diff = Math.abs(ct-GameView.endTime);
         	            			
         	            			// The time-over screen shows for the first 1000 ms after
         	            			// endTime, then the result screen.
         	            			if(diff < 1000)
         	            			{
         	            				mGameView.SetTimeOver(canvas);
         	            			}
         	            			else
         	            			{
         	            				mGameView.SetGameResult(canvas);
         	            			}
         	            		}
         	            	}
         	            	catch(Exception e)
         	            	{
         	            		Log.e("ERROR1", e.toString());
         	            	}
         	            }
         	        }
                    catch(Exception e)
                    {
                    	Log.e("ERROR2", e.toString());
                    }
         	        finally 
         	        {
         	            // This runs even after an exception, so a locked canvas is always posted
         	            // and released before the next lockCanvas.
         	            if (canvas != null) {
         	                mGameView.mHolder.unlockCanvasAndPost(canvas);
         	            }
         	        }
                     // The pause check comes only after the canvas is posted, so a paused thread
                     // never holds the surface lock. wait() must be called inside
                     // synchronized(this) to own the monitor.
                     synchronized (this) 
                	 {
         	            if (isWait)
						{
         	                try
						{
         	                    wait();
         	                } 
						catch (Exception e) {}
         	            }
         	        }
         		}
         } 
		 	catch (Exception e) 
				{
					// Reached when sleep or wait is interrupted, or when anything else escapes the
					// inner handlers. The thread then ends.
					Log.e("ERROR3", e.toString());
				}
     }
	 
	 /**
	  * Clearing canRun alone would leave a paused thread waiting forever. The notify wakes it, and
	  * the loop then sees canRun is false and exits.
	  */
	 public void StopThread()
	 {
		 	canRun = false;
		 	synchronized (this)
		 	{
		 		notify();
		 	}
	 }
	 /**
	  * Passing true makes the thread park after the frame it is drawing. Passing false plus the
	  * notify wakes a thread that is already parked.
	  */
	 public void PauseNResume(boolean wait)
	 {
		 	isWait = wait;
		 	synchronized (this) 
		 	{
		 		notify();
		 	}
	 }
 }

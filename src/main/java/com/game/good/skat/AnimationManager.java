package com.game.good.skat;

/**
 * Clock of the current motion. init names the motion (category picks the exit handler, type the
 * drawing), start starts its clock on the first frame, stop ends it. The rates are elapsed time
 * over the motion time, so they pass 1 when the motion is over; they stay frozen while paused.
 */
public class AnimationManager {

	int		category;
	int		type;
	boolean	initFlg;		// Set by init until start
	boolean	stopFlg;		// Set by stop until the next init
	boolean	pauseFlg;
	long	startTime;		// Start of the clock in ms, moved on by the time spent paused
	long	pauseTime;		// Moment the clock was paused

	public void init(int category, int type)
	{
		this.category = category;
		this.type = type;
		initFlg = true;
		stopFlg = false;
		// A pause left over from the previous motion is cleared here.
		pauseFlg = false;
	}

	public int getCategory()
	{
		return category;
	}

	public int getType()
	{
		return type;
	}

	public void start()
	{
		// The clock starts on the first frame, not in init, so time before that frame is not
		// counted.
		startTime = System.currentTimeMillis();
		initFlg = false;
		pauseFlg = false;
	}

	/**
	 * Starts with the clock held at 0, so the first frame stays until resume.
	 */
	public void startAndPause()
	{
		start();
		// Held at the start: getElapsedTime gives pauseTime - startTime = 0 until resume.
		pauseTime = startTime;
		pauseFlg = true;
	}

	public void pause()
	{
		// A repeated pause keeps the first pauseTime; otherwise the time between the two calls
		// would count as elapsed.
		if (pauseFlg)
			return;
		pauseTime = System.currentTimeMillis();
		pauseFlg = true;
	}

	/**
	 * Does nothing unless paused; the paused time is left out of the elapsed time.
	 */
	public void resume()
	{
		if (!pauseFlg)
			return;
		// Paused from 1000 to 1500 ms: startTime moves 500 ms later, so the elapsed time goes on
		// from where it stopped.
		startTime += System.currentTimeMillis() - pauseTime;
		pauseFlg = false;
	}

	public void stop()
	{
		initFlg = false;
		stopFlg = true;
	}

	public boolean isInit()
	{
		return initFlg;
	}

	public boolean isPaused()
	{
		return pauseFlg;
	}

	public boolean isStopping()
	{
		return stopFlg;
	}

	long getElapsedTime()
	{
		if (pauseFlg)
			return pauseTime - startTime;
		return System.currentTimeMillis() - startTime;
	}

	/**
	 * Elapsed time over the motion time: 0 at the start, 1 at the end, more after it.
	 */
	public float runningRate(long time)
	{
		// time must be above 0; float division by 0 gives infinity or NaN, not an exception.
		return (float)getElapsedTime() / (float)time;
	}

	/**
	 * Like runningRate, but counted from delay ms after the start, so it is negative before then.
	 */
	public float runningRateWithDelay(long time, long delay)
	{
		// Example: time 400, delay 100, elapsed 300 gives (300 - 100) / 400 = 0.5.
		return (float)(getElapsedTime() - delay) / (float)time;
	}
}

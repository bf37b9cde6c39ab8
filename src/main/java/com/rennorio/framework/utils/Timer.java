package com.rennorio.framework.utils;

public class Timer {
	/**
	 * Indicate if the Timer is being used
	 */
	private boolean isInit;
	/**
	 * Indicate the current time elapsed
	 */
	private float timeElapsed;
	/**
	 * Indicate how long to start the action
	 */
	private float delay;

	public Timer() {
		reset();
	}

	public void update(float delta) {
		if (isInit) {
			timeElapsed += delta;
			if (timeElapsed >= delay) {
				// Counting stops here, but timeElapsed keeps its value, so isFinish stays true
				// until init or reset.
				isInit = false;
			}
		}
	}

	/**
	 * Init the timer with how many seconds will be delayed
	 */
	public void init(float delay) {
		isInit = true;
		timeElapsed = 0;
		this.delay = delay;
	}

	/**
	 * Check if the time is finish
	 * 
	 * @return true if the time is finish, otherwise false
	 */
	public boolean isFinish() {
		// After reset this is false (0 < 1); init(0) makes it true at once.
		return timeElapsed >= delay;
	}

	/**
	 * Reset the timer state
	 */
	public void reset() {
		isInit = false;
		timeElapsed = 0;
		delay = 1;
	}
}

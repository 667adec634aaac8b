/*
 * Stand-in for the channel's process control: not the real code. See README. It never ends the
 * process; it logs and counts that it was asked to.
 */
package com.game.sdk;

import android.util.Log;

public class Platform {
	private static final Platform INSTANCE = new Platform();
	private int exitRequests;

	public static Platform getInstance() {
		return INSTANCE;
	}

	public void exitApp() {
		Log.d("Platform", "exitApp");
		exitRequests++;
	}

	public int getExitRequests() {
		return exitRequests;
	}
}

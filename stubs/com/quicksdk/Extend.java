/*
 * Stand-in for the host framework's plug-in dispatcher; this one has no plug-ins and only logs: not the real code. See README.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {
	private static final Extend INSTANCE = new Extend();

	public static Extend getInstance() {
		return INSTANCE;
	}

	public void callPlugin(Activity activity, int function, Object... args) {
		Log.d("QuickSDK", "callPlugin " + function + " " + Arrays.toString(args));
	}
}

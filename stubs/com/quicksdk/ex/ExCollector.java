/*
 * Stand-in for the host framework's error reporter, which only logs here: not the real code. See README.
 */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
	public static void reportError(Throwable t, ExNode node) {
		Log.e("QuickSDK", "error at " + node, t);
	}
}

/*
 * Stand-in for the host framework's channel SDK adapter interface: not the real code. See README.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
	boolean isShowExitDialog();

	void init(Activity activity);

	String getChannelSdkVersion();

	String getSdkSubVersion();

	void checkUpdate(Activity activity);

	void exit(Activity activity);
}

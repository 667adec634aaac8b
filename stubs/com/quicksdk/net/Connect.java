/*
 * Stand-in for the host framework's server check of a channel login: not the real code. See
 * README. It checks the login here, with no server.
 */
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class Connect {
	private static final Connect INSTANCE = new Connect();

	public static Connect getInstance() {
		return INSTANCE;
	}

	/**
	 * Hands the user on when its UID and token are both non-empty, else fails saying which is
	 * missing.
	 */
	public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
		String missing = TextUtils.isEmpty(userInfo.getUID()) ? "uid"
				: TextUtils.isEmpty(userInfo.getToken()) ? "token" : null;
		if (missing == null) {
			notifier.onSuccess(userInfo);
		} else {
			notifier.onFailed(missing + " is empty", missing + " is empty");
		}
	}
}

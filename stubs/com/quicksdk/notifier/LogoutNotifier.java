/*
 * Stand-in for the host framework's logout notifier: not the real code. See README.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}

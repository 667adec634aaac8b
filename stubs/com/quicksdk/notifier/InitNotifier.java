/*
 * Stand-in for the host framework's init notifier: not the real code. See README.
 */
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}

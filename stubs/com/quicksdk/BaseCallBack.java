/*
 * Stand-in for the host framework's callback for extend functions: not the real code. See README.
 */
package com.quicksdk;

import org.json.JSONObject;

public interface BaseCallBack {
	void onSuccess(JSONObject result);
}

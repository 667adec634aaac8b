/*
 * Stand-in for the channel SDK's listener: not the real code. See README.
 */
package com.gm88.gmcore;

import android.os.Message;

public interface GmListener {
	void onCallBack(Message msg);
}

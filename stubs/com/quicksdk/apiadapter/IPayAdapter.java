/*
 * Stand-in for the host framework's pay adapter interface: not the real code. See README.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
	void charge(Activity activity, OrderInfo order, GameRoleInfo gameRoleInfo);

	String getPayParams();

	void pay(Activity activity, String channelOrderId, String extrasParams, OrderInfo order,
			GameRoleInfo gameRoleInfo);
}

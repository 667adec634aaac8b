/*
 * Stand-in for the channel's SDK: not the real code. See README. It has no login screen, billing
 * or quit dialog; it answers the listener at once with the codes and obj types that SdkAdapter
 * reads, and the stand-in-only setters play the player's side.
 */
package com.gm88.gmcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GM {
	private static final String TAG = "GM";
	/** The lifecycle calls in order, for a test to read. */
	public static final List<String> calls = new ArrayList<String>();
	private static GmListener listener;
	private static String uid;
	private static String token;
	private static int realNameCode;
	private static boolean loggedIn;
	private static boolean paid;
	private static Map<String, String> roleInfo;
	private static Map<String, String> payInfo;

	public static void setListener(GmListener gmListener) {
		listener = gmListener;
	}

	/**
	 * Stand-in only: the player signs in on the channel's screen (a null uid: nobody does), and
	 * the channel knows the account's real-name code, 600 to 603. It ends any earlier login.
	 */
	public static void setAccount(String accountUid, String accountToken, int accountRealNameCode) {
		uid = accountUid;
		token = accountToken;
		realNameCode = accountRealNameCode;
		loggedIn = false;
	}

	/** Stand-in only, for a test's own call: whether the next orders come back paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Sends the listener a code and obj, as the channel does. */
	public static void send(int what, Object obj) {
		Log.d(TAG, "callback " + what + " " + obj);
		listener.onCallBack(Message.obtain(null, what, obj));
	}

	public static void init(Activity activity) {
		send(100, null);
	}

	public static void login() {
		if (uid == null) {
			send(202, null);
			return;
		}
		loggedIn = true;
		send(200, "{\"uid\":" + JSONObject.quote(uid) + ",\"token\":" + JSONObject.quote(token) + "}");
		send(609, realNameCode);
	}

	public static void logout() {
		send(loggedIn ? 300 : 301, null);
		loggedIn = false;
	}

	public static void submitRoleInfo(Map<String, String> info) {
		Log.d(TAG, "submitRoleInfo " + info);
		roleInfo = info;
	}

	public static Map<String, String> getRoleInfo() {
		return roleInfo;
	}

	public static void pay(Map<String, String> info) {
		Log.d(TAG, "pay " + info);
		payInfo = info;
		send(paid ? 400 : 401, null);
	}

	public static Map<String, String> getPayInfo() {
		return payInfo;
	}

	public static void onBackPressed() {
		send(501, null);
	}

	public static void showQuitDialg() {
		send(500, null);
	}

	private static void record(String call) {
		Log.d(TAG, call);
		calls.add(call);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		record("onActivityResult " + requestCode + " " + resultCode);
	}

	public static void onNewIntent(Intent intent) {
		record("onNewIntent");
	}

	public static void onStart() {
		record("onStart");
	}

	public static void onResume() {
		record("onResume");
	}

	public static void onPause() {
		record("onPause");
	}

	public static void onStop() {
		record("onStop");
	}

	public static void onRestart() {
		record("onRestart");
	}

	public static void onDestroy() {
		record("onDestroy");
	}
}

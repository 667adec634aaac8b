/*
 * Holds the real-name flag and age bracket that SdkAdapter's listener stores through the two
 * setters. For function 105 it reports them for the current user in three ways: as a JSON object
 * to the optional callback, as the user info's realName and age fields, and as an Extend plugin
 * call with id 10086. Only function 105 is supported. Every other function id is logged and
 * otherwise ignored.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展功能实现类
 */

public class ExtendAdapter implements IExtendAdapter {

	/**
	 * Defaults to false until SdkAdapter's code-609 handler sets it.
	 */
	private boolean realNameChannel;//实名
	private int ageChannel;//年龄 0 未实名, 7: 0-7岁, 17: 8-17岁, 18 成年
	/**
	 * Copied from ActivityAdapter.logTag when the singleton is built, so it keeps the value that
	 * tag had at that moment.
	 */
	private String logTag = ActivityAdapter.logTag;
	private static final boolean debugEnabled = true;

	private static class AdapterHolder {
		private static final ExtendAdapter INSTANCE = new ExtendAdapter();
	}

	/**
	 * Does nothing when getUserInfo returns null. A JSONException while filling the object is
	 * ignored, so the callback may receive a partly filled object.
	 */
	private void resumeGameInfo(Activity activity, BaseCallBack baseCallBack){
		// 回传实名及年龄信息
		Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity)========="+UserAdapter.getInstance().getUserInfo(activity));
		if (null == UserAdapter.getInstance().getUserInfo(activity)) {
			return;
		}
		
		JSONObject json_resp = new JSONObject();
		
		try {
			json_resp.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
			json_resp.put("age", ageChannel);
			json_resp.put("realName", realNameChannel);
			json_resp.put("resumeGame", true);
			json_resp.put("other", "");
		} catch (JSONException e) {
		}
		
		String jsonStr = json_resp.toString();
		
		if (debugEnabled) {
			Log.d(logTag, jsonStr);
		}

		if (baseCallBack != null) {
			baseCallBack.onSuccess(json_resp);
		}

		UserAdapter.getInstance().getUserInfo(activity).setRealName(realNameChannel ? "1" : "0");
		// Collapses the bracket to two values: 18 becomes "18", while 0, 7 and 17 all become "0".
		UserAdapter.getInstance().getUserInfo(activity).setAge(ageChannel >= 18 ? "18" : "0");
		Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
	}
	@Override
	public String callFunction(Activity activity, int function) {
		Log.d(logTag, "callFunction&&&&&&&&&&&&&&&&you use funcType==="+function);
		if (function == 105) {
			// 105游戏数据提交
			resumeGameInfo(activity, null);
		}
		// Returns an empty string for 105 and for every other id.
		return "";
	}



	@Override
	public void callFunctionWithParams(Activity activity, int function,
			Object... params) {
		Log.d(logTag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType==="+function);
		if (function == 105) {
			// 105游戏数据提交
			resumeGameInfo(activity, null);
		}
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity,
			int function, BaseCallBack basecallBack, Object... params) {
		Log.d(logTag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType==="+function);
		if (function == 105) {
			// 105游戏数据提交
			resumeGameInfo(activity, basecallBack);
		}
	}

	@Override
	public boolean isFunctionSupported(int function) {
		if (function == 105) {
			return true;
		}
		return false;
	}
	public static ExtendAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	public void setRealNameChannel(boolean realNameChannel) {
		this.realNameChannel = realNameChannel;
		Log.d(logTag, "realNameChannel======="+this.realNameChannel);
	}

	public void setAgeChannel(int ageChannel) {
		this.ageChannel = ageChannel;
		Log.d(logTag, "ageChannel======="+this.ageChannel);
	}

}

/*
 * Forwards the host activity's lifecycle events to the GM class, one static call per event, and
 * logs each one under a shared tag. onApplicationInit must run first. It stores the application
 * context that getResId reads, and it sets logTag, which the other adapters copy when they are
 * created. onResume also clears PayAdapter's pay-in-progress flag. onDestroy clears the stored
 * context, then calls GM.onDestroy and finally Platform's exitApp.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.game.sdk.Platform;
import com.gm88.gmcore.GM;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 *
 * 在Activity 的声明周期里面调用SDK的方法
 */

public class ActivityAdapter implements IActivityAdapter {
	/**
	 * Set by onApplicationInit and cleared by onDestroy, so getResId works only between those two
	 * calls.
	 */
	private static Context appContext = null;
	/**
	 * Stays empty until onApplicationInit sets it to "channel." followed by the
	 * quicksdk_channel_name config value.
	 */
	public static String logTag = "";

	/**
	 * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without explicit
	 * locking.
	 */
	private static class AdapterHolder {
		private static final ActivityAdapter INSTANCE = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * 获取资源ID
	 * 
	 * @param name
	 *            资源名称
	 * @param defType
	 *            资源类型
	 * @return 资源ID
	 */
	public static int getResId(String name, String defType) {
		// Looks the name up in the application's own package and returns 0 when no such resource
		// exists. It throws if called while appContext is null, which is before onApplicationInit
		// or after onDestroy.
		return appContext.getResources().getIdentifier(name, defType,
				appContext.getPackageName());
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.i(logTag, "onActivityResult");
		/**
		 * 对活动的结果处理回调
		 */
		GM.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onApplicationInit(Context context) {
		appContext = context;
		logTag = "channel."
				+ AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.i(logTag, "onApplicationInit");

	}

	@Override
	public void onCreate(Activity activity) {
		/**
		 * 游戏界面创建的时候回调
		 */
		Log.i(logTag, "onCreate");
		
		
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(logTag, "onDestroy");
		/**
		 * 游戏退出的时候释放SDK相关的资源
		 */
		appContext = null;
		GM.onDestroy();
		/**
		 * 结束游戏进程
		 */
		Platform.getInstance().exitApp();
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(logTag, "onNewIntent");
		GM.onNewIntent(intent);
		
	}

	@Override
	public void onPause(Activity activity) {
		/**
		 * 每次游戏界面暂停的时候调用
		 */
		Log.i(logTag, "onPause");
		GM.onPause();
	}

	@Override
	public void onRestart(Activity activity) {
		/**
		 * 每次游戏从桌面返回回来的时候调用此方法
		 */
		Log.i(logTag, "onRestart");
		GM.onRestart();
		
	}

	@Override
	public void onResume(Activity activity) {
		/**
		 * 每次游戏界面Resume的时候调用此方法
		 */
		Log.i(logTag, "onResume");
		GM.onResume();
		// 回到前台时清除支付中标记
		if (PayAdapter.getInstance().isAtPay()) {
			// PayAdapter.pay sets this flag just before GM.pay, and pay clears it itself only when
			// that request throws.
			PayAdapter.getInstance().setAtPay(false);
		}
	}

	@Override
	public void onStart(Activity activity) {
		/**
		 * 游戏界面每次可见的时候调用
		 */
		Log.i(logTag, "onStart");
		GM.onStart();
		
	}

	@Override
	public void onStop(Activity activity) {
		/**
		 * 游戏界面不可见的时候调用
		 */
		Log.i(logTag, "onStop");
		GM.onStop();
		
	}
}

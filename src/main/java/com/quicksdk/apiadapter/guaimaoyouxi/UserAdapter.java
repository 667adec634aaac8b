/*
 * Bridges QuickSDK's user interface to the channel's GM calls: login and logout start through GM,
 * and the public callback methods below turn their outcomes into QuickSDK notifier events. A
 * successful login or account switch builds a UserInfo, stores it, and passes it to Connect's
 * login. Connect's result is forwarded to whichever QuickSDK login or switch-account notifier is
 * registered. Two fields are shared: userInfo, which is cleared only by logoutSuccessed, and
 * justLoggedIn, which is set by a login or switch success and consumed by the next non-create
 * setGameRoleInfo call.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.gm88.gmcore.GM;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;

import java.util.HashMap;
import java.util.Map;

public class UserAdapter implements IUserAdapter {
	/**
	 * Holder idiom: the nested class is initialized on the first getInstance call, so the JVM
	 * creates the single instance lazily and only once.
	 */
	private static class AdapterHolder {
		private static final UserAdapter instance = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Holds the user stored by the latest loginSuccessed or switchAccountSuccessed. It is null
	 * before any login and after logoutSuccessed.
	 */
	private UserInfo userInfo = null;
	String logTag = ActivityAdapter.logTag;
	/**
	 * Written without synchronization by both the login callbacks and setGameRoleInfo.
	 */
	boolean justLoggedIn;
	@Override
	public UserInfo getUserInfo(Activity activity) {
		// Returns the stored object even while Connect's login is still pending, and null when
		// nobody is logged in.
		return userInfo;
	}

	@Override
	public void login(final Activity activity) {
		Log.d(logTag, "login");

		// This method never reports success itself; only exceptions thrown synchronously by
		// GM.login are reported and turned into a login failure.
		try {
			GM.login();
		}catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.LOGIN);
			loginFailed(ex);	
		}
	}

	@Override
	public void logout(final Activity activity) {
		Log.d(logTag, "logout");

		try {
			GM.logout();
		} catch (Exception ex) {
			ExCollector.reportError(ex, ExNode.LOGOUT);
			logoutFailed(ex);
		}

	}

	@Override
	public void setGameRoleInfo(final Activity activity, final GameRoleInfo info, boolean isCreate) {

		Log.d(logTag, "setGameRoleInfo");
		CheckGameRoleInfo.setGameRoleInfo(info);

		
		// 根据参数isCreate 判断dataType
		// 2: 创建角色, 1: 登录后首次提交, 3: 其他
		int dataType;
		// Example: after loginSuccessed, a call with isCreate false yields 1 and clears the flag,
		// so the following call yields 3. A call with isCreate true leaves the flag set, so a
		// creation right after login is still followed by a 1.
		if (isCreate) {
			dataType = 2;
		} else {
			if(justLoggedIn){
				justLoggedIn = false;
				dataType = 1;
			}else{
				dataType = 3;
			}
		}
		Map<String, String> m = new HashMap<String, String>();
		m.put("dataType", dataType + "");
		m.put("roleId", info.getGameRoleID());
		m.put("roleName", info.getGameRoleName());
		m.put("roleLevel", info.getGameRoleLevel());
		m.put("zoneId", info.getServerID());
		m.put("zoneName", info.getServerName());
		// TextUtils.isEmpty is true for null too, so missing balance and VIP level are sent as "0"
		// and a missing party name as "".
		m.put("balance", TextUtils.isEmpty(info.getGameBalance()) ? "0" : info.getGameBalance());
		m.put("partyName", TextUtils.isEmpty(info.getPartyName()) ? "" : info.getPartyName());
		m.put("vipLevel", TextUtils.isEmpty(info.getVipLevel()) ? "0" : info.getVipLevel());
		// Only creation submissions carry a creation time: the given value is kept, or the current
		// epoch seconds are used (1234567890123 ms becomes "1234567890"). All other types send
		// "-1".
		String roleCreateTime =info.getRoleCreateTime();
		if(dataType == 2){
			roleCreateTime = TextUtils.isEmpty(roleCreateTime)?System.currentTimeMillis()/1000+"":roleCreateTime;
		}else{
			roleCreateTime ="-1";
		}
		
		String roleLevelTime;
		// The level-change time is "-1" for types 1 and 2, and the current epoch seconds for type
		// 3.
		if(dataType == 1 || dataType == 2){
			roleLevelTime = "-1";
		}else{
			roleLevelTime = System.currentTimeMillis()/1000+"";
		}
		
		Log.d(logTag, "roleCreateTime===" + roleCreateTime);
		Log.d(logTag, "roleLevelMTime===" + roleLevelTime);
		m.put("roleCTime", roleCreateTime);
		m.put("roleLevelMTime", roleLevelTime);
		
		// Unlike login and logout, exceptions from this call are not caught here and reach the
		// caller.
		GM.submitRoleInfo(m);

	}
	
	
	public void loginSuccessed(final Activity activity, String uid,String username,String token ){
		// Set before Connect's login runs, so even if that login fails, the next non-create
		// submission still uses dataType 1.
		justLoggedIn = true;
		Log.d(logTag, "login successed");
		// 在sdk中保存userInfo，并添加到connect中登录游戏。
		this.userInfo = new UserInfo();
		this.userInfo.setUID(uid);
		this.userInfo.setUserName(username);
		this.userInfo.setToken(token);
		// Each callback looks up the notifier at the moment it fires; if none is registered, the
		// event is dropped.
		Connect.getInstance().login(activity, this.userInfo, new LoginNotifier() {

			@Override
			public void onCancel() {
				if (QuickSDK.getInstance().getLoginNotifier() != null) {
					QuickSDK.getInstance().getLoginNotifier().onCancel();
				}
			}

			@Override
			public void onFailed(String arg0, String arg1) {
				if (QuickSDK.getInstance().getLoginNotifier() != null) {
					// Prefixes the message with "登录失败:" ("login failed"). The concatenation turns
					// a null arg1 into "null".
					QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败:" + arg0, arg1 + "");
				}
			}

			@Override
			public void onSuccess(UserInfo arg0) {

				Log.d(logTag, "arg0.getUID()=======" + arg0.getUID());
				Log.d(logTag, "arg0.getUserName()=======" + arg0.getUserName());
				// Token values are masked as "***" when present, so only their presence is logged.
				Log.d(logTag, "arg0.getToken()=======" + (TextUtils.isEmpty(arg0.getToken()) ? "" : "***"));
				Log.d(logTag, "arg0.getChannelToken()=======" + (TextUtils.isEmpty(arg0.getChannelToken()) ? "" : "***"));
				Log.d(logTag, "arg0.getRealName()=======" + arg0.getRealName());
				Log.d(logTag, "arg0.getAge()=======" + arg0.getAge());
				Log.d(logTag, "arg0.getExtra()=======" + arg0.getExtra());

				if (!TextUtils.isEmpty(arg0.getRealName())) {
					arg0.getRealName();
				}
				if (!TextUtils.isEmpty(arg0.getAge())) {
					arg0.getAge();
				}
				if (QuickSDK.getInstance().getLoginNotifier() != null) {
					QuickSDK.getInstance().getLoginNotifier().onSuccess(arg0);
				}
			}
		});
	
	}
	
	/**
	 * A null message is sent as ""; the second argument is always "".
	 */
	public void loginFailed(String serverInfo) {
		Log.e(logTag, "login failed content：" + serverInfo);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(serverInfo == null ? "" : serverInfo, "");
		}
	}
	
	/**
	 * Forwards e.getMessage(), which may be null, with no substitution as the string overload
	 * makes.
	 */
	public void loginFailed(Throwable e) {
		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(e.getMessage(), "");
		}
	}
	
	
	/**
	 * Leaves userInfo and justLoggedIn unchanged.
	 */
	public void loginCanceled(){
		Log.d(logTag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}
	
	
	public void logoutFailed(String jsonString) {
		Log.e(logTag, "logout failed content：" + jsonString);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(jsonString == null ? "" : jsonString, "");
		}
	}
	
	
	public void logoutFailed(Throwable e) {
		Log.e(logTag, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(),"");
		}
	}
	
	
	/**
	 * userInfo is cleared before notifying, so getUserInfo returns null inside the notifier's
	 * onSuccess.
	 */
	public void logoutSuccessed(){
		Log.d(logTag, "logout successed");
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}
	
	/**
	 * Follows the loginSuccessed flow, but routes results to the switch-account notifier. The
	 * previous userInfo is replaced before Connect's login completes.
	 */
	public void switchAccountSuccessed(final Activity activity,String uid,String username,String token ){
		justLoggedIn = true;
		Log.d(logTag, "switchAccount successed");
		// 在sdk中保存userInfo，并添加到connect中登录游戏。
		this.userInfo = new UserInfo();
		this.userInfo.setUID(uid);
		this.userInfo.setUserName(username);
		this.userInfo.setToken(token);
		Connect.getInstance().login(activity, this.userInfo, new LoginNotifier() {

			@Override
			public void onCancel() {
				if(QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
					QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
				}
			}

			@Override
			public void onFailed(String arg0, String arg1) {
				if(QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
					QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("登录失败:" + arg0, arg1 + "");
				}
			}

			@Override
			public void onSuccess(UserInfo arg0) {

				Log.d(logTag, "arg0.getUID()=======" + arg0.getUID());
				Log.d(logTag, "arg0.getUserName()=======" + arg0.getUserName());
				Log.d(logTag, "arg0.getToken()=======" + (TextUtils.isEmpty(arg0.getToken()) ? "" : "***"));
				Log.d(logTag, "arg0.getChannelToken()=======" + (TextUtils.isEmpty(arg0.getChannelToken()) ? "" : "***"));
				Log.d(logTag, "arg0.getRealName()=======" + arg0.getRealName());
				Log.d(logTag, "arg0.getAge()=======" + arg0.getAge());
				Log.d(logTag, "arg0.getExtra()=======" + arg0.getExtra());

				if (!TextUtils.isEmpty(arg0.getRealName())) {
					arg0.getRealName();
				}
				if (!TextUtils.isEmpty(arg0.getAge())) {
					arg0.getAge();
				}
				if(QuickSDK.getInstance().getSwitchAccountNotifier()!=null){
					QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(arg0);
				}
			}
		});
		
	}
	
	public void switchAccountCanceled(){
		Log.d(logTag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}
	
	/**
	 * A null message is sent as "", matching loginFailed(String).
	 */
	public void switchAccountFailed(String jsonString) {
		Log.e(logTag, "switchAccount failed content：" + jsonString);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier()
					.onFailed(jsonString == null ? "" : jsonString, "");
		}
	}

}

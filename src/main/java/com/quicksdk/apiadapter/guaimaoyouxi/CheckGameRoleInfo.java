package com.quicksdk.apiadapter.guaimaoyouxi;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 检查游戏传入的角色信息，只记录日志，不修改也不抛出异常
 */
public class CheckGameRoleInfo {

	/**
	 * Logs each field that the role and pay maps send and the game left empty.
	 *
	 * @param info 游戏角色信息
	 */
	public static void setGameRoleInfo(GameRoleInfo info) {
		String logTag = ActivityAdapter.logTag;
		if (info == null) {
			Log.e(logTag, "gameRoleInfo is null");
			return;
		}
		if (TextUtils.isEmpty(info.getGameRoleID())) {
			Log.e(logTag, "gameRoleID is empty");
		}
		if (TextUtils.isEmpty(info.getGameRoleName())) {
			Log.e(logTag, "gameRoleName is empty");
		}
		if (TextUtils.isEmpty(info.getGameRoleLevel())) {
			Log.e(logTag, "gameRoleLevel is empty");
		}
		if (TextUtils.isEmpty(info.getServerID())) {
			Log.e(logTag, "serverID is empty");
		}
		if (TextUtils.isEmpty(info.getServerName())) {
			Log.e(logTag, "serverName is empty");
		}
	}
}

/*
 * Sends a payment request through GM.pay. It also turns the pay results that SdkAdapter's listener
 * receives (codes 400, 401 and 402) into calls on QuickSDK's pay notifier. pay keeps the current
 * channel order id and OrderInfo in shared fields. getOrderId and the success, cancel and failure
 * reports then read those fields, so each report refers to the order stored by the latest pay call
 * that passed the null check. The atPay flag is set just before the request, and it is cleared on
 * failure here or when ActivityAdapter.onResume runs.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.gm88.gmcore.GM;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class PayAdapter implements IPayAdapter{
	private String logTag = ActivityAdapter.logTag;
	private String channelOrderId;
	private OrderInfo orderInfo;
	/**
	 * True from just before GM.pay until the request throws or the activity resumes.
	 */
	private boolean atPay;

	private static class AdapterHolder {
		private static final PayAdapter INSTANCE = new PayAdapter();
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	@Override
	public void charge(Activity activity, OrderInfo order, GameRoleInfo gameRoleInfo) {
		
	}

	@Override
	public String getPayParams() {
		return null;
	}
	
	@Override
	public void pay(Activity activity, String channelOrderId,
			String extrasParams, OrderInfo order, GameRoleInfo gameRoleInfo) {
		Log.d(logTag, "pay");
		// A null order fails at once, before either stored field is updated.
		if (order == null) {
			Log.e(logTag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		
		this.channelOrderId = channelOrderId;
		this.orderInfo = order;
		
		try {

			CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

			atPay = true;
			Log.d(logTag, "channelOrderID=============" + extrasParams);
			Log.d(logTag, "getOrderId()=============" + getOrderId());

			Map<String, String> payReqMap = new HashMap<String, String>();
			payReqMap.put("productId", order.getGoodsID());
			payReqMap.put("productName", order.getGoodsName());
			// The cast drops any fraction: an amount of 6.99 is sent as "6", and 30.0 is sent as
			// "30".
			payReqMap.put("productPrice", String.valueOf((int) order.getAmount()));
			payReqMap.put("productCount", "1");
			payReqMap.put("productDesc", order.getGoodsDesc());
			payReqMap.put("coinName", "钻石");
			payReqMap.put("coinRate", "10");
			payReqMap.put("roleId", gameRoleInfo.getGameRoleID());
			payReqMap.put("roleName", gameRoleInfo.getGameRoleName());
			payReqMap.put("roleGrade", gameRoleInfo.getGameRoleLevel());
			// An empty or null balance, VIP level or party name is sent as "0".
			payReqMap.put("roleBalance", TextUtils.isEmpty(gameRoleInfo.getGameBalance()) ? "0"
					: gameRoleInfo.getGameBalance());
			payReqMap.put("vipLevel", TextUtils.isEmpty(gameRoleInfo.getVipLevel()) ? "0"
					: gameRoleInfo.getVipLevel());
			payReqMap.put("partyName", TextUtils.isEmpty(gameRoleInfo.getPartyName()) ? "0"
					: gameRoleInfo.getPartyName());
			payReqMap.put("zoneId", gameRoleInfo.getServerID());
			payReqMap.put("zoneName", gameRoleInfo.getServerName());
			// Takes its value from getOrderId, so the channel order id is sent when present and
			// the game's own order id otherwise.
			payReqMap.put("gameReceipts", getOrderId());

			GM.pay(payReqMap);
		} catch (Exception e) {
			// Any exception while building or sending the request resets atPay, is reported under
			// the PAY node and is passed to payFailed.
			atPay = false;
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
			return;
		}
	}
	public String getCallbackURL(){
		String defaultUrl = "http://callback.sdk.quicksdk.net/callback/" + AppConfig.getInstance().getChannelType() + "/" + AppConfig.getInstance().getProductCode();
		return AppConfig.getInstance().getConfigValue("callbackUrl");
	}

	public String getOrderId() {
		// Needs orderInfo to be set whenever channelOrderId is null or empty. For example, ""
		// gives the CP order id, while "abc" gives "abc".
		return TextUtils.isEmpty(channelOrderId) ? orderInfo.getCpOrderID()
				: channelOrderId;
	}
	
	public String getGoodsDes(){
		// A count of 1 adds no prefix, while a count of 3 with the goods name "Gem" gives "3Gem".
		return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount())
				+ orderInfo.getGoodsName();
	}
	
	/**
	 * 支付成功
	 */
	public void paySuccessed() {
		Log.d(logTag, "pay success");
		// Nothing is reported when no pay notifier is registered, and the same holds for the
		// cancel and failure reports.
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK
					.getInstance()
					.getPayNotifier()
					.onSuccess(channelOrderId, orderInfo.getCpOrderID(),
							orderInfo.getExtrasParams());
		}
	}

	/**
	 * 支付取消
	 */
	public void payCanceled() {
		Log.d(logTag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(orderInfo.getCpOrderID());
		}
	}

	/**
	 * 支付失败
	 * 
	 * @param message 错误信息
	 */

	public void payFailed(String message) {
		Log.e(logTag, "pay failed: " + message);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// A null orderInfo and a null message are both replaced by "", so this form can be
			// called from pay's null-order path.
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), message == null ? "" : message, "");
		}
	}

	/**
	 * 支付失败
	 * 
	 * @param t 异常
	 */
	public void payFailed(Throwable t) {
		Log.e(logTag, "pay failed");
		SdkAdapter.printThrowableInfo(t);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), t.getMessage(), "");
		}
	}

	public boolean isAtPay() {
		return atPay;
	}

	public void setAtPay(boolean atPay) {
		this.atPay = atPay;
	}

}

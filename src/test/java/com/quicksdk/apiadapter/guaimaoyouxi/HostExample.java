/*
 * Runs one full host session in the order a game would, printing each notifier call and log line
 * instead of asserting. The session goes through lifecycle start, init, login, three role submits,
 * a real-name report and one payment, then stop, logout, exit and destroy. ChannelAdapterTest
 * shares the notifier helpers and sends the same strings into a list it compares.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;

import com.gm88.gmcore.GM;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The start: does the host's part under Robolectric, calling the adapters in the host's order and
 * printing what the game's notifiers get. Run it with mvn -q test -Dtest=HostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	static final String UID = "10001";
	static final String TOKEN = "token-10001";
	static final int REAL_NAME_CODE = 603;
	static final String ROLE_ID = "r-1";
	static final String ROLE_NAME = "hero";
	static final String ROLE_LEVEL = "12";
	static final String SERVER_ID = "s-1";
	static final String SERVER_NAME = "server one";
	static final String CP_ORDER_ID = "cp-0001";
	static final String CHANNEL_ORDER_ID = "ch-0001";
	static final String GOODS_NAME = "60 gems";
	static final double AMOUNT = 6.0;
	static final String EXTRAS = "extras";

	/**
	 * A notifier of the given kind that hands each call, as "kind.method[args]", to the sink.
	 */
	static <T> T notifier(Class<T> type, String kind, Consumer<String> sink) {
		// Each method of the interface goes through this handler and gets null back, which fits
		// the void notifier methods. A method returning a primitive would throw on that null.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> {
					List<String> parts = new ArrayList<String>();
					// A method with no parameters receives null args and prints as
					// "kind.method[]".
					for (Object arg : args == null ? new Object[0] : args) {
						// A UserInfo prints as uid/userName/token and anything else through
						// String.valueOf, so null shows as "null" and empty strings leave "[, ]".
						// The list's toString adds the brackets and commas.
						UserInfo user = arg instanceof UserInfo ? (UserInfo) arg : null;
						parts.add(user == null ? String.valueOf(arg)
								: user.getUID() + "/" + user.getUserName() + "/" + user.getToken());
					}
					sink.accept(kind + "." + method.getName() + parts);
					return null;
				}));
	}

	/**
	 * Registers all six notifiers on the QuickSDK singleton and replaces any earlier ones, so the
	 * last caller's sink gets every event.
	 */
	static void setNotifiers(Consumer<String> sink) {
		QuickSDK.getInstance().setInitNotifier(notifier(InitNotifier.class, "init", sink))
				.setLoginNotifier(notifier(LoginNotifier.class, "login", sink))
				.setLogoutNotifier(notifier(LogoutNotifier.class, "logout", sink))
				.setPayNotifier(notifier(PayNotifier.class, "pay", sink))
				.setExitNotifier(notifier(ExitNotifier.class, "exit", sink))
				.setSwitchAccountNotifier(notifier(SwitchAccountNotifier.class, "switchAccount", sink));
	}

	@Test
	public void run() {
		// Sends android.util.Log output, GM's callback lines included, to standard out.
		ShadowLog.stream = System.out;
		setNotifiers(System.out::println);

		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		ActivityAdapter.getInstance().onApplicationInit(activity.getApplicationContext());
		ActivityAdapter.getInstance().onCreate(activity);
		ActivityAdapter.getInstance().onStart(activity);
		ActivityAdapter.getInstance().onResume(activity);

		SdkAdapter sdk = SdkAdapter.getInstance();
		sdk.init(activity);
		System.out.println("channel SDK " + sdk.getChannelSdkVersion() + ", sub version " + sdk.getSdkSubVersion()
				+ ", exit dialog " + sdk.isShowExitDialog());

		// The account must be set before login because GM.login reads it. With code 603, GM also
		// sends 609 after the login answer.
		GM.setAccount(UID, TOKEN, REAL_NAME_CODE);
		UserAdapter.getInstance().login(activity);

		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID(ROLE_ID);
		role.setGameRoleName(ROLE_NAME);
		role.setGameRoleLevel(ROLE_LEVEL);
		role.setServerID(SERVER_ID);
		role.setServerName(SERVER_NAME);
		// One create and two later submits, which ChannelAdapterTest expects as dataType 2, 1 and
		// 3.
		UserAdapter.getInstance().setGameRoleInfo(activity, role, true);
		UserAdapter.getInstance().setGameRoleInfo(activity, role, false);
		UserAdapter.getInstance().setGameRoleInfo(activity, role, false);

		System.out.println("function 105 supported: " + ExtendAdapter.getInstance().isFunctionSupported(105));
		ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105,
				json -> System.out.println("real-name report " + json));

		OrderInfo order = new OrderInfo();
		order.setCpOrderID(CP_ORDER_ID);
		order.setGoodsName(GOODS_NAME);
		order.setAmount(AMOUNT);
		order.setCount(1);
		order.setExtrasParams(EXTRAS);
		// GM answers 400 or 401 depending on its paid flag, which this run never sets.
		PayAdapter.getInstance().pay(activity, CHANNEL_ORDER_ID, EXTRAS, order, role);

		ActivityAdapter.getInstance().onPause(activity);
		ActivityAdapter.getInstance().onStop(activity);
		ActivityAdapter.getInstance().onRestart(activity);
		// Logout follows the earlier login, so GM answers 300, and onDestroy then asks Platform to
		// exit.
		UserAdapter.getInstance().logout(activity);
		sdk.exit(activity);
		ActivityAdapter.getInstance().onDestroy(activity);
	}
}

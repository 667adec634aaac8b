/*
 * Runs the adapters end to end under Robolectric against the GM class here, which answers its
 * listener at once, so each call's notifier events are in the list when the call returns. The
 * adapters are singletons and GM's state is static, so setUp clears the account, pay flag, call
 * log and the adapters' user and order fields before init runs. Assertions compare the notifier
 * strings and the maps that GM last received.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.game.sdk.Platform;
import com.gm88.gmcore.GM;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.utility.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives the adapters as the host joins them: onApplicationInit, then SdkAdapter.init, so the
 * channel stand-in's answers reach the listener; results come from the QuickSDK notifiers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {
	private final List<String> events = new ArrayList<String>();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).create().get();
		// With a null uid, GM.login answers 202. setAccount also marks GM logged out, so logout
		// answers 301 until a login succeeds.
		GM.setAccount(null, null, 600);
		GM.setPaid(false);
		GM.calls.clear();
		// These fields are cleared by reflection so that a user, order or flag left by an earlier
		// test cannot leak into this one.
		setField(UserAdapter.getInstance(), "userInfo", null);
		UserAdapter.getInstance().justLoggedIn = false;
		setField(PayAdapter.getInstance(), "orderInfo", null);
		setField(PayAdapter.getInstance(), "channelOrderId", null);
		PayAdapter.getInstance().setAtPay(false);
		HostExample.setNotifiers(events::add);
		ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
		SdkAdapter.getInstance().init(activity);
		ExtendAdapter.getInstance().setRealNameChannel(false);
		ExtendAdapter.getInstance().setAgeChannel(0);
		// Drops the init event so each test sees only the events from its own calls.
		events.clear();
	}

	private static void setField(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	/**
	 * Takes keys and values in turn, and uses each key as the assertion message.
	 */
	private static void assertSent(Map<String, String> sent, String... keysAndValues) {
		for (int i = 0; i < keysAndValues.length; i += 2) {
			assertEquals(keysAndValues[i], keysAndValues[i + 1], sent.get(keysAndValues[i]));
		}
	}

	/**
	 * With a uid set, GM.login answers 200 and then 609 with the given code, and the events this
	 * produces are cleared.
	 */
	private void login(String uid, String token, int realNameCode) {
		GM.setAccount(uid, token, realNameCode);
		UserAdapter.getInstance().login(activity);
		events.clear();
	}

	private static GameRoleInfo role() {
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("r1");
		role.setGameRoleName("hero");
		role.setGameRoleLevel("5");
		role.setServerID("s1");
		role.setServerName("server one");
		return role;
	}

	private static OrderInfo order() {
		OrderInfo order = new OrderInfo();
		order.setGoodsID("g1");
		order.setGoodsName("gems");
		order.setGoodsDesc("60 gems");
		// The test expects 6.5 to reach the pay map as productPrice "6".
		order.setAmount(6.5);
		order.setCount(1);
		order.setCpOrderID("cp1");
		order.setExtrasParams("ext");
		return order;
	}

	@Test
	public void initReachesInitNotifierUnderConfiguredTag() {
		SdkAdapter.getInstance().init(activity);
		assertEquals(List.of("init.onSuccess[]"), events);
		assertEquals("channel.guaimaoyouxi", ActivityAdapter.logTag);
	}

	@Test
	public void loginHandsChannelAccountToHost() {
		GM.setAccount("u1", "t1", 603);
		UserAdapter.getInstance().login(activity);
		// The channel uid is used as both the UID and the user name.
		assertEquals(List.of("login.onSuccess[u1/u1/t1]"), events);
		assertEquals("u1", UserAdapter.getInstance().getUserInfo(activity).getUID());
	}

	@Test
	public void loginRules() {
		// 202 cancels, and 201 fails with empty strings. The two 200 answers, one with the token
		// missing and one with it empty, give only one event between them: Connect's "token is
		// empty" failure with a prefix added.
		UserAdapter.getInstance().login(activity); // nobody signs in: 202
		GM.send(201, null);
		GM.send(200, "{\"uid\":\"u1\"}");
		GM.send(200, "{\"uid\":\"u1\",\"token\":\"\"}");
		assertEquals(List.of("login.onCancel[]", "login.onFailed[, ]",
				"login.onFailed[登录失败:token is empty, token is empty]"), events);
	}

	@Test
	public void logoutClearsUserAndReportsFailure() {
		login("u1", "t1", 603);
		// GM was logged in, so 300 reports success and the user is dropped. The second logout gets
		// 301 and fails with empty strings.
		UserAdapter.getInstance().logout(activity);
		assertNull(UserAdapter.getInstance().getUserInfo(activity));
		UserAdapter.getInstance().logout(activity);
		assertEquals(List.of("logout.onSuccess[]", "logout.onFailed[, ]"), events);
	}

	@Test
	public void switchAccountReachesSwitchNotifier() {
		UserAdapter.getInstance().switchAccountSuccessed(activity, "u2", "u2", "t2");
		UserAdapter.getInstance().switchAccountCanceled();
		UserAdapter.getInstance().switchAccountFailed("busy");
		assertEquals(List.of("switchAccount.onSuccess[u2/u2/t2]", "switchAccount.onCancel[]",
				"switchAccount.onFailed[busy, ]"), events);
		assertEquals("u2", UserAdapter.getInstance().getUserInfo(activity).getUID());
	}

	@Test
	public void roleSubmitSendsRoleMap() {
		login("u1", "t1", 603);
		GameRoleInfo role = role();
		role.setRoleCreateTime("1700000000");
		UserAdapter.getInstance().setGameRoleInfo(activity, role, true);
		// An unset balance and VIP level are sent as "0" and the party name as "". The given
		// create time passes through, and roleLevelMTime is -1.
		assertSent(GM.getRoleInfo(), "dataType", "2", "roleId", "r1", "roleName", "hero", "roleLevel", "5",
				"zoneId", "s1", "zoneName", "server one", "balance", "0", "partyName", "", "vipLevel", "0",
				"roleCTime", "1700000000", "roleLevelMTime", "-1");
		assertEquals(11, GM.getRoleInfo().size());
	}

	@Test
	public void roleSubmitDataTypesAndTimes() {
		login("u1", "t1", 603);
		long before = System.currentTimeMillis() / 1000;
		// A create with no create time set is stamped with the current seconds. The first
		// non-create submit is dataType 1 with both times -1, and the next is dataType 3, which
		// stamps roleLevelMTime.
		UserAdapter.getInstance().setGameRoleInfo(activity, role(), true);
		long createTime = Long.parseLong(GM.getRoleInfo().get("roleCTime"));
		assertTrue(createTime >= before && createTime <= System.currentTimeMillis() / 1000);

		UserAdapter.getInstance().setGameRoleInfo(activity, role(), false);
		assertSent(GM.getRoleInfo(), "dataType", "1", "roleCTime", "-1", "roleLevelMTime", "-1");

		UserAdapter.getInstance().setGameRoleInfo(activity, role(), false);
		assertSent(GM.getRoleInfo(), "dataType", "3", "roleCTime", "-1");
		long levelTime = Long.parseLong(GM.getRoleInfo().get("roleLevelMTime"));
		assertTrue(levelTime >= before && levelTime <= System.currentTimeMillis() / 1000);
	}

	@Test
	public void paySendsOrderAndReportsUnpaid() {
		PayAdapter.getInstance().pay(activity, "ch1", "ext", order(), role());
		// GM's paid flag is off, so it answers 401 and the failure carries only the CP order id.
		// gameReceipts is the channel order id, and the party name is sent as "0" here but as ""
		// in the role map.
		assertSent(GM.getPayInfo(), "productId", "g1", "productName", "gems", "productPrice", "6",
				"productCount", "1", "productDesc", "60 gems", "roleId", "r1", "roleName", "hero", "roleGrade", "5",
				"zoneId", "s1", "zoneName", "server one", "gameReceipts", "ch1", "roleBalance", "0", "vipLevel", "0",
				"partyName", "0");
		assertEquals(List.of("pay.onFailed[cp1, , ]"), events);
	}

	@Test
	public void payResults() {
		GM.setPaid(true);
		PayAdapter.getInstance().pay(activity, "ch1", "ext", order(), role());
		// A hand-sent 402 cancels with the CP order id. With no channel order id, gameReceipts
		// falls back to the CP order id while the success still reports null.
		GM.send(402, null);
		PayAdapter.getInstance().pay(activity, null, "ext", order(), role());
		assertEquals("cp1", GM.getPayInfo().get("gameReceipts"));
		assertEquals(List.of("pay.onSuccess[ch1, cp1, ext]", "pay.onCancel[cp1]",
				"pay.onSuccess[null, cp1, ext]"), events);
	}

	@Test
	public void payErrorPaths() {
		// A missing order fails with an empty order id. A missing role fails once and leaves the
		// pay flag off.
		PayAdapter.getInstance().pay(activity, "ch1", "ext", null, role());
		assertEquals(List.of("pay.onFailed[, 没有订单信息, ]"), events);

		events.clear();
		PayAdapter.getInstance().pay(activity, "ch1", "ext", order(), null);
		assertEquals(1, events.size());
		assertTrue(events.get(0).startsWith("pay.onFailed[cp1, "));
		assertFalse(PayAdapter.getInstance().isAtPay());

		// A launched payment keeps isAtPay true even after GM's 401 failure, and only onResume
		// clears it.
		PayAdapter.getInstance().pay(activity, "ch1", "ext", order(), role());
		assertTrue(PayAdapter.getInstance().isAtPay());
		ActivityAdapter.getInstance().onResume(activity);
		assertFalse(PayAdapter.getInstance().isAtPay());
	}

	@Test
	public void payGoodsDescriptionAndCallbackUrl() {
		OrderInfo order = order();
		PayAdapter.getInstance().pay(activity, "ch1", "ext", order, role());
		assertEquals("gems", PayAdapter.getInstance().getGoodsDes());
		// The description follows the order object kept from pay: count 1 gives just "gems", and
		// setting count 3 after pay gives "3gems".
		order.setCount(3);
		assertEquals("3gems", PayAdapter.getInstance().getGoodsDes());
		assertEquals(AppConfig.getInstance().getConfigValue("callbackUrl"),
				PayAdapter.getInstance().getCallbackURL());
	}

	@Test
	public void realNameReportAfterLogin() throws Exception {
		login("u1", "t1", 603);
		int[] ages = {0, 7, 17, 18};
		List<JSONObject> results = new ArrayList<JSONObject>();
		for (int i = 0; i < ages.length; i++) {
			// Codes 600 to 603 map to ages 0, 7, 17 and 18, with real-name true from 601 up. For
			// example, 602 gives age 17 in the report but "0" on the stored user, which keeps an
			// age only at 18.
			GM.send(609, 600 + i);
			ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, results::add);
			JSONObject json = results.get(i);
			assertEquals("u1", json.getString("uid"));
			assertEquals(ages[i], json.getInt("age"));
			assertEquals(i > 0, json.getBoolean("realName"));
			assertTrue(json.getBoolean("resumeGame"));
			UserInfo user = UserAdapter.getInstance().getUserInfo(activity);
			assertEquals(i > 0 ? "1" : "0", user.getRealName());
			assertEquals(ages[i] == 18 ? "18" : "0", user.getAge());
		}
	}

	@Test
	public void realNameReportRules() {
		List<JSONObject> results = new ArrayList<JSONObject>();
		ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, results::add);
		assertTrue(results.isEmpty());

		login("u1", "t1", 603);
		// Before login, 105 gave no callback. After login, 104 gives none and leaves realName
		// null, while callFunction(105) returns "" and sets realName to "1".
		ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 104, results::add);
		assertTrue(results.isEmpty());
		assertNull(UserAdapter.getInstance().getUserInfo(activity).getRealName());
		assertEquals("", ExtendAdapter.getInstance().callFunction(activity, 105));
		assertEquals("1", UserAdapter.getInstance().getUserInfo(activity).getRealName());
		assertTrue(ExtendAdapter.getInstance().isFunctionSupported(105));
		assertFalse(ExtendAdapter.getInstance().isFunctionSupported(104));
		assertFalse(ExtendAdapter.getInstance().isFunctionSupported(106));
	}

	@Test
	public void exitGoesThroughChannelQuitDialog() {
		SdkAdapter.getInstance().exit(activity);
		assertEquals(List.of("exit.onSuccess[]"), events);
	}

	@Test
	public void lifecycleReachesChannelAndDestroyEndsGame() {
		// Platform's count carries over between tests, so only the change is checked: none until
		// onDestroy, then one.
		int exitRequests = Platform.getInstance().getExitRequests();
		ActivityAdapter adapter = ActivityAdapter.getInstance();
		adapter.onCreate(activity);
		adapter.onStart(activity);
		adapter.onResume(activity);
		adapter.onActivityResult(activity, 7, Activity.RESULT_OK, new Intent());
		adapter.onNewIntent(new Intent());
		adapter.onPause(activity);
		adapter.onStop(activity);
		adapter.onRestart(activity);
		assertEquals(exitRequests, Platform.getInstance().getExitRequests());
		adapter.onDestroy(activity);
		// onCreate leaves no entry in GM's log, and RESULT_OK is logged as -1.
		assertEquals(List.of("onStart", "onResume", "onActivityResult 7 -1", "onNewIntent", "onPause", "onStop",
				"onRestart", "onDestroy"), GM.calls);
		assertEquals(exitRequests + 1, Platform.getInstance().getExitRequests());
	}
}

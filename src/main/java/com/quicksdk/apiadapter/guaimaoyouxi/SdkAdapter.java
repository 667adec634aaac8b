/*
 * Initializes GM and routes the results posted to one GmListener. The message's what code picks
 * the case: init, login, logout, pay, exit or the real-name age lookup. Each case calls the
 * matching method here or on UserAdapter, PayAdapter or ExtendAdapter. The init and exit notify
 * methods pass outcomes on to QuickSDK's init and exit notifiers. exit only asks GM to handle a
 * back press. Its outcome comes back through the listener as code 500, or as code 501, which opens
 * GM's quit dialog.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.gm88.gmcore.GM;
import com.gm88.gmcore.GmListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
    /**
     * Never changed in this class, so isShowExitDialog reports true.
     */
    private boolean showExitDialog = true;
    /**
     * A static copy of ActivityAdapter.logTag, taken when this class is initialized.
     * printThrowableInfo also logs under it.
     */
    static String logTag = ActivityAdapter.logTag;

    private static class AdapterHolder {
        private static final SdkAdapter INSTANCE = new SdkAdapter();
    }

    public static SdkAdapter getInstance(){
        return AdapterHolder.INSTANCE;
    }

    /**
     * 渠道是否需要退出框
     */
    @Override
    public boolean isShowExitDialog() {
        return showExitDialog;
    }


    /**
     * 初始化渠道SDK
     *
     * @param activity activity实例
     */
    @Override
    public void init(final Activity activity) {
        Log.d(logTag, "init");
        // The listener is registered before GM.init is called, so the init codes 100 and 101
        // handled below already have a receiver.
        try {

            /**
             * 监听渠道SDK的回调，实名信息回调后设置给ExtendAdapter
             */
            GM.setListener(new GmListener() {
                @Override
                public void onCallBack(Message msg) {
                    switch (msg.what) {
                        case 100: {
                            // 初始化成功
                            initSuccessed();
                        }
                        break;
                        case 101: {
                            // 初始化失败
                            initFailed("初始化sdk失败回调 ");
                        }
                        break;
                        case 200: {
                            // 登录成功
                            String jsonStr = (String) msg.obj;

                            try {
                                // The payload must be a JSON string with both a "token" and a
                                // "uid" key.
                                JSONObject json = new JSONObject(jsonStr);
                                String token = json.getString("token");
                                String uid = json.getString("uid");

                                // The uid fills both id arguments of loginSuccessed, and the token
                                // follows them.
                                UserAdapter.getInstance().loginSuccessed(activity,
                                        uid, uid, token);
                            } catch (JSONException e) {
                                // A missing key or a malformed string is only printed, so neither
                                // loginSuccessed nor loginFailed is called for that message.
                                e.printStackTrace();
                            }
                        }
                        break;
                        // Failure codes 201, 301 and 401 carry no detail, so their handlers pass
                        // an empty message.
                        case 201: {
                            // 登录失败
                            UserAdapter.getInstance()
                                    .loginFailed("");
                        }
                        break;
                        case 202: {
                            // 登录取消
                            UserAdapter.getInstance().loginCanceled();
                        }
                        break;
                        case 300: {
                            // 注销成功
                            UserAdapter.getInstance().logoutSuccessed();
                        }
                        break;
                        case 301: {
                            // 注销失败
                            UserAdapter.getInstance().logoutFailed("");
                        }
                        break;
                        // Pay results go to PayAdapter, which reports them against the order
                        // stored by its latest pay call.
                        case 400: {
                            //支付成功
                            PayAdapter.getInstance().paySuccessed();
                        }
                        break;
                        case 401: {
                            //支付失败
                            PayAdapter.getInstance().payFailed("");
                        }
                        break;
                        case 402: {
                            //支付取消
                            PayAdapter.getInstance().payCanceled();
                        }
                        break;
                        case 500: {
                            //退出成功
                            exitSuccessed();
                        }
                        break;
                        // Code 501 is answered here by showing GM's quit dialog, with no notifier
                        // call.
                        case 501: {
                            //显示退出框
                            GM.showQuitDialg();
                        }
                        break;
                        /**
                         * 获取认证信息,设置给ExtendAdapter
                         */
                        case 609: {
                            // These defaults mean unverified. Code 600, and any code outside 600
                            // to 603, leaves them as false and 0.
                            boolean realNameChannel = false;
                            int ageChannel = 0;
                            // For this case msg.obj must be an Integer. The cast and unboxing
                            // throw an exception on any other type or on null.
                            switch ((Integer) msg.obj) {
                                case 600:
                                    Log.d(logTag, "查询失败或者是未实名");
                                        break;


                                case 601:
                                    Log.d(logTag, "0-7岁");
                                    ageChannel = 7;
                                    // Real-name verified holds for every age bracket, minors
                                    // included.
                                    realNameChannel = true;
                                    break;
                                case 602:
                                    Log.d(logTag, "8-17岁");
                                    ageChannel = 17;
                                    realNameChannel = true;
                                    break;
                                case 603:
                                    Log.d(logTag, "成年");
                                    ageChannel = 18;
                                    realNameChannel = true;
                                    break;
                                default:
                                    break;
                            }
                            // Both setters run for every 609 message, so each result replaces the
                            // previous one. For example, code 602 stores true and 17, which
                            // ExtendAdapter later reports as age "0" because 17 is below 18.
                            ExtendAdapter.getInstance().setRealNameChannel(realNameChannel);
                            ExtendAdapter.getInstance().setAgeChannel(ageChannel);
                        }
                        break;
                        default:
                            break;
                    }
                }
            });

            // An exception thrown while registering the listener or by GM.init is reported under
            // the INIT node and passed to initFailed.
            GM.init(activity);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }



    /**
     * 获取渠道SDK版本
     *
     * @return String 渠道sdk版本
     */
    @Override
    public String getChannelSdkVersion() {
        return "3.6.1";
    }

    /**
     * 获取SDK子版本信息
     *
     * @return String sdk的子版本号
     */
    @Override
    public String getSdkSubVersion() {
        return "35";
    }



    /**
     * 游戏检查更新
     */
    @Override
    public void checkUpdate(Activity activity) {
    }



    /**
     * 退出游戏
     */
    @Override
    public void exit(Activity activity) {
        Log.d(logTag, "exit");
        // The exit outcome is not reported here. It arrives later through the listener as code
        // 500.
        try {

            /**
             * 退出的时候调用退出方法
             */
            GM.onBackPressed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }


    /**
     * 初始化成功
     */
    public void initSuccessed() {
        Log.d(logTag, "init successed");
        // Each notify method checks for a registered notifier first, so a result with no notifier
        // registered is only logged.
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }

    }

    /**
     * 初始化失败，会在初始化的时候回调给SDK
     *
     * @param message 错误信息
     */
    public void initFailed(String message) {
        Log.e(logTag, "init failed:" + message);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // A null message is sent to the notifier as "".
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(message == null ? "" : message, "");
        }

    }

    /**
     * 初始化失败，会在初始化的时候回调给SDK
     *
     * @param t 错误信息
     */
    public void initFailed(Throwable t) {
        Log.e(logTag, "init failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(t.getMessage(), "");
        }
    }

    /**
     * 退出成功
     */
    public void exitSuccessed() {
        Log.d(logTag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }

    }

    /**
     * 退出失败
     *
     * @param message 错误信息
     */
    public void exitFailed(String message) {
        Log.e(logTag, "exit failed :" + message);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(message == null ? "" : message, "");
        }
    }


    /**
     * 退出失败
     *
     * @param t 错误信息
     */
    public void exitFailed(Throwable t) {
        Log.e(logTag, "exit failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
        }
    }

    /**
     * Writes the stack trace into a string and logs it with Log.e under logTag, between a begin
     * marker line and an end marker line, instead of sending it to standard error.
     */
    public static void printThrowableInfo(Throwable t) {
        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        t.printStackTrace(printWriter);
        Log.e(logTag, stringWriter.toString());
        Log.e(logTag, "====printThrowableInfo end====");
    }
}

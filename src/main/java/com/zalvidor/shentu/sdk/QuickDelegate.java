/*
 * Connects the game to a channel SDK. init registers callbacks that pass login and account-switch
 * results to PlatformSDK.onQuickLogin. The static methods send login, logout, role data, payment
 * and exit requests to the SDK on the activity's UI thread. Login results reach the game only
 * through the notifiers, so init must run before doLogin for them to arrive. Logout and payment
 * outcomes are only logged. Exit ends in MainApplication.exitApp, either directly or through the
 * exit notifier.
 */
package com.zalvidor.shentu.sdk;

import android.app.Activity;

import com.bsxiaomi.Extend;
import com.bsxiaomi.Payment;
import com.bsxiaomi.Platform;
import com.bsxiaomi.Sdk;
import com.bsxiaomi.User;
import com.bsxiaomi.entity.GameRoleInfo;
import com.bsxiaomi.entity.OrderInfo;
import com.bsxiaomi.entity.UserInfo;
import com.bsxiaomi.notifier.ExitNotifier;
import com.bsxiaomi.notifier.InitNotifier;
import com.bsxiaomi.notifier.LoginNotifier;
import com.bsxiaomi.notifier.LogoutNotifier;
import com.bsxiaomi.notifier.PayNotifier;
import com.bsxiaomi.notifier.SwitchAccountNotifier;
import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.util.Tools;

public class QuickDelegate {

    /**
     * Set on the first getInstance call and kept for the rest of the process.
     */
    private static QuickDelegate instance;// 代理类实例

    public QuickDelegate() {
        super();
    }

    /**
     * Creates the delegate on the first call and returns that same object afterwards. Only init
     * needs this object; every request method is static.
     */
    public static QuickDelegate getInstance() {
        if (instance == null) {
            instance = new QuickDelegate();
        }

        return instance;
    }

    /**
     * Only sets callbacks and starts nothing itself. Each notifier runs later, when the SDK
     * reports that event.
     */
    public void init() {
        // 设置初始化回调
        Platform.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                Tools.log("quick init success");
            }

            @Override
            public void onFailed(String code, String msg) {
                Tools.log("quick init fail = " + code);
            }
        });

        // 设置登录回调
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user counts as a failed login and sends the same empty fields as the
                // other failure paths.
                if (userInfo != null) {
                    Tools.log("login success" + "\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());

                    String code = productCode();
                    Tools.log("code = " + code);

                    // Success sends the SDK user id, name and token, plus the product code with
                    // its braces removed. The final empty string is the error-text slot, which
                    // each failure call fills instead.
                    PlatformSDK.onQuickLogin(true, userInfo.getUID(), userInfo.getUserName(), userInfo.getToken(), code, "");
                } else {
                    PlatformSDK.onQuickLogin(false, "", "", "", "", "userInfo 错误");
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                Tools.log("login failed:" + code);

                // Each failure sends false with empty id, name, token and code, so the receiver
                // has to check the flag rather than the field contents.
                PlatformSDK.onQuickLogin(false, "", "", "", "", "登陆失败:" + code);
            }

            @Override
            public void onCancel() {
                Tools.log("login cancel");

                PlatformSDK.onQuickLogin(false, "", "", "", "", "取消登陆");
            }
        });

        // 设置登出回调
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                Tools.log("logout success");
            }

            @Override
            public void onFailed(String code, String msg) {
                Tools.log("logout failed:" + code);
            }
        });


        //登录切换账号回调
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Tools.log("SwitchAccount success" + "\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());

                    // An account switch is reported exactly like a fresh login, so the game
                    // handles both through onQuickLogin.
                    PlatformSDK.onQuickLogin(true, userInfo.getUID(), userInfo.getUserName(), userInfo.getToken(), productCode(), "");
                } else {
                    PlatformSDK.onQuickLogin(false, "", "", "", "", "userInfo 错误");
                }
            }

            @Override
            public void onFailed(String error, String msg) {
                Tools.log("SwitchAccount failed:" + error);

                PlatformSDK.onQuickLogin(false, "", "", "", "", "取消登陆");
            }

            @Override
            public void onCancel() {
                Tools.log("SwitchAccount cancel");

                PlatformSDK.onQuickLogin(false, "", "", "", "", "取消登陆");
            }
        });

        // 设置支付回调
        Platform.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // Payment results are only logged here. Nothing about success, failure or cancel
                // reaches the game through PlatformSDK.
                Tools.log("pay success, sdkOrderID:" + sdkOrderID + ", cpOrderID:" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String code, String msg) {
                Tools.log("pay failed cpOrderID:" + cpOrderID + ", message:" + code);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Tools.log("pay cancel cpOrderID:" + cpOrderID);
            }
        });

        // 设置退出回调
        Platform.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                Tools.log("exit success");
                // Reached after the SDK's own exit dialog succeeds. This is the delayed branch of
                // exit, which does not call exitApp itself in that case.
                MainApplication.getInstance().exitApp();
            }

            @Override
            public void onFailed(String code, String msg) {
                Tools.log("exit failed:" + code);
            }
        });
    }

    // 产品码取自 meta-data，去掉两侧的花括号
    private static String productCode() {
        // "default" is the fallback value passed with the meta-data key. A value of {12345}
        // becomes 12345. Because replace removes every brace, braces in the middle are dropped
        // too, so {a}b} becomes ab.
        String code = MainApplication.getInstance().getAppMetaDataString("com.quick.ProductCode", "default");
        code = code.replace("{","").replace("}","");
        return code;
    }

    // 调用SDK的登录
    public static void doLogin(final Activity activity) {
        // A null activity makes the call do nothing, and no login failure is reported back to the
        // game.
        if (activity == null) {
            return ;
        }

        // The SDK call is posted to the UI thread, so it can be called from any thread. The result
        // arrives later through the login notifier set in init.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Tools.log("quick do login");
                User.getInstance().login(activity);
            }
        });
    }

    //SDK的登出
    public static void doLogout(final Activity activity) {
        if (activity == null) {
            return ;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The outcome goes to the logout notifier, which only logs it. The game gets no
                // callback from here.
                User.getInstance().logout(activity);
            }
        });
    }

    //SDK的上传角色数据
    public static void setData(final Activity activity, final boolean createRole, final String roleId, final String roleName, final String roleLevel,
                               final String serverId, final String serverName, final String balance, final String vip, final String partyName, final String roleCTime,
                               final String partyID, final String roleGender, final String rolePower, final String partyRoleID, final String partyRoleName,
                               final String professionID, final String profession, final String friendlist) {
        if (activity == null) {
            return ;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Builds the full role record from the arguments. roleLevel maps to the game user
                // level and roleCTime to the role creation time. The createRole flag is not stored
                // on the record; it is passed separately to setGameRoleInfo.
                GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setServerID(serverId);
                roleInfo.setServerName(serverName);
                roleInfo.setGameRoleName(roleName);
                roleInfo.setGameRoleID(roleId);
                roleInfo.setGameBalance(balance);
                roleInfo.setVipLevel(vip);
                roleInfo.setGameUserLevel(roleLevel);
                roleInfo.setPartyName(partyName);
                roleInfo.setRoleCreateTime(roleCTime);
                roleInfo.setPartyId(partyID);
                roleInfo.setGameRoleGender(roleGender);
                roleInfo.setGameRolePower(rolePower);
                roleInfo.setPartyRoleId(partyRoleID);
                roleInfo.setPartyRoleName(partyRoleName);
                roleInfo.setProfessionId(professionID);
                roleInfo.setProfession(profession);
                roleInfo.setFriendlist(friendlist);

                User.getInstance().setGameRoleInfo(activity, roleInfo, createRole);
            }
        });
    }

    //SDK的退出游戏
    public static void exit(final Activity activity) {
        if (activity == null) {
            return ;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The SDK exit dialog is shown only when the platform asks for it; then exitApp
                // waits for the exit notifier's success, and runs at once otherwise.
                if(Platform.getInstance().isShowExitDialog()){
                    // Hands control to the SDK exit flow. exitApp then runs only if the exit
                    // notifier reports success; a failure is just logged.
                    Sdk.getInstance().exit(activity);
                } else {
                    MainApplication.getInstance().exitApp();
                }
            }
        });

    }

    //SDK的调起支付
    public static void pay(final Activity activity, final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName, final String roleBalance, final String vip, final String unionName,
                           final String orderID, final String productName, final String productID, final int buyNum, final double money,
                           final String extrasParams) {
        if (activity == null) {
            return ;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The payment role record fills only eight fields, fewer than setData sends.
                // unionName is stored as the party name.
                GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setServerID(serverId);
                roleInfo.setServerName(serverName);
                roleInfo.setGameRoleName(roleName);
                roleInfo.setGameRoleID(roleId);
                roleInfo.setGameUserLevel(roleLevel);
                roleInfo.setVipLevel(vip);
                roleInfo.setGameBalance(roleBalance);
                roleInfo.setPartyName(unionName);

                // The game's own order id becomes the cp order id that the pay notifier logs back.
                // The SDK order id appears only in the success callback.
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setCpOrderID(orderID);
                orderInfo.setGoodsName(productName);
                orderInfo.setCount(buyNum);
                // money and buyNum pass through unchanged as the amount and count. No rounding or
                // checks happen here, so for example 6.0 with count 1 is sent as is.
                orderInfo.setAmount(money);
                orderInfo.setGoodsID(productID);
                orderInfo.setExtrasParams(extrasParams);

                // Returns right after starting payment. The result arrives only through the pay
                // notifier, which logs it.
                Payment.getInstance().pay(activity, orderInfo, roleInfo);
            }
        });

    }

    // 渠道号
    public static int getChannelType(){
        // Read straight from the SDK on each call; nothing is cached here.
        return Extend.getInstance().getChannelType();
    }

    //获取扩展配置字段
    public static String getExtrasConfig(String key){
        // The key is passed through unchanged, and the SDK's return value, whatever it is, goes
        // back to the caller as is.
        return Extend.getInstance().getExtrasConfig(key);
    }

    public static boolean isFunctionSupported(int functionCode){
        return Extend.getInstance().isFunctionSupported(functionCode);
    }

    // 仅在渠道支持该功能时调用
    public static void callFunction(Activity activity, int functionCode){
        // Unsupported codes are skipped silently, so the caller gets no signal that nothing ran.
        // Calling isFunctionSupported first lets the caller tell the two cases apart.
        if(isFunctionSupported(functionCode)){
            Extend.getInstance().callFunction(activity, functionCode);
        }
    }
}

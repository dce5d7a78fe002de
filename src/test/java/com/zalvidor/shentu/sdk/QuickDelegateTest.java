package com.zalvidor.shentu.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bsxiaomi.Platform;
import com.bsxiaomi.entity.UserInfo;
import com.bsxiaomi.notifier.LoginNotifier;

import com.zalvidor.shentu.MainActivity;
import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.PlatformSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuickDelegateTest {

    private Activity activity;
    private final List<String> logins = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlatformSDK.setLoginListener((success, uid, userName, token, code, msg) ->
                logins.add(success + "|" + uid + "|" + userName + "|" + code + "|" + msg + "|" + token));
    }

    @After
    public void clear() {
        System.clearProperty("bsxiaomi.uid");
        System.clearProperty("bsxiaomi.userName");
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void startInitialisesTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(logged("shentu", "quick init success"));
    }

    @Test
    public void loginDeliversTheAccountAndProductCode() {
        System.setProperty("bsxiaomi.uid", "u1");
        System.setProperty("bsxiaomi.userName", "Ann");
        QuickDelegate.doLogin(activity);
        assertEquals(1, logins.size());
        assertTrue(logins.get(0), logins.get(0).matches("true\\|u1\\|Ann\\|12345678\\|\\|.+"));
    }

    @Test
    public void switchAccountDeliversTheSameProductCode() {
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "Bo", "t2"));
        assertEquals("[true|u2|Bo|12345678||t2]", logins.toString());
    }

    @Test
    public void failedLoginsReachTheGameWithTheirReason() {
        QuickDelegate.doLogin(activity);
        LoginNotifier notifier = Platform.getInstance().getLoginNotifier();
        notifier.onFailed("42", "denied");
        notifier.onSuccess(null);
        QuickDelegate.doLogin(null);
        assertEquals("[false||||取消登陆|, false||||登陆失败:42|, false||||userInfo 错误|]", logins.toString());
    }
}

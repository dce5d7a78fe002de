/*
 * Robolectric tests that drive QuickDelegate against the bsxiaomi SDK classes and check what
 * reaches the game and the SDK. Each test starts MainActivity, which initialises the SDK, and
 * records every login result the game's listener receives. The SDK classes are steered by
 * bsxiaomi.* system properties, which the tests set and the @After method clears. Effects are
 * checked through log lines under the tags "shentu" and "bsxiaomi", and through ShadowProcess's
 * record of killed processes.
 */
package com.zalvidor.shentu.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class QuickDelegateTest {

    private Activity activity;
    /**
     * Each entry is success|uid|userName|code|msg|token. The token goes last, out of the
     * listener's parameter order, so that a random token can be matched with a trailing .+
     * pattern.
     */
    private final List<String> logins = new ArrayList<>();

    @Before
    public void start() {
        // setup() runs onCreate, so SDK init and notifier registration have already happened
        // before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The listener is static, so it is replaced for every test; otherwise results would go to
        // the list of an earlier test instance.
        PlatformSDK.setLoginListener((success, uid, userName, token, code, msg) ->
                logins.add(success + "|" + uid + "|" + userName + "|" + code + "|" + msg + "|" + token));
    }

    @After
    public void clear() {
        // System properties are JVM-wide and outlive a test. Clearing them restores the defaults
        // for the next test: no uid means a cancelled login, channel type is 0, no functions are
        // supported, and exit uses no dialog.
        for (String key : new String[] {"uid", "userName", "showExitDialog", "exitCancelled", "channelType", "extras.k", "functions"}) {
            System.clearProperty("bsxiaomi." + key);
        }
    }

    private static boolean logged(String tag, String text) {
        // Substring match against every message logged under the tag, so a line only has to
        // contain the text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void startInitialisesTheSdk() {
        // Confirms that Robolectric built the manifest's MainApplication rather than a plain
        // Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(logged("shentu", "quick init success"));
    }

    @Test
    public void loginDeliversTheAccountAndProductCode() {
        // With a uid set, User.login answers success with a fresh UUID as the token.
        System.setProperty("bsxiaomi.uid", "u1");
        System.setProperty("bsxiaomi.userName", "Ann");
        QuickDelegate.doLogin(activity);
        assertEquals(1, logins.size());
        // The expected result is success true, uid u1, name Ann, product code 12345678 and an
        // empty msg. The string itself is the failure message, so a mismatch shows what arrived.
        assertTrue(logins.get(0), logins.get(0).matches("true\\|u1\\|Ann\\|12345678\\|\\|.+"));
    }

    @Test
    public void switchAccountDeliversTheSameProductCode() {
        // Plays the SDK's own switch-account event on the registered notifier without a login
        // first. The token t2 must come through untouched, with the same product code as a login.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "Bo", "t2"));
        assertEquals("[true|u2|Bo|12345678||t2]", logins.toString());
    }

    @Test
    public void failedLoginsReachTheGameWithTheirReason() {
        // With no uid set this login is cancelled, giving the first entry, 取消登陆.
        QuickDelegate.doLogin(activity);
        LoginNotifier notifier = Platform.getInstance().getLoginNotifier();
        // The game's msg carries only the code, as 登陆失败:42; the SDK's "denied" text is not passed
        // on.
        notifier.onFailed("42", "denied");
        // A success carrying no account becomes a failure with the msg "userInfo 错误".
        notifier.onSuccess(null);
        // A null activity produces no result at all, which is why the expected list has three
        // entries, not four.
        QuickDelegate.doLogin(null);
        assertEquals("[false||||取消登陆|, false||||登陆失败:42|, false||||userInfo 错误|]", logins.toString());
    }

    @Test
    public void logoutReachesTheSdk() {
        QuickDelegate.doLogout(activity);
        assertTrue(logged("shentu", "logout success"));
    }

    @Test
    public void roleDataReachesTheSdkAsGiven() {
        // Each field gets its own name as its value, so an argument passed to the wrong setter
        // shows up as a mismatched name=value pair in the SDK log.
        String[] f = {"gameRoleID", "gameRoleName", "gameUserLevel", "serverID", "serverName", "gameBalance", "vipLevel", "partyName",
                "roleCreateTime", "partyId", "gameRoleGender", "gameRolePower", "partyRoleId", "partyRoleName", "professionId", "profession", "friendlist"};
        QuickDelegate.setData(activity, true, f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[15], f[16]);
        for (String field : f) {
            assertTrue(field, logged("bsxiaomi", field + "=" + field));
        }
        assertTrue(logged("bsxiaomi", "createRole=true"));
    }

    @Test
    public void payReachesTheSdkAndIsAnsweredUnpaid() {
        // Arguments in order: role r1, name Ann, level 9, server s1/S1, balance 100, vip 3, party
        // guild, order o1, goods gem/g1, count 2, amount 6.5, extras x.
        QuickDelegate.pay(activity, "r1", "Ann", "9", "s1", "S1", "100", "3", "guild", "o1", "gem", "g1", 2, 6.5, "x");
        // The entries print in the order their setters were called, so these exact strings also
        // pin the order in which the delegate fills the order and the role.
        assertTrue(logged("bsxiaomi", "{cpOrderID=o1, goodsName=gem, count=2, amount=6.5, goodsID=g1, extrasParams=x}"));
        assertTrue(logged("bsxiaomi", "{serverID=s1, serverName=S1, gameRoleName=Ann, gameRoleID=r1, gameUserLevel=9, vipLevel=3, gameBalance=100, partyName=guild}"));
        // The SDK answers every payment as failed, and the delegate logs that failure with the
        // order id.
        assertTrue(logged("shentu", "pay failed cpOrderID:o1"));
    }

    @Test
    public void exitShowsTheSdkDialogOnlyWhenAskedAndEndsTheProcessUnlessCancelled() {
        // With the dialog property unset, exit ends the process without asking the SDK, so no
        // "exit success" appears.
        QuickDelegate.exit(activity);
        assertFalse(logged("shentu", "exit success"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Clears the kill record so that later wasKilled checks only see the calls that follow.
        ShadowProcess.reset();
        System.setProperty("bsxiaomi.showExitDialog", "true");
        // The dialog is on but the player cancels, so the exit notifier's failure must leave the
        // process running.
        System.setProperty("bsxiaomi.exitCancelled", "true");
        QuickDelegate.exit(activity);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        System.clearProperty("bsxiaomi.exitCancelled");
        // The dialog is on and confirmed: the notifier's success logs "exit success" and then ends
        // the process.
        QuickDelegate.exit(activity);
        assertTrue(logged("shentu", "exit success") && ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void channelTypeComesFromTheSdk() {
        System.setProperty("bsxiaomi.channelType", "7");
        // Integer.getInteger parses the property, so "7" arrives as 7. Without the property the
        // channel type is 0.
        assertEquals(7, QuickDelegate.getChannelType());
    }

    @Test
    public void extrasConfigComesFromTheSdk() {
        System.setProperty("bsxiaomi.extras.k", "v");
        assertEquals("v", QuickDelegate.getExtrasConfig("k"));
    }

    @Test
    public void callFunctionCallsTheSdkOnlyForASupportedCode() {
        // Functions 1 and 5 are supported, so calling 5 reaches the SDK while calling 2 is refused
        // before any SDK call.
        System.setProperty("bsxiaomi.functions", "1,5");
        QuickDelegate.callFunction(activity, 5);
        QuickDelegate.callFunction(activity, 2);
        assertTrue(logged("bsxiaomi", "callFunction 5"));
        assertFalse(logged("bsxiaomi", "callFunction 2"));
    }

    @Test
    public void nullActivityIsIgnored() {
        // Every call here must return early: nothing is logged under "bsxiaomi", nothing reports
        // logout or pay, and exit does not end the process even though the dialog is off.
        QuickDelegate.doLogout(null);
        QuickDelegate.setData(null, true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        QuickDelegate.exit(null);
        QuickDelegate.pay(null, "", "", "", "", "", "", "", "", "o1", "", "", 1, 1, "");
        assertTrue(ShadowLog.getLogsForTag("bsxiaomi").isEmpty());
        assertFalse(logged("shentu", "logout success") || logged("shentu", "pay") || ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}

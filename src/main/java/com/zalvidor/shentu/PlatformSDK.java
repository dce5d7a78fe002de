/*
 * Static relay that carries SDK login results to the game. The engine installs one listener, and
 * every result is logged and then forwarded unchanged.
 */
package com.zalvidor.shentu;

import com.zalvidor.shentu.util.Tools;

/**
 * Hands SDK results on to the game, whose engine sets the listener.
 */
public class PlatformSDK {

    // 游戏一侧的登录结果监听
    public interface LoginListener {
        void onQuickLogin(boolean success, String uid, String userName, String token, String productCode, String msg);
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops delivery.
     */
    private static LoginListener loginListener;

    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public static void onQuickLogin(boolean success, String uid, String userName, String token, String productCode, String msg) {
        Tools.log("onQuickLogin success = " + success + ", uid = " + uid + ", msg = " + msg);
        // Results that arrive while no listener is set are logged but dropped, not kept for later.
        if (loginListener != null) {
            loginListener.onQuickLogin(success, uid, userName, token, productCode, msg);
        }
    }
}

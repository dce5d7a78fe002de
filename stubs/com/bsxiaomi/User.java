// Stand-in for the channel platform SDK's sign-in (no registry serves it): signs in the account
// named by -Dbsxiaomi.uid and -Dbsxiaomi.userName; with no uid the player closed the window.
package com.bsxiaomi;

import android.app.Activity;
import android.util.Log;

import com.bsxiaomi.entity.GameRoleInfo;
import com.bsxiaomi.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final User instance = new User();

    public static User getInstance() { return instance; }

    public void login(Activity activity) {
        String uid = System.getProperty("bsxiaomi.uid");
        if (uid == null) {
            Platform.getInstance().getLoginNotifier().onCancel();
            return;
        }
        String token = UUID.randomUUID().toString();
        Platform.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, System.getProperty("bsxiaomi.userName", ""), token));
    }

    public void logout(Activity activity) { Platform.getInstance().getLogoutNotifier().onSuccess(); }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean createRole) {
        Log.i("bsxiaomi", "setGameRoleInfo " + role + ", createRole=" + createRole);
    }
}

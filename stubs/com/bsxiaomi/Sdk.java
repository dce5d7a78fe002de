// Stand-in for the channel platform SDK (no registry serves it): init succeeds at once; exit
// shows no dialog and answers as if confirmed, or cancelled when bsxiaomi.exitCancelled is set.
package com.bsxiaomi;

import android.app.Activity;

public class Sdk {

    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    public void init(Activity activity) { Platform.getInstance().getInitNotifier().onSuccess(); }

    public void exit(Activity activity) {
        if (Boolean.getBoolean("bsxiaomi.exitCancelled")) Platform.getInstance().getExitNotifier().onFailed("cancel", "exit cancelled");
        else Platform.getInstance().getExitNotifier().onSuccess();
    }
}

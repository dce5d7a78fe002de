// Stand-in for the channel platform SDK (no registry serves it): init and exit succeed at once,
// and exit shows no dialog.
package com.bsxiaomi;

import android.app.Activity;

public class Sdk {

    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    public void init(Activity activity) { Platform.getInstance().getInitNotifier().onSuccess(); }

    public void exit(Activity activity) { Platform.getInstance().getExitNotifier().onSuccess(); }
}

/*
 * Launch activity: creating it prepares the QuickDelegate, then passes this activity to the SDK's
 * init call.
 */
package com.zalvidor.shentu;

import android.app.Activity;
import android.os.Bundle;

import com.bsxiaomi.Sdk;
import com.zalvidor.shentu.sdk.QuickDelegate;

/**
 * The launcher: registers the SDK notifiers, then initialises the SDK.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before Sdk.init, because the init result is delivered through a notifier
        // that is registered here.
        QuickDelegate.getInstance().init();
        Sdk.getInstance().init(this);
    }
}

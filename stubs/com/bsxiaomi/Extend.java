// Stand-in for the channel platform SDK's channel settings (no registry serves it): read from
// -Dbsxiaomi.channelType, -Dbsxiaomi.extras.<key> and -Dbsxiaomi.functions (a comma list).
package com.bsxiaomi;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() { return instance; }

    public int getChannelType() { return Integer.getInteger("bsxiaomi.channelType", 0); }

    public String getExtrasConfig(String key) { return System.getProperty("bsxiaomi.extras." + key); }

    public boolean isFunctionSupported(int functionCode) {
        return Arrays.asList(System.getProperty("bsxiaomi.functions", "").split("\\s*,\\s*")).contains(String.valueOf(functionCode));
    }

    public void callFunction(Activity activity, int functionCode) { Log.i("bsxiaomi", "callFunction " + functionCode); }
}

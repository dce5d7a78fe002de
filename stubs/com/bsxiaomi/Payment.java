// Stand-in for the channel platform SDK's billing (no registry serves it): logs the order and
// role it receives and always answers unpaid.
package com.bsxiaomi;

import android.app.Activity;
import android.util.Log;

import com.bsxiaomi.entity.GameRoleInfo;
import com.bsxiaomi.entity.OrderInfo;

public class Payment {

    private static final Payment instance = new Payment();

    public static Payment getInstance() { return instance; }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("bsxiaomi", "pay " + order + "; role " + role);
        Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "no billing in this stand-in");
    }
}

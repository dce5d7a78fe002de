// Stand-in for the channel platform SDK's notifier (no registry serves the SDK).
package com.bsxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onFailed(String cpOrderID, String code, String msg);
    void onCancel(String cpOrderID);
}

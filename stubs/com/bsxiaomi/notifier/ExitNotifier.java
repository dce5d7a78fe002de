// Stand-in for the channel platform SDK's notifier (no registry serves the SDK).
package com.bsxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}

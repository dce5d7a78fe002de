// Stand-in for the channel platform SDK's notifier (no registry serves the SDK).
package com.bsxiaomi.notifier;

import com.bsxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String code, String msg);
    void onCancel();
}

// Stand-in for the channel platform SDK (sign-in and billing; no registry serves it): keeps the
// notifiers, for the stand-in and for tests that play the SDK's own events.
package com.bsxiaomi;

import com.bsxiaomi.notifier.ExitNotifier;
import com.bsxiaomi.notifier.InitNotifier;
import com.bsxiaomi.notifier.LoginNotifier;
import com.bsxiaomi.notifier.LogoutNotifier;
import com.bsxiaomi.notifier.PayNotifier;
import com.bsxiaomi.notifier.SwitchAccountNotifier;

public class Platform {

    private static final Platform instance = new Platform();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() { return instance; }

    public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
    public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
    public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
    public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
    public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }

    public boolean isShowExitDialog() { return Boolean.getBoolean("bsxiaomi.showExitDialog"); }
}

/*
 * Logs the seeded user in through the phone-and-password screen, then logs out from settings by
 * confirming the dialog. It checks that the app lands on the quick re-login screen, with the
 * stored user marked logged out but its name still shown.
 */
package com.oblatia.fangbang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.ui.login.LoginThreeActivity;
import com.oblatia.fangbang.ui.login.LoginTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MySettingActivityTest extends AppHarness {
    @Test
    public void logOutGoesToQuickReLogin() {
        LoginTwoActivity login = launch(LoginTwoActivity.class);
        type(login, R.id.ed_phone, "13800000001");
        type(login, R.id.etPass, "123456");
        click(login, R.id.login2_denglu);
        started(login, MainActivity.class);

        MySettingActivity settings = launch(MySettingActivity.class);
        click(settings, R.id.rl_loginout);
        // Confirms logout through the positive button of the newest dialog, which is the one the
        // settings tap just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginThreeActivity three = next(settings, LoginThreeActivity.class);
        assertEquals("已退出登录", toast());
        assertFalse(storedUser().isLogin());
        assertEquals("张伟", text(three, R.id.tv_user_name));
    }
}

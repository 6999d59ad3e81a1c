package com.oblatia.fangbang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;

import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.ui.login.LoginThreeActivity;
import com.oblatia.fangbang.ui.login.LoginTwoActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MySettingActivityTest extends AppHarness {

    // ButterKnife's click debounce is one static flag, re-armed by a posted runnable that a test
    // ending right after a click leaves unrun; arm it so earlier test classes can't swallow clicks.
    @Before
    public void armClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void logOutGoesToQuickReLogin() {
        LoginTwoActivity login = launch(LoginTwoActivity.class);
        type(login, R.id.ed_phone, "13800000001");
        type(login, R.id.etPass, "123456");
        click(login, R.id.login2_denglu);
        started(login, MainActivity.class);

        MySettingActivity settings = launch(MySettingActivity.class);
        click(settings, R.id.rl_loginout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginThreeActivity three = next(settings, LoginThreeActivity.class);
        assertEquals("已退出登录", toast());
        assertFalse(storedUser().isLogin());
        assertEquals("张伟", text(three, R.id.tv_user_name));
    }
}

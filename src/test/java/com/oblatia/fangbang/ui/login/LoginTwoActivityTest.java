/*
 * Logs in with phone and password from the first login screen, then checks the stored user the
 * response leaves: logged-in flag, id, name and token. The second test runs the refusals for an
 * empty phone, an empty password and a wrong password. It checks that none of them starts a screen
 * or marks the stored user as logged in.
 */
package com.oblatia.fangbang.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;

import org.junit.Test;

public class LoginTwoActivityTest extends AppHarness {
    /**
     * Taps login, waits for the given toast and idles the main looper so the next field can be
     * typed.
     */
    private static void clickShows(LoginTwoActivity login, String message) {
        click(login, R.id.login2_denglu);
        waitForToast(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginFirstActivity first = launch(LoginFirstActivity.class);
        click(first, R.id.button_login);
        LoginTwoActivity login = next(first, LoginTwoActivity.class);
        type(login, R.id.ed_phone, "13800000001");
        type(login, R.id.etPass, "123456");
        click(login, R.id.login2_denglu);
        assertEquals("direct", started(login, MainActivity.class).getStringExtra("direct"));
        User user = storedUser();
        assertTrue(user.isLogin());
        // The id and name come from the backend's account for this phone.
        assertEquals(1001, user.getUserId());
        assertEquals("张伟", user.getUserName());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        LoginTwoActivity login = launch(LoginTwoActivity.class);
        clickShows(login, "请输入手机号码");
        type(login, R.id.ed_phone, "13800000001");
        clickShows(login, "请输入密码");
        type(login, R.id.etPass, "654321");
        clickShows(login, "密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(storedUser().isLogin());
    }
}

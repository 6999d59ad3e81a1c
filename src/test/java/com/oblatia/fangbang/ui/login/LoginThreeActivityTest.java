/*
 * Logs a stored, logged-out user back in from the screen that greets them by name, which the main
 * screen opens on launch. An empty or wrong password is refused and starts nothing. The
 * other-login link opens the phone login and closes this screen.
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

import org.junit.Before;
import org.junit.Test;

public class LoginThreeActivityTest extends AppHarness {
    /**
     * Taps login, waits for the given toast and idles the main looper.
     */
    private static void clickShows(LoginThreeActivity three, String message) {
        click(three, R.id.login3_denglu);
        waitForToast(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void loggedOutUser() {
        User user = new User();
        user.setUserPhone("13800000001");
        user.setUserName("张伟");
        storeUser(user);
    }

    @Test
    public void storedUserLogsInAgainWithThePassword() {
        LoginThreeActivity three = next(launch(MainActivity.class), LoginThreeActivity.class);
        assertEquals("张伟", text(three, R.id.tv_user_name));
        type(three, R.id.et_pass, "123456");
        click(three, R.id.login3_denglu);
        assertEquals("direct", started(three, MainActivity.class).getStringExtra("direct"));
        // A successful login writes a token into the stored user.
        assertFalse(storedUser().getToken().isEmpty());
    }

    @Test
    public void emptyOrWrongPasswordIsRefusedAndOtherWayOpensLoginTwo() {
        LoginThreeActivity three = launch(LoginThreeActivity.class);
        clickShows(three, "请填写密码…");
        type(three, R.id.et_pass, "654321");
        clickShows(three, "密码错误");
        assertNull(shadowOf(three).getNextStartedActivity());

        click(three, R.id.tv_login_other);
        // Lets the work posted by the click run before the test checks what was started.
        shadowOf(Looper.getMainLooper()).idle();
        started(three, LoginTwoActivity.class);
        assertTrue(three.isFinishing());
    }
}

/*
 * Resets a password with the SMS code, starting from the re-login screen of a stored user, and
 * checks that only the new password logs in. The second test runs the refusals of the code step.
 * It also runs those of the reset screen, which it launches directly with the phone number in the
 * "phone" extra.
 */
package com.oblatia.fangbang.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ForgetPassWordOneActivityTest extends AppHarness {
    /**
     * Waits for the toast and idles the main looper before the next action.
     */
    private static void clickShows(Activity screen, int id, String message) {
        click(screen, id);
        waitForToast(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resetThePasswordWithTheSmsCode() {
        User user = new User();
        user.setUserPhone("13800000001");
        storeUser(user);
        LoginThreeActivity three = launch(LoginThreeActivity.class);
        click(three, R.id.tv_forget);
        ForgetPassWordOneActivity forget = next(three, ForgetPassWordOneActivity.class);
        type(forget, R.id.edit_phone, "13800000001");
        click(forget, R.id.tv_get_yanzhengma);
        waitForToast("验证码已发送");
        assertEquals("", text(forget, R.id.edit_code)); // the code comes by SMS only
        // The code is taken from the backend's record for this phone.
        type(forget, R.id.edit_code, backend.smsCode("13800000001"));
        clickShows(forget, R.id.submit_yanzhengma, "验证成功");
        ResetPassWordActivity reset = next(forget, ResetPassWordActivity.class);
        // Opening the reset screen also finishes the re-login screen behind it.
        waitUntil(three::isFinishing);

        type(reset, R.id.edit1, "654321");
        type(reset, R.id.edit2, "654321");
        clickShows(reset, R.id.bt_change_pass, "密码已重置，请重新登录");
        LoginTwoActivity login = next(reset, LoginTwoActivity.class);
        type(login, R.id.ed_phone, "13800000001");
        type(login, R.id.etPass, "123456");
        // After the reset, the old password is refused.
        clickShows(login, R.id.login2_denglu, "密码错误");
        type(login, R.id.etPass, "654321");
        click(login, R.id.login2_denglu);
        started(login, MainActivity.class);
    }

    @Test
    public void missingOrWrongCodeAndDifferingPasswordsAreRefused() {
        ForgetPassWordOneActivity forget = launch(ForgetPassWordOneActivity.class);
        clickShows(forget, R.id.tv_get_yanzhengma, "请输入手机号码……");
        type(forget, R.id.edit_phone, "13800000001");
        // With the code field empty, the refusal asks for a code to be requested.
        clickShows(forget, R.id.submit_yanzhengma, "请获取验证码……");
        type(forget, R.id.edit_code, "1234567");
        // A made-up code is refused as wrong.
        clickShows(forget, R.id.submit_yanzhengma, "验证码错误");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPassWordActivity.class).putExtra("phone", "13800000001");
        ResetPassWordActivity reset = launch(ResetPassWordActivity.class, intent);
        clickShows(reset, R.id.bt_change_pass, "请输入密码");
        type(reset, R.id.edit1, "654321");
        type(reset, R.id.edit2, "654320");
        clickShows(reset, R.id.bt_change_pass, "两次密码必须一致");
    }
}

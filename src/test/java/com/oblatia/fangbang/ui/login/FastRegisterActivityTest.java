/*
 * Registers a new phone number using the SMS code, the agreement page and the two password fields,
 * then logs in with it. The second test walks through the form's refusals in the order the code
 * checks them. It ends with a request that fails while the backend is stopped.
 */
package com.oblatia.fangbang.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.server.Backend;
import com.oblatia.fangbang.ui.MyWebView;

import org.junit.Test;

public class FastRegisterActivityTest extends AppHarness {
    /**
     * Waits for the toast and then runs what is left on the main looper, so the next action starts
     * from a settled screen.
     */
    private static void clickShows(Activity screen, int id, String message) {
        click(screen, id);
        waitForToast(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        LoginFirstActivity first = launch(LoginFirstActivity.class);
        click(first, R.id.button_register);
        FastRegisterActivity reg = next(first, FastRegisterActivity.class);
        type(reg, R.id.edit_phone, "13900000002");
        click(reg, R.id.tv_get_yanzhengma);
        // Once a code has been requested, the countdown label reads 59 and the button stays
        // disabled while it runs.
        waitUntil(() -> backend.smsCode("13900000002") != null && text(reg, R.id.tv_get_yanzhengma).equals("获取中(59)"));
        assertFalse(reg.findViewById(R.id.tv_get_yanzhengma).isEnabled());

        click(reg, R.id.tv_xieyi);
        MyWebView agreement = next(reg, MyWebView.class);
        assertEquals("http://sys.content-site.example/index.php/Home/Article/syscontent/id/19.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        // The code is read from the backend, the way a user would read it from the SMS.
        type(reg, R.id.edit_code, backend.smsCode("13900000002"));
        type(reg, R.id.edit_passcode, "abc123");
        type(reg, R.id.edit_pass_recode, "abc123");
        // Ticks the agreement box, without which submit is refused.
        click(reg, R.id.checkbutton);
        click(reg, R.id.submit_register);
        LoginTwoActivity login = next(reg, LoginTwoActivity.class);
        type(login, R.id.ed_phone, "13900000002");
        type(login, R.id.etPass, "abc123");
        click(login, R.id.login2_denglu);
        assertEquals("1", started(login, MainActivity.class).getStringExtra("isFirst"));
    }

    @Test
    public void refusedUntilTheFormIsCompleteAndTheCodeRight() {
        FastRegisterActivity reg = launch(FastRegisterActivity.class);
        clickShows(reg, R.id.submit_register, "请输入手机号码……");
        type(reg, R.id.edit_phone, "13900000003");
        clickShows(reg, R.id.submit_register, "请输入验证码……");
        // A wrong code passes this stage, because it is only compared after the agreement check
        // and a code request.
        type(reg, R.id.edit_code, "1234567");
        clickShows(reg, R.id.submit_register, "请输入密码……");
        type(reg, R.id.edit_passcode, "abc123");
        type(reg, R.id.edit_pass_recode, "abc124");
        clickShows(reg, R.id.submit_register, "两次输入密码不一致……");
        type(reg, R.id.edit_pass_recode, "abc123");
        clickShows(reg, R.id.submit_register, "请先阅读注册协议……");

        click(reg, R.id.checkbutton);
        // Requests a code for this number so that the typed code is compared against one the
        // backend issued.
        tap(reg, R.id.tv_get_yanzhengma);
        waitUntil(() -> backend.smsCode("13900000003") != null);
        clickShows(reg, R.id.submit_register, "验证码错误");
        assertNull(shadowOf(reg).getNextStartedActivity());

        // With the backend stopped the request fails, and the finally block starts a new backend
        // for the code that follows.
        backend.stop();
        try {
            clickShows(reg, R.id.submit_register, "注册失败");
        } finally {
            backend = Backend.start();
        }
    }
}

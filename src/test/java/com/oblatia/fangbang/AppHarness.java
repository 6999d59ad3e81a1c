package com.oblatia.fangbang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.server.Backend;
import com.oblatia.fangbang.ui.login.LoginTwoActivity;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.NSharedPreferences;
import com.oblatia.fangbang.utils.ServiceUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Base of the job tests: one backend stand-in per test class, and the steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * All tests of a class share this. It is started once before them and stopped once after them.
     */
    protected static Backend backend;
    /**
     * This is static, so it outlives a test instance. closeScreens empties it after every test.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    /** ButterKnife re-enables clicks by a posted task, which a test ending right after a click leaves unrun. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Idles the main looper until the condition holds, for at most 15 s. */
    protected static void waitUntil(BooleanSupplier done) {
        // The limit uses wall-clock time because idle() never moves the looper's clock. Each round
        // runs the main-thread tasks that are due, then sleeps 30 ms so background threads get on.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Tasks of the app's shared background executor that are queued or under way. */
    protected static long tasksRunning() {
        // The cast holds only while the service hands out a ThreadPoolExecutor. Both counts are
        // approximate. For example, 7 tasks taken and 5 done gives 2.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) ServiceUtils.getInstance().getExecutorService();
        return tasks.getTaskCount() - tasks.getCompletedTaskCount();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start, resume and visible. The controller is
        // kept so closeScreens can close it.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Closes the screens a test opened, so their countdown threads no longer reach a window. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : launched) {
            // Screens that are already destroyed are skipped, so a test may close its own.
            if (!controller.get().isDestroyed()) {
                controller.close();
            }
        }
        launched.clear();
    }

    /** Waits until {@code from} starts an activity and checks it is {@code cls}. */
    protected static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent[] started = new Intent[1];
        // Each getNextStartedActivity call takes the intent off the queue. The array keeps the one
        // that was found.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Waits until {@code from} starts {@code cls} and launches it. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The launch uses the very intent the screen sent, extras included.
        return launch(cls, started(from, cls));
    }

    /** Logs the seeded user in through LoginTwoActivity and stores the given city as his. */
    protected static void login(String cityId) {
        // This goes through the real login screen. The backend must accept phone 13800000001 with
        // password 123456.
        LoginTwoActivity login = launch(LoginTwoActivity.class);
        type(login, R.id.ed_phone, "13800000001");
        type(login, R.id.etPass, "123456");
        click(login, R.id.login2_denglu);
        // This only waits for MainActivity to be asked for. MainActivity is not launched.
        started(login, MainActivity.class);
        User user = storedUser();
        // The user is read back and stored again, so the city is saved alongside what the login
        // stored.
        user.setCityId(cityId);
        storeUser(user);
    }

    /** Logs the seeded user in at the backend, without a screen, and stores him as LoginTwoActivity does. */
    protected static void storeLoggedInUser() throws IOException {
        // The credentials are the same as in login. The reply must hold token and datas.id, or
        // this throws.
        JsonObject login = post("witkeyUser/userLogin.do", "phone=13800000001&pwd=123456");
        User user = new User();
        user.setToken(login.get("token").getAsString());
        user.setUserId(login.getAsJsonObject("datas").get("id").getAsInt());
        user.setLogin(true);
        storeUser(user);
    }

    /** A click, then the main looper runs so that the next click is taken. */
    protected static void tap(Activity activity, int id) {
        click(activity, id);
        // Idling runs the tasks the click posted, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the chat with the butler to open and returns the last message sent to that butler. */
    protected static Message card(Activity from, String butler) {
        Intent[] chat = new Intent[1];
        waitUntil(() -> (chat[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The chat target travels as the targetId query parameter of the intent's data.
        assertEquals(butler, chat[0].getData().getQueryParameter("targetId"));
        List<Message> sent = RongIM.getMessages(Conversation.ConversationType.PRIVATE, butler);
        // This throws if nothing was sent to that butler.
        return sent.get(sent.size() - 1);
    }

    /** A form post to the backend stand-in through the proxy, as the app makes it. */
    protected static JsonObject post(String path, String form) throws IOException {
        // The host is fixed. The request reaches the test backend only through the https proxy set
        // in the system properties.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/SalesServers1_5/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is read as UTF-8 and must be a JSON object. A 4xx or 5xx reply throws
        // from getInputStream.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        // This throws if the id is missing or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String expected) {
        // The call is expected.equals, so a null latest toast does not fail the check.
        waitUntil(() -> expected.equals(toast()));
    }

    protected static User storedUser() {
        // The user is read through the app's own helper, the same way the screens read it.
        return MyUtils.getCurrentUser(RuntimeEnvironment.getApplication());
    }

    protected static void storeUser(User user) {
        // This overwrites the whole stored user, as JSON under the key user_info.
        NSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).update("user_info", new Gson().toJson(user));
    }
}

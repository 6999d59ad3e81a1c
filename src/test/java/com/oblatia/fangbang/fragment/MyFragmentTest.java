/*
 * Drives the profile ("My") tab of the main screen, and the screens it opens, under Robolectric
 * against the backend that AppHarness holds. myTab logs in, builds MainActivity from the intent
 * the login started and switches to the tab. my then finds views inside the fragment that
 * MyFragment.newInstance returns, which is the one the tab shows. The static main controller is
 * shared between myTab and closeMain, which tears it down after each test so the next test's main
 * screen can host the fragment again. Results of screens started for a result are fed back by hand
 * with receiveResult.
 */
package com.oblatia.fangbang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.constant.HttpUrl;
import com.oblatia.fangbang.eventbean.RefreshHead;
import com.oblatia.fangbang.rongyun.ConversationActivity;
import com.oblatia.fangbang.ui.AboutWebView;
import com.oblatia.fangbang.ui.AdviceBackActivity;
import com.oblatia.fangbang.ui.MySettingActivity;
import com.oblatia.fangbang.ui.PersonInformation;
import com.oblatia.fangbang.ui.PersonInformationEdit;
import com.oblatia.fangbang.ui.login.LoginTwoActivity;
import com.oblatia.fangbang.ui.seting.AboutUsActivity;


import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

public class MyFragmentTest extends AppHarness {
    /**
     * Static because myTab is static; it stays null in tests that launch their screens directly,
     * and closeMain then skips teardown.
     */
    private static ActivityController<MainActivity> main;

    /** Logs in through LoginTwoActivity and opens the My tab of the main screen it starts. */
    private static MainActivity myTab() {
        LoginTwoActivity login = launch(LoginTwoActivity.class);
        type(login, R.id.ed_phone, "13800000001");
        type(login, R.id.etPass, "123456");
        click(login, R.id.login2_denglu);
        // started checks that the login started MainActivity, and that same intent builds the main
        // screen, so it carries whatever extras the login passed.
        main = Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup();
        click(main.get(), R.id.rl_tab3);
        // Clicking the tab only schedules the fragment; waiting for its view keeps my from
        // dereferencing a null view.
        waitUntil(() -> MyFragment.newInstance().getView() != null);
        return main.get();
    }

    private static <T extends Activity> T open(Activity from, View entry, Class<T> cls) {
        tap(entry);
        // next returns the cls activity started from from, so the entry must belong to a screen
        // running in from.
        return next(from, cls);
    }

    private static View my(int id) {
        // Throws NullPointerException while the fragment has no view, which is why myTab waits for
        // one first.
        return MyFragment.newInstance().getView().findViewById(id);
    }

    /** Clicks once the main looper has run, so ButterKnife's debouncing lets the click through. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static boolean shown(View image) {
        // A loaded avatar is wrapped in the image loader's RoundedDrawable; any other drawable, or
        // none, fails the check, so waiting on it waits for the download to finish.
        return ((ImageView) image).getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable;
    }

    private static void confirm() {
        // Presses the positive button of the most recent alert dialog, then idles again so
        // whatever the click posts has run before the caller asserts.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextIntent(Activity from) {
        // A one-element array lets the lambda keep the intent it polls for, since a lambda cannot
        // assign a local; getNextStartedActivity removes each intent it returns, so a found intent
        // is not seen twice.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** MyFragment is one instance for the process: the main screen goes away so the next one can host it. */
    @After
    public void closeMain() {
        // Null when the test never called myTab.
        if (main != null) {
            // Walking the screen through pause, stop and destroy in order frees the fragment for
            // the next test's main screen.
            main.pause().stop().destroy();
            main = null;
        }
    }

    @Test
    public void myTabShowsTheUserAndOpensItsEntries() {
        MainActivity activity = myTab();
        User user = storedUser();
        assertEquals(user.getUserName(), ((TextView) my(R.id.tv_name)).getText().toString());
        // The phone typed at login is shown with its first three and last four digits kept and the
        // four in between replaced by asterisks.
        assertEquals("138****0001", ((TextView) my(R.id.tv_phone)).getText().toString());
        // The avatar loads asynchronously, so the test polls until it appears.
        waitUntil(() -> shown(my(R.id.myde_head)));

        PersonInformation info = open(activity, my(R.id.rl_title_in), PersonInformation.class);
        assertEquals(user.getUserName(), text(info, R.id.tv_name));
        // Sex code 2 is shown as 女 and any other value as 男.
        assertEquals(user.getSex() == 2 ? "女" : "男", text(info, R.id.tv_sex));
        assertEquals(String.valueOf(user.getAge()), text(info, R.id.tv_age));
        // The detail screen shows the same avatar in its own iv_set view.
        waitUntil(() -> shown(info.findViewById(R.id.iv_set)));

        // Only the start of an activity of that class is checked; the settings and feedback
        // screens are not opened here.
        tap(my(R.id.iv_set));
        started(activity, MySettingActivity.class);
        tap(my(R.id.my_rl_adviceback));
        started(activity, AdviceBackActivity.class);
        AboutWebView page = open(activity, my(R.id.rl_liaojiefb), AboutWebView.class);
        // The shadow records the last URL handed to the WebView, which must be
        // HttpUrl.about_fangbang.
        assertEquals(HttpUrl.about_fangbang, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void editedProfileIsSavedAndTheTabRefreshes() {
        PersonInformation info = open(myTab(), my(R.id.rl_title_in), PersonInformation.class);
        PersonInformationEdit edit = open(info, info.findViewById(R.id.tv_personEdit), PersonInformationEdit.class);
        type(edit, R.id.ed_name, "李娜");
        type(edit, R.id.ed_age, "28");
        tap(edit.findViewById(R.id.rl_shuru_sex));
        // The sex row opens a dialog; rl_nv picks 女, which is saved as code 2, as the assertions
        // below check.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_nv));
        tap(edit.findViewById(R.id.bt_sure));
        // The success toast follows the save request's reply, so the test waits for it instead of
        // checking at once.
        waitForToast("修改成功");
        // The tab's name changes without the tab being reopened, showing that the edit screen made
        // the profile tab refresh.
        waitUntil(() -> "李娜".equals(((TextView) my(R.id.tv_name)).getText().toString()));
        assertTrue(edit.isFinishing());
        User user = storedUser();
        assertEquals(28, user.getAge());
        assertEquals(2, user.getSex());
        // A freshly launched detail screen reads the saved user, so it too shows 女.
        assertEquals("女", text(launch(PersonInformation.class), R.id.tv_sex));
    }

    @Test
    public void aProfileRefreshWhileTheTabHasNoViewWaitsForItsNextView() {
        MainActivity activity = myTab();
        MyFragment my = MyFragment.newInstance();
        // Detaching destroys the fragment's view but keeps the instance, so the RefreshHead posted
        // next reaches a fragment with no view.
        activity.getSupportFragmentManager().beginTransaction().detach(my).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        EventBus.getDefault().post(new RefreshHead());
        // Re-attaching builds a new view, which must still carry the user's masked phone even
        // though the event came while no view existed.
        activity.getSupportFragmentManager().beginTransaction().attach(my).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("138****0001", ((TextView) my(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void profileChangeTheServerRefusesShowsItsMessage() {
        User user = new User();
        // The backend refuses this token, so saving fails with the login-expired message.
        user.setToken("expired");
        storeUser(user);
        PersonInformationEdit edit = launch(PersonInformationEdit.class);
        type(edit, R.id.ed_name, "李娜");
        tap(edit.findViewById(R.id.bt_sure));
        waitForToast("登录已失效，请重新登录");
        // On refusal the screen stays open and the stored user keeps its null name instead of
        // taking the typed one.
        assertFalse(edit.isFinishing());
        assertNull(storedUser().getUserName());
    }

    @Test
    public void avatarFromAlbumOrCameraIsCroppedUploadedAndShown() {
        // Registers MediaScanner under the media store authority, so calls made to it during the
        // camera flow reach the test provider.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        PersonInformation info = open(myTab(), my(R.id.rl_title_in), PersonInformation.class);
        PersonInformationEdit edit = open(info, info.findViewById(R.id.tv_personEdit), PersonInformationEdit.class);
        ShadowActivity screen = shadowOf(edit);

        tap(edit.findViewById(R.id.my_title));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.refuse_photo));
        // Album path: the picker is answered with a content URI, and the crop request that follows
        // must carry that URI as its data.
        Intent album = screen.getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, screen.getNextStartedActivityForResult().intent.getData());

        tap(edit.findViewById(R.id.my_title));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.take_picture));
        // Camera path: the capture writes to the URI the app put in EXTRA_OUTPUT, so its result
        // carries no data and the crop works on that output URI.
        Intent camera = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        screen.receiveResult(camera, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());

        // Both the edit screen and the tab show the current avatar before the crop result arrives,
        // so before holds the old drawable.
        waitUntil(() -> shown(edit.findViewById(R.id.iv_set)) && shown(my(R.id.myde_head)));
        Drawable before = ((ImageView) my(R.id.myde_head)).getDrawable();
        // The crop screen answers with a 200 by 200 bitmap under the "data" extra, which the app
        // uploads.
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitForToast("设置成功");
        // The stored head URL now points into the backend's upload folder.
        assertTrue(storedUser().getHeadUrl().startsWith("http://img.example/upload/img/"));
        // Comparing by reference shows that the tab replaced its avatar drawable rather than
        // keeping the earlier one.
        waitUntil(() -> shown(edit.findViewById(R.id.iv_set)) && shown(my(R.id.myde_head))
                && ((ImageView) my(R.id.myde_head)).getDrawable() != before);
    }

    /** The device's media store, which Android asks to scan the camera's output file (the app targets SDK 23). */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers any method by putting the file URI of the path given in arg under
            // EXTRA_STREAM; it does not look at method or extras.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as started; the other methods hold no data and
            // return null or zero.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void settingSwitchesAreStoredAndShownAgain() {
        MySettingActivity settings = open(myTab(), my(R.id.iv_set), MySettingActivity.class);
        // A fresh settings screen shows the first switch on and the second off.
        assertSwitch(settings, R.id.xx_kg, true);
        assertSwitch(settings, R.id.sy_kg, false);
        tap(settings.findViewById(R.id.xx_kg));
        tap(settings.findViewById(R.id.sy_kg));
        // A new settings screen reads both switches back flipped, so each tap was stored and not
        // only drawn.
        MySettingActivity again = launch(MySettingActivity.class);
        assertSwitch(again, R.id.xx_kg, false);
        assertSwitch(again, R.id.sy_kg, true);
    }

    private static void assertSwitch(Activity activity, int id, boolean on) {
        // Compares the resource id the shadow records for the drawable, which tells switch_on from
        // switch_off without comparing bitmaps.
        assertEquals(on ? R.mipmap.switch_on : R.mipmap.switch_off,
                shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clearCacheEmptiesItAndShowsTheSize() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        new File(cache, "img").mkdirs();
        // 3072 zero bytes under cache/img are shown as 3072 / 1024 = 3 with two decimals,
        // "3.00KB".
        Files.write(new File(cache, "img/a.jpg").toPath(), new byte[3072]);
        MySettingActivity settings = launch(MySettingActivity.class);
        assertEquals("3.00KB", text(settings, R.id.tv_cache));
        // Tapping the size asks for confirmation, and confirm presses yes.
        tap(settings.findViewById(R.id.tv_cache));
        confirm();
        assertEquals("0B", text(settings, R.id.tv_cache));
        // The cache folder is left with no entries at all, so the img folder goes as well as its
        // file.
        assertEquals(0, cache.list().length);
    }

    @Test
    public void aboutShowsTheVersionStateAndCallsTheServicePhone() {
        MySettingActivity settings = open(myTab(), my(R.id.iv_set), MySettingActivity.class);
        AboutUsActivity about = open(settings, settings.findViewById(R.id.aboutUs), AboutUsActivity.class);
        // Both texts come from the server, so the test waits until the update state and the
        // service phone have arrived.
        waitUntil(() -> "有新版本!".equals(text(about, R.id.tv_bb)) && "400-800-1234".equals(text(about, R.id.tv_phoneNum)));
        assertEquals("版本号：1.0", text(about, R.id.tv_banben));
        // CALL_PHONE is granted before the tap, and the tap then starts an ACTION_CALL to the
        // shown number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(about.findViewById(R.id.ll_kf));
        Intent call = nextIntent(about);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void newerVersionIsDownloadedAndOpenedForInstall() {
        AboutUsActivity about = launch(AboutUsActivity.class);
        waitUntil(() -> "有新版本!".equals(text(about, R.id.tv_bb)));
        // Tapping update asks for confirmation; after yes, the download runs and ends in an
        // install intent.
        tap(about.findViewById(R.id.ll_gx));
        confirm();
        Intent install = nextIntent(about);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The package is saved in external storage as a file named fangbang, with no extension.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "fangbang"), apk);
        assertTrue(apk.length() > 0);

        // Raising the installed versionCode to 2 makes the same server answer count as no update:
        // the state reads 已是最新版本 and the update row stops taking clicks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        AboutUsActivity latest = launch(AboutUsActivity.class);
        waitUntil(() -> "已是最新版本".equals(text(latest, R.id.tv_bb)));
        assertFalse(latest.findViewById(R.id.ll_gx).isClickable());
        tap(latest.findViewById(R.id.ll_kf));
        // Idling lets anything the tap posted run before checking that no screen was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(latest).getNextStartedActivity());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        AdviceBackActivity advice = open(myTab(), my(R.id.my_rl_adviceback), AdviceBackActivity.class);
        type(advice, R.id.et_content, "希望能按地铁线找房");
        type(advice, R.id.et_telphone, "13800000001");
        tap(advice.findViewById(R.id.tv_submit));
        waitForToast("感谢您的反馈");
        assertTrue(advice.isFinishing());
        // lastFeedback returns the JSON of the latest feedback request; the contact goes in its
        // "contract" field.
        JsonObject sent = backend.lastFeedback();
        assertEquals("希望能按地铁线找房", sent.get("content").getAsString());
        assertEquals("13800000001", sent.get("contract").getAsString());
    }

    @Test
    public void feedbackWithoutTextOrContactIsRefused() {
        // Kept to prove the refused submits send no request, whatever an earlier test left.
        JsonObject before = backend.lastFeedback();
        AdviceBackActivity advice = launch(AdviceBackActivity.class);
        type(advice, R.id.et_telphone, "13800000001");
        tap(advice.findViewById(R.id.tv_submit));
        // Read at once with toast, without waiting, because validation happens on the click before
        // any request is made.
        assertEquals("请填写反馈意见", toast());
        type(advice, R.id.et_content, "希望能按地铁线找房");
        // A single space counts as no contact.
        type(advice, R.id.et_telphone, " ");
        tap(advice.findViewById(R.id.tv_submit));
        assertEquals("请填写联系方式", toast());
        assertFalse(advice.isFinishing());
        assertEquals(before, backend.lastFeedback());
    }

    @Test
    public void customerServiceEntryOpensTheServiceChat() {
        MainActivity activity = myTab();
        tap(my(R.id.my_cus_service));
        Intent chat = nextIntent(activity);
        // Resolving through the package manager shows that the intent reaches
        // ConversationActivity; its URI ends with the customer_service target.
        assertEquals(ConversationActivity.class.getName(), chat.resolveActivity(activity.getPackageManager()).getClassName());
        assertEquals("customer_service", chat.getData().getLastPathSegment());
        ConversationActivity conversation = launch(ConversationActivity.class, chat);
        // Launching that intent puts the chat fragment into frag_content, which the test waits
        // for.
        waitUntil(() -> conversation.getSupportFragmentManager().findFragmentById(R.id.frag_content) != null);
    }
}

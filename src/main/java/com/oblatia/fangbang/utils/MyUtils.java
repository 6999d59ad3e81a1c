/*
 * Independent static helpers with no shared state, and none of them calls another. They cover
 * colouring the first occurrence of a substring in a SpannableStringBuilder, building a modal
 * loading Dialog and hiding the soft keyboard, reading the saved User and parsing JSON lists with
 * Gson, writing a string to a file on external storage, preparing xUtils request parameters, and
 * building and sending Rong IM messages. Each helper works on its arguments alone, so callers must
 * pass a valid Context or Activity where one is taken.
 */
package com.oblatia.fangbang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.xutils.http.RequestParams;

public class MyUtils {
    /**
     * 将指定字符高亮
     *
     * @param highlightText
     * @param ss
     * @param context
     */
    public static void setLightSpan(String highlightText, SpannableStringBuilder ss, Context context) {

        String tmp = ss.toString();
        if (highlightText == null || highlightText.length() <= 0) {//如果高亮文字为空或长度为0,直接退出
            return;
        }
        // indexOf finds only the first match, so only that one is coloured: in "a-b-a" with
        // highlightText "a" the span covers [0,1) and the last "a" stays plain.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span
        // uncoloured.
        if (tmp.contains(highlightText)) {//SpannableStringBuilder中如果存在要高亮的文字
            if (tmp.indexOf(highlightText) + highlightText.length() <= tmp.length()) {//防止越界
                //为ss中指定位置的字符设置ForegroundColor为color
                ss.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(
                                R.color.buyhouse_button_lan)), tmp.indexOf(highlightText), tmp
                                .indexOf(highlightText) + highlightText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 创建自定义Dialog
     *
     * @param context
     * @return
     */
    public static Dialog createDialog(Context context) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.loading_view_progress, null);

        Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(layout);
        // Neither the back key nor a touch outside closes the dialog, so the caller must dismiss
        // it itself.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    /**
     * Returns an empty new User when no "user_info" has been saved (Gson yields null for an empty
     * string), so callers can use the result unchecked.
     */
    public static User getCurrentUser(Context mContext) {
        String userinfo = NSharedPreferences.getInstance(mContext).get("user_info", "");
        Gson gson = new Gson();
        // Malformed JSON stored under "user_info" makes fromJson throw, and the exception reaches
        // the caller.
        User user = gson.fromJson(userinfo, User.class);
        return user != null ? user : new User();
    }

    /**
     * 把字符串写入外部存储中的文件
     *
     * @param product_content
     * @throws Exception
     */
    public static void lookLog(String product_content, String filename) throws Exception {
        // The file sits at the top of the external storage directory; an existing file of that
        // name is deleted first so the new content stands alone.
        File file = new File(Environment.getExternalStorageDirectory(), filename);
        if (file.exists()) {
            file.delete();
        }
        // The stream is closed also when write throws; the exception propagates to the caller.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // getBytes uses the platform default charset.
            fos.write(product_content.toString().getBytes());
        } finally {
            fos.close();
        }
    }

    /**
     * 获取输入框内容
     *
     * @param edit
     * @return
     */
    public static String getEditTextContent(EditText edit) {
        // Leading and trailing whitespace is dropped: "  12 " gives "12", and a field of only
        // spaces gives an empty string.
        String str = edit.getText().toString().trim();
        return str;
    }


    public static RequestParams buildParams(String url) {
        RequestParams params = new RequestParams(url);
        // Only the connect timeout is set, 8000 ms; other timeouts keep the library defaults.
        params.setConnectTimeout(8000);
        return params;
    }

    public static RichContentMessage bulidRichMsg(String title, String content, String imageUrl, String url) {
        RichContentMessage richMsg = RichContentMessage.obtain(title, content, imageUrl, url);
        return richMsg;
    }

    public static void sendRongYunMessage(io.rong.imlib.model.MessageContent messageContent, String sendUserId) {
        // Sends to sendUserId as a PRIVATE conversation. Success is only printed, and the error
        // callback and the stored-message callbacks are empty, so the caller learns nothing of the
        // outcome.
        RongIMClientWrapper rClient = RongIM.getInstance().getRongIMClient();
        rClient.sendMessage(Conversation.ConversationType.PRIVATE, sendUserId, messageContent,
                null, null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        System.out.println("onSuccessonSuccessonSuccess");
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

                    }
                }, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /*
     * 由Gson组装的List转换为ArrayList
	 */
    public static <T> ArrayList<T> listData(final Class<T> clazz, String content) {
        Gson gson = new Gson();
        // Generic type T is erased at run time, so the ArrayList<clazz> type that Gson needs is
        // built by hand: listData(User.class, json) parses a JSON array into ArrayList<User>. The
        // owner type is null because ArrayList is a top-level class.
        Type type = new ParameterizedType() {
            @Override
            public Type getRawType() {
                return ArrayList.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type[] getActualTypeArguments() {
                Type[] type = new Type[]{clazz};
                return type;
            }
        };
        // A null or empty content yields null, not an empty list.
        ArrayList<T> list = gson.fromJson(content, type);
        return list;
    }

    /**
     * 将指定字符添加高亮
     *
     * @param highlightText
     * @param ss
     */
    public static void setRedSpan(String highlightText, SpannableStringBuilder ss) {

        String tmp = ss.toString();
        if (highlightText == null || highlightText.length() <= 0) {//如果高亮文字为空或长度为0,直接退出
            return;
        }
        // Same first-occurrence rule as setLightSpan, but with a fixed ARGB colour constant, so no
        // Context is needed.
        if (tmp.contains(highlightText)) {//SpannableStringBuilder中如果存在要高亮的文字
            if (tmp.indexOf(highlightText) + highlightText.length() <= tmp.length()) {//防止越界
                //为ss中指定位置的字符设置ForegroundColor为color
                ss.setSpan(
                        new ForegroundColorSpan(0xffff4c51), tmp.indexOf(highlightText), tmp
                                .indexOf(highlightText) + highlightText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
    /**
     * 将指定字符添加高亮
     *
     * @param highlightText
     * @param ss
     */
    public static void setAASpan(String highlightText, SpannableStringBuilder ss) {

        String tmp = ss.toString();
        if (highlightText == null || highlightText.length() <= 0) {//如果高亮文字为空或长度为0,直接退出
            return;
        }
        // Same as setRedSpan apart from the colour constant.
        if (tmp.contains(highlightText)) {//SpannableStringBuilder中如果存在要高亮的文字
            if (tmp.indexOf(highlightText) + highlightText.length() <= tmp.length()) {//防止越界
                //为ss中指定位置的字符设置ForegroundColor为color
                ss.setSpan(
                        new ForegroundColorSpan(0xffa1a1a1), tmp.indexOf(highlightText), tmp
                                .indexOf(highlightText) + highlightText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
    public static void closeInputMethod(Activity context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With nothing focused, getCurrentFocus returns null; the resulting exception is
            // caught and only printed, so the keyboard is left as it is.
            inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            System.out.println("close error");
        }
    }
}

package com.oblatia.fangbang.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {
    /**
     * All non-digits but a leading "+" are stripped, so "+86 138-0000" becomes "+861380000"; input
     * with no digits at all opens nothing. The message argument is not used.
     */
    public static void send(Context context, String number, String message) {
        String tempPhone = number.replaceAll("(?!^\\+)\\D", "");
        if (tempPhone.matches("\\+?\\d+")) {
            Uri uri = Uri.parse("smsto:" + tempPhone);
            Intent sendIntent = new Intent(
                    Intent.ACTION_VIEW, uri);
            context.startActivity(sendIntent);
        }
    }

    /**
     * Opens the dialer with the number prefilled; it does not place the call, so no call
     * permission is needed.
     */
    public static void call(Context context, String number) {
        // A leading "+" (international number) is kept; the other non-digits are removed.
        String tempPhone = number.replaceAll("(?!^\\+)\\D", "");
        if (tempPhone.matches("\\+?\\d+")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + tempPhone));
            context.startActivity(intent);
        }
    }
}

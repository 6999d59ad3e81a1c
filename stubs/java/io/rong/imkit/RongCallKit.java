// Stand-in for RongCloud CallKit's RongCallKit: no VoIP here; a call is recorded in lastCall* and announced in a Toast.
package io.rong.imkit;

import android.content.Context;
import android.widget.Toast;

public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO
    }

    public static String lastCallTargetId;
    public static CallMediaType lastCallMediaType;

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        lastCallTargetId = targetId;
        lastCallMediaType = mediaType;
        Toast.makeText(context, "已发起语音通话: " + targetId, Toast.LENGTH_SHORT).show();
    }
}

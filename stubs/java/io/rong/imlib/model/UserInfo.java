// Stand-in for RongCloud IMLib's UserInfo: what a RongIM.UserInfoProvider answers for a user id.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    /**
     * No getUserId or getPortraitUri here, unlike the real class.
     */
    public String getName() {
        return name;
    }
}

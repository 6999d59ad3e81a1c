// Stand-in for RongCloud IMLib's MessageContent: the Parcelable base of the message types.
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Lacks the real class's abstract encode().
 */
public abstract class MessageContent implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}

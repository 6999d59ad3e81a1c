// Stand-in for RongCloud IMLib's Conversation: only its ConversationType enum is used.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    private Conversation() {
    }

    public enum ConversationType {
        /**
         * The real enum also has GROUP, DISCUSSION, CHATROOM and SYSTEM.
         */
        PRIVATE, CUSTOMER_SERVICE, PUBLIC_SERVICE, APP_PUBLIC_SERVICE;

        /** Lower-case name, as used in rong://<package>/conversation/<name> Uris. */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}

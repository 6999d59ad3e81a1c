// Stand-in for RongCloud IMLib's CSCustomServiceInfo: the customer-service profile handed to startCustomerServiceChat.
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    private String nickName;

    /**
     * Only nickName; the real builder takes many more fields.
     */
    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}

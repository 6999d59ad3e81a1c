// Stand-in for Baidu Map SDK's HttpClient: only the result callback and error types its internals use.
package com.baidu.mapapi.http;

public class HttpClient {

    public enum HttpStateError {
        NO_ERROR, NETWORK_ERROR, INNER_ERROR, REQUEST_ERROR, SERVER_ERROR
    }

    public abstract static class ProtoResultCallback {
        public abstract void onFailed(HttpStateError error);

        public abstract void onSuccess(String response);
    }
}

/*
 * Bridges an HTTP proto-result callback to callback. A failure error is forwarded unchanged, while
 * a success string goes through a.access$7000 with runner before reaching callback.a.
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {
    final a runner;

    final a.a_2 callback;

    b(a runner, a.a_2 callback) {
        this.runner = runner;
        this.callback = callback;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        this.callback.a(error);
    }

    @Override
    public void onSuccess(String response) {
        this.callback.a(a.access$7000(this.runner, response));
    }
}

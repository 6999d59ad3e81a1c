package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {
    final a b;

    final a.a_2 a_4;

    b(a runner, a.a_2 callback2) {
        this.b = runner;
        this.a_4 = callback2;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        this.a_4.a(error);
    }

    @Override
    public void onSuccess(String response) {
        this.a_4.a(a.access$7000(this.b, response));
    }
}

// Stand-in for an obfuscated Baidu Map SDK internal: the request runner whose result callback is b.java.
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class a {

    interface a_2 {
        void a(HttpClient.HttpStateError error);

        void a(String result);
    }

    static String access$7000(a runner, String response) {
        return response;
    }
}

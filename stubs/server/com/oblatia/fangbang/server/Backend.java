/*
 * Starts a loopback HTTP server and sets http.proxyHost to it. It also starts an HTTPS server,
 * using a certificate that keytool makes for HOSTS, behind a CONNECT tunnel set as
 * https.proxyHost, so the app's HTTP and HTTPS connections both reach handle. handle answers
 * plain-http requests under the API prefix or /VersionUpdate/ with 403, merges query, urlencoded
 * and multipart input into parameter and file maps, and dispatches on the exact path to handlers
 * registered in the constructor. Unmatched paths fall back to uploaded bytes, a placeholder image
 * for .png/.jpg/.jpeg, or 404, and a handler's RuntimeException gives 500. Handlers read and
 * change the seed.json arrays and maps under handle's lock and reply through res; auth routes
 * first look up the token parameter among logged-in users. Call start before use; stop shuts both
 * servers and closes the tunnel, and the synchronized accessors expose the last SMS code, the
 * posted needs and the latest feedback.
 */
package com.oblatia.fangbang.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.conscrypt.Conscrypt;

// Stand-in for the FangBang backend: routes on the request path, state in memory, seeded from seed.json.
public class Backend {
    interface H { Object on(Map<String, String> p, Map<String, byte[]> f); }
    interface A { Object on(JsonObject user, Map<String, String> p); }

    static final String S = "/SalesServers1_5/";
    static final Charset U = StandardCharsets.UTF_8, L = StandardCharsets.ISO_8859_1;
    final Gson gson = new Gson();
    final Random rnd = new Random();
    final JsonObject seed;
    final JsonArray users, cities, butlers, houses, loans, decorations, needs = new JsonArray(), feedback = new JsonArray();
    final Map<String, String> codes = new HashMap<>(), lastCode = new HashMap<>(), binds = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, H> routes = new HashMap<>();
    final byte[] png;
    HttpServer server;
    // The app's API is on https: the same routes over TLS, reached through a CONNECT tunnel (https.proxyHost).
    static final String HOSTS = "api.example,api.house.example,api.housing.example,api.server.example,app.example,"
            + "app.loan-server.example,app.loans.example,app.sample-host.example,app.sample-server.example,"
            + "app.server.example,backend.example,download.example,portal.example,server.example";
    static SSLContext ssl;
    HttpsServer tls;
    ServerSocket tunnel;

    public static Backend start() {
        try {
            Backend b = new Backend();
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            b.server.createContext("/", b::handle);
            b.server.start();
            System.setProperty("http.proxyHost", b.server.getAddress().getAddress().getHostAddress());
            System.setProperty("http.proxyPort", "" + b.server.getAddress().getPort());
            b.tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            b.tls.setHttpsConfigurator(new HttpsConfigurator(ssl()));
            b.tls.createContext("/", b::handle);
            b.tls.setExecutor(Executors.newCachedThreadPool()); // one handshake waits for no other
            b.tls.start();
            b.tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(b::tunnel);
            System.setProperty("https.proxyHost", b.tunnel.getInetAddress().getHostAddress());
            System.setProperty("https.proxyPort", "" + b.tunnel.getLocalPort());
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    /** A self-signed certificate for the API hosts, made once by keytool; the app's https connections trust it. */
    static synchronized SSLContext ssl() throws IOException {
        if (ssl != null) return ssl;
        try {
            Path ks = Files.createTempDirectory("backend").resolve("backend.p12");
            ks.toFile().deleteOnExit();
            String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
            Process kt = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-validity", "3650",
                    "-dname", "CN=api.example", "-ext", "SAN=dns:" + HOSTS.replace(",", ",dns:"),
                    "-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", "backend").inheritIO().start();
            if (kt.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(ks)) {
                store.load(in, "backend".toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "backend".toCharArray());
            Provider tls = Conscrypt.newProvider(); // Robolectric's TLS: the JDK's fails once Robolectric puts Conscrypt first
            TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", tls);
            trust.init(store);
            ssl = SSLContext.getInstance("TLS", tls);
            ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            return ssl;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Answers each CONNECT with 200 and then pipes the connection to the TLS server. */
    void tunnel() {
        try {
            while (true) {
                Socket in = tunnel.accept();
                daemon(() -> connect(in));
            }
        } catch (IOException closed) {
        }
    }

    void connect(Socket in) {
        try {
            Socket out = new Socket(tls.getAddress().getAddress(), tls.getAddress().getPort());
            InputStream request = in.getInputStream();
            for (int n = 0, c; n < 4 && (c = request.read()) >= 0; ) n = c == "\r\n\r\n".charAt(n) ? n + 1 : c == '\r' ? 1 : 0;
            in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(L));
            daemon(() -> pipe(request, out));
            pipe(out.getInputStream(), in);
        } catch (IOException ignored) {
        }
    }

    static void pipe(InputStream from, Socket to) {
        try (Socket s = to; OutputStream out = s.getOutputStream()) {
            from.transferTo(out);
        } catch (IOException ignored) {
        }
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    public synchronized String smsCode(String phone) {
        return lastCode.get(phone);
    }

    public synchronized JsonArray needs() {
        return needs.deepCopy();
    }

    public synchronized JsonObject lastFeedback() {
        return feedback.size() == 0 ? null : feedback.get(feedback.size() - 1).getAsJsonObject();
    }

    Backend() throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), U)).getAsJsonObject();
        png = read(Backend.class.getResourceAsStream("placeholder.png"));
        users = seed.getAsJsonArray("users");
        cities = seed.getAsJsonArray("cities");
        butlers = seed.getAsJsonArray("butlers");
        houses = seed.getAsJsonArray("houses");
        loans = seed.getAsJsonArray("loans");
        decorations = seed.getAsJsonArray("decorations");
        for (JsonElement h : houses)
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("houseDefaults").entrySet())
                if (!h.getAsJsonObject().has(e.getKey())) h.getAsJsonObject().add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("articles").entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            on("/index.php/Home/Article/syscontent/id/" + e.getKey() + ".html", (p, f) -> page(str(a, "title"), str(a, "body")));
        }

        on("witkeyUser/sendSms.do", (p, f) -> {
            String ph = p.get("phone"), type = p.get("type");
            if (ph == null || !ph.matches("1\\d{10}")) return fail("请输入正确的手机号");
            if ((find(users, "phone", ph) != null) != "2".equals(type)) return fail("2".equals(type) ? "该手机号未注册" : "该手机号已注册");
            String c = String.format("%06d", rnd.nextInt(1000000));
            codes.put(ph + "/" + type, c);
            lastCode.put(ph, c);
            System.out.println("[SMS] " + ph + " " + c);
            return res(true, "验证码已发送", c);
        });
        on("witkeyUser/registered.do", (p, f) -> {
            String ph = p.get("phone");
            if (find(users, "phone", ph) != null) return fail("该手机号已注册");
            if (empty(p.get("pwd"))) return fail("请输入密码");
            if (!check(ph, "1", p.get("code"))) return fail("验证码错误");
            users.add(o("id", 1001 + users.size(), "phone", ph, "pwd", p.get("pwd"), "name", "用户" + ph.substring(7), "sex", 1, "age", 0, "idcard", "", "icon", ""));
            return res(true, "注册成功", null);
        });
        on("witkeyUser/userLogin.do", (p, f) -> {
            JsonObject u = find(users, "phone", p.get("phone"));
            if (u == null) return fail("该手机号未注册");
            if (!str(u, "pwd").equals(p.get("pwd"))) return fail("密码错误");
            String t = UUID.randomUUID().toString().replace("-", "");
            tokens.put(t, u);
            return res(true, "登录成功", pub(u), "token", t, "rctoken", "fb" + str(u, "id"));
        });
        on("witkeyUser/validateCode.do", (p, f) -> {
            if (!check(p.get("phone"), "2", p.get("code"))) return fail("验证码错误");
            verified.add(p.get("phone"));
            return res(true, "验证成功", null);
        });
        on("witkeyUser/saveUserPwd.do", (p, f) -> {
            JsonObject u = find(users, "phone", p.get("phone"));
            if (u == null || !verified.contains(p.get("phone"))) return fail("请先验证手机号");
            if (empty(p.get("pwd"))) return fail("请输入新密码");
            verified.remove(p.get("phone"));
            u.addProperty("pwd", p.get("pwd"));
            return res(true, "密码已重置，请重新登录", null);
        });
        auth("witkeyUser/logout.do", (u, p) -> {
            tokens.remove(p.get("token"));
            return res(true, "已退出登录", null);
        });
        auth("witkeyUser/updateUser.do", (u, p) -> {
            for (String k : new String[]{"name", "age", "sex"}) if (p.containsKey(k)) u.addProperty(k, p.get(k));
            if (p.containsKey("face")) u.addProperty("icon", p.get("face"));
            return res(true, "修改成功", pub(u));
        });
        on("upload/uploadImages.do", (p, f) -> {
            if (!f.containsKey("file")) return fail("请选择图片");
            String path = "/upload/img/" + (uploads.size() + 1) + ".jpg";
            uploads.put(path, f.get("file"));
            return res(true, "上传成功", "http://img.example" + path);
        });
        auth("witkeyUser/isMatch.do", (u, p) -> res(true, "", null, "state", binds.containsKey(str(u, "id") + "@" + p.get("city")) ? 1 : 0));
        auth("witkeyManage/feedback.do", (u, p) -> {
            if (empty(p.get("content"))) return fail("请填写反馈内容");
            feedback.add(o("userId", str(u, "id"), "contract", p.get("contract"), "content", p.get("content"), "addtime", now()));
            return res(true, "感谢您的反馈", null);
        });
        on("witkeyManage/getUserById.do", (p, f) -> {
            if ("1".equals(p.get("type"))) {
                JsonObject u = find(users, "id", p.get("id"));
                return u == null ? fail("用户不存在") : res(true, "", null, "id", str(u, "id"), "name", str(u, "name"), "face", str(u, "icon"), "phone", str(u, "phone"), "rctoken", "fb" + str(u, "id"));
            }
            JsonObject b = find(butlers, "id", p.get("id"));
            return b == null ? fail("管家不存在") : res(true, "", null, "id", str(b, "id"), "name", str(b, "name"), "face", str(b, "face"), "phone", str(b, "phone"));
        });
        auth("witkeyManage/findReferee.do", (u, p) -> {
            JsonObject b = find(butlers, "id", binds.get(str(u, "id") + "@" + p.get("city")));
            if (b == null) return fail("您在当前城市还没有管家");
            int n = 0, good = 0, sum = 0;
            for (JsonElement c : b.getAsJsonArray("comments")) {
                int g = c.getAsJsonObject().get("grade").getAsInt();
                n++;
                sum += g;
                good += g >= 4 ? 1 : 0;
            }
            JsonObject d = b.deepCopy();
            d.remove("comments");
            d.addProperty("user", str(b, "phone"));
            d.addProperty("score", n == 0 ? "0" : String.format("%.1f", (double) sum / n));
            int served = filter(needs, x -> str(b, "id").equals(str(x, "refereeId"))).size();
            return res(true, "", d, "cityName", str(find(cities, "id", str(b, "city")), "name"), "score", n == 0 ? 0 : Math.round((float) sum / n),
                    "commentNum", n, "serviceNum", b.get("serviceNum").getAsInt() + served, "rate", n == 0 ? "暂无" : good * 100 / n + "%", "isVer", b.get("isVer"));
        });
        auth("witkeyManage/needs.do", (u, p) -> {
            JsonArray mine = rev(filter(needs, n -> str(u, "id").equals(str(n, "userId")) && str(n, "city").equals(p.get("city"))));
            JsonArray pg = page(mine, p);
            return pg.size() == 0 ? fail(mine.size() == 0 ? "暂无委托" : "没有更多委托了") : res(true, "", pg);
        });
        on("witkeyManage/getNeedById.do", (p, f) -> {
            JsonObject n = find(needs, "id", p.get("needId"));
            return n == null || !str(n, "category").equals(p.get("category")) ? fail("委托不存在") : res(true, "", n);
        });
        on("witkeyManage/doFinish.do", (p, f) -> {
            JsonObject n = find(needs, "id", p.get("id"));
            if (n == null || n.get("status").getAsInt() == 3) return fail(n == null ? "委托不存在" : "该委托已成交");
            n.addProperty("status", 3);
            JsonObject b = find(butlers, "id", str(n, "refereeId"));
            boolean judged = filter(b.getAsJsonArray("comments"), c -> str(n, "userId").equals(str(c, "userId"))).size() > 0;
            return res(true, "已成交", null, "isJudge", judged ? 1 : 0, "refereeId", str(n, "refereeId"));
        });
        auth("witkeyManage/JudgeComment.do", (u, p) -> {
            JsonObject b = find(butlers, "id", p.get("refereeId"));
            if (b == null) return fail("管家不存在");
            JsonArray mine = filter(b.getAsJsonArray("comments"), c -> str(u, "id").equals(str(c, "userId")));
            return res(true, "", mine.size() == 0 ? null : mine.get(mine.size() - 1), "isJudge", mine.size() == 0 ? 0 : 1,
                    "referee", o("face", str(b, "face"), "name", str(b, "name")));
        });
        on("witkeyManage/getEvaluationTages.do", (p, f) -> res(true, "", seed.get("tags")));
        auth("witkeyManage/evaluation.do", (u, p) -> {
            JsonObject b = find(butlers, "id", p.get("refereeId"));
            int g = empty(p.get("grade")) ? 0 : Integer.parseInt(p.get("grade"));
            if (b == null || g < 1 || g > 5) return fail(b == null ? "管家不存在" : "请选择评分");
            JsonArray tags = new JsonArray();
            for (String id : p.getOrDefault("tages", "").split(",")) {
                JsonObject t = find(seed.getAsJsonArray("tags"), "id", id);
                if (t != null) tags.add(str(t, "name"));
            }
            b.getAsJsonArray("comments").add(o("uname", str(u, "name"), "userId", str(u, "id"), "needId", p.get("needId"), "grade", g,
                    "tagelist", tags, "content", p.get("content"), "addtime", now()));
            return res(true, "评价成功", null);
        });
        on("witkeyManage/findComment.do", (p, f) -> {
            JsonObject b = find(butlers, "id", p.get("refereeId"));
            return b == null ? fail("管家不存在") : res(true, "", page(rev(b.getAsJsonArray("comments")), p));
        });
        auth("witkeyManage/changeReferee.do", (u, p) -> {
            JsonObject b = butler(u, p.get("city"), true);
            return b == null ? fail("暂无其他管家可以更换") : res(true, "更换成功，新管家是" + str(b, "name"), o("id", b.get("id")));
        });
        on("witkeyManage/getQuickReply.do", (p, f) -> res(true, "", seed.get("quickReplies")));

        on("homePage/queryDistricts.do", (p, f) -> {
            JsonArray d = new JsonArray(), open = new JsonArray();
            for (JsonElement e : cities) {
                JsonObject c = e.getAsJsonObject();
                d.add(o("id", c.get("id"), "name", c.get("name"), "latitude", c.get("latitude"), "longitude", c.get("longitude"), "demand", c.get("demand")));
                open.add(o("id", c.get("id")));
            }
            return res(true, "", d, "citys", open);
        });
        on("homePage/getAds.do", (p, f) -> {
            JsonObject c = find(cities, "id", p.get("cityId"));
            return c == null ? fail("当前城市未开通") : res(true, "", c.get("ads"));
        });
        on("homePage/getKfPhone.do", (p, f) -> res(true, "", seed.get("kfPhone")));
        auth("homePage/getPlot.do", (u, p) -> res(true, "", filter(of(p.get("city"), "plots"), x -> str(x, "name").contains(p.getOrDefault("name", "").trim()))));
        on("property/GetPropertyInfos.do", (p, f) -> {
            JsonArray l = filter(houses, h -> str(h, "city").equals(p.get("districtPId")));
            return l.size() == 0 ? fail("当前城市暂无推荐房源") : res(true, "", page(l, p));
        });
        on("property/getGetPropertyInfo.do", (p, f) -> {
            JsonObject h = find(houses, "id", p.get("id"));
            return h == null ? fail("房源不存在") : res(true, "", h);
        });
        on("buyhouse/getPropertys.do", (p, f) -> {
            JsonObject d = seed.getAsJsonObject("options").deepCopy();
            d.add("districts", of(p.get("cityId"), "districts"));
            return res(true, "", d);
        });
        auth("buyhouse/apply.do", (u, p) -> apply(u, p, 1, "type", p.get("type"), "areaName", name(of(p.get("city"), "districts"), p.get("area")),
                "budgetName", opt("budgets", p.get("bugget")), "spaceName", opt("spaceds", p.get("spaced")), "acreageName", opt("acreages", p.get("acreage")),
                "periodName", opt("periods", p.get("period")), "requires", opt("requires2", p.get("requires"))));
        auth("sellers/apply.do", (u, p) -> apply(u, p, 2, "plotName", name(of(p.get("city"), "plots"), p.get("area")), "spaceName", opt("spaceds", p.get("spaced")),
                "areas", p.get("areas") + "㎡", "price", p.get("price") + "万", "requires", opt("requires2", p.get("requires"))));
        auth("rented/apply.do", (u, p) -> apply(u, p, 3, "type", p.get("type"), "plotName", name(of(p.get("city"), "plots"), p.get("area")),
                "spaceName", opt("spaceds", p.get("spaced")), "areas", p.get("areas") + "㎡", "price", p.get("price") + "元/月", "requires", opt("requires2", p.get("requires"))));
        auth("fitment/apply.do", (u, p) -> {
            JsonObject d = find(decorations, "id", p.get("decorationId"));
            return apply(u, p, 4, "title", d == null ? "装修" : str(d, "title"), "spaceName", opt("spaceds", p.get("spaced")), "areas", p.get("areas") + "㎡",
                    "price", d == null ? "待报价" : str(d, "price"));
        });
        auth("loan/apply.do", (u, p) -> apply(u, p, 5, "title", str(find(loans, "id", p.get("finanId")), "title"), "price", p.get("money") + "万元",
                "name", p.get("name"), "idcard", p.get("idcard"), "phone", p.get("phone")));
        on("fitment/findDecoration.do", (p, f) -> res(true, "", page(filter(decorations, d -> p.get("name") == null
                || (str(d, "title") + str(d, "company")).contains(p.get("name"))), p)));
        on("fitment/getDecoration.do", (p, f) -> {
            JsonObject d = find(decorations, "id", p.get("decorationId"));
            return d == null ? fail("套餐不存在") : res(true, "", d);
        });
        on("loan/findFinancial.do", (p, f) -> res(true, "", page(filter(loans, l -> !l.has("city") || str(l, "city").equals(p.get("city"))), p)));
        on("loan/getFinancial.do", (p, f) -> {
            JsonObject l = find(loans, "id", p.get("financialId"));
            return l == null ? fail("产品不存在") : res(true, "", l);
        });
        on("/VersionUpdate/CheckVersion", (p, f) -> {
            JsonElement v = seed.getAsJsonObject("version").get(String.valueOf(p.get("app_name")));
            return "[" + (v == null ? "" : v) + "]";
        });
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("version").entrySet()) {
            JsonObject v = e.getValue().getAsJsonObject();
            on(URI.create(str(v, "download_url")).getPath(), (p, f) -> apk(e.getKey(), str(v, "version_code")));
        }
        on("/index.php/Apis/Witkey/WelcomeFigureImgs", (p, f) -> {
            JsonObject c = find(cities, "id", p.get("city"));
            return c == null ? o("bool", false) : c.get("welcome");
        });
        on("/index.php/Apis/Witkey/esHouses", (p, f) -> {
            JsonObject h = find(houses, "id", p.get("houseId"));
            return h == null ? null : page(str(h, "name"), "<p>" + str(h, "dname") + " " + str(h, "address") + "</p><p>均价" + str(h, "price") + "元/㎡</p>" + str(h, "isXiangqing"));
        });
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!(ex instanceof HttpsExchange) && (path.startsWith(S) || path.startsWith("/VersionUpdate/"))) {
            ex.sendResponseHeaders(403, -1); // the API answers on https only
            ex.close();
            return;
        }
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> f = new HashMap<>();
        byte[] body = read(ex.getRequestBody());
        form(ex.getRequestURI().getRawQuery(), p);
        if (ct.startsWith("multipart/form-data")) multipart(body, ct, p, f);
        else if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, U), p);
        H h = routes.get(path);
        Object r;
        try {
            r = h != null ? h.on(p, f) : uploads.containsKey(path) ? uploads.get(path) : path.toLowerCase().matches(".*\\.(png|jpe?g)") ? png : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        if (r == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = r instanceof byte[] ? (byte[]) r : r.toString().getBytes(U);
        ex.getResponseHeaders().set("Content-Type", r instanceof byte[] ? (out.length > 1 && out[1] == 'P' ? "image/png"
                : out.length > 1 && out[1] == 'K' ? "application/vnd.android.package-archive" : "image/jpeg")
                : (r.toString().startsWith("<") ? "text/html" : "application/json") + ";charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    void on(String path, H h) {
        routes.put(path.startsWith("/") ? path : S + path, h);
    }

    void auth(String path, A a) {
        on(path, (p, f) -> {
            JsonObject u = tokens.get(p.get("token"));
            return u == null ? fail("登录已失效，请重新登录") : a.on(u, p);
        });
    }

    Object apply(JsonObject u, Map<String, String> p, int category, Object... kv) {
        JsonObject b = butler(u, p.get("city"), false);
        if (b == null) return fail("当前城市暂无管家");
        JsonObject n = o(kv);
        int id = needs.size() + 1;
        for (Map.Entry<String, JsonElement> e : o("id", id, "category", category, "userId", str(u, "id"), "city", p.get("city"),
                "refereeId", str(b, "id"), "state", 1, "status", 1, "addtime", now()).entrySet()) n.add(e.getKey(), e.getValue());
        needs.add(n);
        return res(true, "已为您匹配管家" + str(b, "name"), o("id", b.get("id"), "name", b.get("name"), "phone", b.get("phone"), "face", b.get("face"),
                "orgName", b.get("orgName")), "needId", id);
    }

    static byte[] apk(String app, String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write((app + " " + version).getBytes(U));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    JsonObject butler(JsonObject u, String city, boolean change) {
        String key = str(u, "id") + "@" + city, cur = binds.get(key);
        if (cur != null && !change) return find(butlers, "id", cur);
        JsonObject best = null;
        for (JsonElement e : filter(butlers, b -> str(b, "city").equals(city) && !str(b, "id").equals(cur)))
            if (best == null || load(e.getAsJsonObject()) < load(best)) best = e.getAsJsonObject();
        if (best != null) binds.put(key, str(best, "id"));
        return best;
    }

    int load(JsonObject b) {
        return filter(needs, n -> str(b, "id").equals(str(n, "refereeId")) && n.get("status").getAsInt() != 3).size();
    }

    boolean check(String phone, String type, String code) {
        return code != null && code.equals(codes.get(phone + "/" + type)) && codes.remove(phone + "/" + type) != null;
    }

    String opt(String list, String ids) {
        return name(seed.getAsJsonObject("options").getAsJsonArray(list), ids);
    }

    static String name(JsonArray a, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : String.valueOf(ids).split(",")) {
            JsonObject o = find(a, "id", id.trim());
            if (o != null) sb.append(sb.length() > 0 ? "," : "").append(str(o, "name"));
        }
        return sb.toString();
    }

    JsonArray of(String city, String key) {
        JsonObject c = find(cities, "id", city);
        return c == null ? new JsonArray() : c.getAsJsonArray(key);
    }

    static JsonObject pub(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("pwd");
        return c;
    }

    static JsonObject find(JsonArray a, String key, String v) {
        for (JsonElement e : a) if (v != null && v.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static JsonArray filter(JsonArray a, Predicate<JsonObject> t) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (t.test(e.getAsJsonObject())) r.add(e);
        return r;
    }

    static JsonArray rev(JsonArray a) {
        JsonArray r = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) r.add(a.get(i));
        return r;
    }

    static JsonArray page(JsonArray a, Map<String, String> p) {
        int size = empty(p.get("size")) ? 10 : Integer.parseInt(p.get("size"));
        int from = ((empty(p.get("page")) ? 1 : Integer.parseInt(p.get("page"))) - 1) * size;
        JsonArray r = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, a.size()); i++) r.add(a.get(i));
        return r;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return j;
    }

    JsonObject res(boolean ok, String message, Object datas, Object... kv) {
        JsonObject j = o(kv);
        j.addProperty("success", ok);
        j.addProperty("message", message);
        if (datas != null) j.add("datas", gson.toJsonTree(datas));
        return j;
    }

    JsonObject fail(String message) {
        return res(false, message, null);
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> f) {
        String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        for (String part : new String(body, L).split(Pattern.quote(b))) {
            int i = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(i < 0 ? "" : part.substring(0, i));
            if (!m.find()) continue;
            byte[] data = part.substring(i + 4, part.length() - 2).getBytes(L);
            if (part.substring(0, i).contains("filename=")) f.put(m.group(1), data);
            else p.put(m.group(1), new String(data, U));
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

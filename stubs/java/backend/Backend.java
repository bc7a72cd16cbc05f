/*
 * Stand-in for the app's own server (the MyUrl bases, service.carwash-app.example): a small working
 * backend on the JDK's HttpServer, bound to 127.0.0.1, holding users, SMS codes and sessions in memory
 * and the catalogue (sign salts, categories, services, stores, goods, news, banners, share texts) in
 * stubs/backend/catalogue.json (system property backend.data). Tests point the app at it with the
 * system properties service.url / service.url0 / serve.url = url(). It also stands in for the SMS
 * gateway: codes are "sent" by printing them to System.out; and for the log collector: the app's reports
 * of calls whose answer it could not read (send_log) are kept and printed ("[LOG] from ...").
 * Requests: form-encoded POSTs (or GETs with a query) with a "token" header; answers: the JSON
 * envelope {code, message, data} the app reads ("1" ok, "401" lost login, others show message); the
 * web pages the app's screens open at these addresses answer html(...) pages instead.
 * Add an endpoint: write a method Map<String, Object> name(Req r) and register its path in routes(),
 * here or in the area class it belongs to (HomeApi, PayApi, OrderApi, ShopApi, MiscApi), whose data
 * files beside catalogue.json are read with load(name).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class Backend {

    /** One endpoint: computes the envelope from the request and the server state. */
    interface Endpoint {
        Map<String, Object> handle(Req r);
    }

    /** A parsed request: path (after the base), form/query parameters, token header, its user. */
    static class Req {
        String path;
        Map<String, String> p = new HashMap<>();
        String token;
        User user;

        String get(String name) {
            return p.get(name);
        }
    }

    /** A user; the non-transient fields are also the data of LoadMineData (password etc. removed). */
    static class User {
        String phone, password, username, image, sex = "0", unionid = "";
        String vip = "0", hmy_vip = "0", is_sign = "0", sign_day = "0", sign_time = "";
        String yu_e = "0.00", integral = "0", coupon_number = "0", card_number = "0";
        String deviceid, device;
        transient Set<String> likedNews = new HashSet<>();
    }

    /** A third-party login not yet bound to a phone. */
    static class Third {
        String unionid, username, image, sex, token;
    }

    static class Sms {
        String code;
        long expires;
    }

    /** Thrown by the checks below: the request is answered with this error envelope. */
    static class Refusal extends RuntimeException {
        final Map<String, Object> answer;

        Refusal(String code, String message) {
            super(message, null, false, false);
            answer = env(code, message, null);
        }
    }

    static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    static final int NEWS_PAGE = 10;
    static final String HTML = "html";

    final Gson gson = new Gson();
    final JsonObject data;
    final Map<String, Endpoint> routes = new HashMap<>();
    final HomeApi home = new HomeApi(this);
    final PayApi pay = new PayApi(this);
    final OrderApi order = new OrderApi(this);
    final ShopApi shop = new ShopApi(this);
    final MiscApi misc = new MiscApi(this);
    final Map<String, User> users = new LinkedHashMap<>();      // by phone
    final Map<String, User> sessions = new HashMap<>();         // by token
    final Map<String, Third> thirds = new HashMap<>();          // by unionid
    final Map<String, Sms> smsCodes = new HashMap<>();          // by phone
    final Set<String> phoneVerified = new HashSet<>();          // phones whose owner confirmed them to change them
    final List<String> errorLogs = new ArrayList<>();           // the app's reports of answers it could not read
    final SecureRandom random = new SecureRandom();
    final HttpServer server;
    final ExecutorService executor;

    Backend(int port) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data",
                "stubs/backend/catalogue.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : list("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.phone, u);
        }
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Paths are the MyUrl field values after the base (field name in the comment). */
    void routes() {
        // start and account
        routes.put("get_share_text", this::shareText);              // GetShareText
        routes.put("send_sms_code", this::sendSmsCode);             // SendSmsCode
        routes.put("login_with_sms", this::loginWithSms);           // LoginWithSms
        routes.put("login", this::loginPwd);                        // LoginPwd
        routes.put("register", this::signUp);                       // SignUp
        routes.put("reset_password", this::resetPassword);          // ResetPassword
        routes.put("bind_phone", this::bindPhone);                  // BindPhone
        routes.put("login_third", this::loginThird);                // LoginThird
        routes.put("load_person_info", authed(this::mineData));     // LoadMineData
        routes.put("yh_send_deviceid", authed(this::pushId));       // JGid
        routes.put("logout", authed(this::logOut));                 // LogOut
        routes.put("setPersonInfo", authed(this::setUserInfo));     // setUserInfo
        routes.put("check_password", authed(this::checkPassword));  // checkPassword
        routes.put("set_password", authed(this::setPassword));      // SetPassword
        routes.put("modify_password", authed(this::modifyPassword)); // ModifyPassword
        routes.put("login_out", authed(this::cancelAccount));       // Cancel_Account
        routes.put("unbind_wx", authed(this::unbindWx));            // UnbindWx, UnBindWechat
        routes.put("bind_wx", authed(this::bindWx));                // BindWechat
        routes.put("send_log", this::sendLog);                      // SendLog
        routes.put("verify_phone", authed(this::verifyPhone));      // VerifyPhone
        routes.put("change_phone", authed(this::changePhone));      // ChangePhone
        routes.put("update", this::update);                         // Update
        // home tab
        routes.put("get_category", this::categories);               // GetFirstDaohang
        routes.put("index_data_1_6_4", this::indexData);            // GetIndexData
        routes.put("index_data_245", this::hotServices);            // Hot_serv
        routes.put("get_index_activity", this::indexActivity);      // GetIndexActivity
        routes.put("get_activities", this::banners);                // FirstGetActivities
        // news tab
        routes.put("get_discovery_list", this::discoveryList);      // GetDiscoveryList
        routes.put("get_headlines", this::headlines);               // GetHeadLines
        // the areas' endpoints; registered last, so an area may also replace one of the above
        home.routes(routes);
        pay.routes(routes);
        order.routes(routes);
        shop.routes(routes);
        misc.routes(routes);
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    /** Base address ending in "/", as MyUrl concatenates paths to it. */
    public String url() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SMS gateway's delivery: the last code sent to phone (null if none), as printed to the log. */
    public synchronized String smsInbox(String phone) {
        Sms s = smsCodes.get(phone);
        return s == null ? null : s.code;
    }

    /** The reports of failed calls received so far, as printed to the log. */
    public synchronized List<String> errorLogs() {
        return new ArrayList<>(errorLogs);
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] listening on " + b.url());
    }

    // ---------------------------------------------------------------- http

    void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().substring(1);
        parse(ex.getRequestURI().getRawQuery(), r.p);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), r.p);
        r.token = ex.getRequestHeaders().getFirst("token");
        int status = 200;
        Map<String, Object> out;
        synchronized (this) {
            r.user = r.token == null ? null : sessions.get(r.token);
            Endpoint e = routes.get(r.path);
            System.out.println("[backend] " + ex.getRequestMethod() + " /" + r.path + " " + r.p.keySet());
            if (e == null) {
                System.out.println("[backend] unknown path: /" + r.path);
                status = 404;
                out = env("404", "接口不存在：" + r.path, null);
            } else {
                try {
                    out = e.handle(r);
                } catch (Refusal x) {
                    out = x.answer;
                } catch (RuntimeException x) {
                    x.printStackTrace();
                    status = 500;
                    out = env("0", "服务器内部错误", null);
                }
            }
        }
        boolean page = out.containsKey(HTML);
        byte[] body = (page ? (String) out.get(HTML) : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> env(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        return env("1", message, data == null ? new LinkedHashMap<>() : data);
    }

    static Map<String, Object> fail(String message) {
        return env("0", message, null);
    }

    /** A plain web page: the title, then a paragraph per text (answered as text/html, not as an envelope). */
    static Map<String, Object> html(String title, String... texts) {
        StringBuilder s = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String t : texts) {
            s.append("<p>").append(escape(t)).append("</p>");
        }
        Map<String, Object> m = new HashMap<>();
        m.put(HTML, s.append("</body></html>").toString());
        return m;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A web page's endpoint: what it refuses shows as a page with the message. */
    static Endpoint page(Endpoint e) {
        return r -> {
            try {
                return e.handle(r);
            } catch (Refusal x) {
                return html((String) x.answer.get("message"));
            }
        };
    }

    Endpoint authed(Endpoint e) {
        return r -> r.user == null ? env("401", "登录超时，请重新登录", null) : e.handle(r);
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static String or(String v, String otherwise) {
        return empty(v) ? otherwise : v;
    }

    /** Refuses the request when one of the named parameters is missing or empty. */
    static void need(Req r, String... names) {
        for (String n : names) {
            if (empty(r.get(n))) {
                throw new Refusal("0", "缺少参数：" + n);
            }
        }
    }

    /** Refuses unless sign == sha1(before + salt + after) for one of the data file's salts for the path. */
    void checkSign(Req r, String before, String after) {
        for (JsonElement salt : data.getAsJsonObject("salts").getAsJsonArray(r.path)) {
            if (sha1(before + salt.getAsString() + after).equals(r.get("sign"))) {
                return;
            }
        }
        throw new Refusal("0", "签名错误");
    }

    /** Refuses unless code is the live SMS code last sent to phone. */
    void checkCode(String phone, String code) {
        Sms s = smsCodes.get(phone);
        if (s == null) {
            throw new Refusal("0", "请先获取验证码");
        }
        if (System.currentTimeMillis() > s.expires) {
            throw new Refusal("0", "验证码已过期，请重新获取");
        }
        if (!s.code.equals(code)) {
            throw new Refusal("0", "验证码错误");
        }
    }

    /** Lower-case hex SHA-1, as EncryptUtils.encryptSHA1ToString computes the app's signs. */
    static String sha1(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    Map<String, Object> session(User u) {
        String token = newToken();
        sessions.put(token, u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        return m;
    }

    User newUser(String phone) {
        JsonObject d = data.getAsJsonObject("newUser");
        User u = new User();
        u.phone = phone;
        u.username = d.get("username").getAsString() + phone.substring(phone.length() - 4);
        u.image = d.get("image").getAsString();
        u.sex = d.get("sex").getAsString();
        users.put(phone, u);
        return u;
    }

    /** Reads a data file of the backend's folder (where catalogue.json is). */
    JsonObject load(String name) {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data",
                "stubs/backend/catalogue.json")).resolveSibling(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend data " + name, e);
        }
    }

    JsonArray list(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    /** Copies of the catalogue entries of key whose field equals value (all when field is null). */
    List<JsonObject> select(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || value.equals(o.get(field).getAsString())) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static boolean contains(JsonObject o, String arrayField, String value) {
        for (JsonElement e : o.getAsJsonArray(arrayField)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- start and account

    Map<String, Object> shareText(Req r) {
        return ok("获取成功", select("shareTexts", null, null));
    }

    Map<String, Object> sendSmsCode(Req r) {
        need(r, "phone", "sign");
        String phone = r.get("phone");
        if (!PHONE.matcher(phone).matches()) {
            return fail("请输入正确的手机号！");
        }
        checkSign(r, "", phone);
        if ("register".equals(r.get("type")) && users.containsKey(phone)) {
            return fail("该手机号已注册，请直接登录");
        }
        if ("reset".equals(r.get("type")) && !users.containsKey(phone)) {
            return fail("该手机号未注册");
        }
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.expires = System.currentTimeMillis() + data.get("smsMinutes").getAsLong() * 60000L;
        smsCodes.put(phone, s);
        System.out.println("[SMS] to " + phone + ": 您的验证码是 " + s.code);
        return ok("验证码已发送", null);
    }

    Map<String, Object> loginWithSms(Req r) {
        need(r, "phone", "code", "sign");
        String phone = r.get("phone");
        checkSign(r, r.get("code"), phone);
        checkCode(phone, r.get("code"));
        smsCodes.remove(phone);
        User u = users.get(phone);
        if (u == null) {
            return env("2008", "注册成功", session(newUser(phone)));
        }
        return ok("登录成功", session(u));
    }

    Map<String, Object> loginPwd(Req r) {
        need(r, "phone", "password", "sign");
        checkSign(r, r.get("password"), r.get("phone"));
        User u = users.get(r.get("phone"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (u.password == null) {
            return fail("您还未设置密码，请使用验证码登录");
        }
        if (!u.password.equals(r.get("password"))) {
            return fail("密码错误");
        }
        return ok("登录成功", session(u));
    }

    Map<String, Object> signUp(Req r) {
        need(r, "phone", "code", "password", "sign");
        String phone = r.get("phone");
        checkSign(r, r.get("code") + r.get("password"), phone);
        if (users.containsKey(phone)) {
            return fail("该手机号已注册，请直接登录");
        }
        checkCode(phone, r.get("code"));
        smsCodes.remove(phone);
        User u = newUser(phone);
        u.password = r.get("password");
        return env("2008", "注册成功", session(u));
    }

    /** Without password: checks the code (answers 2017); with password: sets it and spends the code. */
    Map<String, Object> resetPassword(Req r) {
        need(r, "phone", "code", "sign");
        String phone = r.get("phone"), code = r.get("code"), pwd = r.get("password");
        checkSign(r, pwd == null ? code : pwd + code, phone);
        User u = users.get(phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        checkCode(phone, code);
        if (pwd == null) {
            return env("2017", "验证码正确，请设置新密码", new LinkedHashMap<>());
        }
        smsCodes.remove(phone);
        u.password = pwd;
        return ok("密码修改成功", null);
    }

    /** Third-party login: a bound unionid logs in, an unknown one is kept until BindPhone (newUser 1). */
    Map<String, Object> loginThird(Req r) {
        need(r, "unionid", "platform");
        for (User u : users.values()) {
            if (r.get("unionid").equals(u.unionid)) {
                Map<String, Object> d = session(u);
                d.put("newUser", 0);
                return ok("登录成功", d);
            }
        }
        Third t = new Third();
        t.unionid = r.get("unionid");
        t.username = r.get("username");
        t.image = r.get("image");
        t.sex = r.get("sex");
        t.token = newToken();
        thirds.put(t.unionid, t);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", t.token);
        d.put("newUser", 1);
        return ok("请绑定手机号", d);
    }

    Map<String, Object> bindPhone(Req r) {
        need(r, "phone", "code", "unionid");
        String phone = r.get("phone");
        Third t = thirds.get(r.get("unionid"));
        if (t == null) {
            return fail("请先使用第三方账号登录");
        }
        checkCode(phone, r.get("code"));
        if (users.containsKey(phone)) {
            return env("500", "该手机号已注册，是否立即登录？", null);
        }
        smsCodes.remove(phone);
        thirds.remove(t.unionid);
        User u = newUser(phone);
        u.unionid = t.unionid;
        u.username = or(t.username, u.username);
        u.image = or(t.image, u.image);
        u.sex = or(t.sex, u.sex);
        return ok("绑定成功", session(u));
    }

    JsonObject userData(User u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        o.remove("deviceid");
        o.remove("device");
        o.addProperty("coupon_number", String.valueOf(PayApi.list(pay.coupons, u).stream().filter(c -> "0".equals(PayApi.state(c))).count()));
        return o;
    }

    Map<String, Object> mineData(Req r) {
        return ok("获取成功", userData(r.user));
    }

    Map<String, Object> pushId(Req r) {
        need(r, "deviceid", "device");
        r.user.deviceid = r.get("deviceid");
        r.user.device = r.get("device");
        return ok("设备已登记", null);
    }

    Map<String, Object> logOut(Req r) {
        sessions.remove(r.token);
        return ok("已退出登录", null);
    }

    /** Changes whichever of username, sex, image the request carries; answers the user's data. */
    Map<String, Object> setUserInfo(Req r) {
        if (empty(r.get("username")) && empty(r.get("sex")) && empty(r.get("image"))) {
            throw new Refusal("0", "缺少参数：username");
        }
        r.user.username = or(r.get("username"), r.user.username);
        r.user.sex = or(r.get("sex"), r.user.sex);
        r.user.image = or(r.get("image"), r.user.image);
        return ok("修改成功", userData(r.user));
    }

    /** Code 3001: the user has no password yet (signed up by SMS or a third party). */
    Map<String, Object> checkPassword(Req r) {
        return r.user.password == null ? env("3001", "您还未设置密码", null) : ok("已设置密码", null);
    }

    Map<String, Object> setPassword(Req r) {
        need(r, "password", "sign");
        checkSign(r, r.get("password"), "");
        if (r.user.password != null) {
            return fail("您已设置过密码，请修改密码");
        }
        r.user.password = r.get("password");
        return ok("密码设置成功", null);
    }

    Map<String, Object> modifyPassword(Req r) {
        need(r, "old_password", "new_password", "sign");
        checkSign(r, r.get("old_password"), r.get("new_password"));
        if (!r.get("old_password").equals(r.user.password)) {
            return fail("原密码错误");
        }
        r.user.password = r.get("new_password");
        return ok("密码修改成功", null);
    }

    /** Forgets the user, ends all of its sessions and drops what the areas keep for its phone: a new sign-up starts afresh. */
    Map<String, Object> cancelAccount(Req r) {
        String phone = r.user.phone;
        users.remove(phone);
        sessions.values().removeIf(u -> u == r.user);
        phoneVerified.remove(phone);
        for (Map<String, ?> byPhone : java.util.Arrays.<Map<String, ?>>asList(pay.coupons, pay.payPasswords, pay.payments,
                pay.recharges, pay.cards, pay.vipEnds, pay.vipDrawn, pay.unionCards, shop.carts, order.enterpriseOf, misc.integralLog,
                misc.exchanges, misc.messages, misc.unread, misc.feedback, misc.drawn, misc.lotteryChances, misc.merchantCoupons)) {
            byPhone.remove(phone);
        }
        home.addresses.removeIf(a -> a.owner.equals(phone));
        home.cars.removeIf(c -> c.owner.equals(phone));
        home.orders.removeIf(o -> o.phone.equals(phone));
        home.giftsTaken.removeIf(g -> g.endsWith("/" + phone));
        pay.orders.values().removeIf(o -> phone.equals(o.get("phone").getAsString()));
        misc.cardOrders.values().removeIf(o -> phone.equals(o.get("phone").getAsString()));
        shop.orders.values().removeIf(o -> phone.equals(o.get("user").getAsString()));
        order.thirdOrders.values().removeIf(o -> phone.equals(o.get("uid").getAsString()));
        return ok("账号已注销", null);
    }

    Map<String, Object> unbindWx(Req r) {
        if (empty(r.user.unionid)) {
            return fail("您还未绑定微信");
        }
        r.user.unionid = "";
        return ok("解绑成功", null);
    }

    /** Binds the caller to a WeChat unionid (the settings' WeChat sign-in) that no account has yet. */
    Map<String, Object> bindWx(Req r) {
        need(r, "unionid");
        for (User u : users.values()) {
            if (r.get("unionid").equals(u.unionid)) {
                return fail(u == r.user ? "您已绑定该微信" : "该微信已绑定其他账号");
            }
        }
        r.user.unionid = r.get("unionid");
        return ok("绑定成功", null);
    }

    /** MyHttpUtils' report of a call whose answer it could not read: kept and printed, as the log collector it replaces. */
    Map<String, Object> sendLog(Req r) {
        need(r, "param_json");
        String line = (r.user == null ? "-" : r.user.phone) + ": " + r.get("param_json") + " -> " + or(r.get("error_web"), "");
        errorLogs.add(line);
        System.out.println("[LOG] from " + line);
        return ok("已记录", null);
    }

    /** First step of changing the phone: the code sent to the current phone. */
    Map<String, Object> verifyPhone(Req r) {
        need(r, "phone", "code");
        if (!r.get("phone").equals(r.user.phone)) {
            return fail("请输入当前绑定的手机号");
        }
        checkCode(r.user.phone, r.get("code"));
        smsCodes.remove(r.user.phone);
        phoneVerified.add(r.user.phone);
        return ok("验证成功，请输入新手机号", null);
    }

    Map<String, Object> changePhone(Req r) {
        need(r, "phone", "code");
        String phone = r.get("phone");
        if (!phoneVerified.contains(r.user.phone)) {
            return fail("请先验证原手机号");
        }
        if (!PHONE.matcher(phone).matches()) {
            return fail("请输入正确的手机号！");
        }
        if (users.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        checkCode(phone, r.get("code"));
        smsCodes.remove(phone);
        phoneVerified.remove(r.user.phone);
        users.remove(r.user.phone);
        r.user.phone = phone;
        users.put(phone, r.user);
        return ok("手机号更换成功", null);
    }

    Map<String, Object> update(Req r) {
        return ok("获取成功", data.get("version").deepCopy());
    }

    // ---------------------------------------------------------------- home tab

    Map<String, Object> categories(Req r) {
        return ok("获取成功", select("categories", null, null));
    }

    /** The catalogue's service types offered in the request's city (those without cities everywhere). */
    List<JsonObject> types(Req r) {
        List<JsonObject> out = new ArrayList<>();
        String city = HomeApi.city(r);
        for (JsonObject t : select("serviceTypes", null, null)) {
            if (city == null || !t.has("cities") || contains(t, "cities", city)) {
                out.add(t);
            }
        }
        return out;
    }

    /** A service type as the home lists show it: its catalogue fields, id = service_type. */
    JsonObject typeView(JsonObject t) {
        t.remove("navs");
        t.remove("cities");
        t.addProperty("id", t.get("service_type").getAsString());
        return t;
    }

    Map<String, Object> indexData(Req r) {
        List<Object> groups = new ArrayList<>();
        for (JsonElement g : list("indexGroups")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : types(r)) {
                if (contains(g.getAsJsonObject(), "types", t.get("service_type").getAsString())) {
                    items.add(typeView(t));
                }
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("name", g.getAsJsonObject().get("name").getAsString());
            group.put("list", items);
            groups.add(group);
        }
        return ok("获取成功", groups);
    }

    Map<String, Object> hotServices(Req r) {
        need(r, "nav_id", "number");
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject t : types(r)) {
            if (contains(t, "navs", r.get("nav_id"))) {
                hot.add(typeView(t));
            }
        }
        return ok("获取成功", page(hot, 0, Integer.parseInt(r.get("number"))));
    }

    Map<String, Object> indexActivity(Req r) {
        JsonElement a = data.get("indexActivity");
        return a == null || a.isJsonNull() ? fail("暂无活动") : ok("获取成功", a.deepCopy());
    }

    Map<String, Object> banners(Req r) {
        need(r, "image_location");
        List<JsonObject> list = select("banners", "image_location", r.get("image_location"));
        for (JsonObject b : list) {
            b.remove("image_location");
        }
        return ok("获取成功", list);
    }

    // ---------------------------------------------------------------- news tab

    /** Articles of a type, page from 1; "like" tells whether the caller liked it. */
    Map<String, Object> discoveryList(Req r) {
        need(r, "type", "page");
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject n : select("news", null, null)) {
            if (contains(n, "types", r.get("type"))) {
                n.remove("types");
                boolean liked = r.user != null && r.user.likedNews.contains(n.get("id").getAsString());
                n.addProperty("like", liked ? "1" : "0");
                news.add(n);
            }
        }
        return ok("获取成功", page(news, Integer.parseInt(r.get("page")) - 1, NEWS_PAGE));
    }

    Map<String, Object> headlines(Req r) {
        return ok("获取成功", select("headlines", null, null));
    }
}

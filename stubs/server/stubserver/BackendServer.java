// Stands in for the app's back end, which can't be had: a small working replacement on the JDK's
// HTTP server, on one loopback port, serving the endpoints the app calls with state in memory and
// lists from stubs/server/seed.json. SMS delivery is a stand-in: codes go to this server's log.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final int PORT = 11084;
    /** Where the app's base URL must point: the loopback address, this port, a trailing slash. */
    public static final String BASE_URL =
            "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + PORT + "/";
    public static final String SEED_PATH = "stubs/server/seed.json";

    private static BackendServer instance;
    /**
     * System property holding the listening server's stop action. Robolectric loads these classes
     * once per sandbox (a test class with another graphics mode gets its own), so a second copy of
     * the server may want the port: it stops the one listening and takes over.
     */
    private static final String LISTENING = "stubserver.listening";

    /** Starts the server once per JVM (daemon threads, so tests end) and returns it. */
    public static synchronized BackendServer start() {
        Object listening = System.getProperties().get(LISTENING);
        if (instance != null && listening == instance.stop) return instance;
        if (listening instanceof Runnable) ((Runnable) listening).run();
        BackendServer s = instance != null ? instance : new BackendServer();
        s.listen();
        System.getProperties().put(LISTENING, s.stop);
        instance = s;
        return s;
    }

    private final Runnable stop = () -> this.http.stop(0);

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on " + BASE_URL);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plumbing

    interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    /** Ends a request with this HTTP status and {@code {"code":status,"msg":...}}. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** Exact paths, and prefixes (keys ending in "/") for paths that carry an id. */
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;

    private void listen() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + PORT, e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        // HttpServer's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(http::start, "backend-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject out;
        String path = Req.pathOf(ex);
        try {
            Req r = Req.parse(ex);
            Handler h = route(r);
            if (h == null) throw new HttpError(404, "no such endpoint: /" + r.path);
            synchronized (this) {
                for (Req.FilePart f : r.files) r.params.put(f.field, storeFile(f));
                out = h.handle(r);
            }
        } catch (HttpError e) {
            status = e.status;
            out = new JSONObject();
            out.put("code", e.status);
            out.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = new JSONObject();
            out.put("code", 500);
            out.put("msg", "server error: " + e);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + status);
        boolean file = out instanceof FileAnswer;
        byte[] bytes = file ? ((FileAnswer) out).bytes : JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Handler route(Req r) {
        Handler h = routes.get(r.path);
        if (h != null) return h;
        String best = null;
        for (String k : routes.keySet()) {
            if (k.endsWith("/") && r.path.startsWith(k) && (best == null || k.length() > best.length())) best = k;
        }
        if (best == null) return null;
        r.rest = r.path.substring(best.length());
        return routes.get(best);
    }

    /** A handler's answer that is a file: sent as its bytes instead of JSON. */
    static final class FileAnswer extends JSONObject {
        private static final long serialVersionUID = 1L;
        final byte[] bytes;

        FileAnswer(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    static JSONObject ok() {
        JSONObject o = new JSONObject();
        o.put("code", 0);
        o.put("msg", "SUCCESS");
        return o;
    }

    static JSONObject fail(String msg) {
        JSONObject o = new JSONObject();
        o.put("code", 1);
        o.put("msg", msg);
        return o;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---------------------------------------------------------------- state

    static final class User {
        String id, userName, phone, password, realName, avatar, openId;

        JSONObject toJson() {
            JSONObject o = new JSONObject();
            o.put("user_id", id);
            o.put("user_name", userName);
            o.put("phone", phone);
            o.put("password", password);
            o.put("real_name", realName);
            o.put("avatar", avatar);
            o.put("open_id", openId);
            return o;
        }
    }

    static final class Session {
        final User user;
        final String access = UUID.randomUUID().toString();
        final String refresh = UUID.randomUUID().toString();

        Session(User user) {
            this.user = user;
        }
    }

    static final class StoredFile {
        final String pid, name, contentType;
        final byte[] bytes;

        StoredFile(String pid, String name, String contentType, byte[] bytes) {
            this.pid = pid;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private JSONObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();        // by user_name
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();     // phone -> unused code
    private final Map<String, String> lastCodes = new HashMap<>();        // phone -> last code sent
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextUserId = 1;

    private BackendServer() {
        reset();
        registerRoutes();
    }

    /** Drops all state (users, sessions, codes, files) and reloads the seed. */
    public synchronized void reset() {
        seed = loadSeed();
        users.clear();
        byAccess.clear();
        byRefresh.clear();
        pendingCodes.clear();
        lastCodes.clear();
        files.clear();
        nextUserId = 1;
        JSONArray seeded = seedArray("users");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject o = seeded.getJSONObject(i);
            User u = newUser(o.getString("user_name"), o.getString("phone"), o.getString("password"));
            u.realName = o.getString("real_name");
            u.avatar = o.getString("avatar");
            u.openId = o.getString("open_id");
        }
    }

    private static JSONObject loadSeed() {
        try {
            Path p = Paths.get(System.getProperty("stubserver.seed", SEED_PATH));
            if (Files.isRegularFile(p)) return JSON.parseObject(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
            for (String res : new String[]{"/stubs/server/seed.json", "/seed.json"}) {
                try (InputStream in = BackendServer.class.getResourceAsStream(res)) {
                    if (in != null) return JSON.parseObject(new String(Req.readAll(in), StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed data", e);
        }
        throw new IllegalStateException("seed data not found: " + SEED_PATH + " (working directory "
                + Paths.get("").toAbsolutePath() + ") nor on the classpath");
    }

    /** A named array of the seed file (empty if absent). */
    public synchronized JSONArray seedArray(String name) {
        JSONArray a = seed.getJSONArray(name);
        return a == null ? new JSONArray() : a;
    }

    private User newUser(String userName, String phone, String password) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.userName = userName;
        u.phone = phone;
        u.password = password;
        u.realName = userName;
        users.put(userName, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    User byOpenId(String openId) {
        for (User u : users.values()) if (openId != null && openId.equals(u.openId)) return u;
        return null;
    }

    /** The user behind the request's access token; else HTTP 401. */
    User requireUser(Req r) {
        String t = r.token();
        Session s = t == null ? null : byAccess.get(t);
        if (s == null) throw new HttpError(401, t == null ? "未登录" : "token无效或已过期");
        return s.user;
    }

    JSONObject newSession(User u) {
        Session s = new Session(u);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        JSONObject o = ok();
        o.put("token", s.access);
        o.put("access_token", s.access);
        o.put("refresh_token", s.refresh);
        o.put("token_type", "bearer");
        o.put("expires_in", 7200);
        o.put("user_id", u.id);
        o.put("user_name", u.userName);
        o.put("real_name", u.realName);
        o.put("phone", u.phone);
        o.put("avatar", u.avatar);
        return o;
    }

    private void endSessions(User u) {
        for (Iterator<Session> it = byAccess.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.user == u) {
                it.remove();
                byRefresh.remove(s.refresh);
            }
        }
    }

    private String storeFile(Req.FilePart f) {
        String pid = UUID.randomUUID().toString().replace("-", "");
        files.put(pid, new StoredFile(pid, f.fileName, f.contentType, f.bytes));
        return pid;
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Whether {@code code} is the unused code sent to {@code phone} (does not use it up). */
    private boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(pendingCodes.get(phone));
    }

    /** A page or page size the app sent (at least 1), or the default when it sent none. */
    static int pageNumber(String s, int otherwise) {
        try {
            return s == null ? otherwise : Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "page 和 size 须为正整数");
        }
    }

    // ---------------------------------------------------------------- in-process API for tests

    /** The last SMS code sent to this phone (even if used since), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Logs the user in directly and returns a fresh access token (for tests that start logged in). */
    public synchronized String issueToken(String userName) {
        User u = users.get(userName);
        if (u == null) throw new IllegalArgumentException("no user " + userName);
        return newSession(u).getString("token");
    }

    /** The user name that a live access token was issued to, or null. */
    public synchronized String userOfToken(String token) {
        Session s = byAccess.get(token);
        return s == null ? null : s.user.userName;
    }

    /** A copy of the user's record (user_id, user_name, phone, password, real_name, avatar, open_id), or null. */
    public synchronized JSONObject user(String userName) {
        User u = users.get(userName);
        return u == null ? null : u.toJson();
    }

    /** The bytes of an uploaded file, or null. */
    public synchronized byte[] file(String pid) {
        StoredFile f = files.get(pid);
        return f == null ? null : f.bytes.clone();
    }

    // ---------------------------------------------------------------- endpoints

    private void registerRoutes() {
        ContentRoutes.register(this, routes);
        MarketRoutes.register(this, routes);
        ProfileRoutes.register(this, routes);
        WebRoutes.register(this, routes);
        StartRoutes.register(this, routes);
        // usercenter/login/send/message {phone} -> {code:0,msg:"SUCCESS"}; the code goes to the log only.
        routes.put("usercenter/login/send/message", r -> {
            String phone = r.param("phone");
            if (!validPhone(phone)) return fail("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1_000_000));
            pendingCodes.put(phone, code);
            lastCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return ok();
        });

        // usercenter/login/account {user_name (or the phone), password, client_id}
        routes.put("usercenter/login/account", r -> {
            String name = r.param("user_name", "username");
            String password = r.param("password");
            if (blank(name) || blank(password)) return fail("账号和密码不能为空");
            User u = users.get(name);
            if (u == null) u = byPhone(name);
            if (u == null || u.password == null || !u.password.equals(password)) return fail("账号或密码错误");
            return newSession(u);
        });

        // usercenter/login/phone {phone, code, client_id}
        routes.put("usercenter/login/phone", r -> {
            String phone = r.param("phone");
            String code = r.param("code");
            if (!validPhone(phone)) return fail("请输入正确的手机号");
            if (!codeMatches(phone, code)) return fail("验证码错误或已失效");
            User u = byPhone(phone);
            if (u == null) return fail("该手机号尚未注册，请先注册");
            pendingCodes.remove(phone);
            return newSession(u);
        });

        // usercenter/login/refresh_token {refresh_token, client_id} -> a new pair; the old pair ends.
        routes.put("usercenter/login/refresh_token", r -> {
            Session old = byRefresh.get(String.valueOf(r.param("refresh_token")));
            if (old == null) return fail("refresh_token无效或已过期");
            byRefresh.remove(old.refresh);
            byAccess.remove(old.access);
            return newSession(old.user);
        });

        // usercenter/login/wx/app/reg {open_id, phone, code}: links the phone to the WeChat open_id.
        routes.put("usercenter/login/wx/app/reg", r -> {
            String openId = r.param("open_id");
            String phone = r.param("phone");
            String code = r.param("code");
            if (blank(openId)) return fail("缺少open_id");
            if (!validPhone(phone)) return fail("请输入正确的手机号");
            if (!codeMatches(phone, code)) return fail("验证码错误或已失效");
            User u = byPhone(phone);
            User linked = byOpenId(openId);
            if (linked != null && linked != u) return fail("该微信已绑定其他手机号");
            if (u != null && u.openId != null && !u.openId.equals(openId)) return fail("该手机号已绑定其他微信");
            if (u == null) {
                u = newUser(users.containsKey(phone) ? "wx_" + phone : phone, phone, null);
                u.realName = "微信用户" + phone.substring(phone.length() - 4);
            }
            u.openId = openId;
            pendingCodes.remove(phone);
            JSONObject o = newSession(u);
            o.put("open_id", openId);
            return o;
        });

        // usercenter/user/register {user_name, phone, code, avatar, password}
        routes.put("usercenter/user/register", r -> {
            String name = r.param("user_name");
            String phone = r.param("phone");
            String code = r.param("code");
            String password = r.param("password");
            String avatar = r.param("avatar");
            if (blank(name)) return fail("用户名不能为空");
            if (!validPhone(phone)) return fail("请输入正确的手机号");
            if (blank(password)) return fail("密码不能为空");
            if (blank(code)) return fail("验证码不能为空");
            if (users.containsKey(name)) return fail("用户名已存在");
            if (byPhone(phone) != null) return fail("该手机号已注册");
            if (!codeMatches(phone, code)) return fail("验证码错误或已失效");
            pendingCodes.remove(phone);
            User u = newUser(name, phone, password);
            u.avatar = "null".equals(avatar) ? null : avatar;
            JSONObject o = ok();
            o.put("user_id", u.id);
            o.put("user_name", u.userName);
            return o;
        });

        // usercenter/user/resetPassword {phone_no, new_password, code}; the user's sessions end.
        routes.put("usercenter/user/resetPassword", r -> {
            String phone = r.param("phone_no", "phone");
            String password = r.param("new_password");
            String code = r.param("code");
            if (!validPhone(phone)) return fail("请输入正确的手机号");
            if (blank(password)) return fail("新密码不能为空");
            User u = byPhone(phone);
            if (u == null) return fail("该手机号尚未注册");
            if (!codeMatches(phone, code)) return fail("验证码错误或已失效");
            pendingCodes.remove(phone);
            u.password = password;
            endSessions(u);
            return ok();
        });

        // base/file/upload multipart {file} -> {code:0, file:{pid, name, size, content_type}}
        routes.put("base/file/upload", r -> {
            String pid = r.params.get("file");
            StoredFile f = pid == null ? null : files.get(pid);
            if (f == null) return fail("请选择要上传的文件");
            JSONObject file = new JSONObject();
            file.put("pid", f.pid);
            file.put("name", f.name);
            file.put("size", f.bytes.length);
            file.put("content_type", f.contentType);
            JSONObject o = ok();
            o.put("file", file);
            return o;
        });

        // base/city/list (Authorization) -> {code:0, list:[{pid, name, index}]} from the seed's "cities".
        routes.put("base/city/list", r -> {
            requireUser(r);
            JSONObject o = ok();
            o.put("list", seedArray("cities"));
            return o;
        });

        // base/versionControl/application_grayVersion (Authorization, app_type)
        //   -> {code:0, data:{maxVersion:{versionName, updatedInstructions, ...}, grayVersion:{...}|absent}}
        routes.put("base/versionControl/application_grayVersion", r -> {
            requireUser(r);
            String appType = r.param("app_type");
            if (appType == null) appType = "android";
            JSONObject data = new JSONObject();
            JSONArray versions = seedArray("versions");
            for (int i = 0; i < versions.size(); i++) {
                JSONObject v = versions.getJSONObject(i);
                if (!appType.equals(v.getString("app_type"))) continue;
                for (String role : new String[]{"maxVersion", "grayVersion", "availableVersion"}) {
                    if (v.getBooleanValue(role)) data.put(role, versionBean(v));
                }
            }
            if (!data.containsKey("maxVersion")) return fail("未找到该应用类型的版本信息");
            JSONObject o = ok();
            o.put("data", data);
            return o;
        });

        // auth/oauth/check_token {token} or Authorization header -> {active:true, user_name, ...} | {active:false}
        routes.put("auth/oauth/check_token", r -> {
            String t = r.token();
            Session s = t == null ? null : byAccess.get(t);
            JSONObject o = new JSONObject();
            o.put("active", s != null);
            if (s != null) {
                o.put("user_name", s.user.userName);
                o.put("client_id", "app");
                o.put("exp", System.currentTimeMillis() / 1000 + 7200);
            }
            return o;
        });
    }

    static JSONObject versionBean(JSONObject v) {
        JSONObject b = new JSONObject(new LinkedHashMap<>());
        for (String k : v.keySet()) {
            if (!k.equals("maxVersion") && !k.equals("grayVersion") && !k.equals("availableVersion")) b.put(k, v.get(k));
        }
        return b;
    }
}

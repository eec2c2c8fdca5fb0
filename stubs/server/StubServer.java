/*
 * The object store at the end of the routing keeps bytes in memory by key and replies with
 * OSS-style headers. It checks no Authorization signature on any request, so uploads and reads
 * succeed with any credentials or none, unlike Alibaba Cloud OSS.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;

/**
 * A stand-in for the app's own backend, which cannot be had here. It serves the 39 endpoints the app calls
 * (the JSON routes of the table in the constructor), the web pages it opens and an OSS-style object store, with real
 * state kept in memory. Nothing is sent anywhere: SMS codes are printed on the console, orders are never paid,
 * and conversion to text produces a timed stand-in transcript that says it is one (no speech recognition here).
 *
 * Protocol: every JSON answer has errorCode (0 = success, negative = error), errorReason, optional errorUrl, and
 * sid for login/activation. Lists are in "list". GET and POST are accepted everywhere; params come from the query
 * and from an x-www-form-urlencoded body; the session is the "sid" param. Unknown params are ignored.
 */
public final class StubServer {
    static final String BUCKET = "recorder", GOT = "获取成功";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();

    // ---- beans; field names are the JSON keys the app's Gson beans read ----
    static final class User {
        String id, name, nickname, avatarUrl = "", summary = "", phone = "", qqToken = "", weixinToken = "", weixinUnionid = "";
        int sex, vipLevel; boolean firstRegister = true; long vipExpireAt, fileSize, duration, monthDuration, textLength;
        transient String password;
    }
    static final class Audio {
        String id, userId, parentId = "0", parentName = "", name, fileUrl = "", mimeType = "";
        long size, duration, createTime; double longitude, latitude; boolean folder; int taskState;
        String convertText = "", convertTextEn = "", failMsg = "";
    }
    static final class AudioTask {
        String id, taskId, audioId, platform, language, pd = "", convertText = "", convertTextEn = "", failMsg = "";
        int userId, taskState, durationType; boolean hasSeperate; long createTime;
        transient long charged, chargedMonth;
    }
    static final class Anchor {
        String id, categoryId, categoryName, platform = "ali", name, linkId, audioUrl, detail, avatarUrl;
        int type; long createTime; transient double freq;
    }
    static final class TextTemplate { String id, categoryId, title, content; long createTime; }
    static final class Category { String id, name, type; }
    static final class OrderType { String id, name, code, des, amount, oldAmount, orderType; int give; long value, createTime; }
    static final class Order { int state, amount, orderTypeId; long createTime; String name; transient String userId; }
    static final class AudioCompose {
        int userId, sampleRate, language = 1, taskState; float volume, speed; long createTime;
        String id, platform, text, codec, audioUrl = "", taskId, linkId; transient String owner;
    }
    static final class AppItem { String icon, name, detail, packageName; }
    private static final class Sms { String code; long at; }
    private static final class Obj { byte[] data; String type; }

    /** A handled error: becomes {errorCode, errorReason[, errorUrl]}. */
    @SuppressWarnings("serial")
    private static final class Fail extends RuntimeException {
        final int code; final String url; final JsonObject extra;
        Fail(int code, String reason) { this(code, reason, null, null); }
        Fail(int code, String reason, String url, JsonObject extra) { super(reason); this.code = code; this.url = url; this.extra = extra; }
    }
    private record Raw(int status, String type, byte[] body, Map<String, String> headers) {}
    private interface H { Object handle(Req r) throws Exception; }

    private final class Req {
        final HttpExchange ex; final String method, path; final Map<String, String> p = new HashMap<>();
        Req(HttpExchange ex, String path) { this.ex = ex; this.method = ex.getRequestMethod(); this.path = path; }
        String get(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") || v.equals("undefined") ? "" : v.trim();
        }
        String get(String k, String def) { String v = get(k); return v.isEmpty() ? def : v; }
        long num(String k, long def) {
            try { return (long) Double.parseDouble(get(k)); } catch (NumberFormatException e) { return def; }
        }
        double dbl(String k, double def) { try { return Double.parseDouble(get(k)); } catch (NumberFormatException e) { return def; } }
        boolean bool(String k) { String v = get(k); return v.equalsIgnoreCase("true") || v.equals("1"); }
        String sid() { return get("sid", get("token")); }
        String session() { return sessions.get(sid()); }
        /** The logged-in user, or Fail(-1, "请先登录"). */
        User me() {
            String s = session();
            User u = s == null ? null : users.get(s);
            if (u == null) throw new Fail(-1, "请先登录");
            return u;
        }
        User meOrNull() { try { return me(); } catch (Fail f) { return null; } }
    }

    // ---- state (guarded by "this": every request runs synchronized) ----
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> phoneIndex = new HashMap<>(), thirdIndex = new HashMap<>(), onceTokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // sid -> user id ("" = device only)
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Audio> audios = new LinkedHashMap<>();
    private final Map<String, AudioTask> tasks = new LinkedHashMap<>();
    private final List<AudioCompose> composes = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Integer> useCounts = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private final Map<String, Obj> objects = new HashMap<>();
    private final List<Anchor> anchors = new ArrayList<>();
    private final List<TextTemplate> templates = new ArrayList<>();
    private final List<Category> categories = new ArrayList<>();
    private final List<OrderType> orderTypes = new ArrayList<>();
    private final List<AppItem> apps = new ArrayList<>();
    private int nextUser = 10001, nextAudio = 50001, nextTask = 70001, nextCompose = 90001;
    private long transcriptDelayMs = 1500;
    private int updateVersionCode; private String updateName, updateFile, updateFeature; private boolean updateForce;

    private final Map<String, H> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-server-timer"); t.setDaemon(true); return t;
    });

    // ================= public API =================

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.seed(); // seed URLs point at this server, so the port must be known
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); pool.shutdownNow(); timer.shutdownNow(); }

    /** The last SMS code issued for a phone (null if none), for the project's tests. */
    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** Test hook, called only by the project's tests: adds transcription time (the user is created if new). */
    public synchronized void grantBalance(String phone, long seconds) { userByPhone(phone, true).duration += seconds * 1000; }

    /** Test hook, called only by the project's tests: makes the user a VIP for some days. */
    public synchronized void grantVip(String phone, int days) {
        User u = userByPhone(phone, true);
        u.vipLevel = 1;
        u.vipExpireAt = Math.max(u.vipExpireAt, System.currentTimeMillis()) + days * 86_400_000L;
    }

    /** Test hook: a one-click-login token (carrier SDK) that stands for this phone. */
    public synchronized void registerOnceClickToken(String token, String phone) { onceTokens.put(token, phone); }

    /** Test hook: from now on versionUpdate reports this version (hasNewVersion when the app's verc is lower or absent). */
    public synchronized void setUpdate(int versionCode, String versionName, String fileUrl, boolean force, String feature) {
        updateVersionCode = versionCode; updateName = versionName; updateFile = fileUrl; updateForce = force; updateFeature = feature;
    }

    /** Test hook: delay before a conversion task completes (default 1500 ms). */
    public synchronized void setTranscriptDelayMs(long ms) { transcriptDelayMs = ms; }

    /** How often /api/audioCompose/useNumber was called for this linkId (anchor or text template id). */
    public synchronized int useCount(String linkId) { return useCounts.getOrDefault(linkId, 0); }

    /** The operation names received by /api/public/addLog, in order. */
    public synchronized List<String> loggedEvents() { return new ArrayList<>(events); }

    /** Bytes stored by an OSS-style PUT under this object key (without the bucket), or null. */
    public synchronized byte[] storedObject(String key) { Obj o = objects.get(key); return o == null ? null : o.data.clone(); }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in backend running at " + s.url() + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    // ================= routing =================

    private StubServer() {
        // --- audio ---
        routes.put("/api/audio/taskList", r -> { User u = r.me(); return list(newest(tasks.values(), t -> u.id.equals("" + t.userId)), GOT); });
        routes.put("/api/audio/create", this::audioCreate);
        routes.put("/api/audio/getAudioDetail", r -> bean(audioOf(r.me(), r.get("id")), GOT));
        routes.put("/api/audio/rename", r -> {
            User u = r.me(); Audio a = audioOf(u, r.get("id")); String n = r.get("newName");
            if (n.isEmpty()) throw new Fail(-1, "名称不能为空");
            if (a.folder && !n.equals(a.name)) {
                if (folder(u, n, false) != null) throw new Fail(-1, "文件夹已存在");
                for (Audio c : audios.values()) if (u.id.equals(c.userId) && a.id.equals(c.parentId)) c.parentName = n;
            }
            a.name = n;
            return ok("重命名成功");
        });
        routes.put("/api/audio/delete", r -> {
            User u = r.me(); Audio a = audioOf(u, r.get("id"));
            audios.values().removeIf(c -> c == a || a.folder && a.id.equals(c.parentId) && u.id.equals(c.userId));
            tasks.values().removeIf(t -> !audios.containsKey(t.audioId));
            return ok("删除成功");
        });
        routes.put("/api/audio/deleteTask", r -> {
            User u = r.me(); Audio a = audioOf(u, r.get("audioId"));
            for (Iterator<AudioTask> it = tasks.values().iterator(); it.hasNext(); ) {
                AudioTask t = it.next();
                if (!t.audioId.equals(a.id)) continue;
                if (t.taskState == 1) { u.duration += t.charged; u.monthDuration += t.chargedMonth; }
                it.remove();
            }
            a.taskState = 0; a.convertText = ""; a.convertTextEn = ""; a.failMsg = "";
            return ok("已取消转写");
        });
        routes.put("/api/audio/convertToText", this::convert);
        routes.put("/api/audio/edit", r -> {
            Audio a = audioOf(r.me(), r.get("id"));
            if (!r.get("name").isEmpty()) a.name = r.get("name");
            if (!r.get("convertText").isEmpty()) a.convertText = r.get("convertText");
            if (!r.get("convertTextEn").isEmpty()) a.convertTextEn = r.get("convertTextEn");
            return ok("保存成功");
        });
        routes.put("/api/audio/move", r -> {
            User u = r.me(); Audio a = audioOf(u, r.get("id")); String pn = r.get("parentName");
            if (a.folder) throw new Fail(-1, "文件夹不能移动");
            Audio f = pn.isEmpty() ? null : folder(u, pn, true);
            a.parentId = f == null ? "0" : f.id; a.parentName = f == null ? "" : f.name;
            return bean(a, "移动成功");
        });
        // --- audio compose / TTS ---
        routes.put("/api/audioCompose/textTemplateList", r -> list(filter(templates, t -> catMatch(r, t.categoryId)), GOT));
        routes.put("/api/audioCompose/getAnchorList", r -> {
            String pf = r.get("platform");
            return list(filter(anchors, a -> catMatch(r, a.categoryId) && (pf.isEmpty() || pf.equals(a.platform))), GOT);
        });
        routes.put("/api/audioCompose/useNumber", r -> {
            String id = r.get("linkId"), type = r.get("categoryType");
            boolean known = "textTemplate".equals(type) ? templates.stream().anyMatch(t -> t.id.equals(id))
                    : anchors.stream().anyMatch(a -> a.id.equals(id) || a.linkId.equals(id));
            if (!known) throw new Fail(-1, "内容不存在");
            useCounts.merge(id, 1, Integer::sum);
            return ok("成功");
        });
        routes.put("/api/audioCompose/list", r -> { String o = owner(r); return list(newest(composes, c -> c.owner.equals(o)), GOT); });
        routes.put("/api/audioCompose/create", this::composeCreate);
        routes.put("/api/audioCompose/recommend", r -> {
            String id = r.get("linkId");
            if (id.isEmpty()) return bean(anchors.get(0), GOT);
            for (Anchor a : anchors) if (a.linkId.equals(id) || a.id.equals(id)) return bean(a, GOT);
            throw new Fail(-1, "主播不存在");
        });
        // --- system ---
        routes.put("/api/public/getAliOss", r -> {
            String fn = r.get("fileName"), form = r.get("form", "file").replaceAll("[^A-Za-z0-9_-]", "");
            int dot = fn.lastIndexOf('.');
            String ext = dot >= 0 && fn.substring(dot + 1).matches("[A-Za-z0-9]{1,5}") ? fn.substring(dot).toLowerCase() : "";
            // The STS key, secret and token are random hex that no later request is checked
            // against, and the endpoint is this server rather than an OSS domain.
            return ok(GOT, "endpoint", url(), "accessKeyId", "STS.stub" + hex(8), "accessKeySecret", hex(16),
                    "securityToken", hex(32), "bucket", BUCKET,
                    "uploadFilename", form + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + hex(12) + ext);
        });
        routes.put("/api/public/init", r -> {
            User u = r.meOrNull();
            boolean vip = u != null && u.vipLevel > 0;
            JsonObject o = ok(GOT, "auth", true, "vipLevel", u == null ? 0 : u.vipLevel, "vipExpireAt", u == null ? 0 : u.vipExpireAt,
                    "user", u == null ? null : userJson(u));
            for (String k : new String[]{"cropNumber", "shareNumber", "formatNumber", "mergeNumber", "videoExtractNumber"})
                o.addProperty(k, vip ? 9999 : 3);
            o.addProperty("imageCloudAddress", url() + "/" + BUCKET + "/");
            return o;
        });
        routes.put("/api/setting/versionUpdate", r -> {
            boolean has = updateName != null && r.num("verc", -1) < updateVersionCode;
            return ok(has ? "发现新版本" : "已是最新版本", "hasNewVersion", has, "forceUpdate", has && updateForce,
                    "versionName", has ? updateName : "", "fileUrl", has ? updateFile : "", "feature", has ? updateFeature : "");
        });
        routes.put("/api/public/addLog", r -> {
            if (r.get("operation").isEmpty()) throw new Fail(-1, "operation不能为空");
            events.add(r.get("operation"));
            return ok("记录成功");
        });
        routes.put("/api/public/shareInfo", r -> {
            String title = "录音转文字助手", content = "录音、转写、配音一站搞定，推荐给你！", link = url() + "/";
            return ok(GOT, "url", link, "title", title, "content", content, "shareString", title + "：" + content + " " + link);
        });
        routes.put("/api/public/categoryList", r -> {
            String type = r.get("type");
            if (!type.equals("anchor") && !type.equals("textTemplate")) throw new Fail(-1, "分类类型错误");
            return list(filter(categories, c -> c.type.equals(type)), GOT);
        });
        // The token is random hex with a one-day expiry. Alibaba Cloud's speech service accepts
        // only tokens it issued itself, so speech requests made with this one are refused there.
        routes.put("/api/public/getAliToken", r -> ok(GOT, "token", hex(16), "expireTime", System.currentTimeMillis() / 1000 + 86400));
        routes.put("/api/public/getAppList", r -> list(filter(apps, a -> !a.packageName.equals(r.get("packageName"))), GOT));
        // --- orders (never paid) ---
        routes.put("/api/order/getOrderTypeList", r -> {
            String t = r.get("orderType");
            return list(filter(orderTypes, o -> t.isEmpty() || t.equals(o.orderType)), GOT);
        });
        routes.put("/api/order/create", r -> {
            User u = r.me();
            OrderType t = orderTypes.stream().filter(x -> x.id.equals(r.get("orderTypeId"))).findFirst()
                    .orElseThrow(() -> new Fail(-1, "商品不存在"));
            Order o = new Order();
            o.state = 0; o.amount = Integer.parseInt(t.amount); o.orderTypeId = Integer.parseInt(t.id);
            o.createTime = System.currentTimeMillis(); o.name = t.name; o.userId = u.id;
            orders.add(o);
            // appId and partnerid are fixed values, and sign is the MD5 of this JSON text rather
            // than WeChat Pay's signature over the sorted fields plus the merchant key. The WeChat
            // client cannot pay with these parameters.
            JsonObject j = ok("订单已创建（替身服务不会完成支付）", "appId", "wxstub0000000000", "partnerid", "1900000000",
                    "prepayid", "wx" + hex(14), "packageValue", "Sign=WXPay", "noncestr", hex(16), "timestamp", "" + o.createTime / 1000);
            j.addProperty("sign", StubMedia.md5Hex(j.toString().getBytes(StandardCharsets.UTF_8)));
            return j;
        });
        routes.put("/api/order/getList", r -> { User u = r.me(); return list(newest(orders, o -> o.userId.equals(u.id)), GOT); });
        // --- user / device ---
        routes.put("/api/device/activation", r -> { sessions.remove(r.sid()); return withSid(ok("激活成功"), newSid(null)); });
        routes.put("/api/user/logout", r -> { cancelAccount(r.me()); return withSid(ok("账号已注销"), newSid(null)); });
        routes.put("/api/user/logOff", r -> { sessions.remove(r.sid()); return withSid(ok("已退出登录"), newSid(null)); });
        routes.put("/api/user/sendAuthCode", r -> {
            String phone = phone(r);
            Sms s = new Sms();
            s.code = String.format("%06d", RND.nextInt(1_000_000)); s.at = System.currentTimeMillis();
            sms.put(phone, s); lastSms.put(phone, s.code);
            System.out.println("SMS code for " + phone + ": " + s.code);
            return ok("验证码已发送");
        });
        routes.put("/api/user/login", r -> {
            String phone = phone(r); checkCode(phone, r.get("authCode"));
            return login(r, userByPhone(phone, true), "登录成功");
        });
        routes.put("/api/user/onceClickLogin", r -> {
            String phone = onceTokens.get(r.get("token"));
            if (phone == null) throw new Fail(-1, "一键登录失败，请使用短信验证码登录");
            return login(r, userByPhone(phone, true), "登录成功");
        });
        routes.put("/api/user/thirdAuth", r -> {
            String type = thirdType(r), openId = r.get("openId");
            if (openId.isEmpty()) throw new Fail(-1, "授权信息为空");
            User u = users.get(thirdIndex.get(type + ":" + openId));
            if (u == null) {
                if (r.get("phone").isEmpty()) throw new Fail(-103, "请先绑定手机号");
                String phone = phone(r); checkCode(phone, r.get("authCode"));
                u = userByPhone(phone, true);
                if (!r.get("nickname").isEmpty() && u.firstRegister) u.nickname = r.get("nickname");
                if (!r.get("avatarUrl").isEmpty() && u.avatarUrl.startsWith(url() + "/img/")) u.avatarUrl = r.get("avatarUrl");
                if (u.firstRegister) u.sex = (int) r.num("sex", 0);
                bindThird(u, type, openId, r.get("weixinUnionid"));
            }
            return login(r, u, "登录成功");
        });
        routes.put("/api/user/bindThirdAuth", r -> {
            User u = r.me(); String type = thirdType(r), openId = r.get("openId");
            if (openId.isEmpty()) throw new Fail(-1, "授权信息为空");
            String other = thirdIndex.get(type + ":" + openId);
            if (other != null && !other.equals(u.id)) throw new Fail(-1, "该账号已绑定其他用户");
            bindThird(u, type, openId, r.get("weixinUnionid"));
            return userResp(u, "绑定成功");
        });
        routes.put("/api/user/unbindThirdAuth", r -> {
            User u = r.me(); String type = thirdType(r);
            bindThird(u, type, "", "");
            return userResp(u, "解绑成功");
        });
        routes.put("/api/user/bindPhone", r -> setPhone(r, "绑定成功"));
        routes.put("/api/user/editPhone", r -> setPhone(r, "修改成功"));
        routes.put("/api/user/getUser", r -> userResp(r.me(), GOT));
        routes.put("/api/user/editUser", r -> {
            User u = r.me();
            if (!r.get("nickname").isEmpty()) u.nickname = r.get("nickname");
            if (!r.get("password").isEmpty()) u.password = r.get("password");
            if (!r.get("summary").isEmpty()) u.summary = r.get("summary");
            if (!r.get("avatarUrl").isEmpty()) u.avatarUrl = objectUrl(r.get("avatarUrl"));
            if (!r.get("sex").isEmpty()) u.sex = (int) r.num("sex", u.sex);
            return userResp(u, "保存成功");
        });
        // --- web pages ---
        routes.put("/", r -> page("录音转文字助手", "<p>录音、转写、配音一站搞定。</p><p>（这是替身后端的首页。）</p>"));
        routes.put("/api/web/userAgreement", r -> page("用户协议", TERMS));
        routes.put("/privacypolicy.html", r -> page("隐私政策", PRIVACY));
        routes.put("/help_android.html", r -> page("使用帮助", HELP));
        routes.put("/api/web/shareAudio", this::sharePage);
        routes.put("/shareAudio", this::sharePage);
        routes.put("/vip", this::vipPage);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            String path = ex.getRequestURI().getRawPath();
            path = path == null || path.isEmpty() ? "/" : dec(path, false);
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Req r = new Req(ex, path);
            byte[] body = ex.getRequestBody().readAllBytes();
            // Only PUT, and requests that name a stored key, reach the object store. A DELETE of a
            // stored key is answered like a GET and the object is kept. Multipart-upload requests
            // on a new key fall through to the JSON routes. OSS instead deletes on DELETE and
            // serves multipart uploads.
            if (r.method.equals("PUT") || hasObject(objectKey(r))) {
                out = oss(r, body);
            } else if (!r.method.equals("GET") && !r.method.equals("POST") && !r.method.equals("HEAD")) {
                out = new Raw(405, "text/plain", "method not allowed".getBytes(), Map.of());
            } else {
                parse(r.p, ex.getRequestURI().getRawQuery(), false);
                parse(r.p, new String(body, StandardCharsets.ISO_8859_1), true); // form body wins over the query
                out = dispatch(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), Map.of());
        }
        try (ex) { send(ex, out); }
    }

    private Object dispatch(Req r) {
        String path = r.path;
        if (path.startsWith("/img/")) return new Raw(200, "image/png", StubMedia.png(64, 64, 0x406080 | (path.hashCode() & 0x7f7f7f)), Map.of());
        if (path.startsWith("/media/anchor/")) {
            String id = path.substring(14).replace(".wav", "");
            for (Anchor a : anchors) if (a.id.equals(id)) return new Raw(200, "audio/wav", StubMedia.wav(a.freq, 1500), Map.of());
            return new Raw(404, "text/plain", "no such anchor".getBytes(), Map.of());
        }
        H h = routes.get(path);
        // The app's fixed absolute hosts keep a path prefix (/recorder/..., /birthday_assistant/...): drop one segment.
        if (h == null && path.indexOf('/', 1) > 0) h = routes.get(path.substring(path.indexOf('/', 1)));
        if (h == null) return new Raw(404, "application/json;charset=utf-8",
                err(-1, "接口不存在: " + path, null).toString().getBytes(StandardCharsets.UTF_8), Map.of());
        try {
            synchronized (this) { return h.handle(r); }
        } catch (Fail f) {
            JsonObject o = f.extra != null ? f.extra : new JsonObject();
            JsonObject e = err(f.code, f.getMessage(), f.url);
            for (Map.Entry<String, JsonElement> x : e.entrySet()) o.add(x.getKey(), x.getValue());
            return o;
        } catch (Exception e) {
            e.printStackTrace();
            return err(-1, "服务器错误: " + e, null);
        }
    }

    private static void send(HttpExchange ex, Object out) throws IOException {
        Raw raw = out instanceof Raw x ? x
                : new Raw(200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8), Map.of());
        raw.headers.forEach(ex.getResponseHeaders()::set);
        if (raw.type != null) ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean noBody = ex.getRequestMethod().equals("HEAD") || raw.body.length == 0;
        ex.sendResponseHeaders(raw.status, noBody ? -1 : raw.body.length);
        if (!noBody) try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
    }

    // ================= OSS-style object store =================

    /** Object key of a request: virtual-host style (Host "recorder.127.0.0.1") or path style (/recorder/key). */
    private String objectKey(Req r) {
        String host = String.valueOf(r.ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String p = r.path.substring(1);
        if (p.isEmpty()) return null;
        // Path style accepts any first segment as the bucket name, and virtual-host style needs
        // only the Host to begin with the bucket name. OSS would answer NoSuchBucket for a bucket
        // that does not exist.
        if (host.startsWith(BUCKET + ".")) return p;
        int s = p.indexOf('/');
        if (s > 0) return p.substring(s + 1);
        return host.matches("[\\d.]+|localhost|\\[.*\\]") ? null : p; // one segment: the bucket is the Host's first label
    }

    private synchronized boolean hasObject(String key) { return key != null && objects.containsKey(key); }

    private synchronized Object oss(Req r, byte[] body) {
        String key = objectKey(r);
        Map<String, String> h = new HashMap<>(Map.of("x-oss-request-id", hex(12), "Server", "AliyunOSS"));
        // Error bodies hold only the Code element, while OSS error XML also carries Message,
        // RequestId and HostId.
        if (key == null) return new Raw(400, "application/xml", "<Error><Code>InvalidObjectName</Code></Error>".getBytes(), h);
        // PUT stores the body exactly as sent and keeps only the Content-Type. A Content-MD5
        // header is not compared, where OSS rejects a mismatch with InvalidDigest, and x-oss-meta
        // headers and ACL headers are dropped.
        if (r.method.equals("PUT")) {
            Obj o = new Obj();
            o.data = body;
            o.type = r.ex.getRequestHeaders().getFirst("Content-Type");
            objects.put(key, o);
            h.put("ETag", "\"" + StubMedia.md5Hex(body) + "\"");
            h.put("x-oss-hash-crc64ecma", StubMedia.crc64(body));
            return new Raw(200, null, new byte[0], h);
        }
        // Reads always return the whole object with status 200. Range and conditional headers such
        // as If-None-Match are ignored, where OSS would answer 206 or 304.
        Obj o = objects.get(key);
        if (o == null) return new Raw(404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(), h);
        h.put("ETag", "\"" + StubMedia.md5Hex(o.data) + "\"");
        String type = o.type != null && !o.type.isEmpty() ? o.type : key.endsWith(".png") ? "image/png"
                : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg" : key.endsWith(".wav") ? "audio/wav"
                : key.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        return new Raw(200, type, o.data, h);
    }

    /** An object key (as the app puts it in fileUrl/avatarUrl after upload) becomes a URL on this server. */
    private String objectUrl(String v) { return v.startsWith("http") ? v : url() + "/" + BUCKET + "/" + v.replaceFirst("^/+", ""); }

    // ================= audio =================

    private Object audioCreate(Req r) {
        User u = r.me();
        String name = r.get("name");
        if (name.isEmpty()) throw new Fail(-1, "名称不能为空");
        if (r.bool("folder")) return bean(folder(u, name, true), "创建成功");
        Audio a = new Audio();
        a.id = String.valueOf(nextAudio++); a.userId = u.id; a.name = name;
        String fu = r.get("fileUrl");
        a.fileUrl = fu.isEmpty() ? "" : objectUrl(fu);
        a.size = r.num("size", 0); a.duration = r.num("duration", 0); a.mimeType = r.get("mimeType");
        a.longitude = r.dbl("longitude", 0); a.latitude = r.dbl("latitude", 0);
        a.createTime = r.num("createTime", System.currentTimeMillis());
        Audio f = r.get("parentName").isEmpty() ? null : folder(u, r.get("parentName"), true);
        if (f != null) { a.parentId = f.id; a.parentName = f.name; }
        audios.put(a.id, a);
        return bean(a, "上传成功");
    }

    private Audio folder(User u, String name, boolean create) {
        for (Audio a : audios.values()) if (a.folder && u.id.equals(a.userId) && a.name.equals(name)) return a;
        if (!create) return null;
        Audio f = new Audio();
        f.id = String.valueOf(nextAudio++); f.userId = u.id; f.name = name; f.folder = true; f.createTime = System.currentTimeMillis();
        audios.put(f.id, f);
        return f;
    }

    private Audio audioOf(User u, String id) {
        Audio a = audios.get(id);
        if (a == null || !u.id.equals(a.userId)) throw new Fail(-1, "录音不存在");
        return a;
    }

    private Object convert(Req r) {
        User u = r.me();
        Audio a = audioOf(u, r.get("id"));
        if (a.folder) throw new Fail(-1, "文件夹不能转写");
        if (a.taskState == 1 || a.taskState == 9) {
            JsonObject cur = GSON.toJsonTree(a).getAsJsonObject();
            throw new Fail(-303, a.taskState == 1 ? "该录音正在转写中" : "该录音已转写完成", null, cur);
        }
        long need = Math.max(a.duration, 60_000L);
        if (u.duration < need && u.monthDuration < need)
            throw new Fail(-302, "转写时长不足，请开通会员或购买转写时长", url() + "/vip?showWeixin=true", null);
        AudioTask t = new AudioTask();
        if (u.monthDuration >= need) { u.monthDuration -= need; t.chargedMonth = need; } else { u.duration -= need; t.charged = need; }
        t.id = String.valueOf(nextTask++); t.taskId = "task" + t.id; t.audioId = a.id; t.userId = Integer.parseInt(u.id);
        t.platform = r.get("platform", "xunfei"); t.language = r.get("language", "cn"); t.pd = r.get("pd");
        t.hasSeperate = r.num("speakerDiarization", 0) > 0; t.durationType = (int) r.num("speakerDiarization", 0);
        t.taskState = 1; t.createTime = System.currentTimeMillis();
        tasks.values().removeIf(x -> x.audioId.equals(a.id));
        tasks.put(t.id, t);
        a.taskState = 1; a.failMsg = ""; a.convertText = ""; a.convertTextEn = "";
        timer.schedule(() -> finishTask(t.id), transcriptDelayMs, TimeUnit.MILLISECONDS);
        return bean(a, "已提交转写");
    }

    /** Speech recognition cannot be had here: the task ends with timed lines that say they are a stand-in. */
    private synchronized void finishTask(String taskId) {
        AudioTask t = tasks.get(taskId);
        Audio a = t == null ? null : audios.get(t.audioId);
        if (a == null || t.taskState != 1) return;
        if (a.duration <= 0) {
            t.taskState = a.taskState = 2;
            t.failMsg = a.failMsg = "录音时长为0，无法转写";
            User u = users.get(a.userId);
            if (u != null) { u.duration += t.charged; u.monthDuration += t.chargedMonth; }
            return;
        }
        boolean en = "en".equals(t.language);
        a.convertText = t.convertText = lines(a.duration, t.hasSeperate, en);
        a.convertTextEn = t.convertTextEn = en ? a.convertText : "";
        t.taskState = a.taskState = 9;
    }

    private static String lines(long dur, boolean speakers, boolean en) {
        long seg = Math.max(10_000L, (dur + 199) / 200);
        JsonArray arr = new JsonArray();
        int i = 0;
        for (long bg = 0; bg < dur; bg += seg, i++) {
            long ed = Math.min(dur, bg + seg);
            JsonObject l = new JsonObject();
            l.addProperty("bg", bg);
            l.addProperty("ed", ed);
            l.addProperty("onebest", en
                    ? String.format("(Stand-in transcript: no speech recognition here, not what was said) part %d, %s-%s of %s", i + 1, mmss(bg), mmss(ed), mmss(dur))
                    : String.format("（替身转写：此服务没有语音识别，这不是录音的真实内容）第%d段 %s–%s，录音总长 %s", i + 1, mmss(bg), mmss(ed), mmss(dur)));
            l.addProperty("speaker", speakers ? i % 2 + 1 : 0);
            arr.add(l);
        }
        return arr.toString();
    }

    private static String mmss(long ms) { long s = ms / 1000; return String.format("%02d:%02d", s / 60, s % 60); }

    // ================= compose =================

    private String owner(Req r) {
        User u = r.meOrNull();
        if (u != null) return u.id;
        if (r.session() != null) return "sid:" + r.sid();
        throw new Fail(-1, "请先登录");
    }

    private Object composeCreate(Req r) {
        String owner = owner(r), taskId = r.get("taskId");
        AudioCompose c = null;
        for (AudioCompose x : composes) if (!taskId.isEmpty() && x.owner.equals(owner) && taskId.equals(x.taskId)) c = x;
        if (c == null) {
            if (r.get("text").isEmpty()) throw new Fail(-1, "配音文本不能为空");
            c = new AudioCompose();
            c.owner = owner; c.id = String.valueOf(nextCompose++); c.createTime = System.currentTimeMillis();
            c.taskId = taskId.isEmpty() ? "compose" + c.id : taskId;
            composes.add(c);
        }
        User u = r.meOrNull();
        c.userId = u == null ? 0 : Integer.parseInt(u.id);
        if (!r.get("text").isEmpty()) c.text = r.get("text");
        c.volume = (float) r.dbl("volume", 1); c.speed = (float) r.dbl("speed", 1);
        c.sampleRate = (int) r.num("sampleRate", 16000); c.codec = r.get("codec", "wav");
        c.platform = r.get("platform", "ali"); c.linkId = r.get("linkId");
        c.taskState = r.bool("save") ? 9 : 1;
        if (u != null && r.bool("save")) u.textLength += c.text == null ? 0 : c.text.length();
        return bean(c, r.bool("save") ? "保存成功" : "已记录");
    }

    // ================= users =================

    private User userByPhone(String phone, boolean create) {
        User u = users.get(phoneIndex.get(phone));
        if (u != null || !create) return u;
        u = new User();
        u.id = String.valueOf(nextUser++); u.phone = phone; u.name = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.avatarUrl = url() + "/img/avatar_" + u.id + ".png";
        users.put(u.id, u); phoneIndex.put(phone, u.id);
        return u;
    }

    /** Cancels the account: the user, its sessions, logins and what the server keeps for it go. */
    private void cancelAccount(User u) {
        users.remove(u.id);
        phoneIndex.values().removeIf(u.id::equals);
        thirdIndex.values().removeIf(u.id::equals);
        sessions.values().removeIf(u.id::equals);
        audios.values().removeIf(a -> u.id.equals(a.userId));
        tasks.values().removeIf(t -> u.id.equals("" + t.userId));
        composes.removeIf(c -> u.id.equals(c.owner));
        orders.removeIf(o -> u.id.equals(o.userId));
    }

    private static String phone(Req r) {
        String p = r.get("phone").replaceFirst("^\\+?86", "");
        if (!p.matches("1\\d{10}")) throw new Fail(-1, "手机号格式不正确");
        return p;
    }

    private static String thirdType(Req r) {
        String t = r.get("thirdType");
        if (!t.equals("qq") && !t.equals("weixin")) throw new Fail(-1, "不支持的第三方类型");
        return t;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty()) throw new Fail(-1, "请输入验证码");
        Sms s = sms.get(phone);
        if (s == null || System.currentTimeMillis() - s.at > 10 * 60_000L) throw new Fail(-1, "验证码已失效，请重新获取");
        if (!s.code.equals(code)) throw new Fail(-1, "验证码错误");
        sms.remove(phone);
    }

    private void bindThird(User u, String type, String openId, String unionId) {
        String old = type.equals("qq") ? u.qqToken : u.weixinToken;
        if (!old.isEmpty()) thirdIndex.remove(type + ":" + old);
        if (type.equals("qq")) u.qqToken = openId; else { u.weixinToken = openId; u.weixinUnionid = unionId; }
        if (!openId.isEmpty()) thirdIndex.put(type + ":" + openId, u.id);
    }

    private Object setPhone(Req r, String reason) {
        User u = r.me();
        String phone = phone(r);
        checkCode(phone, r.get("authCode"));
        User other = userByPhone(phone, false);
        if (other != null && other != u) throw new Fail(-1, "该手机号已绑定其他账号");
        phoneIndex.remove(u.phone);
        u.phone = phone;
        phoneIndex.put(phone, u.id);
        return userResp(u, reason);
    }

    private JsonObject login(Req r, User u, String reason) {
        sessions.remove(r.sid());
        JsonObject o = withSid(userResp(u, reason), newSid(u.id));
        u.firstRegister = false;
        return o;
    }

    private String newSid(String userId) {
        String sid = hex(16);
        sessions.put(sid, userId == null ? "" : userId);
        return sid;
    }

    private JsonObject userJson(User u) {
        long size = 0;
        for (Audio a : audios.values()) if (u.id.equals(a.userId) && !a.folder) size += a.size;
        u.fileSize = size;
        return GSON.toJsonTree(u).getAsJsonObject();
    }

    private JsonObject userResp(User u, String reason) { return bean(userJson(u), reason); }

    // ================= web pages =================

    private Object sharePage(Req r) {
        Audio a = audios.get(r.get("id"));
        if (a == null || a.folder) return page(404, "分享", "<p>录音不存在或已被删除。</p>");
        StringBuilder b = new StringBuilder("<p class=m>时长 " + mmss(a.duration) + " · "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.createTime)) + "</p>");
        if (!a.fileUrl.isEmpty()) b.append("<audio controls src=\"").append(esc(a.fileUrl)).append("\"></audio>");
        try {
            for (JsonElement e : JsonParser.parseString(a.convertText.isEmpty() ? "[]" : a.convertText).getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                b.append("<p><span class=m>[").append(mmss(l.get("bg").getAsLong())).append("]</span> ")
                        .append(esc(l.get("onebest").getAsString())).append("</p>");
            }
        } catch (RuntimeException e) {
            b.append("<p>").append(esc(a.convertText)).append("</p>");
        }
        if (a.taskState != 9) b.append("<p class=m>这段录音还没有转写文字。</p>");
        return page(esc(a.name), b.toString());
    }

    private Object vipPage(Req r) {
        User u = r.meOrNull();
        boolean wx = r.bool("showWeixin");
        StringBuilder b = new StringBuilder();
        b.append(u == null ? "<p class=m>未登录</p>" : u.vipLevel > 0
                ? "<p>会员有效期至 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipExpireAt)) + "</p>"
                : "<p>" + esc(u.nickname) + "，您还不是会员。剩余转写时长 " + (u.duration + u.monthDuration) / 60_000 + " 分钟</p>");
        b.append("<ul>");
        for (OrderType t : orderTypes) {
            if (!t.orderType.equals("vip")) continue;
            b.append("<li><b>").append(esc(t.name)).append("</b> ¥").append(t.amount).append(" <s>¥").append(t.oldAmount)
                    .append("</s><br><span class=m>").append(esc(t.des)).append("</span><br>");
            if (wx) b.append("<a href=\"app://pay/vip?pay_type=weixin_wap&orderTypeId=").append(t.id).append("\">微信支付</a> ");
            b.append("<a href=\"app://pay/vip?pay_type=alipay_wap&orderTypeId=").append(t.id).append("\">支付宝支付</a></li>");
        }
        b.append("</ul><p><a href=\"app://recharge/vip\">购买转写时长</a></p>");
        return page("开通会员", b.toString());
    }

    private static Raw page(String title, String body) { return page(200, title, body); }

    private static Raw page(int status, String title, String body) {
        String html = "<!DOCTYPE html><html lang=zh-CN><head><meta charset=utf-8><meta name=viewport content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;margin:16px;line-height:1.6}.m{color:#888}"
                + "a{display:inline-block;margin:4px 8px 4px 0}</style></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new Raw(status, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    private static final String TERMS = "<p>欢迎使用录音转文字助手。使用本软件即表示您同意本协议。</p>"
            + "<p>一、您应妥善保管账号，对账号下的行为负责。</p><p>二、您上传的录音及转写内容归您所有，我们仅为提供服务而处理。</p>"
            + "<p>三、会员及转写时长一经购买，按页面说明使用。</p><p>四、请勿上传违法内容。</p>";
    private static final String PRIVACY = "<p>我们重视您的隐私。</p><p>我们收集的信息：手机号（用于登录）、您主动上传的录音文件、设备信息（用于统计与安全）。</p>"
            + "<p>我们不会向第三方出售您的个人信息。您可以随时在应用内注销账号并删除数据。</p>";
    private static final String HELP = "<p><b>如何录音？</b>在首页点击录音按钮开始，再次点击结束。</p>"
            + "<p><b>如何转文字？</b>在文件列表选择录音，点击“转文字”，转写完成后可查看、编辑和分享。</p>"
            + "<p><b>转写时长不足？</b>在“我的”页开通会员或购买转写时长。</p>";

    // ================= helpers =================

    private JsonObject bean(Object b, String reason) {
        JsonObject o = GSON.toJsonTree(b).getAsJsonObject();
        o.addProperty("errorCode", 0);
        o.addProperty("errorReason", reason);
        return o;
    }

    /** Success with extra key/value pairs. */
    private static JsonObject ok(String reason, Object... kv) {
        JsonObject o = err(0, reason, null);
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Items matching p, newest (last added) first. */
    private static <T> List<T> newest(Collection<T> c, Predicate<T> p) {
        List<T> l = new ArrayList<>(c.stream().filter(p).toList());
        Collections.reverse(l);
        return l;
    }

    private static JsonObject err(int code, String reason, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorReason", reason);
        if (url != null) o.addProperty("errorUrl", url);
        return o;
    }

    private static JsonObject list(Collection<?> items, String reason) {
        JsonObject o = ok(reason);
        o.add("list", GSON.toJsonTree(items));
        return o;
    }

    private static JsonObject withSid(JsonObject o, String sid) { o.addProperty("sid", sid); return o; }

    private static <T> List<T> filter(List<T> l, Predicate<T> p) { return l.stream().filter(p).toList(); }

    private static boolean catMatch(Req r, String cat) {
        String c = r.get("categoryId");
        return c.isEmpty() || c.equals("0") || c.equals(cat);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void parse(Map<String, String> into, String s, boolean form) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(dec(i < 0 ? kv : kv.substring(0, i), form), i < 0 ? "" : dec(kv.substring(i + 1), form));
        }
    }

    /** Lenient URL decoding: valid %XX escapes are decoded, anything else (raw text, stray %) is kept as is. */
    private static String dec(String s, boolean plusIsSpace) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+' && plusIsSpace) b.write(' ');
            else if (c < 256) b.write(c); // the JDK server reads the request line byte by byte
            else b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    // ================= seed data =================

    private void seed() {
        String[][] cats = {{"1", "热门", "anchor"}, {"2", "新闻播报", "anchor"}, {"3", "童声", "anchor"},
                {"11", "促销广告", "textTemplate"}, {"12", "祝福问候", "textTemplate"}, {"13", "会议活动", "textTemplate"}};
        for (String[] c : cats) { Category x = new Category(); x.id = c[0]; x.name = c[1]; x.type = c[2]; categories.add(x); }
        Object[][] an = {{"101", "1", "知甜", "zhitian_emo", "温柔甜美女声，适合广告与短视频", 523.25},
                {"102", "1", "艾夏", "aixia", "亲和自然女声，适合讲解与有声书", 440.0},
                {"103", "2", "知达", "zhida", "标准新闻男声，沉稳有力", 220.0},
                {"104", "3", "艾彤", "aitong", "活泼可爱童声", 659.25},
                {"105", "2", "艾飞", "aifei", "激昂解说男声，适合体育与游戏", 261.63}};
        long now = System.currentTimeMillis();
        for (Object[] a : an) {
            Anchor x = new Anchor();
            x.id = (String) a[0]; x.categoryId = (String) a[1]; x.name = (String) a[2]; x.linkId = (String) a[3];
            x.detail = (String) a[4]; x.freq = (Double) a[5]; x.createTime = now;
            x.categoryName = categories.stream().filter(c -> c.id.equals(x.categoryId)).findFirst().get().name;
            x.audioUrl = url() + "/media/anchor/" + x.id + ".wav"; x.avatarUrl = url() + "/img/anchor_" + x.id + ".png";
            anchors.add(x);
        }
        String[][] tp = {{"201", "11", "店铺促销", "本店全场商品限时八折，满一百减二十，欢迎新老顾客进店选购！"},
                {"202", "11", "新品上市", "新品上市，首发特惠，前一百名下单即送精美礼品一份。"},
                {"203", "12", "节日祝福", "祝您节日快乐，阖家幸福，万事如意！"},
                {"204", "12", "生日祝福", "[500ms]祝你生日快乐，愿你每一天都充满阳光与欢笑。"},
                {"205", "13", "会议开场", "各位来宾，大家上午好！会议即将开始，请将手机调至静音。"}};
        for (String[] t : tp) {
            TextTemplate x = new TextTemplate();
            x.id = t[0]; x.categoryId = t[1]; x.title = t[2]; x.content = t[3]; x.createTime = now;
            templates.add(x);
        }
        String[][] ot = {{"1", "月度会员", "vip", "30", "45", "30", "会员30天，转写与配音不限次数"},
                {"2", "年度会员", "vip", "198", "360", "365", "会员365天，每月赠送10小时转写"},
                {"3", "永久会员", "vip", "298", "598", "36500", "一次购买，永久有效"},
                {"4", "转写时长10小时", "convertText", "20", "30", "36000", "10小时录音转文字时长"},
                {"5", "转写时长50小时", "convertText", "88", "150", "180000", "50小时录音转文字时长"},
                {"6", "配音10万字", "audioCompose", "15", "25", "100000", "文字转语音10万字"},
                {"7", "短信100条", "sms", "10", "15", "100", "短信通知100条"}};
        for (String[] o : ot) {
            OrderType x = new OrderType();
            x.id = o[0]; x.name = o[1]; x.code = o[2] + "_" + o[0]; x.orderType = o[2]; x.amount = o[3]; x.oldAmount = o[4];
            x.value = Long.parseLong(o[5]); x.des = o[6]; x.createTime = now;
            orderTypes.add(x);
        }
        String[][] ap = {{"文档扫描助手", "拍照扫描文档，一键转PDF", "com.example.scanner"},
                {"配音秀", "海量主播，文字一键转语音", "com.example.dubbing"},
                {"视频剪辑大师", "简单好用的视频剪辑工具", "com.example.videoeditor"},
                {"录音转文字助手", "录音、转写、配音一站搞定", "com.tormeza.recorder"}};
        for (String[] a : ap) {
            AppItem x = new AppItem();
            x.name = a[0]; x.detail = a[1]; x.packageName = a[2]; x.icon = url() + "/img/app_" + a[2] + ".png";
            apps.add(x);
        }
    }

}

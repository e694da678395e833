/*
 * Stand-in for the app's HTTP API server (the host ApiClient names, "https://app.example/"), which
 * cannot be reached here. A small working server on the JDK's own com.sun.net.httpserver, written
 * from the requests the app sends (app/api/PageApiService) and the reply fields it reads: every
 * reply is {code, data, err}, code 0 meaning success; a call without a valid login gets HTTP 401
 * with {code: 401, err}. All state is in memory: users, SMS codes (a fresh 4-digit code per
 * request, printed on the console; wrong, used or stale codes are refused), sessions, profiles,
 * friends, friend requests and blacklists, invite/QR keys, positions and tracks, location
 * reminders, feedback and reports, locator devices, face chats, orders and membership.
 * Orders stay unpaid and membership stays off unless the test's own call (payOrder, addLocator...)
 * says otherwise. Run alone: java com.draririo.stub.server.ApiStubServer [port].
 */
package com.draririo.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.standin.NimServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class ApiStubServer {

    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_LOGIN_EXPIRED = 401;
    public static final int CODE_NOT_FOUND = 404;
    /** An SMS code is good for this long, and only once. */
    public static final long SMS_CODE_TTL_MS = 5 * 60 * 1000L;
    public static final int SMS_INTERVAL_S = 60;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    final Set<String> captchaTokens = new LinkedHashSet<>();
    final Map<String, String[]> qrKeys = new LinkedHashMap<>();
    final Map<String, Locator> locators = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    final List<Map<String, Object>> goods = new ArrayList<>();
    private int nextUid = 10001;
    private int nextId = 1;

    static class SmsCode {
        String code;
        long issuedAt;
    }

    /** Fields named as the app's UserEntity reads them; transient ones are server-side only. */
    static class User {
        String uid, token, ccode, mobile, nickname, headimg, birthday, neteasy_im_token;
        boolean isnewer = true, isVip, is_regular_member, is_assign_member, is_temp_member;
        long vip_expired_time, renew_vip_time, regular_expired_time, renew_regular_time, assign_expired_time, temp_expired_time;
        int sex, age, freeze, pos_acl = 1, device_pos_acl = 1, notification = 1, sign_num, refundable, view_num;
        List<Map<String, String>> inviteUsers = new ArrayList<>();
        transient String slogan, amapDeviceId;
        transient Set<String> friends = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>();
        transient Map<String, String> requests = new LinkedHashMap<>(), aliases = new LinkedHashMap<>();
        transient Map<String, String> device = new LinkedHashMap<>();
        transient Map<String, Integer> noticeAcl = new LinkedHashMap<>(), watching = new LinkedHashMap<>();
        transient List<Map<String, Object>> positions = new ArrayList<>(), pois = new ArrayList<>(), faceChats = new ArrayList<>();
        transient List<Map<String, Object>> assigned = new ArrayList<>();
        transient int score, unreadInviteScore, rewardViews;
    }

    static class Locator {
        String shortCode, pwd, deviceUid, owner, alias = "", headImg = "", mac;
        int emergency;
        List<Map<String, Object>> positions = new ArrayList<>();
    }

    static class Order {
        String outTradeNo, uid, goodsId, payKind;
        boolean paid, refunded, upgrade;
    }

    static class ApiError extends RuntimeException {
        final int code, status;

        ApiError(int code, String err) {
            this(code, err, 200);
        }

        ApiError(int code, String err, int status) {
            super(err);
            this.code = code;
            this.status = status;
        }
    }

    /**
     * The IM stand-in (NimServer) lives in the app's process: when the app runs beside this server, it is
     * told of accounts, names, friend requests, friendships and aliases, as the real server tells NetEase.
     */
    public boolean imLinked = true;

    /** The Qiniu stand-in's file store (uploads of the avatar step). */
    public final QiniuStore qiniu = new QiniuStore();

    public ApiStubServer(int port) throws IOException {
        // Plain HTTP on the loopback address only, reachable from this machine alone, unlike the
        // HTTPS host ApiClient names; port 0 lets the system choose a free port, which port() then
        // reports.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        qiniu.register(server);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        // goods_kind: 1 VIP, 2 member for a friend, 3 regular member
        addGoods("vip_month", 1, "VIP 1 month", 1800, 1500, 1, "month");
        addGoods("vip_year", 1, "VIP 1 year", 16800, 12800, 1, "year");
        addGoods("vip_month_renew", 1, "VIP 1 month, renewed monthly", 1800, 1500, 1, "month");
        addGoods("assign_month", 2, "Member for a friend, 1 month", 1200, 1000, 1, "month");
        addGoods("regular_month", 3, "Regular member 1 month", 900, 800, 1, "month");
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer s = new ApiStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.imLinked = false;
        s.start();
        System.out.println("[api-stub] listening on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give ApiClient (the system property api.base_url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- state for tests (and for an operator of the standalone server) ----

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        SmsCode c = smsCodes.get(mobile);
        return c == null ? null : c.code;
    }

    /** The uid of the account with this mobile, or null. */
    public synchronized String uidOf(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) return u.uid;
        }
        return null;
    }

    /** Ends every session of this user: its next call gets "login expired". */
    public synchronized void expireLogin(String uid) {
        tokens.values().removeIf(uid::equals);
    }

    /** A device as it leaves the factory: its short code (on the label) and password. */
    public synchronized void addLocator(String shortCode, String pwd) {
        Locator l = new Locator();
        l.shortCode = shortCode;
        l.pwd = pwd;
        l.deviceUid = String.valueOf(nextUid++);
        l.mac = String.format("C0:%02X:%02X:%02X:%02X:%02X", random.nextInt(256), random.nextInt(256),
                random.nextInt(256), random.nextInt(256), random.nextInt(256));
        locators.put(l.deviceUid, l);
    }

    /** The locator reports a GCJ-02 fix and its battery level, as its own upload does. */
    public synchronized void locatorAt(String shortCode, double lat, double lng, int power) {
        for (Locator l : locators.values()) {
            if (l.shortCode.equalsIgnoreCase(shortCode)) {
                l.positions.add(position(Map.of("lat", String.valueOf(lat), "lng", String.valueOf(lng), "power", String.valueOf(power),
                        "coordinate", "GCJ", "time", String.valueOf(System.currentTimeMillis() / 1000))));
            }
        }
    }

    /** Out-trade numbers of this user's orders, oldest first. */
    public synchronized List<String> ordersOf(String uid) {
        List<String> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.uid.equals(uid)) list.add(o.outTradeNo);
        return list;
    }

    /**
     * The pay provider reports the order paid: the buyer's membership starts. An upgrade turns the
     * buyer's regular membership into VIP for the rest of its time (goods "0" buys nothing more).
     */
    public synchronized void payOrder(String outTradeNo) {
        Order o = orders.get(outTradeNo);
        if (o == null || o.paid) return;
        o.paid = true;
        User u = users.get(o.uid);
        long now = System.currentTimeMillis() / 1000;
        if (o.upgrade && u.is_regular_member) {
            u.isVip = true;
            u.vip_expired_time = Math.max(u.vip_expired_time, u.regular_expired_time);
            if (u.renew_regular_time > 0) u.renew_vip_time = u.vip_expired_time;
            u.is_regular_member = false;
            u.regular_expired_time = u.renew_regular_time = 0;
        }
        if (UPGRADE.equals(o.goodsId)) return;
        Map<String, Object> g = goodsById(o.goodsId);
        if (((Integer) g.get("goods_kind")) == 3) {
            u.is_regular_member = true;
            u.regular_expired_time = Math.max(now, u.regular_expired_time) + 31 * 86400L;
        }
        if (((Integer) g.get("goods_kind")) == 1) {
            u.isVip = true;
            u.refundable = 1;
            u.vip_expired_time = Math.max(now, u.vip_expired_time) + ("year".equals(g.get("vip_time_unit")) ? 365 : 31) * 86400L;
            if (o.goodsId.endsWith("_renew")) u.renew_vip_time = u.vip_expired_time;
        }
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            params.putAll(parseForm(readBody(ex.getRequestBody())));
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().replaceAll("^/+", "");
            Object data;
            synchronized (this) {
                data = route(route, params, ex.getRequestHeaders().getFirst("uid"), ex.getRequestHeaders().getFirst("token"));
            }
            reply.put("code", CODE_OK);
            reply.put("data", data == null ? new LinkedHashMap<>() : data);
            reply.put("err", "");
        } catch (ApiError e) {
            status = e.status;
            reply.put("code", e.code);
            reply.put("err", e.getMessage());
        } catch (RuntimeException e) {
            reply.put("code", CODE_FAILED);
            reply.put("err", "bad request: " + e);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private Object route(String route, Map<String, String> p, String uid, String token) {
        switch (route) {
            // without a login
            case "GET api/app/ver": return version();
            case "POST api/user/login/verify": return captcha(p);
            case "POST api/user/smscode": return sendSms(p.get("ccode"), p.get("mobile"), p.get("token"), p.get("h-captcha-response"));
            case "GET api/user/login/sms": return sendSms("", p.get("mobile"), "", "");
            case "POST api/user/login/sms": return login(p);
            default:
        }
        User me = session(uid, token);
        switch (route) {
            case "GET api/user/launch": return map("show_AD", false, "sign_day", me.sign_num);
            case "POST api/user/logout": tokens.remove(token); return null;
            case "POST api/user/setting/freeze_account": return freeze(me, p);
            case "GET api/user/profile": return me;
            case "POST api/user/profile": return setProfile(me, p);
            case "GET api/user/common_info":
                // a bound locator is an account of its own, known to its owner
                if (locators.containsKey(p.get("user_id"))) {
                    Locator l = locator(me, p.get("user_id"));
                    return map("uid", l.deviceUid, "nickname", l.alias, "headimg", l.headImg);
                }
                return publicInfo(me, find(p.get("user_id")));
            case "GET api/user/search": return publicInfo(me, find(empty(p.get("mobile")) || uidOf(p.get("mobile")) == null ? p.get("ccode") : p.get("mobile")));
            case "PUT api/user/notice_acl": me.noticeAcl.put(friend(me, p.get("to_uid")).uid, num(p, "device_pos_acl")); return null;
            case "PUT api/user/feedback": return record(feedback, me, p, "body");
            case "POST api/user/report": return record(reports, me, p, "toUID", "msgID", "msg", "body");
            case "POST api/user/invite": return invite(me, p.get("key"));
            case "GET api/user/device": return device(friendOrSelf(me, p.get("uid")));
            case "PUT api/user/device": return setDevice(me, p);
            case "POST api/user/pos": me.positions.add(position(p)); return null;
            case "PUT api/user/pos":
            case "POST api/user/pos_batch": return positions(me, p.get("data"));
            case "GET api/user/pos":
            case "GET api/user/update_pos": return mapUsers(me, p.get("to_uids"));
            case "GET api/user/pos/history": return track(me, friendOrSelf(me, p.get("uid")), lng(p, "lastTimestamp"));
            case "GET api/user/pos/points": return points(friendOrSelf(me, p.get("uid")), lng(p, "fromDate"), lng(p, "toDate"));
            case "GET api/user/pos/curr_stop": return currStop(friendOrSelf(me, p.get("uid")));
            case "PUT api/user/pos/watch": me.watching.put(friend(me, p.get("toUid")).uid, num(p, "watching")); return null;
            case "DELETE api/friend": return unfriend(me, friend(me, p.get("fauid")));
            case "POST api/friend/alias": me.aliases.put(friend(me, p.get("fauid")).uid, p.get("alias")); if (imLinked) NimServer.setFriendAlias(me.uid, p.get("fauid"), p.get("alias")); return null;
            case "GET api/friend/noRequest": return blacklist(me);
            case "PUT api/friend/noRequest": return block(me, user(p.get("fauid")));
            case "DELETE api/friend/noRequest": me.blacklist.remove(p.get("fauid")); return null;
            case "PUT api/friend/request": return request(me, user(p.get("fauid")), p.get("msg"));
            case "POST api/friend/request": return accept(me, user(p.get("fauid")));
            case "DELETE api/friend/request": me.requests.remove(p.get("fauid")); return null;
            case "GET api/chat/face": return faceChats(me, p.get("fuid"));
            case "POST api/chat/face": return sendFace(me, friend(me, p.get("toUid")), p);
            case "DELETE api/chat/face": me.faceChats.removeIf(m -> m.get("from_uid").equals(p.get("fuid")) && m.get("seqId").equals(p.get("seqId"))); return null;
            case "GET api/chat/face_num": return faceNum(me, p.get("fuid"));
            case "GET api/poi/list": return map("poi", me.pois);
            case "POST api/poi": return savePoi(me, null, p);
            case "PUT api/poi": return savePoi(me, poi(me, p.get("id")), p);
            case "DELETE api/poi": me.pois.remove(poi(me, p.get("id"))); return null;
            case "GET api/poi/local": return localPois(me, p.get("coordinate"));
            case "POST api/iot/bind": return bind(me, p.get("short_code"), p.get("pwd"));
            case "GET api/iot/my_iot": return myLocators(me);
            case "PUT api/iot/change_pwd": return changePwd(locator(me, p.get("device_uid")), p);
            case "PUT api/iot/device_info": return locatorInfo(locator(me, p.get("device_uid")), p);
            case "PUT api/iot/emergency": locator(me, p.get("device_uid")).emergency = num(p, "flag"); return null;
            case "DELETE api/iot/unbind": locators.get(locator(me, p.get("device_uid")).deviceUid).owner = null; return null;
            case "GET api/pay/goods": return goodsList(p.get("goods_kind"), "1".equals(p.get("subscribe")));
            case "POST api/pay/wechat_pay/make_order": return wechatOrder(makeOrder(me, p.get("goodsId"), "1".equals(p.get("upgradeVIP")), "wechat"));
            // Only SUCCESS or NOTPAY: WeChat Pay's order query also reports states such as REFUND
            // and CLOSED, but a refunded order here stays paid and still reads SUCCESS.
            case "POST api/pay/wechat_pay/orderquery": return map("msg", order(me, p.get("orderId")).paid ? "SUCCESS" : "NOTPAY");
            case "POST api/pay/ali_pay/make_order": return aliOrder(makeOrder(me, p.get("goodsId"), "1".equals(p.get("upgradeVIP")), "ali"));
            // Only TRADE_SUCCESS or WAIT_BUYER_PAY: Alipay's query also has TRADE_CLOSED and
            // TRADE_FINISHED, but a refunded order here stays paid and still reads TRADE_SUCCESS.
            case "POST api/pay/ali_pay/orderquery": return map("msg", order(me, p.get("orderId")).paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
            case "GET api/vip/assignList": return assignList(me);
            case "GET api/vip/checkAssign": return map("assignable", assignable(friend(me, p.get("uid"))) ? 1 : 0);
            case "PUT api/vip/assign": return "0".equals(p.get("uid")) ? vacate(me, num(p, "index")) : assign(me, friend(me, p.get("uid")), p.get("pid"), num(p, "index"));
            case "PUT api/vip/cancelSubscribePay": return "2".equals(p.get("goods_kind")) ? unassign(me, num(p, "index")) : cancelRenewal(me, p.get("goods_kind"));
            case "PUT api/vip/refund": return refund(me);
            case "POST api/vip/HuaweiVIPTrial": throw new ApiError(CODE_FAILED, "no trial for this account");
            case "PUT api/user/score": return exchangeScore(me);
            case "GET api/user/score/unreadInviteScore": return unreadInviteScore(me);
            case "GET api/user/rewardvideoInfo": return rewardInfo(me);
            case "POST api/user/rewardvideoClient": return rewardView(me);
            case "POST api/user/videoView": return map("is_temp_member", me.is_temp_member, "temp_expired_time", me.temp_expired_time);
            // A random UUID, not a Qiniu upload token (an access key, a signature and an encoded
            // upload policy joined by colons); the upload URL is this same server's files path,
            // the one release() also serves its APK from.
            case "GET api/qiniu/token": return map("token", UUID.randomUUID().toString(), "url", baseUrl() + "files");
            case "GET api/pushkit/status": return pushStatus(friend(me, p.get("uid")));
            case "POST api/pushkit": return null;
            case "PUT s": return encodeKey(me, num(p, "reset"), p.get("kind"), p.get("data"));
            case "GET s": return decodeKey(me, p.get("k"));
            default: throw new ApiError(CODE_NOT_FOUND, "no such endpoint: " + route, 404);
        }
    }

    // ---- login ----

    private User session(String uid, String token) {
        String owner = token == null ? null : tokens.get(token);
        if (owner == null || (!empty(uid) && !owner.equals(uid))) {
            throw new ApiError(CODE_LOGIN_EXPIRED, "login expired, please log in again", 401);
        }
        return users.get(owner);
    }

    private Object version() {
        return map("upgrade", upgrade, "guide", "", "IADRate", "0", "ADRate", "0", "poiPosList", new ArrayList<>(), "ScreenADs", "");
    }

    private Map<String, Object> upgrade = map("url_kind", "0", "type", "0", "latest", "", "url_body", "", "msg", "");

    /** Publishes a newer app version (type 1 offers it); its APK is served from the file store. */
    public synchronized void release(String type, String latest, String msg, byte[] apk) {
        upgrade = map("url_kind", "0", "type", type, "latest", latest, "url_body", baseUrl() + "files/" + qiniu.put(apk), "msg", msg);
    }

    private Object captcha(Map<String, String> p) {
        for (String k : new String[]{"nc_token", "csessionid", "sig", "scene"}) {
            if (empty(p.get(k))) throw new ApiError(CODE_FAILED, "captcha not passed");
        }
        String token = UUID.randomUUID().toString();
        captchaTokens.add(token);
        return map("token", token, "interval", SMS_INTERVAL_S);
    }

    /**
     * token and hCaptcha are never read, so a code is issued without any captcha check: an
     * h-captcha-response is meant to be verified with hCaptcha's siteverify service, and the
     * tokens captcha() stores in captchaTokens are looked up nowhere.
     */
    private Object sendSms(String ccode, String mobile, String token, String hCaptcha) {
        if (empty(mobile)) throw new ApiError(CODE_FAILED, "mobile number missing");
        SmsCode c = new SmsCode();
        c.code = String.format("%04d", random.nextInt(10000));
        c.issuedAt = System.currentTimeMillis();
        smsCodes.put(mobile, c);
        System.out.println("[api-stub] SMS code for +" + (empty(ccode) ? "86" : ccode) + " " + mobile + ": " + c.code);
        return map("interval", SMS_INTERVAL_S, "token", UUID.randomUUID().toString());
    }

    private void checkSms(String mobile, String code) {
        SmsCode c = smsCodes.get(mobile);
        if (c == null || empty(code) || !c.code.equals(code)) throw new ApiError(CODE_FAILED, "wrong verification code");
        smsCodes.remove(mobile);
        if (System.currentTimeMillis() - c.issuedAt > SMS_CODE_TTL_MS) throw new ApiError(CODE_FAILED, "verification code expired");
    }

    private Object login(Map<String, String> p) {
        String mobile = p.get("mobile");
        checkSms(mobile, p.get("tmpcode"));
        String uid = uidOf(mobile);
        User u;
        if (uid == null) {
            u = new User();
            u.uid = String.valueOf(nextUid++);
            u.mobile = mobile;
            u.ccode = p.get("ccode");
            u.nickname = "";
            u.headimg = "";
            u.birthday = "";
            users.put(u.uid, u);
        } else {
            u = users.get(uid);
            if (u.freeze != 0) throw new ApiError(CODE_FAILED, "this account has been closed");
            u.isnewer = false;
        }
        tokens.values().removeIf(u.uid::equals);
        u.token = UUID.randomUUID().toString();
        u.neteasy_im_token = UUID.randomUUID().toString();
        tokens.put(u.token, u.uid);
        imUser(u);
        u.device.put("sdk", p.get("sdk"));
        u.device.put("model", p.get("model"));
        u.device.put("brand", p.get("brand"));
        return u;
    }

    private Object freeze(User me, Map<String, String> p) {
        checkSms(me.mobile, p.get("tmpcode"));
        me.freeze = 1;
        for (String f : new ArrayList<>(me.friends)) unfriend(me, users.get(f));
        tokens.values().removeIf(me.uid::equals);
        return me;
    }

    // ---- profile, device, invites ----

    private Object setProfile(User me, Map<String, String> p) {
        if (p.isEmpty()) throw new ApiError(CODE_FAILED, "nothing to change");
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "headimg": me.headimg = v; break;
                case "nickname": me.nickname = v; break;
                case "birthday": me.birthday = v; break;
                case "slogan": me.slogan = v; break;
                case "pos_acl": me.pos_acl = Integer.parseInt(v); break;
                case "device_pos_acl": me.device_pos_acl = Integer.parseInt(v); break;
                case "notification": me.notification = Integer.parseInt(v); break;
                default: throw new ApiError(CODE_FAILED, "unknown profile field " + e.getKey());
            }
        }
        imUser(me);
        return null;
    }

    private void imUser(User u) {
        if (imLinked) NimServer.addUser(u.uid, u.neteasy_im_token, u.nickname, u.headimg);
    }

    private Object publicInfo(User me, User u) {
        Map<String, Object> m = map("uid", u.uid, "nickname", u.nickname, "headimg", u.headimg, "mobile", u.mobile, "ccode", u.ccode,
                "sex", u.sex, "birthday", u.birthday, "isVip", u.isVip, "isnewer", false);
        // the sharing state, as the update_pos rows give it, only to the user and their friends
        if (u == me || me.friends.contains(u.uid)) {
            m.put("pos_acl", u.pos_acl);
            m.put("device_pos_acl", u.device_pos_acl);
        }
        return m;
    }

    private Object device(User u) {
        Map<String, String> d = u.device;
        return map("app_ver", d.getOrDefault("sdk", ""), "bpush_token", d.getOrDefault("bpush-token", ""),
                "brand", d.getOrDefault("brand", ""), "net_status", d.getOrDefault("net_status", ""), "os", 1);
    }

    private Object setDevice(User me, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equals("amap_device_id")) me.amapDeviceId = e.getValue();
            else me.device.put(e.getKey(), e.getValue());
        }
        return null;
    }

    private Object record(List<Map<String, String>> list, User me, Map<String, String> p, String... keys) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("uid", me.uid);
        for (String k : keys) {
            if (empty(p.get(k)) && k.equals(keys[keys.length - 1])) throw new ApiError(CODE_FAILED, k + " is empty");
            r.put(k, p.get(k));
        }
        list.add(r);
        return null;
    }

    private Object encodeKey(User me, int reset, String kind, String data) {
        if (empty(kind) || empty(data)) throw new ApiError(CODE_FAILED, "kind and data required");
        for (Map.Entry<String, String[]> e : new ArrayList<>(qrKeys.entrySet())) {
            if (e.getValue()[0].equals(kind) && e.getValue()[1].equals(data)) {
                if (reset == 0) return map("key", e.getKey());
                qrKeys.remove(e.getKey());
            }
        }
        String key;
        do {
            key = Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase();
        } while (qrKeys.containsKey(key));
        qrKeys.put(key, new String[]{kind, data, me.uid});
        return map("key", key);
    }

    private Object decodeKey(User me, String k) {
        String[] v = k == null ? null : qrKeys.get(k.toUpperCase());
        if (v == null) return map("status", "404", "data", "", "kind", "", "fri_status", 0);
        return map("status", "200", "data", v[1], "kind", v[0], "fri_status", me.friends.contains(v[1]) ? 2 : 0);
    }

    private Object invite(User me, String key) {
        String[] v = key == null ? null : qrKeys.get(key.toUpperCase());
        if (v == null) throw new ApiError(CODE_FAILED, "invite code not found");
        User inviter = user(v[2]);
        if (inviter == me) throw new ApiError(CODE_FAILED, "this is your own invite code");
        Map<String, String> entry = new LinkedHashMap<>();
        for (String f : new String[]{"uid", "headimg", "nickname", "mobile", "ccode", "birthday"}) {
            entry.put(f, f.equals("uid") ? me.uid : f.equals("headimg") ? me.headimg : f.equals("nickname") ? me.nickname
                    : f.equals("mobile") ? me.mobile : f.equals("ccode") ? me.ccode : me.birthday);
        }
        inviter.inviteUsers.add(entry);
        inviter.unreadInviteScore += 10;
        inviter.score += 10;
        return null;
    }

    // ---- friends ----

    private User find(String idOrMobile) {
        User u = idOrMobile == null ? null : users.get(idOrMobile);
        if (u == null && idOrMobile != null) u = users.get(uidOf(idOrMobile));
        if (u == null || u.freeze != 0) throw new ApiError(CODE_FAILED, "user not found");
        return u;
    }

    private User user(String uid) {
        User u = uid == null ? null : users.get(uid);
        if (u == null) throw new ApiError(CODE_FAILED, "user not found");
        return u;
    }

    private User friend(User me, String uid) {
        User u = user(uid);
        if (!me.friends.contains(u.uid)) throw new ApiError(CODE_FAILED, "not your friend");
        return u;
    }

    private User friendOrSelf(User me, String uid) {
        return empty(uid) || me.uid.equals(uid) ? me : friend(me, uid);
    }

    private Object request(User me, User to, String msg) {
        if (to == me) throw new ApiError(CODE_FAILED, "cannot add yourself");
        if (me.friends.contains(to.uid)) throw new ApiError(CODE_FAILED, "already friends");
        if (to.blacklist.contains(me.uid)) throw new ApiError(CODE_FAILED, "this user does not accept your requests");
        to.requests.put(me.uid, msg == null ? "" : msg);
        if (imLinked) NimServer.sendAddFriendRequest(me.uid, to.uid, msg == null ? "" : msg);
        return null;
    }

    private Object accept(User me, User from) {
        if (me.requests.remove(from.uid) == null) throw new ApiError(CODE_FAILED, "friend request expired");
        me.friends.add(from.uid);
        from.friends.add(me.uid);
        from.requests.remove(me.uid);
        if (imLinked) NimServer.addFriend(me.uid, from.uid);
        return null;
    }

    private Object unfriend(User me, User other) {
        me.friends.remove(other.uid);
        other.friends.remove(me.uid);
        me.aliases.remove(other.uid);
        other.aliases.remove(me.uid);
        if (imLinked) NimServer.deleteFriend(me.uid, other.uid);
        return null;
    }

    private Object block(User me, User other) {
        if (other == me) throw new ApiError(CODE_FAILED, "cannot block yourself");
        me.blacklist.add(other.uid);
        me.requests.remove(other.uid);
        return unfriend(me, other);
    }

    private Object blacklist(User me) {
        List<Object> list = new ArrayList<>();
        for (String uid : me.blacklist) {
            User u = users.get(uid);
            list.add(map("uid", u.uid, "nickname", u.nickname, "alias", me.aliases.getOrDefault(uid, ""), "headimg", u.headimg));
        }
        return map("list", list);
    }

    // ---- positions ----

    private Map<String, Object> position(Map<String, String> p) {
        Map<String, Object> pos = map("lat", dbl(p, "lat"), "lng", dbl(p, "lng"), "accuracy", dbl(p, "accuracy"),
                "power", num(p, "power"), "isCharging", num(p, "isCharging"), "speed", dbl(p, "speed"),
                "coordinate", p.getOrDefault("coordinate", ""), "timestamp", lng(p, "time"), "net", 1);
        pos.put("id", (long) nextId++);
        return pos;
    }

    private Object positions(User me, String data) {
        JsonElement json;
        try {
            json = JsonParser.parseString(data);
        } catch (RuntimeException e) {
            throw new ApiError(CODE_FAILED, "data is not a JSON list");
        }
        JsonArray arr = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
        if (json.isJsonObject()) arr.add(json);
        for (JsonElement el : arr) {
            JsonObject o = el.getAsJsonObject();
            Map<String, String> p = new LinkedHashMap<>();
            for (String k : o.keySet()) if (o.get(k).isJsonPrimitive()) p.put(k, o.get(k).getAsString());
            if (!p.containsKey("time") && p.containsKey("timestamp")) p.put("time", p.get("timestamp"));
            me.positions.add(position(p));
        }
        return null;
    }

    private Object mapUsers(User me, String toUids) {
        List<Object> list = new ArrayList<>();
        List<String> all = new ArrayList<>(me.friends);
        for (Locator l : locators.values()) if (me.uid.equals(l.owner)) all.add(l.deviceUid);
        for (String uid : "all".equals(toUids) ? all.toArray(new String[0]) : toUids == null ? new String[0] : toUids.split(",")) {
            Locator l = locators.get(uid.trim());
            if (l != null && me.uid.equals(l.owner)) {
                list.add(withLast(map("uid", l.deviceUid, "nickname", l.alias, "headimg", l.headImg, "alias", l.alias, "is_device", 1),
                        l.positions.isEmpty() ? null : l.positions.get(l.positions.size() - 1)));
            }
            User u = users.get(uid.trim());
            if (u == null || (u != me && !me.friends.contains(u.uid))) continue;
            Map<String, Object> m = map("uid", u.uid, "nickname", u.nickname, "headimg", u.headimg, "mobile", u.mobile,
                    "alias", me.aliases.getOrDefault(u.uid, ""), "pos_acl", u.pos_acl, "device_pos_acl", u.device_pos_acl,
                    "is_device", 0, "net_status", u.device.getOrDefault("net_status", ""));
            Map<String, Object> last = u.positions.isEmpty() || (u != me && u.pos_acl == 0) ? null : u.positions.get(u.positions.size() - 1);
            list.add(withLast(m, last));
        }
        return map("list", list);
    }

    /** A map row with the fields of its last position, if any. */
    private static Map<String, Object> withLast(Map<String, Object> m, Map<String, Object> last) {
        if (last != null) {
            for (String k : new String[]{"lat", "lng", "accuracy", "speed", "power", "isCharging", "coordinate"}) m.put(k, last.get(k));
            m.put("timestamp", String.valueOf(last.get("timestamp")));
        }
        return m;
    }

    private Object track(User me, User u, long before) {
        List<Map<String, Object>> keyPos = new ArrayList<>();
        for (Map<String, Object> pos : u.positions) {
            if (before == 0 || (Long) pos.get("timestamp") < before) {
                keyPos.add(map("coordinate", pos.get("coordinate"), "id", pos.get("id"), "lat", pos.get("lat"), "lng", pos.get("lng"),
                        "net", pos.get("net"), "speed", pos.get("speed"), "timestamp", pos.get("timestamp")));
            }
        }
        List<Object> sections = new ArrayList<>();
        // One section: a stay (posType 1) while all points lie within 100 m of the first, else a route (2).
        int type = 1;
        for (Map<String, Object> pos : keyPos) if (metres(keyPos.get(0), pos) > 100) type = 2;
        if (!keyPos.isEmpty()) sections.add(map("posType", type, "keyPosList", keyPos));
        return map("userInfo", map("alias", me.aliases.getOrDefault(u.uid, ""), "headimg", u.headimg, "nickname", u.nickname, "uid", u.uid),
                "posSections", sections, "isVip", me.isVip);
    }

    private Object points(User u, long from, long to) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> pos : u.positions) {
            long t = (Long) pos.get("timestamp");
            if (t >= from && t <= to) {
                list.add(map("accuracy", pos.get("accuracy"), "coordinate", pos.get("coordinate"), "isCharging", pos.get("isCharging"),
                        "lat", pos.get("lat"), "lng", pos.get("lng"), "net", pos.get("net"), "power", pos.get("power"), "timestamp", t));
            }
        }
        return map("posList", list);
    }

    /** Where the user is now and since when (epoch seconds) they have stayed within 100 m of it. */
    private Object currStop(User u) {
        if (u.positions.isEmpty()) throw new ApiError(CODE_FAILED, "no position yet");
        Map<String, Object> last = u.positions.get(u.positions.size() - 1);
        long since = (Long) last.get("timestamp");
        for (int i = u.positions.size() - 1; i >= 0; i--) {
            Map<String, Object> pos = u.positions.get(i);
            if (metres(pos, last) > 100) break;
            since = (Long) pos.get("timestamp");
        }
        return map("coordinate", last.get("coordinate"), "currSpeed", (int) (double) (Double) last.get("speed"),
                "currStopTime", (int) (since > 100000000000L ? since / 1000 : since), "lat", last.get("lat"), "lng", last.get("lng"));
    }

    private static double metres(Map<String, Object> a, Map<String, Object> b) {
        double lat1 = Math.toRadians((Double) a.get("lat")), lat2 = Math.toRadians((Double) b.get("lat"));
        double dLng = Math.toRadians((Double) b.get("lng") - (Double) a.get("lng"));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- face chats ----

    private Object sendFace(User me, User to, Map<String, String> p) {
        to.faceChats.add(map("from_uid", me.uid, "msg", p.get("msg"), "seqId", p.get("seqId"),
                "timestamp", (int) (System.currentTimeMillis() / 1000)));
        return null;
    }

    private Object faceChats(User me, String fuid) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : me.faceChats) if (m.get("from_uid").equals(fuid)) list.add(m);
        return map("faceChats", list);
    }

    private Object faceNum(User me, String fuid) {
        Map<String, Integer> num = new LinkedHashMap<>();
        for (Map<String, Object> m : me.faceChats) {
            String from = (String) m.get("from_uid");
            if (fuid == null || fuid.equals(from)) num.merge(from, 1, Integer::sum);
        }
        return map("faceChatsNum", num);
    }

    // ---- location reminders ----

    private Map<String, Object> poi(User me, String id) {
        for (Map<String, Object> poi : me.pois) if (poi.get("id").equals(id)) return poi;
        throw new ApiError(CODE_FAILED, "reminder not found");
    }

    private Object savePoi(User me, Map<String, Object> poi, Map<String, String> p) {
        if (empty(p.get("name"))) throw new ApiError(CODE_FAILED, "name is empty");
        if (poi == null) {
            poi = map("id", String.valueOf(nextId++));
            me.pois.add(poi);
        }
        poi.putAll(map("name", p.get("name"), "addr", p.get("addr"), "lat", dbl(p, "lat"), "lng", dbl(p, "lng"),
                "type", num(p, "kind"), "notice", num(p, "notice"), "coordinate", p.get("coordinate")));
        return null;
    }

    private Object localPois(User me, String coordinate) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> poi : me.pois) {
            list.add(map("poi_id", poi.get("id"), "pidID", poi.get("id"), "kind", poi.get("type"), "name", poi.get("name"),
                    "addr", poi.get("addr"), "uid", Long.parseLong(me.uid), "lat", poi.get("lat"), "lng", poi.get("lng"),
                    "coordinate", coordinate == null ? poi.get("coordinate") : coordinate, "radius", 125f));
        }
        return map("poi_list", list);
    }

    // ---- locator devices ----

    private Object bind(User me, String shortCode, String pwd) {
        for (Locator l : locators.values()) {
            if (l.shortCode.equalsIgnoreCase(String.valueOf(shortCode))) {
                if (!l.pwd.equals(pwd)) throw new ApiError(CODE_FAILED, "wrong device password");
                if (l.owner != null && !l.owner.equals(me.uid)) throw new ApiError(CODE_FAILED, "device bound to another account");
                l.owner = me.uid;
                return map("device_uid", l.deviceUid);
            }
        }
        throw new ApiError(CODE_FAILED, "device not found");
    }

    private Locator locator(User me, String deviceUid) {
        Locator l = deviceUid == null ? null : locators.get(deviceUid);
        if (l == null || !me.uid.equals(l.owner)) throw new ApiError(CODE_FAILED, "not your device");
        return l;
    }

    private Object myLocators(User me) {
        List<Object> list = new ArrayList<>();
        for (Locator l : locators.values()) {
            if (me.uid.equals(l.owner)) {
                list.add(map("headimg", l.headImg, "nickname", l.alias, "alias", l.alias, "mac", l.mac,
                        "uid", Long.parseLong(l.deviceUid), "emergency", l.emergency));
            }
        }
        return map("list", list);
    }

    private Object changePwd(Locator l, Map<String, String> p) {
        if ("1".equals(p.get("reset"))) {
            l.pwd = String.format("%06d", random.nextInt(1000000));
            System.out.println("[api-stub] password of device " + l.deviceUid + " reset to " + l.pwd);
        } else if (empty(p.get("pwd"))) {
            throw new ApiError(CODE_FAILED, "password is empty");
        } else {
            l.pwd = p.get("pwd");
        }
        return null;
    }

    private Object locatorInfo(Locator l, Map<String, String> p) {
        if (!empty(p.get("alias"))) l.alias = p.get("alias");
        if (!empty(p.get("head_img"))) l.headImg = p.get("head_img");
        return null;
    }

    // ---- orders and membership ----

    private void addGoods(String pid, int kind, String name, int price, int discount, int time, String unit) {
        goods.add(map("pid", pid, "goods_kind", kind, "goods_name", name, "goods_detail", name, "goods_price", price,
                "discount_price", discount, "vip_time", time, "vip_time_unit", unit));
    }

    private Map<String, Object> goodsById(String pid) {
        for (Map<String, Object> g : goods) if (g.get("pid").equals(pid)) return g;
        throw new ApiError(CODE_FAILED, "no such goods");
    }

    /** The goods of a kind ("0": all), either the renewed ones (subscribe=1) or the others. */
    private Object goodsList(String kind, boolean renewed) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (renewed != ((String) g.get("pid")).endsWith("_renew")) continue;
            if (empty(kind) || "0".equals(kind) || String.valueOf(g.get("goods_kind")).equals(kind)) list.add(g);
        }
        return map("goods", list);
    }

    /** The goods id of an upgrade order that buys no goods besides: regular to VIP for the rest of the time. */
    private static final String UPGRADE = "0";
    private static final int UPGRADE_PRICE = 700;

    private Order makeOrder(User me, String goodsId, boolean upgrade, String payKind) {
        if (upgrade && !me.is_regular_member) throw new ApiError(CODE_FAILED, "only a regular member can upgrade");
        if (!(upgrade && UPGRADE.equals(goodsId))) goodsById(goodsId);
        Order o = new Order();
        o.upgrade = upgrade;
        o.outTradeNo = "T" + System.currentTimeMillis() + (nextId++);
        o.uid = me.uid;
        o.goodsId = goodsId;
        o.payKind = payKind;
        orders.put(o.outTradeNo, o);
        return o;
    }

    private Order order(User me, String outTradeNo) {
        Order o = outTradeNo == null ? null : orders.get(outTradeNo);
        if (o == null || !o.uid.equals(me.uid)) throw new ApiError(CODE_FAILED, "order not found");
        return o;
    }

    /**
     * appid and mch_id are fixed values, prepay_id is made from the trade number, and sign is only
     * the hex hash code of the trade number, while WeChat Pay signs these fields with the
     * merchant's API key; nothing is registered with WeChat, so the order becomes paid only
     * through payOrder.
     */
    private Object wechatOrder(Order o) {
        return map("appid", "wx-stub", "mch_id", "1900000000", "nonce_str", UUID.randomUUID().toString().replace("-", ""),
                "out_trade_no", o.outTradeNo, "prepay_id", "wx" + o.outTradeNo, "sign", Integer.toHexString(o.outTradeNo.hashCode()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "return_code", "SUCCESS", "return_msg", "OK", "result_code", "SUCCESS");
    }

    /**
     * Alipay's app-pay order string carries app_id, method, biz_content, sign and more; this one
     * holds just the trade number and the goods' discount_price as stored (1500 for vip_month, 700
     * for an upgrade), unsigned.
     */
    private Object aliOrder(Order o) {
        Object price = UPGRADE.equals(o.goodsId) ? UPGRADE_PRICE : goodsById(o.goodsId).get("discount_price");
        return map("orderString", "out_trade_no=" + o.outTradeNo + "&total_amount=" + price,
                "out_trade_no", o.outTradeNo);
    }

    /** Paid, unrefunded member-for-a-friend goods bought by this user. */
    private List<String> paidAssignPids(User me) {
        List<String> pids = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(me.uid) && o.paid && !o.refunded && !UPGRADE.equals(o.goodsId) && ((Integer) goodsById(o.goodsId).get("goods_kind")) == 2) pids.add(o.goodsId);
        }
        return pids;
    }

    /** The member's places, and the goods a new place is bought with. */
    private Object assignList(User me) {
        List<String> pids = new ArrayList<>();
        for (Map<String, Object> g : goods) if (((Integer) g.get("goods_kind")) == 2) pids.add((String) g.get("pid"));
        return map("list", me.assigned, "pid_list", pids);
    }

    private boolean assignable(User u) {
        return !u.isVip && !u.is_assign_member;
    }

    private Object assign(User me, User to, String pid, int index) {
        for (Map<String, Object> a : me.assigned) {
            if (((Integer) a.get("index")) == index && "0".equals(a.get("uid"))) {
                if (empty(pid)) pid = (String) a.get("pid");
                me.assigned.remove(a);
                break;
            }
        }
        List<String> pids = paidAssignPids(me);
        for (Map<String, Object> a : me.assigned) pids.remove(a.get("pid"));
        if (!pids.contains(pid)) throw new ApiError(CODE_FAILED, "no paid membership to give");
        if (!assignable(to)) throw new ApiError(CODE_FAILED, "this friend is already a member");
        long end = System.currentTimeMillis() / 1000 + 31 * 86400L;
        to.is_assign_member = true;
        to.assign_expired_time = end;
        me.assigned.add(map("index", index, "uid", to.uid, "nickname", to.nickname, "headimg", to.headimg, "end_time", end, "pid", pid));
        return null;
    }

    /** The friend in this place stops being a member; the paid place stays, empty (uid "0"). */
    private Object vacate(User me, int index) {
        for (Map<String, Object> a : me.assigned) {
            User u = users.get((String) a.get("uid"));
            if (((Integer) a.get("index")) == index && u != null) {
                u.is_assign_member = false;
                u.assign_expired_time = 0;
                a.putAll(map("uid", "0", "nickname", "", "headimg", ""));
                return null;
            }
        }
        throw new ApiError(CODE_FAILED, "no member in this place");
    }

    /** Automatic renewal off: of the VIP membership (goods_kind 0) or the regular one (1). */
    private Object cancelRenewal(User me, String kind) {
        if ("0".equals(kind)) me.renew_vip_time = 0;
        else me.renew_regular_time = 0;
        return null;
    }

    private Object unassign(User me, int index) {
        for (Map<String, Object> a : new ArrayList<>(me.assigned)) {
            if (((Integer) a.get("index")) == index) {
                me.assigned.remove(a);
                User u = users.get((String) a.get("uid"));
                if (u != null) {
                    u.is_assign_member = false;
                    u.assign_expired_time = 0;
                }
                return null;
            }
        }
        throw new ApiError(CODE_FAILED, "no member in this place");
    }

    private Object refund(User me) {
        boolean any = false;
        for (Order o : orders.values()) {
            if (o.uid.equals(me.uid) && o.paid && !o.refunded && !UPGRADE.equals(o.goodsId) && ((Integer) goodsById(o.goodsId).get("goods_kind")) == 1) {
                o.refunded = true;
                any = true;
            }
        }
        if (!any) throw new ApiError(CODE_FAILED, "nothing to refund");
        me.isVip = false;
        me.refundable = 0;
        me.vip_expired_time = 0;
        return null;
    }

    private Object exchangeScore(User me) {
        int cost = 100;
        if (me.score < cost) throw new ApiError(CODE_FAILED, "not enough points");
        me.score -= cost;
        long now = System.currentTimeMillis() / 1000;
        me.isVip = true;
        me.vip_expired_time = Math.max(now, me.vip_expired_time) + 7 * 86400L;
        return map("isVip", true, "renew_vip_time", me.renew_vip_time, "totalScore", me.score, "vip_expired_time", me.vip_expired_time);
    }

    private Object unreadInviteScore(User me) {
        int unread = me.unreadInviteScore;
        me.unreadInviteScore = 0;
        return map("unread_score", unread);
    }

    private Object rewardInfo(User me) {
        return map("maxViewTimes", 5, "totalScore", me.score, "unreadScore", me.unreadInviteScore,
                "videoPlaceID", "reward", "videoPlatform", "csj", "viewTimes", me.rewardViews);
    }

    private Object rewardView(User me) {
        boolean valid = me.rewardViews < 5;
        if (valid) {
            me.rewardViews++;
            me.score += 10;
        }
        return map("isValid", valid, "rewardName", "points", "rewardNum", valid ? 10 : 0, "totalScore", me.score,
                "videoPlaceID", "reward", "videoPlatform", "csj", "viewTimes", me.rewardViews, "isMaxViewTimes", me.rewardViews >= 5);
    }

    private Object pushStatus(User u) {
        boolean reachable = !empty(u.device.get("bpush-token")) || !empty(u.device.get("push-token"));
        return map("toast", reachable ? "" : "Your friend's phone has no push channel: ask them to open the app and allow notifications.");
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int num(Map<String, String> p, String k) {
        String v = p.get(k);
        return empty(v) ? 0 : Integer.parseInt(v.trim());
    }

    private static long lng(Map<String, String> p, String k) {
        String v = p.get(k);
        return empty(v) ? 0 : Long.parseLong(v.trim());
    }

    private static double dbl(Map<String, String> p, String k) {
        String v = p.get(k);
        return empty(v) ? 0 : Double.parseDouble(v.trim());
    }
}

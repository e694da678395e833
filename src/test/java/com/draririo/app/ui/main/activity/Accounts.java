package com.draririo.app.ui.main.activity;

import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.PrefsUtil;
import com.draririo.stub.server.ApiStubServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.NimServer;
import com.draririo.stub.server.StubApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Accounts on the API stand-in for the area's tests: sign-up by SMS code, friendship, positions,
 * and the signed-in state the app reads at start (account store, stored profile, intro and guide
 * done).
 */
public final class Accounts {
    public final String uid;
    public final String token;
    public final String mobile;
    private final String imToken;
    private static int next;

    private Accounts(String uid, String token, String mobile, String imToken) {
        this.uid = uid;
        this.token = token;
        this.mobile = mobile;
        this.imToken = imToken;
    }

    /** A new account under a phone number no other test uses (the stand-in lives as long as the JVM). */
    public static Accounts fresh() {
        return register(String.format("1350600%04d", ++next));
    }

    /** A new account for the phone number, signed up through the stand-in's SMS login. */
    public static Accounts register(String mobile) {
        ApiStubServer server = StubApi.start();
        call(null, "POST", "api/user/smscode", "ccode=86&mobile=" + mobile);
        JsonObject data = call(null, "POST", "api/user/login/sms",
                "ccode=86&mobile=" + mobile + "&tmpcode=" + server.lastSmsCode(mobile));
        Accounts account = new Accounts(data.get("uid").getAsString(), data.get("token").getAsString(), mobile,
                data.get("neteasy_im_token").getAsString());
        // The IM server holds an account for every user of the API.
        NimServer.addUser(account.uid, account.imToken, "user" + account.uid, "");
        return account;
    }

    /** Friends both ways: a request from this account, accepted by the other (and so IM friends too). */
    public Accounts befriend(Accounts other) {
        call(this, "PUT", "api/friend/request", "fauid=" + other.uid);
        call(other, "POST", "api/friend/request", "fauid=" + uid);
        NimServer.addFriend(uid, other.uid);
        return this;
    }

    /** A month of membership, bought by WeChat pay; the pay stand-in reports the order paid. */
    public Accounts member() {
        JsonObject order = call(this, "POST", "api/pay/wechat_pay/make_order", "goodsId=vip_month&upgradeVIP=0");
        StubApi.start().payOrder(order.get("out_trade_no").getAsString());
        return this;
    }

    /** Shares this account's location with friends (pos_acl 1) and reports a GCJ-02 fix. */
    public Accounts at(double lat, double lng) {
        call(this, "POST", "api/user/profile", "pos_acl=1");
        call(this, "POST", "api/user/pos", "lat=" + lat + "&lng=" + lng + "&accuracy=30&coordinate=GCJ&time="
                + System.currentTimeMillis() / 1000);
        return this;
    }

    /** Makes the app start as this account: stored uid/token and profile row, intro and guide done, IM logged in. */
    public Accounts signIn() {
        NimAccountStore.setUid(uid);
        NimAccountStore.setToken(token);
        NimAccountStore.setAccount(uid);
        NimAccountStore.setNeToken(imToken);
        NIMClient.getService(AuthService.class).login(new LoginInfo(uid, imToken));
        PrefsUtil.putBoolean("intro_shown", true);
        PrefsUtil.putBoolean("guide_config_complete", true);
        UserEntity profile = new Gson().fromJson(call(this, "GET", "api/user/profile", ""), UserEntity.class);
        profile.setIsnewer(false);
        ZaiApp.initDatabase(uid);
        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(profile);
        return this;
    }

    /** One request to the stand-in as the given account (or none); returns the reply's data. */
    public static JsonObject call(Accounts as, String method, String path, String form) {
        try {
            String base = StubApi.start().baseUrl();
            boolean query = method.equals("GET") || method.equals("DELETE");
            URL url = new URL(base + path + (query && !form.isEmpty() ? "?" + form : ""));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod(method);
            if (as != null) {
                c.setRequestProperty("uid", as.uid);
                c.setRequestProperty("token", as.token);
            }
            if (!query) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                in.transferTo(out);
            }
            JsonObject reply = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                throw new IllegalStateException(path + ": " + reply.get("err").getAsString());
            }
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}

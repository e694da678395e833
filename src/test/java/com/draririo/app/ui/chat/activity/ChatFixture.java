package com.draririo.app.ui.chat.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.standin.NimServer;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Two users signed up on the API stand-in, known to the IM stand-in with their IM tokens, the app
 * signed in as the first. They are friends on both servers unless asked otherwise.
 */
public final class ChatFixture {
    public static final class User {
        public String uid, token, imToken, mobile;
    }

    private static int nextMobile;
    private final OkHttpClient http = new OkHttpClient();
    private final ApiStubServer api = StubApi.start();
    public final User me;
    public final User peer;

    public ChatFixture(boolean friends, boolean vip) throws Exception {
        NimServer.reset();
        // The IM start-up that follows the user's consent (the app's own observers included).
        ZaiApp.initImSdk();
        me = signUp();
        peer = signUp();
        if (friends) {
            call("PUT", "api/friend/request", me, "fauid", peer.uid, "msg", "hi");
            call("POST", "api/friend/request", peer, "fauid", me.uid);
            NimServer.addFriend(me.uid, peer.uid);
        }
        signIn(me, vip);
    }

    private User signUp() throws Exception {
        User user = new User();
        user.mobile = "1391" + String.format("%07d", ++nextMobile);
        call("POST", "api/user/smscode", null, "ccode", "86", "mobile", user.mobile);
        JsonObject data = call("POST", "api/user/login/sms", null, "ccode", "86", "mobile", user.mobile,
                "tmpcode", api.lastSmsCode(user.mobile)).getAsJsonObject("data");
        user.uid = data.get("uid").getAsString();
        user.token = data.get("token").getAsString();
        user.imToken = data.get("neteasy_im_token").getAsString();
        NimServer.addUser(user.uid, user.imToken, "user" + user.uid, "");
        return user;
    }

    /** Calls the API stand-in as the given user (or signed out) with form fields. */
    public JsonObject call(String method, String path, User as, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        HttpUrl.Builder url = HttpUrl.get(api.baseUrl() + path).newBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
            url.addQueryParameter(form[i], form[i + 1]);
        }
        boolean get = "GET".equals(method);
        Request.Builder request = new Request.Builder().url(get ? url.build() : HttpUrl.get(api.baseUrl() + path));
        if (as != null) {
            request.header("uid", as.uid).header("token", as.token);
        }
        request.method(method, get ? null : body.build());
        try (Response response = http.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The app's account: its ids in the preferences, its profile row, and its IM login. */
    public void signIn(User user, boolean vip) {
        NimAccountStore.setUid(user.uid);
        NimAccountStore.setToken(user.token);
        NimAccountStore.setAccount(user.uid);
        NimAccountStore.setNeToken(user.imToken);
        ZaiApp.initDatabase(user.uid);
        UserEntity entity = new UserEntity();
        entity.setUid(user.uid);
        entity.setToken(user.token);
        entity.setMobile(user.mobile);
        entity.setNeteasy_im_token(user.imToken);
        entity.setVip(vip);
        ZaiApp.initDatabase(user.uid);
        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(entity);
        actAs(user);
    }

    /** Switches the IM client (and the account the chat compares senders with) to this user. */
    public void actAs(User user) {
        NimAccountStore.setAccount(user.uid);
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.uid, user.imToken));
        idle();
    }

    public Intent chatWith(User user) {
        return new Intent().putExtra(ChatMsgActivity.EXTRA_SESSION_ID, user.uid).putExtra(ChatMsgActivity.EXTRA_P2P, true);
    }

    public ChatMsgActivity open(User with) {
        ChatMsgActivity activity = Robolectric.buildActivity(ChatMsgActivity.class, chatWith(with)).setup().get();
        idle();
        return activity;
    }

    /** The peer sends texts to me (through the IM stand-in, as the peer's app would). */
    public void peerSends(String... texts) {
        actAs(peer);
        for (String text : texts) {
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me.uid, SessionTypeEnum.P2P, text), false);
        }
        idle();
        actAs(me);
    }

    /** Long-presses a row and picks a menu item. */
    public static void menu(ChatMsgActivity a, int index, int item) {
        a.viewModel.items.get(index).view.performLongClick();
        idle();
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        idle();
    }

    /** Runs the main looper 600 ms on (the list's flags are set 500 ms after each change). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            idle();
        }
        idle();
    }
}

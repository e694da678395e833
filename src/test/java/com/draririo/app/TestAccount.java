package com.draririo.app;

import com.draririo.app.nim.NimAccountStore;
import com.draririo.stub.server.ApiStubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Signs a user in at the API stand-in by SMS code (as the login screen does) and reads the
 * server's state with that user's credentials.
 */
public final class TestAccount {

    private TestAccount() {
    }

    /** Logs in with this mobile, stores uid and token where the app keeps them, returns the uid. */
    public static String login(ApiStubServer server, String mobile) throws Exception {
        return loginUser(server, mobile).get("uid").getAsString();
    }

    /** The same, returning the user as the server sent it. */
    public static JsonObject loginUser(ApiStubServer server, String mobile) throws Exception {
        call(server, "POST", "api/user/smscode", "ccode=86&mobile=" + mobile);
        String code = server.lastSmsCode(mobile);
        JsonObject user = JsonParser.parseString(call(server, "POST", "api/user/login/sms",
                "ccode=86&mobile=" + mobile + "&tmpcode=" + code)).getAsJsonObject().getAsJsonObject("data");
        NimAccountStore.setUid(user.get("uid").getAsString());
        NimAccountStore.setToken(user.get("token").getAsString());
        return user;
    }

    /** The data of a GET as the signed-in user. */
    public static JsonObject get(ApiStubServer server, String pathAndQuery) throws Exception {
        return JsonParser.parseString(call(server, "GET", pathAndQuery, null)).getAsJsonObject().getAsJsonObject("data");
    }

    /** One form request as the signed-in user; the reply as sent. */
    public static String call(ApiStubServer server, String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (NimAccountStore.getUid() != null) c.setRequestProperty("uid", NimAccountStore.getUid());
        if (NimAccountStore.getToken() != null) c.setRequestProperty("token", NimAccountStore.getToken());
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }

}

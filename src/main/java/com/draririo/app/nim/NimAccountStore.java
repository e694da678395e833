/*
 * Persists four strings (account, NE token, uid and token) through PrefsUtil under fixed
 * preference keys, and each getter reads back what the matching setter last stored.
 */
package com.draririo.app.nim;

import com.draririo.app.util.PrefsUtil;

public class NimAccountStore {

    public static String getAccount() {
        return PrefsUtil.getString("key_neaccount");
    }

    public static String getNeToken() {
        return PrefsUtil.getString("key_netoken");
    }

    public static String getUid() {
        return PrefsUtil.getString("key_uid");
    }

    public static String getToken() {
        return PrefsUtil.getString("key_token");
    }

    /**
     * Overwrites any earlier value. The helpers below compare this stored account with message
     * accounts to recognise the current user.
     */
    public static void setAccount(String neAccount) {
        PrefsUtil.putString("key_neaccount", neAccount);
    }

    public static void setNeToken(String neToken) {
        PrefsUtil.putString("key_netoken", neToken);
    }

    public static void setUid(String uid) {
        PrefsUtil.putString("key_uid", uid);
    }

    public static void setToken(String token) {
        PrefsUtil.putString("key_token", token);
    }

}

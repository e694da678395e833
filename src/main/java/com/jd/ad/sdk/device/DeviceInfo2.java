/*
 * Static getters that each return one device or app attribute as a string. Most follow the same
 * sequence: check the attribute's key in SdkState's shared enabledKeys set, return the
 * KeyValueStore value when isFresh reports one, and otherwise compute the value from the Context
 * or a system service and write it back. The OAID and did getters also keep an in-memory copy on
 * the SdkState singleton, so repeated calls skip the store. Disabled keys and missing inputs
 * mostly yield an empty string.
 */
package com.jd.ad.sdk.device;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.ad.sdk.crypto.HashUtils;
import com.jd.ad.sdk.store.KeyValueStore;

import org.json.JSONObject;

public class DeviceInfo2 {

    /**
     * Returns the package name, gated by the "bundle" key and cached in KeyValueStore after the
     * first lookup; a null context with no fresh cache gives "".
     */
    public static String getBundleId(Context context) {
        JSONObject defaults = Defaults.json;
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("bundle")) {
            return "";
        }

        if (KeyValueStore.Holder.INSTANCE.isFresh("bundle", true)) {
            return KeyValueStore.Holder.INSTANCE.getString("bundle");
        }

        if (context != null) {
            String bundle = context.getPackageName();
            KeyValueStore.Holder.INSTANCE.put("bundle", bundle);
            return bundle;
        }
        return "";
    }

    public static String getCountryCode(Context context) {
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("countryCode")) {
            JSONObject defaults = Defaults.json;
            return "";
        }
        // The first element of the array from OperatorInfo.getCodes is returned here;
        // getMobileNetworkCode reads the second element of the same call.
        return OperatorInfo.getCodes(context)[0];
    }

    public static String getMobileNetworkCode(Context context) {
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("mobileNetworkCode")) {
            JSONObject defaults = Defaults.json;
            return "";
        }
        return OperatorInfo.getCodes(context)[1];
    }

    public static String getOaid() {
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("oidCustom")) {
            JSONObject defaults = Defaults.json;
            return "";
        }
        // Lookup order is the in-memory value on SdkState, then the developer controller, then the
        // persisted "oidCustom" entry.
        SdkState state = SdkState.Holder.INSTANCE;

        // 内存缓存
        if (!TextUtils.isEmpty(state.oid)) {
            return state.oid;
        }

        // 开发者提供
        if (state.controller != null) {
            // The controller's answer replaces state.oid even when it is empty, and an empty
            // answer falls through so the persisted value can overwrite it. Example: the
            // controller returns "" and the store holds "abc", so state.oid becomes "abc" and
            // "abc" is returned.
            String oid = state.controller.getOaid();
            state.oid = oid;
            if (!TextUtils.isEmpty(oid)) {
                // Persisting a non-empty controller value lets later calls recover it even when no
                // controller is set.
                KeyValueStore.Holder.INSTANCE.store("oidCustom", oid);
                return oid;
            }
        }

        // 持久缓存
        state.oid = KeyValueStore.Holder.INSTANCE.get("oidCustom");
        if (TextUtils.isEmpty(state.oid)) {
            JSONObject defaults = Defaults.json;
            return "";
        }
        return state.oid;
    }

    public static String getDid(Context context) {
        JSONObject defaults = Defaults.json;
        SdkState state = SdkState.Holder.INSTANCE;

        // With did collection off, only a value already in memory or persisted under "didCustom"
        // is returned, and nothing is read from the phone.
        if (!state.didEnabled) {
            // 内存缓存
            if (!TextUtils.isEmpty(state.did)) {
                return state.did;
            }

            // 持久缓存
            String did = KeyValueStore.Holder.INSTANCE.get("didCustom", String.class);

            if (!TextUtils.isEmpty(did)) {
                state.did = did;
                return did;
            }

            return "";
        }

        if (!state.enabledKeys.contains("did")) {
            return "";
        }

        if (KeyValueStore.Holder.INSTANCE.isFresh("did", false)) {
            Object did = KeyValueStore.Holder.INSTANCE.get("did", String.class);

            if (did != null && did instanceof String)
                return (String) did;
            return "";
        }

        if (context == null) {
            return "";
        }

        // Without READ_PHONE_STATE, no identifier is read and nothing is stored.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        String phoneId = "";
        try {
            // Slot 0 is tried first, and slot 1 only when slot 0 gives an empty id; any throw is
            // swallowed and phoneId keeps its last assigned value.
            phoneId = PhoneIds.getDeviceId(context, 0);
            if (TextUtils.isEmpty(phoneId)) {
                phoneId = PhoneIds.getDeviceId(context, 1);
            }
        } catch (Throwable t) {
            // Ignore
        }

        if (phoneId == null) phoneId = "";

        defaults = Defaults.json;

        // The raw id is upper-cased before MD5, so "abc123" and "ABC123" give the same hash; an
        // empty id stays "" and is not hashed.
        String did = TextUtils.isEmpty(phoneId) ? "" : HashUtils.md5(phoneId.toUpperCase());

        // The result is stored even when empty, under the "did" key that the isFresh check reads.
        KeyValueStore.Holder.INSTANCE.store("did", (Object) did);

        return did;
    }

    public static String getProcessName(Context context) {
        JSONObject defaults = Defaults.json;
        String processName = "";
        try {
            // A disabled key returns Defaults.processName rather than "".
            if (!SdkState.Holder.INSTANCE.enabledKeys.contains("processName")) return Defaults.processName;
            if (KeyValueStore.Holder.INSTANCE.isFresh("processName", true)) {
                return KeyValueStore.Holder.INSTANCE.getString("processName");
            }
            if (context == null) return "";
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            try {
                // The current pid is matched against the running app processes; if that lookup
                // throws, processName stays "" and the method still returns normally.
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                        .getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a non-empty name is cached.
            if (!TextUtils.isEmpty(processName)) {
                KeyValueStore.Holder.INSTANCE.put("processName", processName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processName;
    }

    public static String getCarrier(Context context) {
        JSONObject defaults = Defaults.json;
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("carrier")) {
            return "";
        }
        if (KeyValueStore.Holder.INSTANCE.isFresh("carrier", true)) {
            return (String) KeyValueStore.Holder.INSTANCE.getValue("carrier");
        }
        if (context != null) {
            String carrier = "";
            TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneManager != null) {
                // An unknown or absent SIM skips name matching, which leaves carrier as "".
                switch (phoneManager.getSimState()) {
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                    case TelephonyManager.SIM_STATE_ABSENT:
                        break;

                    default:
                        // The network operator name is matched by substring against three fixed
                        // markers in order, and each marker maps to a label. For example, a name
                        // containing the second marker gives "unicom", and a name matching none
                        // gives "".
                        String simOperatorString = phoneManager.getNetworkOperatorName();
                        if (!TextUtils.isEmpty(simOperatorString)) {
                            if (simOperatorString.contains("移动")) {
                                carrier = "mobile";
                            } else if (simOperatorString.contains("联通")) {
                                carrier = "unicom";
                            } else if (simOperatorString.contains("电信")) {
                                carrier = "telecom";
                            }
                        }
                }
            }
            // The result is cached even when it is "".
            KeyValueStore.Holder.INSTANCE.put("carrier", carrier);
            return carrier;
        }
        return "";
    }

    public static String getSdkVersion() {
        JSONObject defaults = Defaults.json;
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("sdkVersion")) {
            return "";
        }
        if (KeyValueStore.Holder.INSTANCE.isFresh("sdkVersion", true)) {
            return KeyValueStore.Holder.INSTANCE.getString("sdkVersion");
        }
        String sdkVersion = "2.0.0";
        KeyValueStore.Holder.INSTANCE.put("sdkVersion", sdkVersion);
        return sdkVersion;
    }

    public static String getSdkChannel() {
        JSONObject defaults = Defaults.json;
        // Unlike the other getters, the channel has no enabledKeys gate and resolves to the fixed
        // "jad" whenever the cache is not fresh.
        if (KeyValueStore.Holder.INSTANCE.isFresh("sdkChannel", true)) {
            return KeyValueStore.Holder.INSTANCE.getString("sdkChannel");
        }
        KeyValueStore.Holder.INSTANCE.put("sdkChannel", "jad");
        return "jad";
    }

}

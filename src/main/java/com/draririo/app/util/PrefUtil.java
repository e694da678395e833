/*
 * Stores typed values in the app's private SharedPreferences file. Each value is turned into a
 * string and routed through putString, which encrypts non-empty text with DesCipher; getString
 * reverses this, and the typed getters parse its result. A missing key, an empty value and a
 * failed decryption all read back as an empty string, which the typed getters turn into 0, false
 * or null. Objects are stored either as Gson JSON or as Base64 Java serialization, on top of the
 * same string path.
 */
package com.draririo.app.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Every typed value goes through putString and is stored DesCipher-encrypted. putBytes is the
 * exception: it writes plain Base64, so read those keys only with getBytes.
 */
public class PrefUtil {

    private static SharedPreferences prefs;
    public static synchronized SharedPreferences getPrefs() {
        // Created lazily on first use, under a name equal to the package name; mode 0 is
        // MODE_PRIVATE. synchronized stops two threads from racing on the first assignment.
        if (prefs == null) {
            prefs = AppContext.getContext().getSharedPreferences(AppContext.getContext().getPackageName(), 0);
        }
        return prefs;
    }

    public static void remove(String prefsKey) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(prefsKey);
        editor.apply();
    }

    public static void putBoolean(String prefsKey, Boolean bValue) {
        // Unboxing means a null bValue throws NullPointerException here.
        putString(prefsKey, Boolean.toString(bValue));
    }

    public static void putBytes(String prefsKey, byte[] byteValue) {
        if (byteValue == null) {
            // Writing null through the editor removes the key, so getBytes then returns its
            // default.
            getPrefs().edit().putString(prefsKey, null).apply();
        } else {
            getPrefs().edit().putString(prefsKey, Base64.encodeToString(byteValue, Base64.DEFAULT)).apply();
        }
    }

    public static void putFloat(String prefsKey, float fValue) {
        putString(prefsKey, Float.toString(fValue));
    }

    public static void putInt(String prefsKey, int iValue) {
        putString(prefsKey, Integer.toString(iValue));
    }

    public static void putLong(String prefsKey, long lValue) {
        putString(prefsKey, Long.toString(lValue));
    }

    /**
     * Java-serializes the value, Base64-encodes it, then encrypts it via putString. On an
     * IOException nothing is written.
     */
    public static <T> void putSerializable(T value, String key) {
        // The arguments run value then key, the reverse of every other setter here.
        String string = null;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            string = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            putString(key, string);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void putObject(String key, Object object) {
        if (object == null) {
            // A null object is stored as an empty string without encryption, and getObject reads
            // that back as null.
            putString(key, "");
        } else {
            Gson gson = new Gson();
            String value = gson.toJson(object);
            putString(key, value);
        }
    }

    public static void putString(String prefsKey, String sValue) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Null and empty values skip encryption: null removes the key, and an empty string is
        // stored as is.
        if (TextUtils.isEmpty(sValue)) {
            editor.putString(prefsKey, sValue);
            editor.apply();
        } else {
            try {
                // getBytes() uses the platform default charset. If encryption throws, the editor
                // is discarded and the previous value stays in place.
                editor.putString(prefsKey, DesCipher.encrypt(sValue.getBytes()));
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean getBoolean(String prefsKey) {
        // Missing, empty or undecryptable values give false. Otherwise only "true", in any letter
        // case, parses as true; "yes", for example, gives false.
        if (TextUtils.equals(getString(prefsKey), "")) {
            return false;
        }
        return Boolean.parseBoolean(getString(prefsKey));
    }

    public static boolean getBooleanOrDefault(String prefsKey, boolean defVal) {
        if (TextUtils.equals(getString(prefsKey), "")) {
            return defVal;
        }
        return Boolean.parseBoolean(getString(prefsKey));
    }

    public static byte[] getBytes(String prefsKey, byte[] defVal) {
        byte[] byteValue;
        // The value is read raw, without decryption, to match putBytes.
        String base64 = getPrefs().getString(prefsKey, null);
        if (base64 != null) {
            byteValue = Base64.decode(base64, Base64.DEFAULT);
        } else {
            byteValue = defVal;
        }
        return byteValue;
    }

    public static float getFloat(String prefsKey) {
        if (TextUtils.equals(getString(prefsKey), "")) {
            return 0.0f;
        }
        return Float.parseFloat(getString(prefsKey));
    }

    public static int getInt(String prefsKey) {
        if (TextUtils.equals(getString(prefsKey), "")) {
            return 0;
        }
        // A non-numeric value makes parseInt throw NumberFormatException to the caller; for
        // example, put(key, null) stores "null". getFloat, getLong and getDouble behave the same
        // way.
        return Integer.parseInt(getString(prefsKey));
    }

    public static long getLong(String prefsKey) {
        if (TextUtils.equals(getString(prefsKey), "")) {
            return 0;
        }
        return Long.parseLong(getString(prefsKey));
    }

    public static <T> T getSerializable(String key) {
        ObjectInputStream ois = null;
        ByteArrayInputStream bais = null;
        T read = null;
        // The stored value is decrypted first and then Base64-decoded. The decode runs outside the
        // try, so malformed Base64 throws IllegalArgumentException to the caller.
        String base64 = getString(key);
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        try {
            bais = new ByteArrayInputStream(data);
            ois = new ObjectInputStream(bais);
            // The cast is unchecked, so a wrong type surfaces as ClassCastException where the
            // caller assigns the result. Read errors leave read null.
            read = (T) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return read;
    }

    public static <T> T getObject(String key, Class<T> cls) {
        Gson gson = new Gson();
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Malformed JSON makes Gson throw to the caller.
        return gson.fromJson(value, cls);
    }

    public static String getString(String prefsKey) {
        String sValue = getPrefs().getString(prefsKey, "");
        if (!TextUtils.isEmpty(sValue)) {
            try {
                // If decryption throws, the value reads as empty, the same as a missing key.
                return DesCipher.decrypt(sValue);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return sValue;
        }
    }

    public static void putDouble(String prefsKey, double dValue) {
        putString(prefsKey, Double.toString(dValue));
    }

    public static double getDouble(String prefsKey) {
        if (TextUtils.equals(getString(prefsKey), "")) {
            return 0;
        }
        return Double.parseDouble(getString(prefsKey));
    }

    public static void put(String prefsKey, Object value) {
        // String.valueOf turns null into "null". For example, put("k", 5) stores "5", which getInt
        // can read.
        putString(prefsKey, String.valueOf(value));
    }
}

// Stand-in for dgrlucky's log library (com.dgrlucky.log, not served; its real class and method
// names are not known here, so the one class and call the code uses keep their obfuscated names):
// k(String) writes the text to the Android log.
package com.dgrlucky.log;

import android.util.Log;

public class c_2 {
    public static void k(String message) {
        Log.d("dgrlucky", message);
    }
}

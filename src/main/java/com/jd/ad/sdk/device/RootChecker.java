/*
 * Checks whether a path looks executable or setuid by running "ls -l" on it and inspecting the
 * permission string on the first output line. An I/O failure yields false, and the finally block
 * closes the reader and destroys the process.
 */
package com.jd.ad.sdk.device;

import com.jd.ad.sdk.fdt.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootChecker {

    public static boolean isSuExist(String path) {
        Process process = null;
        BufferedReader in = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            Logger.d("su", str);

            // su 权限的文件长啥样？ -rwsr-sr-x root root /xxx/script.sh
            if (str != null && str.length() >= 4) {
                // Index 3 of the ls -l mode string is the owner execute position. "-rwxr-xr-x"
                // gives 'x' and true, "-rw-r--r--" gives '-' and false, and missing or shorter
                // output also returns false.
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x') {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }
}

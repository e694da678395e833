/*
 * Decides whether location work may run, and logs the caller-supplied source with a reason when it
 * may not. Both public checks test foreground permission first and usable permission last,
 * stopping at the first failure. checkLocationAllowed also requires background permission between
 * those two tests. It applies that test only on Android 10 (Q) or newer, and only when
 * shouldRequireBackgroundLocation holds.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.draririo.app.base.ZaiApp;

public final class LocationPermissionGuard {
   public static boolean checkLocationAllowed(Context context, String source) {
      // Permission checks use the application context when one exists, otherwise the context
      // passed in.
      if (context.getApplicationContext() != null) {
         context = context.getApplicationContext();
      }

      if (!hasForegroundLocation(context)) {
         Logger2.log("LocationForegroundGuard", source + " skipped: no foreground location permission");
         return false;
      } else if (shouldRequireBackgroundLocation() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasBackgroundLocation(context)) {
         Logger2.log("LocationForegroundGuard", source + " skipped: background location permission unavailable");
         return false;
      } else if (!hasUsableLocationPermission(context)) {
         // Reached when a manifest grant exists but PermissionChecker still refuses both fine and
         // coarse access.
         Logger2.log("LocationForegroundGuard", source + " skipped: location permission is not usable in current app state");
         return false;
      } else {
         return true;
      }
   }

   /**
    * Skips the background test, so it can pass while the app is in the background as long as
    * foreground access is usable.
    */
   public static boolean checkForegroundLocationAllowed(Context context, String source) {
      if (context.getApplicationContext() != null) {
         context = context.getApplicationContext();
      }

      if (!hasForegroundLocation(context)) {
         Logger2.log("LocationForegroundGuard", source + " skipped: no foreground location permission");
         return false;
      } else if (!hasUsableLocationPermission(context)) {
         Logger2.log("LocationForegroundGuard", source + " skipped: location permission is not usable in current app state");
         return false;
      } else {
         return true;
      }
   }

   public static boolean hasBackgroundLocation(Context context) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
         return hasForegroundLocation(context);
      } else {
         return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
      }
   }

   public static boolean hasForegroundLocation(Context context) {
      // Either fine or coarse is enough.
      return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
         || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
   }

   public static boolean shouldRequireBackgroundLocation() {
      // A missing app instance counts as background, so the stricter check applies when the app
      // state is unknown.
      return ZaiApp.getInstance() == null || ZaiApp.getInstance().inBackground;
   }

   // PermissionChecker also takes app-op state into account, not just the granted flag.
   public static boolean hasUsableLocationPermission(Context context) {
      return PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PermissionChecker.PERMISSION_GRANTED
         || PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PermissionChecker.PERMISSION_GRANTED;
   }
}

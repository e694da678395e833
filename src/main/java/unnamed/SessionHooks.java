/*
 * Static session-event hooks for start, stop, codes, retry counts and messages; every body is
 * empty.
 */
package unnamed;

public class SessionHooks {
   public static void onStart() {
   }

   public static void onStop() {
   }

   public static void onErrorCode(int code) {
   }

   public static void onRetryCount(int count) {
   }

   public static void onStatusCode(int code) {
   }

   public static void onMessage(String message) {
   }
}

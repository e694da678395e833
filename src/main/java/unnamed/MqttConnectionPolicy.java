package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.draririo.app.base.ZaiApp;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.mqtt.MQTTService;

/**
 * Static policy that decides whether the MQTT service runs. Backoff, network and wake state live
 * in preferences, so they outlast the process; only lastPushWakeMs is lost on restart. The
 * synchronized methods share the class monitor, so they nest without deadlock.
 */
public class MqttConnectionPolicy {

    public static final String TAG = "MqttPolicy";

    // --- Preference keys for the connect/backoff state. ---
    public static final String RECONNECT_FAILURE_COUNT_KEY = "mqtt_reconnect_failure_count";
    public static final String NEXT_RECONNECT_TIME_KEY = "mqtt_next_reconnect_time";
    public static final String LAST_NETWORK_AVAILABLE_KEY = "mqtt_last_network_available";

    // --- Preference key and timing for the push wake window. ---
    public static final String PUSH_WAKE_UNTIL_KEY = "mqtt_push_wake_until";
    /**
     * 2 * 60,000 = 120,000 ms.
     */
    public static final long PUSH_WAKE_WINDOW_MS = 2 * 60_000L;
    public static final long COALESCE_WINDOW_MS = 5_000L;

    // Runtime-only; time of the last push wake that requested a connection,
    // used to coalesce push wakes arriving within 5 s of each other.
    public static long lastPushWakeMs = 0;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread when the wake window ends. checkPushWake drops the stored end time
     * once it has passed, then requestConnect re-evaluates, which may stop MQTT if nothing else
     * still wants it.
     */
    public static final Runnable wakeExpiryTask = () -> {
        ZaiApp app = ZaiApp.getInstance();
        if (app != null) {
            checkPushWake();
            requestConnect(app);
        }
    };

    /**
     * Indexed by the stored failure count, and the last entry repeats: the first failure waits 15
     * s, the fifth waits 5 min, and the sixth and later wait 15 min.
     */
    public static final long[] BACKOFF_DELAYS_MS = {
            15_000L,
            30_000L,
            60_000L,
            2 * 60_000L,
            5 * 60_000L,
            15 * 60_000L
    };

    public static boolean checkPushWake() {
        return isPushWakeActive();
    }

    /**
     * Requests an MQTT connection without bypassing the reconnect backoff.
     */
    public static void requestConnect(Context context) {
        connectMqtt(context, false);
    }

    /**
     * Decides whether the MQTT connection should be started, kept or stopped.
     * With {@code force} set, the reconnect backoff is not applied.
     */
    public static synchronized void connectMqtt(Context context, boolean force) {
        // The application context is what gets passed on to the service and helper, never the
        // caller's context.
        Context appContext = context.getApplicationContext();
        if (!isMqttAllowed()) {
            MQTTService.stop(appContext);
            return;
        }
        boolean connectionWanted = isConnectionWanted();
        boolean mqttActiveOrPending = MQTTService.isActiveOrPending();
        // The helper is stopped only when a connection is active or pending, but the service stop
        // is issued every time.
        if (!connectionWanted) {
            if (mqttActiveOrPending) {
                MqttServiceHelper.getInstance(appContext).stop();
            }
            MQTTService.stop(appContext);
            return;
        }

        // Recording "offline" lets onNetworkChanged see the next online event as a recovery and
        // force a reconnect. Only the helper is stopped here; the service itself is not stopped.
        if (!isNetworkAvailable(appContext)) {
            PreferenceUtils.putBoolean(LAST_NETWORK_AVAILABLE_KEY, false);
            if (mqttActiveOrPending) {
                Logger2.log(TAG, "network unavailable, suspend mqtt connection");
                MqttServiceHelper.getInstance(appContext).stop();
            }
            return;
        }

        if (!canConnect(appContext, force)) {
            return;
        }

        // If the MQTT service is already alive, just wake the existing
        // foreground lifecycle instead of starting a new connection.
        if (!mqttActiveOrPending) {
            Logger2.log(TAG, "mqtt connect requested, force:" + force);
            // force is passed through, so a forced request also reaches the helper as a forced
            // connect.
            MqttServiceHelper.getInstance(appContext).setAutoConnect(force);
        } else {
            MQTTService.pulseForeground();
        }
    }

    // Policy gates for current connection decisions.

    public static synchronized boolean canConnect(Context context, boolean force) {
        if (!isNetworkAvailable(context.getApplicationContext())) {
            PreferenceUtils.putBoolean(LAST_NETWORK_AVAILABLE_KEY, false);
            Logger2.log(TAG, "mqtt connect deferred, network unavailable");
            return false;
        }
        // force skips the backoff check entirely. The delay is computed only for the log and is
        // clamped to 0 if the time has already passed.
        if (!force && isReconnectSuppressed()) {
            long schedulerDelayMs = Math.max(0,
                    PreferenceUtils.getLong(NEXT_RECONNECT_TIME_KEY) - System.currentTimeMillis());
            Logger2.log(TAG, "mqtt reconnect suppressed, delayMs:" + schedulerDelayMs);
            return false;
        }
        return true;
    }

    // The push wake window is persisted in preferences.
    public static boolean isPushWakeActive() {
        long until = PreferenceUtils.getLong(PUSH_WAKE_UNTIL_KEY);
        // 0 or an unset value means no window was ever opened.
        if (until <= 0) return false;
        if (System.currentTimeMillis() < until) return true;
        // Window expired — clear the stale value and treat as inactive.
        PreferenceUtils.remove(PUSH_WAKE_UNTIL_KEY);
        return false;
    }

    /**
     * Removing the pending task as well keeps a stale expiry from calling requestConnect later.
     */
    public static synchronized void clearPushWake() {
        PreferenceUtils.remove(PUSH_WAKE_UNTIL_KEY);
        mainHandler.removeCallbacks(wakeExpiryTask);
    }

    public static synchronized long getNextReconnectDelayMs() {
        long nextReconnectTime = PreferenceUtils.getLong(NEXT_RECONNECT_TIME_KEY);
        // Returns 0 when no backoff is set or its time has passed.
        return nextReconnectTime <= 0 ? 0 : Math.max(0, nextReconnectTime - System.currentTimeMillis());
    }

    public static boolean isMqttAllowed() {
        return PreferenceUtils.getBoolean("has_agree")
                && LoginHelper.hasUserId();
    }

    public static boolean isPushSupported() {
        return AndroidVersion.supportsPush();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; a connection needs both available
        // and connected.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    public static boolean isWakeWindowOpen() {
        return isPushWakeActive();
    }

    public static boolean isPushWakeHeld() {
        return isWakeWindowOpen();
    }

    public static boolean isMqttBlocked() {
        return false;
    }

    public static boolean isLocationTracking() {
        ZaiApp app = ZaiApp.getInstance();
        return app != null && LocationManager2.getInstance(app).isWatchMode();
    }

    public static synchronized void onMaintenanceTick(Context context, String triggerKey) {
        Context appContext = context.getApplicationContext();
        if (!isMqttAllowed()) {
            return;
        }
        Logger2.log(TAG, "mqtt maintenance tick:" + triggerKey);
        connectMqtt(appContext, false);
    }

    // Clears the reconnect backoff and marks the network as available.
    public static synchronized void resetReconnectBackoff() {
        PreferenceUtils.putInt(RECONNECT_FAILURE_COUNT_KEY, 0);
        PreferenceUtils.putLong(NEXT_RECONNECT_TIME_KEY, 0);
        PreferenceUtils.putBoolean(LAST_NETWORK_AVAILABLE_KEY, true);
    }

    /**
     * Call after a connection problem. While offline the failure count is left as is and the next
     * reconnect time is cleared, so recovery is not delayed. Example: a stored count of 2 waits 60
     * s and stores 3; a count of 9 is capped at index 5 and waits 15 min.
     */
    public static synchronized void scheduleReconnectBackoff(Context context) {
        if (!isNetworkAvailable(context.getApplicationContext())) {
            PreferenceUtils.putBoolean(LAST_NETWORK_AVAILABLE_KEY, false);
            PreferenceUtils.putLong(NEXT_RECONNECT_TIME_KEY, 0);
            Logger2.log(TAG, "mqtt problem while offline, waiting for network recovery");
            return;
        }

        // The clamp treats a negative stored count as 0.
        int failureCount = Math.max(0, PreferenceUtils.getInt(RECONNECT_FAILURE_COUNT_KEY));
        int delayIndex = Math.min(failureCount, BACKOFF_DELAYS_MS.length - 1);
        long delayMs = BACKOFF_DELAYS_MS[delayIndex];

        PreferenceUtils.putInt(RECONNECT_FAILURE_COUNT_KEY, failureCount + 1);
        PreferenceUtils.putLong(NEXT_RECONNECT_TIME_KEY, System.currentTimeMillis() + delayMs);
        PreferenceUtils.putBoolean(LAST_NETWORK_AVAILABLE_KEY, true);
        Logger2.log(TAG, "mqtt reconnect backoff set, failureCount:" + (failureCount + 1) + ", delayMs:" + delayMs);
    }

    public static synchronized void onNetworkChanged(Context context) {
        Context appContext = context.getApplicationContext();
        if (!isMqttAllowed()) {
            return;
        }

        boolean networkAvailable = isNetworkAvailable(appContext);
        // The previous value must be read before it is overwritten below, or the recovery
        // transition is lost.
        boolean wasAvailable = PreferenceUtils.getBoolean(LAST_NETWORK_AVAILABLE_KEY);
        PreferenceUtils.putBoolean(LAST_NETWORK_AVAILABLE_KEY, networkAvailable);

        // Only an offline-to-online change forces a connect and clears the reconnect time. The
        // failure count is kept, so the next failure still backs off further.
        if (networkAvailable && !wasAvailable) {
            PreferenceUtils.putLong(NEXT_RECONNECT_TIME_KEY, 0);
            Logger2.log(TAG, "network recovered, allow immediate mqtt reconnect");
            connectMqtt(appContext, true);
        } else if (!networkAvailable) {
            connectMqtt(appContext, false);
        } else {
            connectMqtt(appContext, false);
        }
    }

    // Shared predicate for allowed-state MQTT connection policy.
    public static boolean shouldConnect(boolean appInForeground, boolean isLocationTracking) {
        // MQTT must be allowed, and then either the app is in the foreground or location is
        // being tracked.
        return isMqttAllowed() && (appInForeground || isLocationTracking);
    }

    public static boolean isConnectionWanted() {
        ZaiApp app = ZaiApp.getInstance();
        return shouldConnect(app != null && !app.background, isLocationTracking())
                // Also keep MQTT alive during the push-wake window even if the
                // app is in the background.
                || isWakeWindowOpen();
    }

    /**
     * isPushEnabledByApp depends only on platform support, so on supported versions this is always
     * true.
     */
    public static boolean isKeepAliveNeeded() {
        // Whether the MQTT service should be kept running in the background.
        return isLocationTracking()
                || isWakeWindowOpen()
                || isPushEnabledByApp();
    }

    public static boolean isPushEnabledByApp() {
        return isPushSupported();
    }

    public static boolean isReconnectSuppressed() {
        long nextReconnectTime = PreferenceUtils.getLong(NEXT_RECONNECT_TIME_KEY);
        // A stored value of 0 means no backoff is active.
        return nextReconnectTime > 0 && System.currentTimeMillis() < nextReconnectTime;
    }

    /**
     * Decide whether the reconnect lifecycle should stop now because the app is in
     * background and no explicit keep-alive reason exists.
     */
    public static boolean shouldStopInBackground() {
        // Returns false when there is no app instance, so a missing app never causes a stop.
        ZaiApp app = ZaiApp.getInstance();
        return app != null
                && app.background
                && !isLocationTracking()
                && !isWakeWindowOpen();
    }

    /**
     * Open a 2-minute temporary connection window for an incoming push message.
     * After the window closes, the normal keep-alive condition governs whether
     * the connection stays alive.
     */
    public static synchronized void requestPushWake(Context context) {
        Context appContext = context.getApplicationContext();
        if (!isMqttAllowed()) {
            return;
        }

        // Every call pushes the window end to now + 2 min. The expiry task is removed before it is
        // posted, so only one is pending, timed from the latest push.
        long now = System.currentTimeMillis();
        long previousWakeUntil = PreferenceUtils.getLong(PUSH_WAKE_UNTIL_KEY);
        boolean windowWasAlreadyOpen = previousWakeUntil > now;
        // lastPushWakeMs starts at 0, so the first push after a restart is never coalesced. It is
        // only set when a connect is actually requested.
        boolean coalesce = (now - lastPushWakeMs) < COALESCE_WINDOW_MS;

        // Extend (or open) the 2-minute wake window.
        PreferenceUtils.putLong(PUSH_WAKE_UNTIL_KEY, now + PUSH_WAKE_WINDOW_MS);
        // Schedule an expiry task on the main thread.
        mainHandler.removeCallbacks(wakeExpiryTask);
        mainHandler.postDelayed(wakeExpiryTask, PUSH_WAKE_WINDOW_MS);

        if (windowWasAlreadyOpen && coalesce) {
            Logger2.log(TAG, "temporary mqtt wake coalesced, windowMs:" + PUSH_WAKE_WINDOW_MS);
            return;
        }

        // The window is open but outside the 5 s coalescing span: a live service gets a pulse
        // instead of a new connect.
        if (windowWasAlreadyOpen && MQTTService.isActiveOrPending()) {
            // Service already running — wake it instead of requesting a new
            // connection attempt.
            MQTTService.pulseForeground();
            Logger2.log(TAG, "temporary mqtt wake extended, windowMs:" + PUSH_WAKE_WINDOW_MS);
            return;
        }

        lastPushWakeMs = now;
        Logger2.log(TAG, "temporary mqtt wake for push location, windowMs:" + PUSH_WAKE_WINDOW_MS);
        // A forced connect bypasses any reconnect backoff for push wakes.
        connectMqtt(appContext, true);
    }
}

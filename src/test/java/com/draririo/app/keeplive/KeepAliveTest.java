/*
 * Checks the keep-alive wiring on Robolectric's alarm and package shadows: AlarmHelper arms an
 * exact wakeup alarm that sends MyAlarmReceiver, the receiver queues KeepLiveWork and arms the
 * alarm again, and BootCompletedReceiver arms it only for the boot action. The last test enables
 * the screen-on and device-idle receivers, broadcasts each action and checks that MQTTService is
 * started each time.
 */
package com.draririo.app.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.work.WorkManager;

import com.draririo.app.mqtt.MQTTService;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.AlarmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Keep-alive: the main screens arm a two-hour exact alarm; when it fires (or after a reboot)
 * the keep-alive work runs and the alarm is armed again. The receivers the main screens enable
 * bring MQTT back when the screen turns on or the device leaves doze.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms.
     */
    private static final long TWO_HOURS = 2 * 60 * 60 * 1000L;

    @Test
    public void alarmRearmsItselfAndQueuesKeepAliveWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        AlarmHelper.start(app);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // Allows up to one second between the time the alarm was computed and the time read here.
        assertEquals(SystemClock.elapsedRealtime() + TWO_HOURS, alarm.getTriggerAtMs(), 1000);
        // The alarm's PendingIntent is unwrapped to the Intent it would deliver, which the
        // receiver is then called with directly.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyAlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // The alarm is cancelled first so that finding one after onReceive proves the receiver
        // re-armed it.
        AlarmHelper.cancelRepeatingAlarm(app);
        assertNull(alarms.getNextScheduledAlarm());
        new MyAlarmReceiver().onReceive(app, fired);
        assertNotNull(alarms.getNextScheduledAlarm());
        // The queued work is found by its tag, the KeepLiveWork class name.
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(KeepLiveWork.class.getName()).get().isEmpty());

        AlarmHelper.cancelRepeatingAlarm(app);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootCompletedArmsTheAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Any action other than boot completed leaves no alarm armed.
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void screenOnAndLeavingDozeRestartMqttOnceTheMainScreenEnabledThem() {
        Application app = RuntimeEnvironment.getApplication();
        // A signed-in account is stored before the broadcasts.
        NimAccountStore.setUid("1001");
        NimAccountStore.setToken("token-1001");
        for (String receiver : new String[]{"ScreenOnReceiver", "DeviceIdleModeReceiver"}) {
            // Both receivers are enabled at run time by component name, as the main screens do.
            app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, "com.draririo.app.keeplive." + receiver),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        for (String action : new String[]{Intent.ACTION_SCREEN_ON, PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED}) {
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedService takes the start off the queue, so each pass checks the start
            // caused by its own broadcast.
            assertEquals(MQTTService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }
}

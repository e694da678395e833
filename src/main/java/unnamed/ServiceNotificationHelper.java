/*
 * Builds and manages the silent, ongoing notifications that let the app's services run in the
 * foreground, plus badge clearing and a shortcut to notification settings.
 * startForegroundNotification picks a channel id, a channel name and a title from the service's
 * class name. It builds the notification with buildNotification, falling back to
 * buildLegacyNotification if that throws, and calls startForeground with or without a type
 * depending on API level. stopForegroundNotification and cancelNotification undo this. All methods
 * are static and no state is kept; channel settings all come from createChannel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.draririo.app.R;

import java.lang.reflect.Field;
import java.util.List;

public class ServiceNotificationHelper {

	//定位服务
	public static final String LOCATION_CHANNEL_ID = "location";
	public static final String LOCATION_CHANNEL_NAME = "Example Location";
	// 长连接
	public static final String CONNECTION_CHANNEL_ID = "connection";
	public static final String CONNECTION_CHANNEL_NAME = "Example Connection Service";
	/**
	 * Id used for the MQTT service; its display name repeats the connection label.
	 */
	public static final String PERSISTENT_CHANNEL_ID = "persistent";
	public static final String PERSISTENT_CHANNEL_NAME = "Example Connection Service";

	public static final String LOCATION_TYPE = "location";

	/**
	 * Titles shown as notification content, chosen per service class in getServiceChannelName.
	 */
	public static final String LOCATION_NAME = "Example Location";
	public static final String CONNECTION_SERVICE_NAME = "Example Connection Service";
	public static final String WATCH_LOCATION_NAME = "Example Location";
	public static final String MAP_LOCATION_NAME = "Example Location";
	public static final String ALT_CONNECTION_NAME = "Example Connection Service";


	/**
	 * Creates a low-importance channel with lights, vibration, badge and sound all turned off, so
	 * a permanently shown foreground notification stays silent. NotificationChannel exists only
	 * from API 26 onward.
	 */
	public static NotificationChannel createChannel(String channleId, String channelName) {
		NotificationChannel channel = new NotificationChannel(channleId,
				channelName, NotificationManager.IMPORTANCE_LOW);
		channel.enableLights(false);
		channel.enableVibration(false);
		channel.setShowBadge(false);
		channel.setVibrationPattern(new long[]{0});
		channel.setSound(null, null);
		return channel;
	}

	/**
	 * Builder used when buildNotification throws. It targets the package's launch activity instead
	 * of a fixed class, always uses the channel-aware Builder constructor, and leaves the content
	 * intent unset when the package has no launch entry.
	 */
	public static Notification buildLegacyNotification(Context context, String channelId, String channelName, String contentText, int foregroundType) {
		// Falls back to the given context when getApplicationContext() returns null.
		context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		Notification notification = null;

		// getLaunchIntentForPackage returns null when the package has no launcher activity, hence
		// the null check before wrapping it in a PendingIntent.
		Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent pendingIntent = null;
		if (notificationIntent != null) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_IMMUTABLE (or FLAG_MUTABLE) is mandatory for PendingIntents when targeting API
			// 31 and above.
			pendingIntent = PendingIntent.getActivity(context, 305, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		}
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel is created before building so the id given to the Builder names an existing
		// channel; calling this again for an existing id only updates its name.
		if (notificationManager != null) {
			notificationManager.createNotificationChannel(createChannel(channelId, channelName));

		}
		Notification.Builder builder = new Notification.Builder(context, channelId);
		builder.setOngoing(true).setOnlyAlertOnce(true).setSmallIcon(R.drawable.ic_stat_name)
				.setVisibility(Notification.VISIBILITY_SECRET).setCategory(getChannelCategory(foregroundType)).setShowWhen(false).setLocalOnly(true)
				.setContentTitle(contentText);
		if (pendingIntent != null) {
			builder.setContentIntent(pendingIntent);
		}
		notification = builder.build();
		return notification;
	}

	public static Notification buildLocationNotification(Context context, String channelId, String channelName) {
		return buildNotification(context, channelId, channelName, LOCATION_NAME, 0);
	}

	/**
	 * Primary builder. Tapping the notification opens one of three main activities chosen from the
	 * saved "map_manu" preference; any other value, including null, leads to MainActivity.
	 */
	public static Notification buildNotification(Context context, String channelID, String channelName, String contentTitle, int foregroundType) {
		Notification notification = null;

		Intent notificationIntent = new Intent();
		String map_manu = PreferenceUtils.getString("map_manu");
		if("MAPBOX".equals(map_manu)){
			notificationIntent.setClassName(UiUtils.getAppContext(), "com.draririo.app.ui.main.activity.MainMapboxActivity");
		}else if("HUAWEI_MAP".equals(map_manu)){
			notificationIntent.setClassName(UiUtils.getAppContext(), "com.draririo.app.ui.main.activity.MainHuaweiMapActivity");
		}else{
			notificationIntent.setClassName(UiUtils.getAppContext(), "com.draririo.app.ui.main.activity.MainActivity");
		}


		// CLEAR_TOP removes activities above an existing instance of the target instead of
		// stacking another copy of it.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent pendingIntent = PendingIntent.getActivity(
				context, 304, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

		// The manager and the builders use the application context from UiUtils; only the
		// PendingIntent uses the caller's context.
		NotificationManager notificationManager = (NotificationManager) UiUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

		Notification.Builder builder;
		// When AndroidVersion.isHuawei() is true and the API level is 31 or newer, the
		// channel-aware constructor is used. Every other case takes the single-argument
		// constructor with low priority, zero vibration and no sound.
		if (AndroidVersion.isHuawei()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				builder = new Notification.Builder(UiUtils.getAppContext(), channelID);
				builder.setContentIntent(pendingIntent).setOngoing(true).setOnlyAlertOnce(true)
						.setSmallIcon(R.drawable.ic_stat_name)
						.setVisibility(Notification.VISIBILITY_SECRET).setCategory(getChannelCategory(foregroundType)).
						setShowWhen(false).setLocalOnly(true).setContentTitle(contentTitle);
			}else {
				builder = new Notification.Builder(UiUtils.getAppContext()).setContentIntent(pendingIntent).
						setPriority(Notification.PRIORITY_LOW)
						.setOngoing(true).setOnlyAlertOnce(true).setVibrate(new long[]{0}).
						setSound(null, null).setSmallIcon(R.drawable.ic_stat_name)
						.setVisibility(Notification.VISIBILITY_SECRET).setCategory(getChannelCategory(foregroundType)).
						setShowWhen(false).setLocalOnly(true).setContentTitle(contentTitle);
			}
		} else {
			builder = new Notification.Builder(UiUtils.getAppContext()).setContentIntent(pendingIntent).
					setPriority(Notification.PRIORITY_LOW)
					.setOngoing(true).setOnlyAlertOnce(true).setVibrate(new long[]{0}).
					setSound(null, null).setSmallIcon(R.drawable.ic_stat_name)
					.setVisibility(Notification.VISIBILITY_SECRET).setCategory(getChannelCategory(foregroundType)).
					setShowWhen(false).setLocalOnly(true).setContentTitle(contentTitle);
		}

		if (notificationManager != null) {
			notificationManager.createNotificationChannel(createChannel(channelID, channelName));
		}
		// The channel id is set here for every branch, so builders made with the single-argument
		// constructor still post to the channel created just above.
		builder.setChannelId(channelID);
		notification = builder.build();
		return notification;
	}


	/**
	 * True only when at least one receiver matches the intent; the query passes no flags.
	 */
	public static boolean hasBroadcastReceiver(Context context, Intent intent) {
		List<ResolveInfo> resolveInfo = context.getPackageManager().queryBroadcastReceivers(intent, 0);
		return resolveInfo != null && resolveInfo.size() > 0;
	}

	/**
	 * The location-sharing category applies only to location-type foreground services on API 31 or
	 * newer. For example, FOREGROUND_SERVICE_TYPE_LOCATION on API 30 gets CATEGORY_SERVICE.
	 */
	public static String getChannelCategory(int foregroundType) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
				&& foregroundType == ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			return Notification.CATEGORY_LOCATION_SHARING;
		}
		return Notification.CATEGORY_SERVICE;
	}


	/**
	 * Cancels every notification of the app, then tries one launcher-specific way to reset the
	 * icon badge to 0, picked by the first AndroidVersion check that matches. Any exception is
	 * swallowed so clearing never fails the caller, including a missing launch intent in
	 * getLauncherClassName.
	 */
	public static void clearBadge(Context context) {
		try {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			if (AndroidVersion.supportsBadgeCountBroadcast()) {
				Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
				intent.putExtra("badge_count", 0);
				intent.putExtra("badge_count_package_name", context.getPackageName());
				intent.putExtra("badge_count_class_name", getLauncherClassName(context));
				// The broadcast is sent only when some receiver can handle the action.
				if (hasBroadcastReceiver(context, intent)) {
					context.sendBroadcast(intent);
				}
			} else if (AndroidVersion.isHuawei()) {
				Bundle extra = new Bundle();
				extra.putString("package", context.getPackageName());
				extra.putString("class", getLauncherClassName(context));
				extra.putInt("badgenumber", 0);
				// This badge reset goes through a content provider call instead of a broadcast,
				// with the package, the launcher class and a count of 0 in the extras.
				context.getContentResolver().call(
						Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
						"change_badge", null, extra);
			} else if (AndroidVersion.supportsNotificationNumBroadcast()) {
				Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
				intent.putExtra("packageName", context.getPackageName());
				intent.putExtra("className",
						context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
				intent.putExtra("notificationNum", 0);
				context.sendBroadcast(intent);
			} else if (AndroidVersion.isMiui()) {
				// Reflection is tried first; if the class or field is absent, the catch sends a
				// message-update broadcast with a count of 0 instead.
				try {
					Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
					Field field = miuiNotification.getClass().getDeclaredField("messageCount");
					field.setAccessible(true);
					field.set(miuiNotification, String.valueOf(0));
				} catch (Exception e) {
					Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
					intent.putExtra("android.intent.extra.update_application_component_name", getLauncherClassName(context));
					intent.putExtra("android.intent.extra.update_application_message_text", String.valueOf(0));
					context.sendBroadcast(intent);
				}
			}
		} catch (Exception unused) {
		}
	}

	/**
	 * Throws NullPointerException if the package has no launch intent; in clearBadge the
	 * surrounding catch absorbs this.
	 */
	public static String getLauncherClassName(Context context) {
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
	}

	/**
	 * Opens the system page for this app's notification settings, passing the package under both
	 * the platform extra and the app_package and app_uid extras. If starting the activity throws,
	 * it opens the app's details page instead.
	 */
	public static void openNotificationSettings(Context context) {
		try {
			Intent intent = new Intent();
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
			intent.putExtra("app_package", context.getPackageName());
			intent.putExtra("app_uid", context.getApplicationInfo().uid);
			// For this one Build.MODEL value the action and data are replaced before launch; the
			// last setAction call is the one that takes effect.
			if ("MI 6".equals(Build.MODEL)) {
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				Uri uri = Uri.fromParts("package", context.getPackageName(), null);
				intent.setData(uri);
				intent.setAction("com.android.settings/.SubSettings");
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent();
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			Uri uri = Uri.fromParts("package", context.getPackageName(), null);
			intent.setData(uri);
			context.startActivity(intent);
		}
	}

	/**
	 * Matching is by class-name suffix, so the service's package prefix does not matter.
	 */
	public static boolean isKeepAliveService(Service service) {
		String serviceName = service.getClass().getName();
		return (serviceName.endsWith(".keeplive.AliyunPushForegroundService")
				|| serviceName.endsWith(".map.MotionMonitorService")) ;
	}

	public static boolean isMqttService(Service service) {
		String serviceName = service.getClass().getName();
		return serviceName.endsWith(".mqtt.MQTTService");
	}

	/**
	 * Returns false on any exception as well as when notifications are turned off.
	 */
	public static boolean checkNotificationsEnabled(Context context) {
		try {
			return NotificationManagerCompat.from(context).areNotificationsEnabled();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Maps a service to a channel id: the MQTT service gets "persistent", the keep-alive services
	 * get "connection", and anything else gets "location". The suffix sets do not overlap, so the
	 * check order does not change the result.
	 */
	public static String getChannelId(Service service) {
		String channelId = LOCATION_CHANNEL_ID;
		if (isMqttService(service)) {
			channelId = PERSISTENT_CHANNEL_ID;
		} else if (isKeepAliveService(service)) {
			channelId = CONNECTION_CHANNEL_ID;
		}
		return channelId;
	}

	/**
	 * Both non-location cases share CONNECTION_CHANNEL_NAME. For example, an MQTT service gets id
	 * "persistent" but the label "Example Connection Service".
	 */
	public static String getChannelName(Service service) {
		String channelName = LOCATION_CHANNEL_NAME;
		if (isMqttService(service)) {
			channelName = CONNECTION_CHANNEL_NAME;
		} else if (isKeepAliveService(service)) {
			channelName = CONNECTION_CHANNEL_NAME;
		}
		return channelName;
	}

	/**
	 * Chooses the notification title, not a channel name. For example, a class ending in
	 * .map.WatchLocationService gets WATCH_LOCATION_NAME, and any unmatched class gets
	 * MAP_LOCATION_NAME.
	 */
	public static String getServiceChannelName(Service service) {
		String serviceName = service.getClass().getName();
		String channelName;
		if (serviceName.endsWith(".mqtt.MQTTService")) {
			channelName = CONNECTION_SERVICE_NAME;
		} else if (serviceName.endsWith(".keeplive.AliyunPushForegroundService")) {
			channelName = CONNECTION_SERVICE_NAME;
		} else if (serviceName.endsWith(".map.WatchLocationService")) {
			channelName = WATCH_LOCATION_NAME;
		} else if (serviceName.endsWith(".map.MotionMonitorService")) {
			channelName = ALT_CONNECTION_NAME;
		} else {
			channelName = MAP_LOCATION_NAME;
		}
		return channelName;
	}

	/**
	 * startId becomes the notification id, so stopForegroundNotification and cancelNotification
	 * must be given the same number to remove it.
	 */
	public static void startForegroundNotification(Service service, int startId, int foregroundType) {
		String channelName = getServiceChannelName(service);
		String channelId = getChannelId(service);
		String name = getChannelName(service);
		Notification notification;
		try {
			notification = buildNotification(service, channelId, name, channelName, foregroundType);
		} catch (Exception e) {
			notification = buildLegacyNotification(service, channelId, name, channelName, foregroundType);
		}
		// The typed overload exists only from API 29, and a type of 0 means none. For example, API
		// 34 with foregroundType 0 calls startForeground(startId, notification).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && foregroundType != 0) {
			service.startForeground(startId, notification, foregroundType);
		} else {
			service.startForeground(startId, notification);
		}
	}

	/**
	 * cancel(startId) runs in finally, so the notification is removed even when stopForeground
	 * throws.
	 */
	public static void stopForegroundNotification(Service service, int startId) {
		try {
			service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			NotificationManagerCompat.from(service).cancel(startId);
		}
	}

	/**
	 * Turns any exception from startForegroundNotification into a false return after printing its
	 * stack trace.
	 */
	public static boolean tryStartForeground(Service service, int startId, int foregroundType) {
		try {
			startForegroundNotification(service, startId, foregroundType);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Deletes the whole channel before cancelling the notification id; the next build call
	 * recreates the channel through createNotificationChannel.
	 */
	public static void cancelNotification(Context context, int startId, String channelId) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.deleteNotificationChannel(channelId);
		notificationManager.cancel(startId);
	}

}

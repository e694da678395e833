package com.jd.ad.sdk.device;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.jd.ad.sdk.core.ContextHolder;
import com.jd.ad.sdk.fdt.logger.Logger;
import com.jd.ad.sdk.store.KeyValueStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Reads device, hardware and runtime state from Android system services, Build constants and files
 * under /sys and /proc, and returns each item as a string or an int. Every getter except
 * readFileLine and getBatteryInfo first checks for its key in
 * SdkState.Holder.INSTANCE.enabledKeys. When the key is absent, the getter returns "" or -1
 * without reading anything. Values that stay fixed while the device runs are cached in the shared
 * KeyValueStore under that same key, so the first enabled call reads the source and later calls
 * return the stored value. Changing values such as battery, screen, lock state, free space and
 * current CPU frequency are read on every call; the CPU frequency getters share readFileLine for
 * parsing, and battery level and plug state share getBatteryInfo.
 */
public class DeviceInfo {

    /**
     * CPU 当前频率
     */
    public static String getCpuFrequency() {
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("cpuFrequency")) {
            JSONObject config = DeviceConfig.config;
            return "";
        }
        // Not cached, since the current frequency changes; readFileLine turns the sysfs value into
        // a string such as "1.8GHz", or "" if the file cannot be read.
        return readFileLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
    }

    /**
     * 当前的电池电量，未采集返回-1
     */
    public static int getBatteryLevel(Context context) {
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("remainingBatteryLevel")) {
            JSONObject config = DeviceConfig.config;
            return -1;
        }
        // If getBatteryInfo failed it returns an empty object and optInt yields 0 rather than -1;
        // an intent without a level extra gives -1.
        return getBatteryInfo(context).optInt("level");
    }

    /**
     * 锁屏状态：锁屏返回1，未锁屏返回0，未采集返回-1
     */
    public static int getKeyguardState(Context context) {
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("sl")) {
            JSONObject config = DeviceConfig.config;
            return -1;
        }
        //当为true的时候表示手机当前处于锁屏状态，否则为false表示手机当前处于解锁状态
        boolean keyguardLocked = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
        if (keyguardLocked) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 系统版本编号
     */
    public static String getBuildId() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("hwMachine")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        // Once a value is stored, it is returned from the store and Build.ID is not read again.
        if (sp.hasSP("hwMachine", true)) {
            return (String) sp.get("hwMachine");
        }

        String display = Build.ID;

        // 将此结果保留下来
        sp.put("hwMachine", display);

        return display;
    }

    /**
     * 屏幕是否开启：开启返回1，未开启返回0，未采集返回-1
     */
    public static int isScreenOn2(Context context) {
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("sof")) {
            JSONObject config = DeviceConfig.config;
            return -1;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // PowerManager.isScreenOn is queried live on each call, so the result reflects the screen
        // state at that moment.
        boolean screenOn = powerManager.isScreenOn();
        if (screenOn) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Bootloader版本,未采集返回""
     */
    public static String getBootloader() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("bootloader")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        // A stored value skips reading Build.BOOTLOADER entirely.
        if (sp.hasSP("bootloader", true)) {
            return (String) sp.get("bootloader");
        }

        String bootloader = Build.BOOTLOADER;

        //将此结果保留下来
        sp.put("bootloader", bootloader);

        return bootloader;
    }

    /**
     * CPU 类型
     */
    public static String getCpuType() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("cpuType")) {
            return "";
        }
        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("cpuType", true)) {
            return sp.getString("cpuType");
        }
        String cpuType = "";
        try {
            // Build.SUPPORTED_ABIS is ordered by preference, so element 0 is the primary ABI; an
            // empty array leaves cpuType as "", and that empty value is still stored.
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            if (supportedAbis != null && supportedAbis.length > 0) {
                cpuType = supportedAbis[0];
            }
            //将此结果保留下来
            sp.put("cpuType", cpuType);
        } catch (Exception e) {
            // If anything throws before or during the put, the value may not be stored, so a later
            // call reads Build again.
            e.printStackTrace();
        }
        return cpuType;
    }

    /**
     * 获取系统磁盘大小，已计算成字符
     */
    public static String getSysDiskSize(Context context) {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("sysDiskSize")) {
            return "";
        }
        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        // The store is consulted before the null-context check, so a stored size is returned even
        // when context is null.
        if (sp.hasSP("sysDiskSize", true)) {
            return sp.getString("sysDiskSize");
        }

        // Formatter needs a Context, so without one nothing is computed or stored.
        if (context == null) {
            return "";
        }
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Both factors are long, so the byte total cannot overflow int; for example, 15,000,000
        // blocks of 4096 bytes give 61,440,000,000 bytes, which Formatter turns into a short
        // readable size.
        long blockCount = stat.getBlockCount();
        String diskSize = Formatter.formatFileSize(context, blockCount * blockSize);
        sp.put("sysDiskSize", diskSize);
        return diskSize;
    }

    /**
     * 系统剩余磁盘空间，已计算成字符
     */
    public static String getFreeDiskSpace(Context context) {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("freeDiskSpace")) {
            return "";
        }

        // Free space changes, so unlike sysDiskSize this value is computed on every call and never
        // stored.
        if (context == null) {
            return "";
        }
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // getAvailableBlocks counts the blocks usable by apps; multiplying by the block size gives
        // bytes.
        long availableBlocks = stat.getAvailableBlocks();
        String freeDiskSpace = Formatter.formatFileSize(context, availableBlocks * blockSize);
        return freeDiskSpace;
    }

    /**
     * 手机制作主板
     */
    public static String getBoard() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("board")) {
            return "";
        }
        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("board", true)) {
            return (String) sp.get("board");
        }
        // Build.BOARD is fixed for the device, so it is stored after the first read.
        String result = Build.BOARD;
        sp.put("board", result);
        return result;
    }

    /**
     * CPU 频率
     */
    public static String readFileLine(String fileName) {
        FileReader fr = null;
        BufferedReader br = null;
        String result = "";
        try {
            fr = new FileReader(fileName);
            br = new BufferedReader(fr);
            String strFreq = br.readLine();
            if (!TextUtils.isEmpty(strFreq.trim())) {
                float freq = (new Float(Float.valueOf(strFreq.trim()) / 1000000)).floatValue();
                // Locale.US fixes the decimal separator to a dot so Double.parseDouble can read
                // the formatted text back; the result then uses Double's own string form, so 2.0
                // prints as "2.0".
                double scale = Double.parseDouble(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(freq));
                result = scale + "GHz";
            }
        } catch (FileNotFoundException e) {
            Logger.d(Log.getStackTraceString(e));
            result = "";
        } catch (IOException e) {
            Logger.d(Log.getStackTraceString(e));
            result = "";
        } catch (Exception e) {
            Logger.d(Log.getStackTraceString(e));
            result = "";
        } finally {
            // Each reader is closed in its own try block, so a failure closing one is logged
            // without skipping the other.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                Logger.d(Log.getStackTraceString(e));
            }
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                Logger.d(Log.getStackTraceString(e));
            }
        }
        return result;
    }

    /**
     * 电池信息
     */
    public static JSONObject getBatteryInfo(Context context) {
        JSONObject batteryInfo = new JSONObject();
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver registers nothing; the call just returns the last sticky
            // ACTION_BATTERY_CHANGED broadcast.
            Intent batteryStatus = context.registerReceiver(null, ifilter, null, null);

            // Each extra defaults to -1 when the intent does not carry it.
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            batteryInfo.put("level", level);
            batteryInfo.put("plugged", plugged);
            batteryInfo.put("status", status);
        } catch (Exception e) {
            // A failure, such as a null context or a null intent, is logged and leaves the object
            // empty, so callers reading it with optInt get 0.
            Logger.d(Log.getStackTraceString(e));
        }
        return batteryInfo;
    }


    /**
     * 能否拨打电话
     *
     * @return 能否打电话 1：支持，0：不支持
     */
    public static int isPhoneAvailable(Context context) {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("makePhoneAvailable")) {
            return -1;
        }
        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        // A stored answer is returned without querying the package manager again.
        if (sp.hasSP("makePhoneAvailable", true)) {
            return sp.getInt("makePhoneAvailable");
        }
        // Checked after the store lookup, so a null context returns -1 without storing anything.
        if (context == null) {
            return -1;
        }
        int isPhone = 1;
        // Asks the package manager for activities that accept ACTION_CALL for a fixed tel: URI
        // under MATCH_DEFAULT_ONLY.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        String phoneNum = "5550100";
        intent.setData(Uri.parse("tel:" + phoneNum));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // An empty list means no activity can place the call, giving 0; the result is stored
        // either way.
        if (infos.size() <= 0) {
            isPhone = 0;
        }
        //将此结果保留下来
        sp.put("makePhoneAvailable", isPhone);
        return isPhone;
    }

    /**
     * 充电方式，未采集返回-1
     */
    public static int getBatteryPlugged(Context context) {
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("plugged")) {
            JSONObject config = DeviceConfig.config;
            return -1;
        }
        // Unlike most getters, this one is not cached; an empty battery object yields 0 through
        // optInt, while an intent lacking the plugged extra yields -1.
        int content = getBatteryInfo(context).optInt("plugged");
        return content;
    }

    /**
     * 硬件名 ro.hardware
     */
    public static String getHardware() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("hardware")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("hardware", true)) {
            return sp.getString("hardware");
        }

        // Build.HARDWARE does not change at runtime, so it is stored after the first read.
        String hardware = Build.HARDWARE;

        // 将此结果保留下来
        sp.put("hardware", hardware);
        return hardware;
    }

    /**
     * 硬件版本
     */
    public static String getHwVersion() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("hwv")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("hwv", true)) {
            return sp.getString("hwv");
        }

        String hwVersion = "";

        String h_ver = "";


        // The ROM manufacturer is compared with the first entry of each RomProps name list to
        // choose which system property holds the hardware version. The first match wins, and
        // anything unmatched falls back to ro.boot.hardware.revision.
        if (RomProps.MEIZU_NAMES[0].equals(RomProps.getRomInfo().manufacturer)) {
            h_ver = "ro.meizu.hardware.version";
        } else if (RomProps.PRODUCT_NAMES[0].equals(RomProps.getRomInfo().manufacturer)) {
            h_ver = "ro.product.hardwareversion";
        } else if (RomProps.BUILD_NAMES[0].equals(RomProps.getRomInfo().manufacturer)) {
            h_ver = "ro.build.hardware.version";
        } else if (RomProps.ROM_NAMES[0].equals(RomProps.getRomInfo().manufacturer)) {
            h_ver = "ro.rom.version";
        } else if (RomProps.OPPO_NAMES[0].equals(RomProps.getRomInfo().manufacturer)) {
            h_ver = "ro.build.version.opporom";
        } else {
            h_ver = "ro.boot.hardware.revision";
        }

        // Whatever getProp returns for the chosen property is stored under hwv and reused on later
        // calls.
        hwVersion = RomProps.getProp(h_ver);

        // 将此结果保留下来
        sp.put("hwv", hwVersion);
        return hwVersion;
    }

    /**
     * 当前设备名 Build.DEVICE
     */
    public static String getHwModel() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("hwModel")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("hwModel", true)) {
            return sp.getString("hwModel");
        }

        // Build.DEVICE is stored after the first read, like the other fixed Build fields.
        String hwModel = Build.DEVICE;
        // 将此结果保留下来
        sp.put("hwModel", hwModel);
        return hwModel;
    }


    /**
     * 设备类型
     */
    public static String getMachineType() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("machineType")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("machineType", true)) {
            return sp.getString("machineType");
        }

        String machineType;
        // If the em key is disabled, isEmulator returns -1, which falls through to "phone".
        // Whichever label results is stored, so enabling em later does not change a cached
        // machineType.
        if (isEmulator() == 1) {
            machineType = "模拟器";
        } else {
            machineType = "phone";
        }

        // 将此结果保留下来
        sp.put("machineType", machineType);
        return machineType;
    }

    /**
     * 是否正在充电，未采集返回-1，充电无法确保拿到是USB充电还是交流电充电
     */
    public static int isCharging(Context context) {
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("rc")) {
            JSONObject config = DeviceConfig.config;
            return -1;
        }
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // This repeats the sticky-broadcast read from getBatteryInfo without a try block, so
        // exceptions here propagate to the caller.
        Intent batteryStatus = context.registerReceiver(null, ifilter, null, null);

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Both CHARGING and FULL map to 1; every other status, including a missing extra (-1),
        // maps to 0.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取手机制造商
     */
    public static String getMake() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("make")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("make", true)) {
            return sp.getString("make");
        }

        // The manufacturer is stored after the first read.
        String MANUFACTURER = Build.MANUFACTURER;

        // 将此结果保留下来
        sp.put("make", MANUFACTURER);
        return MANUFACTURER;
    }

    /**
     * 最大CPU 频率
     */
    public static String getMaxCpuFrequency() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("maxCpuFrequency")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("maxCpuFrequency", true)) {
            return sp.getString("maxCpuFrequency");
        }

        String maxCpuFrequency;
        // The maximum frequency is fixed hardware data, so unlike the current frequency it is
        // cached; a failed read returns "", and that empty string is stored too.
        maxCpuFrequency = readFileLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");

        // 将此结果保留下来
        sp.put("maxCpuFrequency", maxCpuFrequency);
        return maxCpuFrequency;
    }

    /**
     * 最小CPU 频率
     */
    public static String getMinCpuFrequency() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("minCpuFrequency")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("minCpuFrequency", true)) {
            return sp.getString("minCpuFrequency");
        }

        String minCpuFrequency;
        // As with the maximum, a failed read stores "" and it is returned on later calls.
        minCpuFrequency = readFileLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");

        // 将此结果保留下来
        sp.put("minCpuFrequency", minCpuFrequency);
        return minCpuFrequency;
    }

    /**
     * 当前设备硬件模型
     */
    public static String getModel() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("model")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("model", true)) {
            return sp.getString("model");
        }

        // Build.MODEL is stored after the first read.
        String model = Build.MODEL;
        // 将此结果保留下来
        sp.put("model", model);
        return model;
    }

    /**
     * physical CPU 核数
     */
    public static int getPhysicalCpuCount() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("physicalCpu")) {
            return -1;
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("physicalCpu", true)) {
            return sp.getInt("physicalCpu");
        }

        Runtime runtime = Runtime.getRuntime();

        // availableProcessors reports the processors available to the VM at this moment; the first
        // reading is stored and reused.
        int availableProcessors = runtime.availableProcessors();
        // 将此结果保留下来
        sp.put("physicalCpu", availableProcessors);
        return availableProcessors;
    }

    /**
     * 系统内存大小
     */
    public static String getSysMemory() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("sysMemory")) {
            return "";
        }

        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("sysMemory", true)) {
            return sp.getString("sysMemory");
        }

        String result = "";
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr, 4096);
            // Takes the second whitespace-separated token of the first /proc/meminfo line, which
            // is the total in kB; for example, "MemTotal:  3882464 kB" gives "3882464".
            String str = br.readLine().split("\\s+")[1];
            double memSize = 0;
            if (str != null) {
                // Dividing kB by 1024*1024 gives GB: 3882464 / 1048576 ≈ 3.7026, which is
                // formatted as "3.70", parsed to 3.7 and returned as "3.7 GB".
                float s = (new Float(Float.valueOf(str) / (1024 * 1024))).floatValue();
                memSize = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(s));
            }
            result = memSize + " GB";
            // The value is stored only after a successful parse; on any exception the result stays
            // "" and nothing is stored, so the next call retries.
            sp.put("sysMemory", result);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 进程权限,是否在前台
     *
     * @return Whether app is in foreground, 1:前台，-1：未知，0：后台
     */
    public static int isAppInForeground() {
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("af")) {
            JSONObject config = DeviceConfig.config;
            return -1;
        }
        // The context comes from ContextHolder rather than a parameter; if it is not set, the app
        // is reported as background (0).
        Context context = ContextHolder.getContext();
        if (context == null) {
            return 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        // Finds this app's process by matching process names against the package name; only
        // IMPORTANCE_FOREGROUND gives 1, and finding no matching process also gives 0.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.processName.equals(context.getPackageName())) {
                return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 0;
            }
        }
        return 0;
    }


    /**
     * 根据Build信息判断当前是否在模拟器中
     * Checks if is the emulator.
     *
     * @return 1：是，0：否，-1：未采集
     */
    public static int isEmulator() {
        JSONObject config = DeviceConfig.config;
        // 检查配置，判断是否要采集
        if (!SdkState.Holder.INSTANCE.enabledKeys.contains("em")) {
            return -1;
        }
        // 从已保存的值中取出返回
        KeyValueStore sp = KeyValueStore.Holder.INSTANCE;
        if (sp.hasSP("em", true)) {
            return sp.getInt("em");
        }
        int em = 0;
        // Any single marker flags an emulator: a generic or vbox fingerprint, a test-keys build,
        // SDK or emulator model names, an emulator vendor as manufacturer, a generic brand
        // together with a generic device, or the sdk product.
        if (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "sdk".equals(Build.PRODUCT)) {
            em = 1;
        }
        //将此结果保留下来
        sp.put("em", em);
        // The verdict is stored, so the Build fields are inspected only while the store lacks an
        // em entry.
        return em;
    }
}

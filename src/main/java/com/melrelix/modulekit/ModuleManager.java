/*
 * Singleton that scans for BLE devices, connects to them, and picks the write protocol each device
 * uses. Scan hits are posted to a Handler and merged by address into one list, and a
 * self-reposting runnable reports that list to the ScanListener every second while scanning.
 * connect hands the shared gattCallback to BaseBleManager. After the link is up, services are
 * discovered and one is chosen: a known entry from BleUuids.SERVICE_UUIDS first, else any service
 * with two plain notify/write characteristics. Notifications are enabled, system info is read and
 * the listener is told the device is connected. Firmware and transfer-support reads can later
 * change the protocol, and GATT disconnects or errors go to handleDisconnect or
 * handleConnectFailed depending on whether the address had reached the connected state.
 */
package com.melrelix.modulekit;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.melrelix.modulekit.scan.BleScanner;
import com.melrelix.modulekit.scan.ScanCallback;
import com.melrelix.modulekit.base.BaseBleManager;
import com.melrelix.modulekit.base.GattEventCallback;
import com.melrelix.modulekit.enums.BluetoothState;
import com.melrelix.modulekit.enums.ConnectionState;
import com.melrelix.modulekit.enums.ServiceEnum;
import com.melrelix.modulekit.enums.TRANSMIT;
import com.melrelix.modulekit.enums.Version;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import gatt.BleUuids;
import gatt.GattCharacteristicIds;
import callback.ConnectionListener;
import callback.NotifyCallback;
import callback.ResultCallback;
import callback.ScanListener;
import callback.WriteCallback;
import util.BleUtils;
import util.LogUtils;

/**
 * The module manager.
 */
public class ModuleManager{
  private Context context;
  /**
   * Keeps discovery order for reports to the ScanListener, while devicesByAddress indexes the same
   * objects for de-duplication; every method here clears the two together.
   */
  private LinkedList<BleDevice> scannedDevices = new LinkedList<>();
  //<macAddress,BleDevice>
  private HashMap<String,BleDevice> devicesByAddress = new HashMap<>();

  /**
   * Filled by connect and emptied by disconnect or failure; GATT events for an address missing
   * here are dropped or skip the device updates.
   */
  private HashMap<String,BleDevice> connectedDevices = new HashMap<>();
  /**
   * Only the connected value is ever compared, to tell a dropped link from a failed connect; a
   * missing entry counts as not connected.
   */
  private HashMap<String,Integer> connectionStates = new HashMap<>();
  private Handler handler = new Handler();
  private ConnectionListener connectionListener;
  /**
   * Shared by all devices rather than kept per device. It is reset at each service discovery, set
   * by the service match, copied into the device in handleConnected, and possibly changed by later
   * system-info reads.
   */
  private ServiceEnum serviceType = ServiceEnum.UnSopport;
  private Version firmwareVersion = Version.UNDEFIND;
  private ScanListener scanListener;
  /**
   * Reposts itself every 1000 ms until stopScanning removes it, passing the live list rather than
   * a snapshot.
   */
  private Runnable periodicReporter = new Runnable() {
    @Override
    public void run() {
      if (null != scanListener) {
        scanListener.onScan(scannedDevices);
      }
      handler.postDelayed(periodicReporter, 1000);
    }
  };
  private boolean scanning = false; // indicate whether the scanner is scanning
  private static ModuleManager instance;
  private int STATE_IDLE = 0;
  private int STATE_CONNECTING = 1;
  private int STATE_CONNECTED = 2;
  private int STATE_CODE_3 = 3;
  private int STATE_CODE_4 = 4;
  private int STATE_CODE_5 = 5;
  private int STATE_CODE_6 = 6;
  private int STATE_DISCONNECTED = -1;
  private int STATE_CONNECT_FAILED = -2;


  private ModuleManager(Context context) {
    // Holding the application context keeps the long-lived singleton from retaining an Activity.
    this.context = context.getApplicationContext();

  }

  private ScanCallback scanCallback = new ScanCallback() {
    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
      onScanResult(device, rssi, scanRecord);
    }
  };

  /**
   * Handle the discovered device.
   * @param device BLE Device
   * @param rssi rssi
   * @param scanRecord scanRecord
   */
  private void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
    // Work is posted to the handler so that list updates run on the same thread as
    // periodicReporter, which reads those lists.
    handler.post(new Runnable() {
      @Override
      public void run() {
        String address = device.getAddress();
        Log.v("tag", device.getAddress());
        if (!devicesByAddress.containsKey(address)) {
          // BLE device was not previously discovered
          BleDevice bleDevice = new BleDevice();
          bleDevice.setRssi(rssi);
          bleDevice.setAddress(address);
          String name = device.getName();
          // A null or empty advertised name is shown as "N/A".
          bleDevice.setName(name == null || "".equals(name) ? "N/A" : name);
          bleDevice.setLastSeenTime(System.currentTimeMillis());
          // Manufacturer data is parsed only on the first sighting; later sightings refresh RSSI
          // and time only.
          bleDevice.setManufacturerData(BleUtils.toBytes(BleUtils.parseScanRecord(scanRecord).
              optString("manufacturerData")));
          scannedDevices.add(bleDevice);
          devicesByAddress.put(address, bleDevice);
        } else {
          // BLE device was previously discovered
          BleDevice bleDevice = devicesByAddress.get(address); // Get device model
          bleDevice.setRssi(rssi);
          bleDevice.setLastSeenTime(System.currentTimeMillis());
        }
      }
    });
  }

  /**
   * GATT event callback for connected devices.
   */
  private GattEventCallback gattCallback = new GattEventCallback() {
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      // A successful connect only starts service discovery; the device is reported connected
      // later, once onServicesDiscovered accepts a service.
      if (status == BluetoothGatt.GATT_SUCCESS) {
        if (newState == BluetoothGatt.STATE_CONNECTED) { // 连接回调为BluetoothGatt.STATE_CONNECTED 时
          LogUtils.log("STATE_STATE_CONNECTED");
          gatt.discoverServices(); // 连接上再尝试去建立服务

        } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
          LogUtils.log("STATE_DISCONNECTED");
          // Integer.valueOf(...).equals(map.get(...)) is false when the address has no entry. For
          // example, a link that drops while still at the connecting value 1 goes to
          // handleConnectFailed.
          if(Integer.valueOf(STATE_CONNECTED).equals(connectionStates.get(gatt.getDevice().getAddress()))) {
            handleDisconnect(gatt.getDevice().getAddress(),new ModuleError(6200, "disconnect"));
          }else{
            handleConnectFailed(gatt.getDevice().getAddress(), new ModuleError(6201, "connect fail"));
          }
        }
      } else {
        LogUtils.log("STATE_CONNECTFAILED");
        if(Integer.valueOf(STATE_CONNECTED).equals(connectionStates.get(gatt.getDevice().getAddress()))){
          handleDisconnect(gatt.getDevice().getAddress(),new ModuleError(6200, "disconnect"));
        }else{
          handleConnectFailed(gatt.getDevice().getAddress(), new ModuleError(6201, "connect fail"));
        }
      }
    }

    @Override

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      Log.v("tag", "ServiceDiscovered");
      boolean isContainService = false;
      // A failed discovery ends the attempt and closes the GATT object, so nothing further arrives
      // for it.
      if (status != BluetoothGatt.GATT_SUCCESS) {
        handleConnectFailed(gatt.getDevice().getAddress(), new ModuleError(6201, "connect fail"));
        gatt.disconnect();
        gatt.close();
        return;
      }
      // Reset before matching so a value left from an earlier device cannot carry over when no
      // service matches.
      serviceType = ServiceEnum.UnSopport;
      List<BluetoothGattService> services = gatt.getServices(); // 获取所有服务

      // The break inside only ends the inner loop; the outer loop goes on through later services,
      // so isContainService holds the result of the last matching entry tried.
      for (BluetoothGattService service : services) {
        UUID currentServiceUUID = service.getUuid(); // 拿到当前的UUID

        for (int i = 0; i < BleUuids.SERVICE_UUIDS.length; i++) {
          UUID [] validUUID = BleUuids.SERVICE_UUIDS[i];
          // Each entry is read as [0] the service UUID, with [1] and [2] its two characteristic
          // UUIDs.
          if (validUUID[0].equals(currentServiceUUID)) { // 校验
            isContainService = tryConnectService(gatt, service, validUUID);
            if (isContainService) {
              break;
            }
          }
        }
      }
      //尝试leagcy或自定义子包协议广播
      if (!isContainService) {
        // The generic property-based match is tried only when no known service was accepted.
        for (BluetoothGattService serviceA : services) {
          isContainService = tryConnectSubpackageService(gatt, serviceA);
          if (isContainService) {
            break;
          }
        }
      }
      //可支持的ble服务未找到
      if (!isContainService) {
        handleConnectFailed(gatt.getDevice().getAddress(), new ModuleError(6201, "connect fail"));
        gatt.disconnect(); // 终止连接，并拒绝连接
        gatt.close();
      }

    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
      Log.v("char_tag", "CharacteristicChanged");
      // Notifications reach the app only for devices still in connectedDevices that have a
      // NotifyCallback set.
      BleDevice device = connectedDevices.get(gatt.getDevice().getAddress());
      if (device != null) {
        NotifyCallback callback = device.getNotifyCallback();
        if (callback != null) {
          callback.onNotify(characteristic.getValue());
        }
      }
    }


    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      Log.e("char_tag", "CharacteristicWrite");
      BleDevice device = connectedDevices.get(gatt.getDevice().getAddress());
      if (null != device) {
        // A pending chained-write callback takes precedence; a ResultCallback is polled only when
        // none is queued. This relies on exactly one completion arriving per write that BleDevice
        // issues.
        WriteCallback writeCallback= device.pollWriteCallback();
        //disservice
        if(writeCallback!=null){
          if (status == BluetoothGatt.GATT_SUCCESS)  writeCallback.onWriteResult(true);
          else  writeCallback.onWriteResult(false);
        }
        else{
        // leagcyservice
        ResultCallback resultCallback = device.pollResultCallback();
        if (null != resultCallback) {
          if (status == BluetoothGatt.GATT_SUCCESS) {
            resultCallback.onResult(true, null);
          } else {
            resultCallback.onResult(false, null);
          }
        }
      }
      }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      // Failed reads are dropped without any report.
      if (status == BluetoothGatt.GATT_SUCCESS) {
        handleSystemInfo(gatt, characteristic);
      }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }
  };


  /**
   * Handle a characteristic read from the system info service.
   */
  private void handleSystemInfo(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
    // The device can be null after a disconnect; the branches then skip storing info but may still
    // update the manager-wide fields.
    BleDevice device = connectedDevices.get(gatt.getDevice().getAddress());
    if (characteristic.getUuid().equals(BleUuids.MANUFACTURER_NAME)) {
      String manufacturerName = characteristic.getStringValue(0);

      if (device != null) {
        device.getDeviceInfo().put("Manufacturer", manufacturerName);
      }
      // If the manufacturer string lacks the expected vendor substring, the device is dropped
      // through handleDisconnect and the GATT object is closed.
      if(!manufacturerName.contains("Acme Devices")){
        handleDisconnect(gatt.getDevice().getAddress(),new ModuleError(6201, "connect fail"));
        gatt.disconnect(); // 终止连接，并拒绝连接
        gatt.close();
      }
    } else if (characteristic.getUuid().equals(BleUuids.MODEL_NUMBER)) {
      String modelNumber = characteristic.getStringValue(0);
      if (device == null) return;
      device.getDeviceInfo().put("Model", modelNumber);

    } else if (characteristic.getUuid().equals(BleUuids.MAC_ADDRESS)) {
      String mac = characteristic.getStringValue(0);

      if (device != null) {
        // The last character of the reported MAC string is cut off before storing.
        device.getDeviceInfo().put("Mac Address", mac.substring(0,mac.length()-1));
      }
    } else if (characteristic.getUuid().equals(BleUuids.HARDWARE_VERSION)) {
      String hardwareVersion = characteristic.getStringValue(0);
      if (device == null) return;
      device.getDeviceInfo().put("Hardware Version", hardwareVersion);

    } else if (characteristic.getUuid().equals(BleUuids.FIRMWARE_VERSION)) {

      String firmware = characteristic.getStringValue(0);
      if (device != null) {
        device.getDeviceInfo().put("Firmware Version", firmware);
      }


      LogUtils.logWithTag("MTModuleManager", "readSysInfo firmware = " + firmware);
      // Takes the first x.y.z match. Its result changes only the manager-wide fields; the device
      // keeps the type copied in handleConnected unless a later transfer-support read pushes Dis.
      Matcher matcher = Pattern.compile("[0-9]+\\.[0-9]+\\.[0-9]+").matcher(firmware);
      // 使用Matcher.find()--当存在符合匹配规则的子字符串时，返回true，否则，返回false。
      if (matcher.find()) {
        String data = matcher.group(0);//根据regex返回匹配的子字符串
        LogUtils.logWithTag("data", data);
        String[] device_version_array = data.split("\\.");
        // && binds tighter than ||, so this reads as (0, ≤9, ≤7) or (1, <6, 0). For example,
        // "1.5.0" gives Once, while "1.5.3" fails this test, passes the next one and gives Dis.
        if (Integer.parseInt(device_version_array[0]) == 0 && Integer.parseInt(device_version_array[1]) <= 9 && Integer.parseInt(device_version_array[2]) <= 7
            || Integer.parseInt(device_version_array[0]) == 1 && Integer.parseInt(device_version_array[1]) < 6 && Integer.parseInt(device_version_array[2]) == 0) {
          firmwareVersion = Version.VERSIONBASE;
          serviceType = ServiceEnum.Once;
        } else if (Integer.parseInt(device_version_array[0]) == 1 && Integer.parseInt(device_version_array[1]) <= 99) {
          firmwareVersion = Version.VERSION1_6_0;
          serviceType = ServiceEnum.Dis;
        } else if (Integer.parseInt(device_version_array[0]) == 2 && Integer.parseInt(device_version_array[1]) < 3) {
          firmwareVersion = Version.VERSIONBASE;
          serviceType = ServiceEnum.Once;
        } else if (Integer.parseInt(device_version_array[0]) == 2 && Integer.parseInt(device_version_array[1]) <= 99) {
          firmwareVersion = Version.VERSION2_3_0;
          serviceType = ServiceEnum.Dis;
        } else if (Integer.parseInt(device_version_array[0]) == 3 && Integer.parseInt(device_version_array[1]) < 1) {
          firmwareVersion = Version.VERSIONBASE;
          serviceType = ServiceEnum.Once;
        } else if (Integer.parseInt(device_version_array[0]) == 3 && Integer.parseInt(device_version_array[1]) <= 99) {
          firmwareVersion = Version.VERSION3_1_0;
          serviceType = ServiceEnum.Dis;
        } else {
          firmwareVersion = Version.VERSION3_1_0;
        }
      } else {
        // Firmware text with no x.y.z pattern leaves serviceType unchanged.
        firmwareVersion = Version.VERSIONBASE;
      }
    } else if (characteristic.getUuid().equals(BleUuids.SOFTWARE_VERSION)) {
      String txpower = characteristic.getStringValue(0);

      if (device == null) return;
      device.getDeviceInfo().put("Software Version", txpower);
    } else if (characteristic.getUuid().equals(BleUuids.SUPPORT_DATA_TRANSFER)) {
      String stringValue = characteristic.getStringValue(0);
      LogUtils.logWithTag("MTModuleManager", "readSysInfo stringValue = " + stringValue);

      // Values other than the two known transfer strings leave serviceType unchanged. Only Dis is
      // pushed into the device here; Once is not.
      if(stringValue.equals(TRANSMIT.TRANSMIT_LEAGCY.getTransmit())){
        serviceType = ServiceEnum.Once;
      } else if(stringValue.equals(TRANSMIT.TRANSMIT_SUBPACKAGE.getTransmit())){
        serviceType = ServiceEnum.Dis;
      }
      if (device != null) {
        if(serviceType==ServiceEnum.Dis) device.setServiceType(this.serviceType);
        device.setTransmitType(stringValue);
      }
    }
  }

  /**
   * Ends a link that had been reported connected. It asks BaseBleManager to disconnect, removes
   * the device from both maps, drops pending ResultCallbacks and notifies the listener.
   */
  private void handleDisconnect(String address, ModuleError error) {

    // This entry is removed a few lines below, so after the method returns the address has no
    // state at all.
    connectionStates.put(address, STATE_DISCONNECTED);

    // Disconnect device at system level
    BaseBleManager.getInstance().disconnect(address);
    BleDevice device = connectedDevices.get(address); // Get BLE device object
    connectedDevices.remove(address); // Remove BLE device from list of connected devices
    connectionStates.remove(address);
    if (null != device) {
      device.getResultCallbacks().clear();

      device.setConnectionState(ConnectionState.DeviceLinkStatus_Disconnect);

      if (null != connectionListener) {
        connectionListener.onConnectionStateChanged(device,ConnectionState.DeviceLinkStatus_Disconnect);
      }
    }
  }

  /**
   * Expects connect to have already placed the device in connectedDevices. Setting the
   * characteristic ids here is what lets BleDevice.writeData start issuing writes.
   */
  private void handleConnected(String address,GattCharacteristicIds gattCharacteristicIds) {

    BleDevice mtDevice = connectedDevices.get(address); // Get BLE device object
    mtDevice.setConnectionState(ConnectionState.DeviceLinkStatus_Connected);
    mtDevice.setServiceType(this.serviceType);
    mtDevice.setGattCharacteristicIds(gattCharacteristicIds);
    if (null != connectionListener) {
      connectionListener.onConnectionStateChanged(mtDevice, ConnectionState.DeviceLinkStatus_Connected);
    }
  }

  /**
   * Counts characteristics whose property mask equals exactly NOTIFY, WRITE, WRITE_NO_RESPONSE or
   * WRITE|WRITE_NO_RESPONSE, so a mask such as NOTIFY|READ does not count. Exactly two matches
   * accept the service in split mode. The one marked NOTIFY becomes the notify id and any other
   * becomes the write id, a later match replacing an earlier one.
   */
  private boolean tryConnectSubpackageService(BluetoothGatt gatt, BluetoothGattService service){
    GattCharacteristicIds gattCharacteristicIds=new GattCharacteristicIds();
    int propsCount = 0;
    boolean isSub=false;
    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
    for (BluetoothGattCharacteristic characteristic : characteristics) {
      if (characteristic.getProperties() == BluetoothGattCharacteristic.PROPERTY_NOTIFY
          || characteristic.getProperties() == (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
          || characteristic.getProperties() == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
          || characteristic.getProperties() == BluetoothGattCharacteristic.PROPERTY_WRITE) {

        propsCount++;
        gattCharacteristicIds.setServiceUuid(service.getUuid());

        int properties = characteristic.getProperties();
        UUID charUUID = characteristic.getUuid();

        if (properties == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
          gattCharacteristicIds.setNotifyUuid(charUUID);
        } else {
          gattCharacteristicIds.setWriteUuid(charUUID);
        }

      }
    }

    if (propsCount == 2) {
      serviceType = ServiceEnum.Dis;
      BluetoothGattCharacteristic cha_notify = service.getCharacteristic(gattCharacteristicIds.getNotifyUuid());
      if (cha_notify != null) {
        gatt.setCharacteristicNotification(cha_notify, true);
        // The first descriptor is only checked for null; the write itself targets the CCCD UUID.
        BluetoothGattDescriptor descriptor = cha_notify.getDescriptors().get(0);
        if (descriptor != null) {
          BaseBleManager.getInstance().writeDescriptor(gatt.getDevice().getAddress(),gattCharacteristicIds.getServiceUuid(),gattCharacteristicIds.getNotifyUuid(),BleUuids.CCCD_DESCRIPTOR,BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
      }

      // Blocks the GATT callback thread for 20 ms between the notification setup and the
      // system-info reads.
      SystemClock.sleep(20);

      //读取系统设备信息
      BluetoothGattService sysInfoService = gatt.getService(BleUuids.SYSTEM_INFO_SERVICE);

      // Without the system-info service, no firmware or transfer read will arrive, so the type
      // falls back to Once.
      if (sysInfoService != null) {

        for (BluetoothGattCharacteristic characteristic : sysInfoService.getCharacteristics()) {
          BaseBleManager.getInstance().readCharacteristic(gatt.getDevice().getAddress(),BleUuids.SYSTEM_INFO_SERVICE,characteristic.getUuid());
        }
      } else {
        this.serviceType = ServiceEnum.Once;
        LogUtils.logWithTag("tag", "sysInfo null");
      }
      isSub=true;
      // Marked connected before the listener is called, so a later drop is reported as a
      // disconnect rather than a failed connect.
      connectionStates.put(gatt.getDevice().getAddress(), STATE_CONNECTED);
      LogUtils.log("STATE_CONNECTED");

      handleConnected(gatt.getDevice().getAddress(),gattCharacteristicIds);


    }
    return isSub;
  }

  /**
   * Accepts a known service when exactly two of its characteristics match the expected UUIDs.
   * Whichever has exactly the NOTIFY property becomes the notify id, and the other the write id.
   * The type starts as Once and may be changed by the system-info reads queued below.
   */
  private boolean tryConnectService(BluetoothGatt gatt, BluetoothGattService service, UUID [] validUUID){
    GattCharacteristicIds gattCharacteristicIds=new GattCharacteristicIds();
    int propsCount = 0;
    boolean isSub=false;
    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
    for (BluetoothGattCharacteristic characteristic : characteristics) {
      UUID currentCharacteristicUUID = characteristic.getUuid();
      if (validUUID[1].equals(currentCharacteristicUUID) || validUUID[2].equals(currentCharacteristicUUID)) {
        propsCount++;
        gattCharacteristicIds.setServiceUuid(service.getUuid());

        int properties = characteristic.getProperties();
        UUID charUUID = characteristic.getUuid();

        if (properties == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
          gattCharacteristicIds.setNotifyUuid(charUUID);
        } else {
          gattCharacteristicIds.setWriteUuid(charUUID);
        }

      }
    }

    // Anything other than exactly two matches returns false, and the caller reports a failed
    // connect if no other service fits.
    if (propsCount == 2) {
      this.serviceType = ServiceEnum.Once;
      // The service is looked up again by the stored UUID rather than reusing the parameter.
      BluetoothGattCharacteristic cha_notify = gatt.getService(gattCharacteristicIds.getServiceUuid()).getCharacteristic(gattCharacteristicIds.getNotifyUuid());
      if (cha_notify != null) {
        gatt.setCharacteristicNotification(cha_notify, true);
        BluetoothGattDescriptor descriptor = cha_notify.getDescriptor(BleUuids.CCCD_DESCRIPTOR);
        if (descriptor != null) {
          BaseBleManager.getInstance().writeDescriptor(gatt.getDevice().getAddress(),gattCharacteristicIds.getServiceUuid(),gattCharacteristicIds.getNotifyUuid(),BleUuids.CCCD_DESCRIPTOR,BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
      }

      SystemClock.sleep(20);

      //读取系统设备信息
      BluetoothGattService sysInfoService = gatt.getService(BleUuids.SYSTEM_INFO_SERVICE);

      if (sysInfoService != null) {

        for (BluetoothGattCharacteristic characteristic : sysInfoService.getCharacteristics()) {
          BaseBleManager.getInstance().readCharacteristic(gatt.getDevice().getAddress(),BleUuids.SYSTEM_INFO_SERVICE,characteristic.getUuid());
        }
      } else {
        LogUtils.logWithTag("tag", "sysInfo null");
      }
      isSub=true;
      connectionStates.put(gatt.getDevice().getAddress(), STATE_CONNECTED);
      LogUtils.log("STATE_CONNECTED");
      handleConnected(gatt.getDevice().getAddress(),gattCharacteristicIds);

    } else {
      LogUtils.logWithTag("tag", "service characteristics mismatch");
    }
    return  isSub;
  }
  /**
   * Mirrors handleDisconnect but reports the connect-failed state, and is used whenever the
   * address never reached the connected value.
   */
  private void handleConnectFailed(String address, ModuleError error) {
    connectionStates.put(address, STATE_CONNECT_FAILED);

    // Disconnect device at system level
    BaseBleManager.getInstance().disconnect(address);
    BleDevice mtDevice = connectedDevices.get(address); // Get BLE device object
    connectedDevices.remove(address); // Remove BLE device from list of connected devices
    connectionStates.remove(address);
    if (null != mtDevice) {
      mtDevice.getResultCallbacks().clear();
      mtDevice.setConnectionState(ConnectionState.DeviceLinkStatus_ConnectFailed);
      if (null != connectionListener) {
        connectionListener.onConnectionStateChanged(mtDevice,ConnectionState.DeviceLinkStatus_ConnectFailed);
      }
    }
  }
  /**
   * Get the singleton instance of this class.
   *
   * @param context The context.
   * @return The module manager instance.
   */
  public static ModuleManager getInstance(Context context) {
    // Double-checked locking creates the instance once; the context passed on later calls is
    // ignored.
    if (instance == null) {
      synchronized (ModuleManager.class) {
        if (instance == null) {
          instance = new ModuleManager(context);
        }
      }
    }
    return instance;
  }


  public ConnectionListener getConnectionListener() {
    return connectionListener;
  }

  /**
   * While a scan runs, this only empties the lists; the scanner is not restarted and the new
   * listener argument is not used.
   */
  public void startOrRefreshScan(ScanListener scanListener){
    if (scanning) {
      scannedDevices.clear();
      devicesByAddress.clear();
    } else {
      startScanning(scanListener);
    }
  }
  public void setConnectionListener(ConnectionListener connectionListener) {
    this.connectionListener = connectionListener;
  }
  /**
   * Start BLE scanning.
   *
   * @param scanListener The scan listener.
   */
  public void startScanning(ScanListener scanListener) {
    scanning = true;
    // Posting the reporter at once means the first report may carry an empty list.
    handler.post(periodicReporter);
    this.scanListener = scanListener;
    scannedDevices.clear();
    devicesByAddress.clear();
    BleScanner scanner = BleScanner.getInstance(context);
    scanner.reset();
    scanner.startScan(scanCallback); // start a new scan
  }

  /**
   * Stop BLE scanning.
   */
  public void stopScanning() {
    scanning = false;
    handler.removeCallbacks(periodicReporter);
    BleScanner.getInstance(context).stopScan();
  }

  /**
   * Get the bluetooth state.
   *
   * @return The bluetooth state.
   */
  public BluetoothState getBluetoothState() {
    // Detect if BLE feature available
    if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      return BluetoothState.BluetoothStateNotSupported;
    }
    // Check bluetooth state
    if (context != null) {
      final BluetoothManager mBluetoothManager
          = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
      if (mBluetoothManager.getAdapter().isEnabled()) {
        return BluetoothState.BluetoothStatePowerOn;
      } else {
        return BluetoothState.BluetoothStatePowerOff;
      }
    } else {
      return BluetoothState.BluetoothStatePowerOff;
    }
  }

  /**
   * Clear the scanned devices.
   */
  public void clearScannedDevices() {
    scannedDevices.clear();
    devicesByAddress.clear();
  }

  /**
   * Disconnect a BLE device.
   *
   * @param device The BLE device.
   */
  public void disconnect(BleDevice device) {
    // Both map entries are removed before the system disconnect, so the GATT disconnect event
    // later finds no connected state, goes to handleConnectFailed, finds no device, and leaves the
    // listener uncalled.
    connectionStates.remove(device.getAddress());

    connectedDevices.remove(device.getAddress()); // Remove BLE device from list of connected devices
    BaseBleManager.getInstance().disconnect(device.getAddress());
  }

  // 连接
  public void connect(BleDevice device) {
    // Ignored if the address is already tracked, including a connect still in progress.
    if (!connectedDevices.containsKey(device.getAddress())) {
      connectionStates.put(device.getAddress(), STATE_CONNECTING);
      device.setConnectionState(ConnectionState.DeviceLinkStatus_Connecting);
      connectedDevices.put(device.getAddress(), device);
      BaseBleManager.getInstance().connect(context,device.getAddress(),gattCallback);
    }
  }


}

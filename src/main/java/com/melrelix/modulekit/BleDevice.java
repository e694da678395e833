/*
 * Models one BLE peripheral and turns write requests into GATT writes through BaseBleManager. In
 * single-write mode, writeData sends the whole payload in one write and queues a ResultCallback.
 * In split mode, it cuts the payload with PacketSplitter and chains the fragment writes through
 * WriteCallbacks. The manager's write-completion handler polls the WriteCallback queue first and
 * the ResultCallback queue second, so completions are matched to queued callbacks in FIFO order.
 * Scan data, connection state, service type, characteristic ids and device info are filled in by
 * the manager as scanning and connecting progress.
 */
package com.melrelix.modulekit;

import android.util.Log;

import com.melrelix.modulekit.base.BaseBleManager;
import com.melrelix.modulekit.enums.ConnectionState;
import com.melrelix.modulekit.enums.ServiceEnum;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import gatt.GattCharacteristicIds;
import callback.NotifyCallback;
import callback.ResultCallback;
import callback.WriteCallback;
import util.PacketSplitter;

/**
 * An BLE Device model.
 */
public class BleDevice {
  private String name;
  private String address;
  private int rssi;
  /**
   * Replaced on the device's first scan sighting by setManufacturerData, so this 16-byte array
   * only shows before that.
   */
  private byte[] manufacturerData = new byte[16];
  private long lastSeenTime;
  private NotifyCallback notifyCallback;
  private ConnectionState connectionState;

  /**
   * Holds one entry per single-shot write, in the order issued. The manager polls an entry on a
   * write completion and clears the list on disconnect or failed connect.
   */
  private final LinkedList<ResultCallback> resultCallbacks = new LinkedList<>();
  /**
   * Split transfers keep one pending entry per chain, because each callback registers its
   * successor just before issuing the next fragment write.
   */
  private final LinkedList<WriteCallback> writeCallbacks = new LinkedList<>();
  private final HashMap<String, String> deviceInfo = new HashMap<>();

  /**
   * Drives the branch taken in writeData; the manager overwrites it on connect and may set it
   * again after reading the transfer-support characteristic.
   */
  private ServiceEnum serviceType = ServiceEnum.Once;
  private String transmitType;
  /**
   * Stays null until the manager reports the device connected; while it is null, neither writeData
   * nor a chained callback issues a GATT write.
   */
  private GattCharacteristicIds gattCharacteristicIds;
  private boolean enabled = false;

  private WriteCallback currentWriteCallback;

  public BleDevice() {

  }

  /**
   * The chain's first callback is registered before the first fragment is written, so the
   * completion of that write finds a callback to poll.
   */
  private synchronized void writeQueued(ResultCallback resultCallback, Queue<byte[]> buffers) {
    enqueueChainedWrite(resultCallback, buffers);
    if (gattCharacteristicIds != null) {
      BaseBleManager.getInstance().writeCharacteristic(address, gattCharacteristicIds.getServiceUuid(), gattCharacteristicIds.getWriteUuid(), buffers.poll());
    }
  }

  /**
   * Queues a write callback that sends the next fragment once the previous write succeeded.
   */
  private void enqueueChainedWrite(ResultCallback resultCallback, Queue<byte[]> buffers) {
    // On success with fragments left, the callback polls the next fragment, registers a fresh
    // callback and writes. On success with the queue empty, it reports true. On any failure it
    // reports false and stops. With three fragments: writeQueued writes f1, its completion writes
    // f2, the next writes f3, and the completion of f3 finds the queue empty and calls
    // onResult(true).
    currentWriteCallback = new WriteCallback() {
      @Override
      public void onWriteResult(boolean success) {
        if (success) {

          if (buffers.size() == 0) {
            resultCallback.onResult(true, null);
            return;
          }
          if (gattCharacteristicIds != null) {
            byte[] fragment = buffers.poll();
            // Registering the next callback before the write keeps it queued by the time this
            // fragment's completion arrives.
            enqueueChainedWrite(resultCallback, buffers);

            BaseBleManager.getInstance().writeCharacteristic(address, gattCharacteristicIds.getServiceUuid(), gattCharacteristicIds.getWriteUuid(), fragment);
          }

        } else {
          resultCallback.onResult(false, null);
        }
      }
    };
    writeCallbacks.add(currentWriteCallback);
  }

  public void setName(String name) {
    this.name = name;
  }


  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }


  public void setServiceType(ServiceEnum serviceType) {
    this.serviceType = serviceType;
  }

  public void setTransmitType(String transmitType) {
    this.transmitType = transmitType;
  }

  public void setGattCharacteristicIds(GattCharacteristicIds gattCharacteristicIds) {
    this.gattCharacteristicIds = gattCharacteristicIds;
  }

  /**
   * Once sends the array as is, Dis splits it into fragments, and any other type only logs, so the
   * callback is never invoked in that case.
   */
  public void writeData(byte[] data, ResultCallback resultCallback) {
    if (serviceType == ServiceEnum.Once) {

      resultCallbacks.add(resultCallback);
      Log.e("char_tag","type==once");
      if (gattCharacteristicIds != null) {
        BaseBleManager.getInstance().writeCharacteristic(address, gattCharacteristicIds.getServiceUuid(), gattCharacteristicIds.getWriteUuid(), data);
      }
    } else if (serviceType == ServiceEnum.Dis) {
      Queue<byte[]> buffers = PacketSplitter.split(data);
      Log.e("char_tag","type==dis");
      writeQueued(resultCallback, buffers);
    } else if(serviceType == ServiceEnum.UnSopport) {
      Log.e("char_tag","type==unsopport");
    }else {
      Log.e("char_tag","type==other");
    }
  }

  /**
   * Called by the manager's write-completion handler only when no chained WriteCallback is
   * pending.
   */
  protected ResultCallback pollResultCallback() {
    return resultCallbacks.poll();
  }

  protected void setRssi(int rssi) {
    this.rssi = rssi;
  }

  protected void setLastSeenTime(long lastSeenTime) {
    this.lastSeenTime = lastSeenTime;
  }

  protected void setConnectionState(ConnectionState connectionState) {
    this.connectionState = connectionState;
  }

  protected void setManufacturerData(byte[] manufacturerData) {
    this.manufacturerData = manufacturerData;
  }


  protected WriteCallback pollWriteCallback() {
    return writeCallbacks.poll();
  }

  /**
   * Returns the live list, not a copy, so the manager can clear pending callbacks when a link
   * ends.
   */
  LinkedList<ResultCallback> getResultCallbacks() {
    return resultCallbacks;
  }

  //get method
  public byte[] getManufacturerData() {
    return manufacturerData;
  }

  public ConnectionState getConnectionState() {
    return connectionState;
  }

  public long getLastSeenTime() {
    return lastSeenTime;
  }

  public NotifyCallback getNotifyCallback() {
    return notifyCallback;
  }

  public void setNotifyCallback(NotifyCallback notifyCallback) {
    this.notifyCallback = notifyCallback;
  }

  public String getAddress() {
    return address;
  }

  public String getName() {
    return name;
  }

  public int getRssi() {
    return rssi;
  }

  public ServiceEnum getServiceType() {
    return serviceType;
  }

  /**
   * Live map that the manager fills from system-info reads under keys such as "Manufacturer",
   * "Model" and "Firmware Version".
   */
  public HashMap<String, String> getDeviceInfo() {
    return deviceInfo;
  }

  public String getTransmitType() {
    return transmitType;
  }

  public GattCharacteristicIds getGattCharacteristicIds() {
    return gattCharacteristicIds;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setAddress(String address) {
    this.address = address;
  }
}

/*
 * Process-wide wrapper around the legacy BLE scan API: startScan and stopScan look up the system
 * Bluetooth adapter on each call and register or remove one shared callback, which forwards every
 * scan result to whatever listener is set at that moment.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothScanner {

   public BleDataListener listener;

   public Context context;

   // 扫描回调
   public BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {

      @Override
      public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
         // The listener is read on every result, so setListener(null) stops forwarding without
         // stopping the scan.
         if (listener != null) {
            listener.onDataReceived(device, rssi, scanRecord);
         }
      }
   };
   public static BluetoothScanner instance;

   public BluetoothScanner(Context context) {
      // The long-lived instance keeps the application context rather than the one passed in.
      this.context = context.getApplicationContext();
   }

   public static BluetoothScanner getInstance(Context context) {
      // Double-checked creation; the context argument matters only on the first call, and later
      // calls get the existing instance whatever they pass.
      if (instance == null) {
         synchronized (BluetoothScanner.class) {
            if (instance == null) {
               instance = new BluetoothScanner(context);
            }
         }
      }
      return instance;
   }

   public void setListener(BleDataListener listener) {
      this.listener = listener;
   }

   /**
    * 开始扫描
    */
   public void startScan() {
      BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
      if (mBluetoothAdapter != null) {
         mBluetoothAdapter.startLeScan(scanCallback);
      }
   }

   /**
    * 停止扫描
    */
   public void stopScan() {
      BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
      if (mBluetoothAdapter != null && scanCallback != null) {
         mBluetoothAdapter.stopLeScan(scanCallback);
      }
   }
}

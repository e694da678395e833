/*
 * Scans for BLE modules, tracks them by MAC address, connects to them, and works out which GATT
 * service and characteristics to use and how data must be sent. A scan feeds onScanResult, which
 * fills devices and scanDevices on the handler thread, while reportRunnable hands the list to the
 * ScanResultListener each second. connectDevice registers a module in connectedDevices and
 * connectionStates before connecting with gattCallback; the callback discovers services, picks a
 * notify and write characteristic pair, marks the address stateConnected and reports through the
 * ConnectionListener. System-info reads then land in handleCharacteristicValue, which sets the
 * shared serviceType and firmwareVersion, so with several devices the last read wins.
 * disconnectDevice and onConnectFailed both drop the address from the maps and notify the
 * listener.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.melrelix.modulekit.base.BaseBleManager;
import com.melrelix.modulekit.enums.BluetoothState;
import com.melrelix.modulekit.enums.ConnectionState;
import com.melrelix.modulekit.enums.ServiceEnum;
import com.melrelix.modulekit.enums.TRANSMIT;
import com.melrelix.modulekit.enums.Version;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BleConnectionManager
{
    /**
     * Scan results in arrival order, handed to the ScanResultListener; scanDevices indexes the
     * same ModuleDevice objects by MAC address so a repeat sighting updates the entry instead of
     * adding a duplicate.
     */
    public LinkedList<ModuleDevice> devices = new LinkedList<ModuleDevice>();
    
    public HashMap<String, ModuleDevice> scanDevices = new HashMap<String, ModuleDevice>();
    /**
     * Modules from connectDevice until disconnectDevice, onConnectFailed or releaseDevice removes
     * them; gattCallback looks modules up here by the GATT device address, so a removed module
     * gets no notify or write callbacks.
     */
    public HashMap<String, ModuleDevice> connectedDevices = new HashMap();
    /**
     * Per-address state as one of the int constants below; stateConnected is set only once a
     * characteristic pair is set up, and onConnectionStateChange uses that to tell a dropped link
     * from a failed connect.
     */
    public HashMap<String, Integer> connectionStates = new HashMap();
    /**
     * Set once by getInstance; the first caller's context is the one kept.
     */
    public static BleConnectionManager instance;
    public Context context;
    /**
     * Built with no Looper argument, so it runs on the Looper of the thread that created the
     * manager; scan result updates and the periodic report both run there, so the device lists are
     * touched from one thread.
     */
    public Handler handler = new Handler();
    public ScanResultListener scanCallback;
    public ConnectionListener connectionListener;
    /**
     * Shared by every device: onServicesDiscovered and handleCharacteristicValue overwrite these,
     * and onConnected copies serviceType onto the module being connected.
     */
    public ServiceEnum serviceType = ServiceEnum.UnSopport;
    public Version firmwareVersion = Version.UNDEFIND;
    
    // reports the scanned devices once a second while scanning
    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanCallback != null) {
                scanCallback.onDevicesUpdated(devices);
            }

            // Reposts itself, so reports continue every 1000 ms until stopScan removes it from the
            // handler.
            handler.postDelayed(reportRunnable, 1000);
        }
    };
	
    public boolean scanning;
	
    public int stateIdle = 0;
    public int stateConnecting = 1;
    public int stateConnected = 2;
    public int stateSetup = 3;
    public int stateReady = 4;
    public int stateNotify = 5;
    public int stateTimeout = 6;
    public int stateDisconnected = -1;
	
    public int stateConnectFailed = -2;
	
	public BleConnectionManager(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to the
        // caller's Activity or other short-lived context.
        this.context = context.getApplicationContext();
    } 

    /**
     * Later calls return the existing instance and ignore their context argument; the synchronized
     * block stops two first callers from both creating one.
     */
    public static BleConnectionManager getInstance(Context context) {
        if (instance == null) {
			synchronized (BleConnectionManager.class) {
				if (instance == null) {
					instance = new BleConnectionManager(context);
				}
			}
        }

        return instance;
    }
	
	public ConnectionListener getConnectionListener() {
        return this.connectionListener;
    }

    /**
     * While a scan is running this only clears the results; the passed callback is ignored and the
     * earlier one keeps receiving reports.
     */
    public void startScan(ScanResultListener scanCallback) {
		if(scanning) {
			devices.clear();
			scanDevices.clear();
		}else {
			this.beginScan(scanCallback);
		}
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }
	
	/**
	 * Forwards each device found by LeScanner to onScanResult.
	 */
	public LeScanListener scanListener = new LeScanListener() {
		
		@Override
		public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {

            onScanResult(device, rssi, scanRecord);
		}

	};	
	
    /**
     * Posts the first report right away and reportRunnable then repeats each second; the lists are
     * cleared so a new scan starts empty.
     */
    public void beginScan(ScanResultListener scanCallback) {
        scanning = true;

        handler.post(reportRunnable);
		
		this.scanCallback = scanCallback;
		
        devices.clear();
		scanDevices.clear();

        LeScanner scanner = LeScanner.getInstance(this.context);
		scanner.reset();
        scanner.startScan(this.scanListener);
	}
	
    public void stopScan() {
        scanning = false;

         handler.removeCallbacks(reportRunnable);
		
        LeScanner scanner = LeScanner.getInstance(this.context);
		scanner.stopScan();
    }

    /**
     * Posts to handler so the lists change on the same thread that reads them in reportRunnable. A
     * new address gets a ModuleDevice with name, RSSI, time and manufacturer data; a known address
     * only has its RSSI and update time refreshed, so its name and manufacturer data stay as first
     * seen.
     */
    public final void onScanResult(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
			handler.post(new Runnable() {
					@Override
					public void run() {
						String address = device.getAddress();
                        Log.v("tag", device.getAddress());
                        if (!scanDevices.containsKey(address)) {
                            ModuleDevice module = new ModuleDevice();
                            module.setRssi(rssi);
                            module.setMacAddress(address);

                            String name = device.getName();
                            // A null or empty advertised name is shown as N/A.
                            if(name == null || "".equals(name)) {
                            	name = "N/A";
                            }
							
                            module.setName(name);
                            module.setUpdateTime(System.currentTimeMillis());

                            // Parses the raw scan record, takes its manufacturerData field and
                            // parses that into the module's manufacturer data.
                            module.setManufacturerData(BleUtils.parseManufacturerData(BleUtils.parseScanRecord(scanRecord).optString("manufacturerData")));

                            devices.add(module);
                            scanDevices.put(address, module);

                            return;
                        }

                        ModuleDevice module = scanDevices.get(address);
                        module.setRssi(rssi);
                        module.setUpdateTime(System.currentTimeMillis());
					}
				});
		
	}

    public GattCallback gattCallback = new GattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Status 0 is BluetoothGatt.GATT_SUCCESS; newState 2 and 0 are
            // BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED.
            if (status == 0) {
                if (newState == 2) {
                    BleLog.log("STATE_STATE_CONNECTED");
					
					// Setup continues in onServicesDiscovered.
					gatt.discoverServices();
                } else if (newState == 0) {
					BleLog.log("STATE_DISCONNECTED");
					
					// The entry is gone once releaseDevice has run; that counts as not connected.
					Integer currentState = connectionStates.get(gatt.getDevice().getAddress());
					                    
					// An address only reaches stateConnected after a characteristic pair was set
					// up, so a drop during discovery is reported as a connect failure.
					if (currentState != null && currentState == stateConnected) {
						disconnectDevice(gatt.getDevice().getAddress(), new ConnectionError(6200, "disconnect"));
					}else {
						onConnectFailed(gatt.getDevice().getAddress(), new ConnectionError(6201, "connect fail"));
					}
                }
            }else {
            	// A non-success status is split the same way as a clean disconnect.
            	BleLog.log("STATE_CONNECTFAILED");
            	
            	Integer currentState = connectionStates.get(gatt.getDevice().getAddress());
            	
            	if (currentState != null && currentState == stateConnected) {
            		disconnectDevice(gatt.getDevice().getAddress(), new ConnectionError(6200, "disconnect"));
            	}else {
            		onConnectFailed(gatt.getDevice().getAddress(), new ConnectionError(6201, "connect fail"));
            	}
            }
			
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy) {

        }
		
        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.v("tag", "ServiceDiscovered");
            if (status == 0) {
				boolean isSuccess = false;
				// Reset before matching; connectService and connectServiceWithUuids set it again
				// on success.
				serviceType = ServiceEnum.UnSopport;
				
				List<BluetoothGattService> serviceList = gatt.getServices();
				
				for (BluetoothGattService service : serviceList) {
                    UUID serviceUuid = service.getUuid();

                    // First pass covers only services listed in BleUuids.SERVICE_UUIDS, each entry
                    // holding the service UUID followed by its two characteristic UUIDs. The break
                    // leaves only the loop over entries, so later services are still checked.
                    for (UUID[] uuids : BleUuids.SERVICE_UUIDS) {
                    	if (uuids[0].equals(serviceUuid)) {
						   isSuccess = connectServiceWithUuids(gatt, service, uuids);
						   if(isSuccess) {
						   	break;
						   }
						}
					}	
				}
				
				// Second pass takes any service with exactly two notify or write characteristics;
				// the first that connects ends the loop.
				if(!isSuccess) {
					for (BluetoothGattService service : serviceList) {
						 isSuccess = connectService(gatt, service);
						 if(isSuccess) {
						 	break;
						 }
							
					}
				}
				
				
				// Neither pass found a usable pair: the failure is reported before the GATT link
				// is disconnected and closed.
				if (!isSuccess) {
                    onConnectFailed(gatt.getDevice().getAddress(), new ConnectionError(6201, "connect fail"));
                    gatt.disconnect();
                    gatt.close();
				}
			
            } else {
                onConnectFailed(gatt.getDevice().getAddress(), new ConnectionError(6201, "connect fail"));
                gatt.disconnect();
                gatt.close();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.v("char_tag", "CharacteristicChanged");
				
            // Notifications reach the module's NotifyListener only while the address is in
            // connectedDevices.
            ModuleDevice module = connectedDevices.get(gatt.getDevice().getAddress());
            if (module != null) {
                NotifyListener notifyListener = module.getNotifyListener();
                if (notifyListener != null) {
                    notifyListener.onNotify(characteristic.getValue());
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.e("char_tag", "CharacteristicWrite");
				
            ModuleDevice module = connectedDevices.get(gatt.getDevice().getAddress());
				
            if (module != null) {
                // A WriteListener takes precedence; the WriteCallback is used only when no
                // WriteListener is set, so just one of them hears about each write. Status 0 is
                // reported as success, any other as failure.
                WriteListener writeListener = module.getWriteListener();
				
                if (writeListener != null) {
                    if (status == 0) {
                        writeListener.onWriteComplete(true);
                    } else {
                        writeListener.onWriteComplete(false);
                    }
                } else {
                    WriteCallback writeCallback = module.getWriteCallback();
					
                    if (writeCallback != null) {
                        if (status == 0) {
                            writeCallback.onResult(true, null);
                        } else {
                            writeCallback.onResult(false, null);
                        }
                    }
				}
            }

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
					
            // Failed reads are dropped, so the matching system-info field is never set.
            if (status == 0) {
                handleCharacteristicValue(gatt, characteristic);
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
     * Handles each system-info value read after connecting. module may be null if the device was
     * released meanwhile; the value is then not stored, but firmware and transmit reads still
     * change the shared serviceType and firmwareVersion.
     */
    public final void handleCharacteristicValue(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		ModuleDevice module = this.connectedDevices.get(gatt.getDevice().getAddress());
		
        if (characteristic.getUuid().equals(BleUuids.MANUFACTURER_UUID)) {/*manufacturer*/
			
			String manufacturer = characteristic.getStringValue(0);
			
			if(module != null) {
				module.getSystemInfo().put("Manufacturer", manufacturer);
			}
			
			// A manufacturer string without the expected vendor text ends the connection: the
			// module is reported disconnected and the GATT link closed.
			if (!manufacturer.contains("Example Devices")) {
				disconnectDevice(gatt.getDevice().getAddress(), new ConnectionError(6201, "connect fail"));
				gatt.disconnect();
				gatt.close();
				
				return;
			}
			
        } else if (characteristic.getUuid().equals(BleUuids.MODEL_UUID)) {/*model*/
			if(module != null) {			
				module.getSystemInfo().put("Model", characteristic.getStringValue(0));
			}
        } else if (characteristic.getUuid().equals(BleUuids.MAC_ADDRESS_UUID)) {/*mac*/
			String macaddress = characteristic.getStringValue(0);
			
			if (module != null) {
				// Stored without the value's final character.
				module.getSystemInfo().put("Mac Address", macaddress.substring(0, macaddress.length() - 1));
			}	
			
        } else if (characteristic.getUuid().equals(BleUuids.HARDWARE_VERSION_UUID)) {/*hardware*/
			if (module != null) {
				module.getSystemInfo().put("Hardware Version", characteristic.getStringValue(0));
			}
        } else if (characteristic.getUuid().equals(BleUuids.FIRMWARE_VERSION_UUID)) {/*firmware*/

			String firmware = characteristic.getStringValue(0);
			
			if(module != null) {
				module.getSystemInfo().put("Firmware Version", firmware);
			}
						
			BleLog.logWithTag("MTModuleManager", "readSysInfo firmware = " + firmware);
						
			// the firmware version decides between single and split transfer
			Pattern pattern = Pattern.compile("[0-9]+\\.[0-9]+\\.[0-9]+");
			Matcher matcher = pattern.matcher(firmware);
			// find takes the first digits.digits.digits run in the string. Worked cases: 1.5.0
			// gives VERSIONBASE and Once; 1.5.2 fails the patch == 0 test and falls to the next
			// branch, giving VERSION1_6_0 and Dis; 2.2.9 gives VERSIONBASE and Once; 3.1.0 gives
			// VERSION3_1_0 and Dis. Order matters, since the later major == 1 branch would also
			// match 1.5.0.
			if (matcher.find()) {
				String data = matcher.group(0);
				BleLog.logWithTag("data", data);
				String[] result = data.split("\\.");
				if (Integer.parseInt(result[0]) == 0 && Integer.parseInt(result[1]) <= 9 && Integer.parseInt(result[2]) <= 7) {
					firmwareVersion = Version.VERSIONBASE;
					serviceType = ServiceEnum.Once;
				} else if (Integer.parseInt(result[0]) == 1 && Integer.parseInt(result[1]) < 6 && Integer.parseInt(result[2]) == 0) {
					firmwareVersion = Version.VERSIONBASE;
					serviceType = ServiceEnum.Once;
				} else if (Integer.parseInt(result[0]) == 1 && Integer.parseInt(result[1]) <= 99) {
					serviceType = ServiceEnum.Dis;
					firmwareVersion = Version.VERSION1_6_0;
				} else if (Integer.parseInt(result[0]) == 2 && Integer.parseInt(result[1]) < 3) {
					firmwareVersion = Version.VERSIONBASE;
					serviceType = ServiceEnum.Once;
				} else if (Integer.parseInt(result[0]) == 2 && Integer.parseInt(result[1]) <= 99) {
					serviceType = ServiceEnum.Dis;
					firmwareVersion = Version.VERSION2_3_0;
				} else if (Integer.parseInt(result[0]) == 3 && Integer.parseInt(result[1]) < 1) {
					serviceType = ServiceEnum.Once;
					firmwareVersion = Version.VERSIONBASE;
				} else if (Integer.parseInt(result[0]) == 3 && Integer.parseInt(result[1]) <= 99) {
					firmwareVersion = Version.VERSION3_1_0;
					serviceType = ServiceEnum.Dis;
				} else {
					// Anything unmatched, such as 0.9.8 or 4.0.0, gets VERSION3_1_0 and leaves
					// serviceType as it was.
					firmwareVersion = Version.VERSION3_1_0;
				}
			} else {
				// No x.y.z run in the string: firmwareVersion falls back to VERSIONBASE and
				// serviceType is left as it was.
				firmwareVersion = Version.VERSIONBASE;

			}
						
						
        } else if (characteristic.getUuid().equals(BleUuids.SOFTWARE_VERSION_UUID)) {/*software*/
			if (module != null) {
				module.getSystemInfo().put("Software Version", characteristic.getStringValue(0));
			}
						
        } else if (characteristic.getUuid().equals(BleUuids.TRANSMIT_UUID)) {/*transmit*/
									
			String stringValue = characteristic.getStringValue(0);
									
			BleLog.logWithTag("MTModuleManager", "readSysInfo stringValue = " + stringValue);
									
			// A value matching neither transmit mode leaves serviceType unchanged.
			if (stringValue.equals(TRANSMIT.TRANSMIT_LEAGCY.getTransmit())) {
				serviceType = ServiceEnum.Once;
			} else if(stringValue.equals(TRANSMIT.TRANSMIT_SUBPACKAGE.getTransmit())) {
				serviceType = ServiceEnum.Dis;
			}
				 
			if(module != null) { 
				// Only Dis is copied onto the module here; a Once value leaves whatever
				// onConnected set.
				if(serviceType == ServiceEnum.Dis) {
					module.setServiceType(serviceType);
				}
				
				module.setTransmit(stringValue);
			}
										
        }
		
    }

    /**
     * Removes the address from connectedDevices and connectionStates, so the put on the first line
     * is replaced at once. It then clears the module's pending commands and reports
     * DeviceLinkStatus_Disconnect. Nothing is reported for an address that was not in
     * connectedDevices.
     */
    public final void disconnectDevice(String address, ConnectionError configError) {
        connectionStates.put(address, stateDisconnected);
        
		BaseBleManager.k().j(address);
		
        ModuleDevice module = connectedDevices.get(address);
		connectedDevices.remove(address);
		connectionStates.remove(address);
		
        if (module != null) {
            module.getCommandQueue().clear();
            ConnectionState connectionState = ConnectionState.DeviceLinkStatus_Disconnect;
			
            module.setConnectionState(connectionState);
			
			ConnectionListener listener = this.connectionListener;
            if (listener != null) {
                listener.onConnectionStateChanged(module, connectionState);
            }			
        }

    }

    /**
     * Expects the address to be in connectedDevices, as connectDevice puts it; copies the current
     * shared serviceType and the chosen UUIDs onto the module before reporting
     * DeviceLinkStatus_Connected.
     */
    public final void onConnected(String address, ServiceUuids baseUuids) {
        

        ModuleDevice module = this.connectedDevices.get(address);
        ConnectionState connectionState = ConnectionState.DeviceLinkStatus_Connected;
        module.setConnectionState(connectionState);
		module.setServiceType(serviceType);
        module.setServiceUuids(baseUuids);
        
        ConnectionListener listener = this.connectionListener;
        if (listener != null) {
            listener.onConnectionStateChanged(module, connectionState);
        }
		
    }

    /**
     * Generic matching by properties: 16 is notify, 8 write, 4 write without response and 12 both
     * write kinds. Exactly two such characteristics must be found; a service with one notify, one
     * write and one write-without-response counts three and is rejected. The notify one sets the
     * notify UUID and the last other match sets the write UUID.
     */
    public final boolean connectService(BluetoothGatt gatt, BluetoothGattService service) {
        ServiceUuids baseUuids = new ServiceUuids();
        int writeCharacteristicNum = 0;
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            int property = characteristic.getProperties();
            if (property == 16 || property == 8 || property == 4 || property == 12) {
                writeCharacteristicNum++;
            } else {
				continue;
			}

            baseUuids.setServiceUuid(service.getUuid());
            int properties = characteristic.getProperties();
            UUID charUuid = characteristic.getUuid();
            if (properties == 16) {/*notify*/
                baseUuids.setNotifyUuid(charUuid);
            } else {
				baseUuids.setWriteUuid(charUuid);
			}
			
		}
		
		// both the notify and the write characteristic were found
		if(writeCharacteristicNum == 2) {
			// Two-characteristic services default to Dis, switched to Once below when the system
			// info service is missing.
			serviceType = ServiceEnum.Dis;
			
			BluetoothGattCharacteristic notifyCharacteristic = service.getCharacteristic(baseUuids.getNotifyUuid());
			if (notifyCharacteristic != null) {
				gatt.setCharacteristicNotification(notifyCharacteristic, true);
				final BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptors().get(0);
				if (descriptor != null) {
					// Passes the address, service, notify characteristic and client config
					// descriptor with the enable-notification value to BaseBleManager.k().o.
					BaseBleManager.k().o(gatt.getDevice().getAddress(), baseUuids.getServiceUuid(), baseUuids.getNotifyUuid(), BleUuids.CLIENT_CONFIG_DESCRIPTOR_UUID, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				}
			}
			
			// Blocks the callback thread for 20 ms between the notification call and the system
			// info calls.
			SystemClock.sleep(20);
			
			BluetoothGattService sysService = gatt.getService(BleUuids.SYSTEM_INFO_SERVICE_UUID);
			if (sysService != null) {/*system info*/
				List<BluetoothGattCharacteristic> sysInfoCharacteristics = sysService.getCharacteristics();
				for (BluetoothGattCharacteristic characteristic1 : sysInfoCharacteristics) {
					BaseBleManager.k().l(gatt.getDevice().getAddress(), BleUuids.SYSTEM_INFO_SERVICE_UUID, characteristic1.getUuid());
				}
			}else {
				serviceType = ServiceEnum.Once;
				BleLog.logWithTag("tag", "sysInfo null");
			}
			
			// Marked connected before onConnected so a later link drop is reported as a disconnect
			// rather than a connect failure.
			connectionStates.put(gatt.getDevice().getAddress(), stateConnected);
            BleLog.log("STATE_CONNECTED");

            onConnected(gatt.getDevice().getAddress(), baseUuids);
			
            return true;
			
		}else {
			return false;
		}
	}
	
	/**
	 * Matches characteristics by UUID rather than by properties; properties only decide which is
	 * notify. On a mismatch it returns false and leaves reporting the failure to the caller.
	 */
	public final boolean connectServiceWithUuids(BluetoothGatt gatt, BluetoothGattService service, UUID[] uuids) {
		ServiceUuids baseUuids = new ServiceUuids();
				int writeCharacteristicNum = 0;
				for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
					UUID charUuid = characteristic.getUuid();
					// uuids must hold at least three entries; indices 1 and 2 are the two
					// characteristic UUIDs, and which one is notify is still decided by the
					// property value 16.
					if (uuids[1].equals(charUuid) || uuids[2].equals(charUuid)) {
						writeCharacteristicNum++;
					}else {
					 continue;
				    }
                    
					baseUuids.setServiceUuid(service.getUuid());
					int properties = characteristic.getProperties();
					UUID charUuid1 = characteristic.getUuid();
					if (properties == 16) {/*notify*/
						baseUuids.setNotifyUuid(charUuid1);
					} else {
					 	baseUuids.setWriteUuid(charUuid1);
					}
             
				}
			
				// both characteristics of the known service were found
				if(writeCharacteristicNum == 2) {
					// Known services always start as Once; unlike connectService, a missing system
					// info service does not change it, though a later firmware or transmit read
					// can.
					serviceType = ServiceEnum.Once;
			
			    	BluetoothGattCharacteristic notifyCharacteristic = gatt.getService(baseUuids.getServiceUuid()).getCharacteristic(baseUuids.getNotifyUuid());
			    	if (notifyCharacteristic != null) {
			    		gatt.setCharacteristicNotification(notifyCharacteristic, true);
                        UUID descriptorUuid = BleUuids.CLIENT_CONFIG_DESCRIPTOR_UUID;

                        // Looks the descriptor up by UUID rather than taking the first one.
                        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(descriptorUuid);
						if(descriptor != null) {
                            BaseBleManager.k().o(gatt.getDevice().getAddress(), baseUuids.getServiceUuid(), baseUuids.getNotifyUuid(), descriptorUuid, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
						}
					}
			
					SystemClock.sleep(20);
			
					BluetoothGattService sysService = gatt.getService(BleUuids.SYSTEM_INFO_SERVICE_UUID);
					if (sysService != null) {
						List<BluetoothGattCharacteristic> sysInfoCharacteristics = sysService.getCharacteristics();
						for (BluetoothGattCharacteristic characteristic1 : sysInfoCharacteristics) {
							BaseBleManager.k().l(gatt.getDevice().getAddress(), BleUuids.SYSTEM_INFO_SERVICE_UUID, characteristic1.getUuid());
						}
					}else {
						BleLog.logWithTag("tag", "sysInfo null");
					}
			
					connectionStates.put(gatt.getDevice().getAddress(), stateConnected);
                    
			        BleLog.log("STATE_CONNECTED");
			
			        onConnected(gatt.getDevice().getAddress(), baseUuids);
			        return true;

				}else {										   
			        return false;
		        }
	
	}

    /**
     * Same clean-up as disconnectDevice but reports DeviceLinkStatus_ConnectFailed; if
     * releaseDevice already removed the module, nothing is reported.
     */
    public final void onConnectFailed(String address, ConnectionError configError) {
        connectionStates.put(address, stateConnectFailed);
        BaseBleManager.k().j(address);
        ModuleDevice module = (ModuleDevice)this.connectedDevices.get(address);
        connectedDevices.remove(address);
        connectionStates.remove(address);
        if (module != null) {
            module.getCommandQueue().clear();
            ConnectionState connectionState = ConnectionState.DeviceLinkStatus_ConnectFailed;
            module.setConnectionState(connectionState);
            ConnectionListener listener = this.connectionListener;
            if (listener != null) {
                listener.onConnectionStateChanged(module, connectionState);
            }		
        }
    }

    public BluetoothState getBluetoothState() {
        // Reports NotSupported when the device lacks the BLE feature, otherwise PowerOn or
        // PowerOff depending on whether the adapter is enabled.
        if (this.context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            if (this.context != null) {
                BluetoothManager bluetoothManager = (BluetoothManager)this.context.getSystemService("bluetooth");
                if (bluetoothManager.getAdapter().isEnabled()) {
                    return BluetoothState.BluetoothStatePowerOn;
                }
                return BluetoothState.BluetoothStatePowerOff;
            }
            return BluetoothState.BluetoothStatePowerOff;
        } else {
            return BluetoothState.BluetoothStateNotSupported;
        }
    }
	
	public void clearDevices() {
		this.devices.clear();
		this.scanDevices.clear();
	}
	
	/**
	 * An address already in connectedDevices, whether connecting or connected, is ignored. The
	 * module is registered before the connect call so gattCallback can find it when the first
	 * callbacks arrive.
	 */
	public void connectDevice(ModuleDevice module) {
		if (connectedDevices.containsKey(module.getMacAddress())) {
			return;
		}
		
		connectionStates.put(module.getMacAddress(), stateConnecting);
		module.setConnectionState(ConnectionState.DeviceLinkStatus_Connecting);
		this.connectedDevices.put(module.getMacAddress(), module);

		BaseBleManager.k().h(this.context, module.getMacAddress(), this.gattCallback);
	}
	
	/**
	 * Drops the module without telling the ConnectionListener; a disconnect callback that follows
	 * finds no state entry and no module, so it reports nothing.
	 */
	public void releaseDevice(ModuleDevice module) {
		connectionStates.remove(module.getMacAddress());
		this.connectedDevices.remove(module.getMacAddress());
		BaseBleManager.k().j(module.getMacAddress());
	}
    
}

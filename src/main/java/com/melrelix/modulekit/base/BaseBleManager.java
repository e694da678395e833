/*
 * Serializes GATT reads and writes for one or more BLE devices through a single FIFO queue, so
 * only one operation is in flight at a time across all connections. connect opens a gatt per MAC
 * address into the static gatts map. The read and write helpers resolve service, characteristic
 * and descriptor by UUID, then enqueue a request, which starts at once only if the queue was idle.
 * gattCallback forwards every event to the listener, and read and write completions call
 * completed, which makes processNext drop the head and execute the next request on the handler's
 * thread. Queue changes run under this manager's monitor.
 */
package com.melrelix.modulekit.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import unnamed.BleConnectListener;
import unnamed.BleLogger;

public class BaseBleManager
{
    /**
     * Set only by getInstance, which creates it on the first call and returns the same object
     * after that.
     */
    public static BaseBleManager instance;
    /**
     * Keyed by the MAC string passed to connect. connect adds entries and disconnect removes them.
     * When a request reaches the head, its gatt is looked up here, and a request whose address has
     * no entry is skipped.
     */
    public static HashMap<String, BluetoothGatt> gatts = new HashMap<String, BluetoothGatt>();
    /**
     * There is one listener for all devices, and each connect call replaces it, so with several
     * connections every event goes to the listener passed most recently.
     */
    public BleConnectListener connectListener;
    /**
     * The head is the request in flight. It stays queued until its callback arrives and
     * processNext removes it.
     */
    public final Queue<GattRequest> requestQueue = new LinkedList<GattRequest>();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the manager, and
     * execute posts every GATT call to that thread.
     */
    public Handler handler = new Handler();
    /**
     * Every event reaches connectListener first. Only the four read and write completions then
     * touch the queue, because those are the only operations the queue issues. Notifications,
     * RSSI, reliable writes and service discovery leave it unchanged.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback()
    {

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            connectListener.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            connectListener.onCharacteristicRead(gatt, characteristic, status);
            // Blocks the callback thread for 20 ms after the listener returns and before the next
            // request starts. Characteristic operations are therefore spaced at least 20 ms apart,
            // while descriptor completions advance with no delay.
            SystemClock.sleep(20);
            completed(gatt);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
        {
            connectListener.onCharacteristicWrite(gatt, characteristic, status);
            SystemClock.sleep(20);
            completed(gatt);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            connectListener.onConnectionStateChange(gatt, status, newState);
            // The queue is shared, so a failed or dropped link discards pending requests for every
            // device, not just this one. The head stays until its own completion advances the queue.
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED)
                synchronized (BaseBleManager.this)
                {
                    // Example: with queue [A1, B1, A2] and device A dropping, the queue becomes
                    // [A1], and B1 is discarded even though B is still connected.
                    final GattRequest head = requestQueue.poll();
                    requestQueue.clear();
                    if (head != null)
                        requestQueue.add(head);
                }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
        {
            connectListener.onDescriptorRead(gatt, descriptor, status);
            completed(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
        {
            connectListener.onDescriptorWrite(gatt, descriptor, status);
            completed(gatt);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status)
        {
            connectListener.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status)
        {
            connectListener.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            connectListener.onServicesDiscovered(gatt, status);
        }
    };

    public static BaseBleManager getInstance()
    {
        if (instance == null)
            instance = new BaseBleManager();
        return instance;
    }

    /**
     * Inner, non-static class, so execute can reach the outer handler and skipFailed.
     * Characteristic requests carry a characteristic and an optional value. Descriptor requests
     * carry a descriptor, and for writes the value is assigned after construction.
     */
    public class GattRequest
    {
        public final RequestType type;
        public BluetoothGattDescriptor descriptor;
        public BluetoothGattCharacteristic characteristic;
        /**
         * Used to find the gatt in gatts when this request reaches the head, and by completed to
         * match a callback's device against the head.
         */
        public String address;
        /**
         * Applied to the target only when the request executes, not when it is enqueued. Reads
         * pass null, and a descriptor write with null keeps the descriptor's current value.
         */
        public byte[] value;

        public GattRequest(final RequestType requestType, final BluetoothGattCharacteristic characteristic, final String address, byte[] value)
        {
            this.type = requestType;
            this.characteristic = characteristic;
            this.address = address;
            this.value = value;
        }

        public GattRequest(final RequestType requestType, final BluetoothGattDescriptor descriptor, final String address)
        {
            this.type = requestType;
            this.descriptor = descriptor;
            this.address = address;
        }

        /**
         * Posting instead of calling directly means the GATT call never runs inside the
         * synchronized enqueue or processNext, or inside a callback. The request remains the head
         * until its callback calls completed or a start failure calls skipFailed.
         */
        public void execute(final BluetoothGatt gatt)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    final BluetoothGattDescriptor descriptor;
                    final BluetoothGattCharacteristic characteristic;
                    switch (type)
                    {
                        case READ_CHARACTERISTIC:
                        {
                            characteristic = GattRequest.this.characteristic;
                            // A false return means the read never started and no callback will
                            // come, so skipFailed must advance the queue or every later request
                            // would wait forever.
                            final boolean success = gatt.readCharacteristic(characteristic);
                            if (!success)
                            {
                                BleLogger.log("Characteristic is not valid: " + characteristic.getUuid().toString());
                                skipFailed(GattRequest.this);
                            }
                            break;
                        }
                        case WRITE_CHARACTERISTIC:
                        {
                            characteristic = GattRequest.this.characteristic;
                            // The bytes are copied onto the shared characteristic object only now.
                            // Two queued writes to the same characteristic therefore each send
                            // their own value, not whichever value was set last.
                            characteristic.setValue(value);
                            final boolean success = gatt.writeCharacteristic(characteristic);
                            if (!success)
                            {
                                BleLogger.log("Characteristic is not valid" + characteristic.getUuid().toString());
                                skipFailed(GattRequest.this);
                            }
                            break;
                        }
                        case READ_DESCRIPTOR:
                            descriptor = GattRequest.this.descriptor;
                            final boolean success = gatt.readDescriptor(descriptor);
                            if (!success)
                            {
                                BleLogger.log("Descriptor is not valid");
                                skipFailed(GattRequest.this);

                            }
                            break;
                        case WRITE_DESCRIPTOR:
                            descriptor = GattRequest.this.descriptor;
                            // Unlike characteristic writes, a null value here is skipped instead
                            // of being set on the descriptor.
                            if (value != null)
                                descriptor.setValue(value);
                            final boolean success3 = gatt.writeDescriptor(descriptor);
                            if (!success3)
                            {
                                BleLogger.log("Characteristic is not valid");
                                skipFailed(GattRequest.this);

                            }
                            break;
                    }
                }
            });
        }
    }

    // A completion advances the queue only while its device's request is the head; disconnect may
    // already have moved past it, e.g. when the listener disconnects from within this callback.
    private synchronized void completed(final BluetoothGatt gatt)
    {
        final GattRequest head = requestQueue.peek();
        // Callbacks carry only the gatt, not the request, so the match is by device address. A
        // callback from a device other than the head's leaves the queue unchanged.
        if (head != null && gatt.getDevice().getAddress().equals(head.address))
            processNext();
    }

    // A request that could not start gets no callback, so move past it if it is still the head.
    private synchronized void skipFailed(final GattRequest request)
    {
        // The check is by identity, because by the time the posted runnable fails, disconnect or a
        // disconnect event may already have moved the head past this request.
        if (requestQueue.peek() == request)
            processNext();
    }

    // Drops the finished request and starts the next queued one, skipping requests whose device has no gatt.
    public final synchronized void processNext()
    {
        // Callers must guarantee a head exists, and completed, skipFailed and disconnect each
        // check it first.
        if (requestQueue.isEmpty())
            throw new RuntimeException("No active request in processNext()");
        requestQueue.poll();
        if (!requestQueue.isEmpty())
        {
            final GattRequest request = requestQueue.peek();
            String address = request.address;
            BluetoothGatt gatt = gatts.get(address);
            if (gatt == null)
            {
                // Recursion skips each request whose device has no gatt. Example: in [A1, B1, A2]
                // with B closed, completing A1 polls it, finds no gatt for B1, recurses to poll
                // B1, and then executes A2.
                processNext();
                return;
            }
            request.execute(gatt);
        }
    }

    public final synchronized void enqueue(final GattRequest request)
    {
        requestQueue.add(request);
        // A size of 1 means the queue was idle before this add. Otherwise a request is already in
        // flight, and this one waits until completions bring it to the head.
        if (requestQueue.size() == 1)
        {
            final GattRequest request1 = requestQueue.peek();
            String address = request1.address;
            BluetoothGatt gatt = gatts.get(address);
            // processNext removes this same request, which is still the head.
            if (gatt == null)
            {
                processNext();
                return;
            }
            request1.execute(gatt);
        }
    }

    public void addCharacteristicRequest(final RequestType requestType, final BluetoothGattCharacteristic characteristic, final String address, byte[] value)
    {
        enqueue(new GattRequest(requestType, characteristic, address, value));
    }

    public void addDescriptorRequest(final RequestType requestType, final BluetoothGattDescriptor descriptor, final String address)
    {
        enqueue(new GattRequest(requestType, descriptor, address));
    }

    public void connect(final Context context, final String macAddress, final BleConnectListener connectListener)
    {
        this.connectListener = connectListener;
        final BluetoothDevice device;
        // getRemoteDevice throws IllegalArgumentException for a malformed MAC string, before any
        // existing connection is touched.
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
        // Closes any earlier gatt for the same address first, which also advances the queue if
        // that device's request was the head.
        disconnect(macAddress);
        // autoConnect false makes a direct connection attempt. The gatt is stored before the link
        // is up, but getService returns null until services are discovered, so until then the read
        // and write helpers return without enqueuing anything.
        BluetoothGatt gatt = device.connectGatt(context, false, gattCallback);
        gatts.put(macAddress, gatt);
        BleLogger.log("connect-----" + macAddress);
    }

    public void disconnect(final String macAddress)
    {
        final BluetoothGatt gatt = gatts.get(macAddress);
        if (gatt != null)
        {
            // After close, this gatt delivers no more callbacks, so a head request for this device
            // would never complete. The block below advances past it.
            gatt.disconnect();
            gatt.close();
            gatts.remove(macAddress);
            synchronized (this)
            {
                final GattRequest head = requestQueue.peek();
                // Only the head needs handling here. Later requests for this address are skipped
                // by processNext when they reach the head, because gatts no longer holds the
                // address.
                if (head != null && macAddress.equals(head.address))
                    processNext();
            }
        }
    }

    /**
     * Returns silently when the device is unconnected or the service or characteristic is absent.
     * Nothing reports this to the caller or the listener.
     */
    public void readCharacteristic(final String macAddress, final UUID serviceUUID, final UUID characteristicUUID)
    {
        BluetoothGatt gatt = gatts.get(macAddress);
        if (gatt == null)
            return;
        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null)
            return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null)
        {
            return;
        }
        addCharacteristicRequest(RequestType.READ_CHARACTERISTIC, characteristic, macAddress, null);
    }

    public void readDescriptor(final String macAddress, final UUID serviceUUID, final UUID characteristicUUID, final UUID descriptorUUID)
    {
        BluetoothGatt gatt = gatts.get(macAddress);
        if (gatt == null)
            return;
        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null)
            return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null)
            return;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
        if (descriptor == null)
            return;
        addDescriptorRequest(RequestType.READ_DESCRIPTOR, descriptor, macAddress);
    }

    public void writeCharacteristic(final String macAddress, final UUID serviceUUID, final UUID characteristicUUID, final byte[] value)
    {
        BluetoothGatt gatt = gatts.get(macAddress);
        if (gatt == null)
            return;
        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null)
            return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null)
            return;
        // Set on the shared characteristic when enqueued. Write-with-response produces the
        // onCharacteristicWrite callback that advances the queue.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        addCharacteristicRequest(RequestType.WRITE_CHARACTERISTIC, characteristic, macAddress, value);
    }

    public void writeDescriptor(final String macAddress, final UUID serviceUUID, final UUID characteristicUUID, final UUID descriptorUUID, final byte[] value)
    {
        BluetoothGatt gatt = gatts.get(macAddress);
        if (gatt == null)
            return;
        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null)
            return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null)
            return;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
        if (descriptor == null)
            return;
        // Like characteristic writes, the value travels with the request and is applied only
        // when the request runs.
        final GattRequest request = new GattRequest(RequestType.WRITE_DESCRIPTOR, descriptor, macAddress);
        // value is not final and this constructor does not take it, so it is assigned before
        // enqueue, ahead of any chance to execute.
        request.value = value;
        enqueue(request);

    }


    /**
     * execute switches on these four types, and each has a matching callback that calls completed.
     */
    public enum RequestType
    {
        READ_CHARACTERISTIC,
        READ_DESCRIPTOR,
        WRITE_CHARACTERISTIC,
        WRITE_DESCRIPTOR
    }

}

package com.melrelix.modulekit.enums;

/**
 * 蓝牙状态
 */
public enum BluetoothState
{
    /**
     * The first two are power states; the third means no Bluetooth.
     */
    BluetoothStatePowerOn,//蓝牙开
    BluetoothStatePowerOff,//蓝牙关
    BluetoothStateNotSupported;//不支持蓝牙
}

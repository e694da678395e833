/*
 * Device link states: connecting, connected, connect failed, disconnected.
 */
package com.melrelix.modulekit.enums;

public enum ConnectionState
{
    DeviceLinkStatus_Connecting,
    DeviceLinkStatus_Connected,
    DeviceLinkStatus_ConnectFailed,
    DeviceLinkStatus_Disconnect
}

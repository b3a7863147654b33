/** Stand-in for the cast vendor's SDK (not served): connection events of a device. */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {

    void onConnect(LelinkServiceInfo info, int protocol);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}

/** Stand-in for the cast vendor's SDK (not served): no network, no TV; devices come from a setting. */
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers every call synchronously on the calling thread. Browse reports the device names in the
 * system property "lelink.devices" (comma separated).
 */
public class LelinkSourceSDK {

    private IBrowseListener browseListener;
    private IConnectListener connectListener;

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    /**
     * The real bind is a licence check against the vendor's server, which is not here: it always
     * refuses.
     */
    public void bindSdk(Context context, String appId, String appKey, IBindSdkListener listener) {
        listener.onBindCallback(false);
    }

    /** Reports result code 1 with one new device per non-blank name in "lelink.devices". */
    public void startBrowse() {
        List<LelinkServiceInfo> devices = new ArrayList<>();
        for (String name : System.getProperty("lelink.devices", "").split(",")) {
            if (!name.trim().isEmpty()) {
                devices.add(new LelinkServiceInfo(name.trim()));
            }
        }
        browseListener.onBrowse(1, devices);
    }

    /** Connects over protocol 1 (the vendor's own). */
    public void connect(LelinkServiceInfo info) {
        connectListener.onConnect(info, 1);
    }

    public void disconnect(LelinkServiceInfo info) {
        connectListener.onDisconnect(info, 0, 0);
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        // There is no device to send the media to, so it is dropped.
    }
}

/** Stand-in for the cast vendor's SDK (not served): one device found by a search. */
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private String name;
    private boolean connect;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}

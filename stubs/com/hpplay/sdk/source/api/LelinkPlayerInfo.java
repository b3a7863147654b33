/** Stand-in for the cast vendor's SDK (not served): the media to cast, as a content Uri or a path. */
package com.hpplay.sdk.source.api;

import android.net.Uri;

public class LelinkPlayerInfo {

    private int type;
    private Uri localUri;
    private String localPath;

    public void setType(int type) {
        this.type = type;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}

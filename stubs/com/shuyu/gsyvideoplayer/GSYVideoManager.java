/** Stand-in for GSYVideoPlayer's video manager (not served): stops the current player. */
package com.shuyu.gsyvideoplayer;

import android.widget.VideoView;

public class GSYVideoManager {

    private static VideoView current;

    /** Called by StandardGSYVideoPlayer when it starts playing. */
    public static void setCurrent(VideoView videoView) {
        current = videoView;
    }

    /** Stops the player that last started and forgets it. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.stopPlayback();
            current = null;
        }
    }
}

/** Stand-in for the player library's shared player holder (not served): stops the current player. */
package player;

import android.widget.VideoView;

public class PlayerCache {

    private static VideoView current;

    /** Called by StandardGSYVideoPlayer when it starts playing. */
    public static void setCurrent(VideoView videoView) {
        current = videoView;
    }

    /** Stops the player that last started and forgets it. */
    public static void release() {
        if (current != null) {
            current.stopPlayback();
            current = null;
        }
    }
}

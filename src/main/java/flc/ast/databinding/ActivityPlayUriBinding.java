/*
 * Binds the single view of its screen, the GSYVideoPlayer library's StandardGSYVideoPlayer, which
 * is found by id.
 */
package flc.ast.databinding;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import gzry.yysp.lopqr.R;

/** View binding for activity_play_uri.xml. */
public class ActivityPlayUriBinding extends BaseBinding {

    public final StandardGSYVideoPlayer videoPlayer;

    public ActivityPlayUriBinding(View root) {
        super(root);
        videoPlayer = find(R.id.videoPlayer);
    }
}

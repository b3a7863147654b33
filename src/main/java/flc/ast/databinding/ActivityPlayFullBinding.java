/*
 * Binds five views of the full-screen player: the ivBack, ivPlaySmall and ivPlayStart ImageViews,
 * the sbProgress seek bar and the VideoView. Each is found by id once, when the binding is built.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import gzry.yysp.lopqr.R;

/** View binding for activity_play_full.xml. */
public class ActivityPlayFullBinding extends BaseBinding {

    public final ImageView ivBack;
    public final ImageView ivPlaySmall;
    public final ImageView ivPlayStart;
    public final SeekBar sbProgress;
    public final VideoView videoView;

    public ActivityPlayFullBinding(View root) {
        super(root);
        ivBack = find(R.id.ivBack);
        ivPlaySmall = find(R.id.ivPlaySmall);
        ivPlayStart = find(R.id.ivPlayStart);
        sbProgress = find(R.id.sbProgress);
        videoView = find(R.id.videoView);
    }
}

/*
 * Binds the six views that PlayActivity drives. ivPlayFull is declared as a TextView, so the
 * layout's view with that id must be a TextView or a subclass, or the constructor throws
 * ClassCastException.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import gzry.yysp.lopqr.R;

/** View binding for activity_play.xml. */
public class ActivityPlayBinding extends BaseBinding {

    public final ImageView ivBack, ivPlayStart;
    public final VideoView videoView;
    public final SeekBar sbPlay;
    public final TextView ivPlayFull, tvFormat;

    public ActivityPlayBinding(View root) {
        super(root);
        ivBack = find(R.id.ivBack);
        ivPlayStart = find(R.id.ivPlayStart);
        videoView = find(R.id.videoView);
        sbPlay = find(R.id.sbPlay);
        ivPlayFull = find(R.id.ivPlayFull);
        tvFormat = find(R.id.tvFormat);
    }
}

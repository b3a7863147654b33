package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import gzry.yysp.lopqr.R;

/** View binding for activity_play_full.xml. */
public class ActivityPlayFullBinding extends BaseBinding {

    public final ImageView a;
    public final ImageView b;
    public final ImageView c;
    public final SeekBar d;
    public final VideoView e;

    public ActivityPlayFullBinding(View root) {
        super(root);
        a = find(R.id.ivBack);
        b = find(R.id.ivPlaySmall);
        c = find(R.id.ivPlayStart);
        d = find(R.id.sbProgress);
        e = find(R.id.videoView);
    }
}

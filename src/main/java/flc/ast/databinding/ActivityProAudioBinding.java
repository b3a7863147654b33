package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.yysp.lopqr.R;

/** View binding for activity_pro_audio.xml. */
public class ActivityProAudioBinding extends BaseBinding {

    public final ImageView a;
    public final ImageView b;
    public final ImageView c;
    public final SeekBar d;
    public final RecyclerView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;

    public ActivityProAudioBinding(View root) {
        super(root);
        a = find(R.id.ivDisc);
        b = find(R.id.ivPlayStart);
        c = find(R.id.ivBack);
        d = find(R.id.sbProgress);
        e = find(R.id.rvAudio);
        f = find(R.id.tvCurrentTime);
        g = find(R.id.tvTotalTime);
        h = find(R.id.tvAudioName);
        i = find(R.id.tvAudioSize);
    }
}

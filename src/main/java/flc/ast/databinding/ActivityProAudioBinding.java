/*
 * Binds nine views of the audio player screen: the disc image, the play and back ImageViews, the
 * seek bar, the rvAudio list, and four TextViews for current time, total time, name and size. Each
 * lookup happens once, in the constructor, and an id the layout lacks leaves its field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.yysp.lopqr.R;

/** View binding for activity_pro_audio.xml. */
public class ActivityProAudioBinding extends BaseBinding {

    public final ImageView ivDisc;
    public final ImageView ivPlayStart;
    public final ImageView ivBack;
    public final SeekBar sbProgress;
    public final RecyclerView rvAudio;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final TextView tvAudioName;
    public final TextView tvAudioSize;

    public ActivityProAudioBinding(View root) {
        super(root);
        ivDisc = find(R.id.ivDisc);
        ivPlayStart = find(R.id.ivPlayStart);
        ivBack = find(R.id.ivBack);
        sbProgress = find(R.id.sbProgress);
        rvAudio = find(R.id.rvAudio);
        tvCurrentTime = find(R.id.tvCurrentTime);
        tvTotalTime = find(R.id.tvTotalTime);
        tvAudioName = find(R.id.tvAudioName);
        tvAudioSize = find(R.id.tvAudioSize);
    }
}

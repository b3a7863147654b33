/*
 * Binds RecordActivity's views. RecordActivity's onClickCallback compares against the ids of
 * tvPic, tvVideo and tvAudio to choose which saved list rvRecord shows.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.yysp.lopqr.R;

/** View binding for activity_record.xml. */
public class ActivityRecordBinding extends BaseBinding {

    public final ImageView ivBack;
    public final TextView tvPic, tvVideo, tvAudio, emptyView;
    public final RecyclerView rvRecord;

    public ActivityRecordBinding(View root) {
        super(root);
        ivBack = find(R.id.ivBack);
        tvPic = find(R.id.tvPic);
        tvVideo = find(R.id.tvVideo);
        tvAudio = find(R.id.tvAudio);
        emptyView = find(R.id.emptyView);
        rvRecord = find(R.id.rvRecord);
    }
}

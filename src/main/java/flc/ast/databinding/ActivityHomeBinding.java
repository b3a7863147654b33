/*
 * Holds the five entry labels that HomeActivity listens to. The flPro fragment container is not
 * bound here and is reached by id instead.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import gzry.yysp.lopqr.R;

/** View binding for activity_home.xml. */
public class ActivityHomeBinding extends BaseBinding {

    public final TextView tvLocalVideo, tvPlayLink, tvMovie, tvCollect, tvRecord;

    public ActivityHomeBinding(View root) {
        super(root);
        tvLocalVideo = find(R.id.tvLocalVideo);
        tvPlayLink = find(R.id.tvPlayLink);
        tvMovie = find(R.id.tvMovie);
        tvCollect = find(R.id.tvCollect);
        tvRecord = find(R.id.tvRecord);
    }
}

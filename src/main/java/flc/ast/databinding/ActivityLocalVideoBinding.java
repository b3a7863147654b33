/*
 * Binds four views of the local video screen by id in the constructor. The fields are final, so a
 * binding serves only the root it was built with.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.yysp.lopqr.R;

/** View binding for activity_local_video.xml. */
public class ActivityLocalVideoBinding extends BaseBinding {

    public final FrameLayout container;
    public final ImageView ivBack;
    public final RecyclerView rvVideo;
    public final TextView emptyView;

    public ActivityLocalVideoBinding(View root) {
        super(root);
        container = find(R.id.container);
        ivBack = find(R.id.ivBack);
        rvVideo = find(R.id.rvVideo);
        emptyView = find(R.id.emptyView);
    }
}

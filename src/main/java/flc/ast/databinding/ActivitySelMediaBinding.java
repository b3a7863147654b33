/*
 * Binds the four views that SelMediaActivity uses: ivBack, tvConfirm (which that screen shows only
 * for audio), emptyView and the rvMedia list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.yysp.lopqr.R;

/** View binding for activity_sel_media.xml. */
public class ActivitySelMediaBinding extends BaseBinding {

    public final ImageView ivBack;
    public final TextView tvConfirm, emptyView;
    public final RecyclerView rvMedia;

    public ActivitySelMediaBinding(View root) {
        super(root);
        ivBack = find(R.id.ivBack);
        tvConfirm = find(R.id.tvConfirm);
        emptyView = find(R.id.emptyView);
        rvMedia = find(R.id.rvMedia);
    }
}

/*
 * Binds eight views of the link screen: the etLink input, two frame containers, the clear, back
 * and search ImageViews, emptyView and the rvLink list. Like every binding here, it must keep a
 * public constructor taking one View, because BaseAc creates it by reflection with
 * getConstructor(View.class).
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.yysp.lopqr.R;

/** View binding for activity_play_link.xml. */
public class ActivityPlayLinkBinding extends BaseBinding {

    public final EditText etLink;
    public final FrameLayout event1Container;
    public final FrameLayout event5Container;
    public final ImageView ivClearRecord;
    public final ImageView ivBack;
    public final ImageView ivSearchLink;
    public final TextView emptyView;
    public final RecyclerView rvLink;

    public ActivityPlayLinkBinding(View root) {
        super(root);
        etLink = find(R.id.etLink);
        event1Container = find(R.id.event1Container);
        event5Container = find(R.id.event5Container);
        ivClearRecord = find(R.id.ivClearRecord);
        ivBack = find(R.id.ivBack);
        ivSearchLink = find(R.id.ivSearchLink);
        emptyView = find(R.id.emptyView);
        rvLink = find(R.id.rvLink);
    }
}

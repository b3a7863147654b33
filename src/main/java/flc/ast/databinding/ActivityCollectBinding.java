/*
 * Finds the collect screen's five views by id, once, in the constructor. BaseAc builds this
 * binding by reflection through its public View constructor, so that signature must stay. An id
 * that the layout lacks leaves its field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.yysp.lopqr.R;

/** View binding for activity_collect.xml. */
public class ActivityCollectBinding extends BaseBinding {

    public final FrameLayout container;
    public final ImageView ivBack;
    public final ImageView ivCollectDelete;
    public final RecyclerView rvCollect;
    public final TextView emptyView;

    public ActivityCollectBinding(View root) {
        super(root);
        container = find(R.id.container);
        ivBack = find(R.id.ivBack);
        ivCollectDelete = find(R.id.ivCollectDelete);
        rvCollect = find(R.id.rvCollect);
        emptyView = find(R.id.emptyView);
    }
}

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

    public final EditText a;
    public final FrameLayout b;
    public final FrameLayout c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final TextView g;
    public final RecyclerView h;

    public ActivityPlayLinkBinding(View root) {
        super(root);
        a = find(R.id.etLink);
        b = find(R.id.event1Container);
        c = find(R.id.event5Container);
        d = find(R.id.ivClearRecord);
        e = find(R.id.ivBack);
        f = find(R.id.ivSearchLink);
        g = find(R.id.emptyView);
        h = find(R.id.rvLink);
    }
}

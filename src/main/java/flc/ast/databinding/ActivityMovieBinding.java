/*
 * Binds four views of the movie screen, among them a SmartRefreshLayout from the library of that
 * name. It is looked up by id like the other views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzry.yysp.lopqr.R;

/** View binding for activity_movie.xml. */
public class ActivityMovieBinding extends BaseBinding {

    public final FrameLayout container;
    public final ImageView ivBack;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvMovie;

    public ActivityMovieBinding(View root) {
        super(root);
        container = find(R.id.container);
        ivBack = find(R.id.ivBack);
        refreshLayout = find(R.id.refreshLayout);
        rvMovie = find(R.id.rvMovie);
    }
}

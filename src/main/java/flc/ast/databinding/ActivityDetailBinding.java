/*
 * Holds nine views of the detail screen, each found by id when the binding is built. Each find
 * result is cast to the field's declared type at assignment. A view of another class under that id
 * therefore throws ClassCastException there, while an absent id leaves the field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.yysp.lopqr.R;

/** View binding for activity_detail.xml. */
public class ActivityDetailBinding extends BaseBinding {

    public final ImageView ivBack;
    public final ImageView ivCover;
    public final ImageView ivDetailCollect;
    public final ImageView ivShare;
    public final RecyclerView rvActor;
    public final TextView tvName;
    public final TextView tvReleaseDate;
    public final TextView tvActor;
    public final TextView tvDesc;

    public ActivityDetailBinding(View root) {
        super(root);
        ivBack = find(R.id.ivBack);
        ivCover = find(R.id.ivCover);
        ivDetailCollect = find(R.id.ivDetailCollect);
        ivShare = find(R.id.ivShare);
        rvActor = find(R.id.rvActor);
        tvName = find(R.id.tvName);
        tvReleaseDate = find(R.id.tvReleaseDate);
        tvActor = find(R.id.tvActor);
        tvDesc = find(R.id.tvDesc);
    }
}

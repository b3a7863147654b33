/*
 * Looks up the cast tab's views once, in the constructor, through the inherited find, and keeps
 * them in public final fields for ProFragment to read. The root passed in should be the inflated
 * fragment_pro layout that holds these ids.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.yysp.lopqr.R;

/** View binding for fragment_pro.xml. */
public class FragmentProBinding extends BaseBinding {

    public final TextView tvCastPic, tvCastVideo, tvCastAudio, tvSearch, searchTip, emptyTip;
    public final RecyclerView deviceList;

    public FragmentProBinding(View root) {
        super(root);
        tvCastPic = find(R.id.tvCastPic);
        tvCastVideo = find(R.id.tvCastVideo);
        tvCastAudio = find(R.id.tvCastAudio);
        tvSearch = find(R.id.tvSearch);
        searchTip = find(R.id.searchTip);
        emptyTip = find(R.id.emptyTip);
        deviceList = find(R.id.deviceList);
    }
}

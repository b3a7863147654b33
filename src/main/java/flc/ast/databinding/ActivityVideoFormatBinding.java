/*
 * Binds the 23 views of the format screen by id in the constructor. These are two frame
 * containers, the title, a VideoView with its play ImageView, the vpQuick SeekBar, a full-screen
 * ImageView, a size label and a start ImageView. The rest are LinearLayouts, each paired with a
 * TextView, for the file name, the format choice, Fbl, Ml and Zl.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import gzry.yysp.lopqr.R;

/** View binding for activity_video_format.xml. */
public class ActivityVideoFormatBinding extends BaseBinding {

    public final FrameLayout event1Container;
    public final FrameLayout event5Container;
    public final TextView title;
    public final VideoView videoView;
    public final ImageView ivVideoPlay;
    /**
     * vpQuick is a SeekBar, so the view under that id must be a SeekBar or a subclass.
     */
    public final SeekBar vpQuick;
    public final ImageView ivPlayFull;
    public final TextView tvVideoSizeFormat;
    public final LinearLayout llFileName;
    public final TextView tvFileName;
    public final LinearLayout llChooseFormat;
    /**
     * Five TextViews, one for each output format offered: mp4, 3gp, avi, mkv and mov.
     */
    public final TextView tvFormatMp4;
    public final TextView tvFormat3gp;
    public final TextView tvFormatAvi;
    public final TextView tvFormatMkv;
    public final TextView tvFormatMov;
    public final LinearLayout llFbl;
    public final TextView tvFormatFbl;
    public final LinearLayout llMl;
    public final TextView tvFormatMl;
    public final LinearLayout llZl;
    public final TextView tvFormatZl;
    public final ImageView ivVideoFormatStart;

    /**
     * Every field is final and set here exactly once. An id the layout lacks leaves its field
     * null, and a view of the wrong class throws ClassCastException at its assignment.
     */
    public ActivityVideoFormatBinding(View root) {
        super(root);
        event1Container = find(R.id.event1Container);
        event5Container = find(R.id.event5Container);
        title = find(R.id.title);
        videoView = find(R.id.videoView);
        ivVideoPlay = find(R.id.ivVideoPlay);
        vpQuick = find(R.id.vpQuick);
        ivPlayFull = find(R.id.ivPlayFull);
        tvVideoSizeFormat = find(R.id.tvVideoSizeFormat);
        llFileName = find(R.id.llFileName);
        tvFileName = find(R.id.tvFileName);
        llChooseFormat = find(R.id.llChooseFormat);
        tvFormatMp4 = find(R.id.tvFormatMp4);
        tvFormat3gp = find(R.id.tvFormat3gp);
        tvFormatAvi = find(R.id.tvFormatAvi);
        tvFormatMkv = find(R.id.tvFormatMkv);
        tvFormatMov = find(R.id.tvFormatMov);
        llFbl = find(R.id.llFbl);
        tvFormatFbl = find(R.id.tvFormatFbl);
        llMl = find(R.id.llMl);
        tvFormatMl = find(R.id.tvFormatMl);
        llZl = find(R.id.llZl);
        tvFormatZl = find(R.id.tvFormatZl);
        ivVideoFormatStart = find(R.id.ivVideoFormatStart);
    }
}

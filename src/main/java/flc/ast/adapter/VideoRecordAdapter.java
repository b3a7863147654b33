/*
 * Shows SelectMediaEntity videos as item_video_record rows, each with a thumbnail loaded by Glide
 * from its path and its length as minutes and seconds. No selection state is shown. A
 * StkSingleSpanProvider built with 70 is registered before VideoRecordItemProvider.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import gzry.yysp.lopqr.R;

import java.text.SimpleDateFormat;

import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class VideoRecordAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public VideoRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new VideoRecordItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_video_record.
     */
    public class VideoRecordItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            SelectMediaEntity bean = (SelectMediaEntity) item;
            // Glide reads a frame from the local video file at the path and scopes the request to
            // the adapter's context.
            Glide.with(getContext()).load(bean.getPath()).into((ImageView) helper.getView(R.id.ivVideoRecordItemImg));
            // Duration in milliseconds becomes mm:ss, so 45000 ms reads 00:45 in a UTC zone.
            helper.setText(R.id.tvVideoRecordItemLength, TimeUtils.millis2String(bean.getDuration(), new SimpleDateFormat("mm:ss")));
        }
    }
}

/*
 * Lists SelectMediaEntity videos as item_pro_video rows. Each row shows a thumbnail loaded by
 * Glide from the path, the length as minutes and seconds, and a check mark for checked entries.
 * Selection is read from isChecked on each bind. A StkSingleSpanProvider built with 70 is added
 * before ProVideoItemProvider.
 */
package flc.ast.adapter;

import android.view.View;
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

public class ProVideoAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public ProVideoAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new ProVideoItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_pro_video.
     */
    public class ProVideoItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pro_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            SelectMediaEntity bean = (SelectMediaEntity) item;
            // Given a local video path, Glide decodes a still frame to use as the thumbnail.
            Glide.with(getContext()).load(bean.getPath()).into((ImageView) helper.getView(R.id.ivProVideoItemImg));
            // getDuration is treated as milliseconds, so 70000 ms reads 01:10 in a UTC zone.
            helper.setText(R.id.tvProVideoItemLength, TimeUtils.millis2String(bean.getDuration(), new SimpleDateFormat("mm:ss")));
            helper.getView(R.id.ivProVideoItemSel).setVisibility(bean.isChecked() ? View.VISIBLE : View.GONE);
        }
    }
}

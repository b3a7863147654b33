/*
 * Shows SelectMediaEntity items as item_pic_record tiles that carry only an image. Glide loads
 * each image from the entity's path. The constructor registers a StkSingleSpanProvider built with
 * 126, then PicRecordItemProvider.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import gzry.yysp.lopqr.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PicRecordAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public PicRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new PicRecordItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_pic_record.
     */
    public class PicRecordItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pic_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            SelectMediaEntity bean = (SelectMediaEntity) item;
            // The request is scoped to the adapter's context rather than the row view. into() on
            // the recycled ImageView replaces the previous tile's load.
            Glide.with(getContext()).load(bean.getPath()).into((ImageView) helper.getView(R.id.ivPicRecordItemImg));
        }
    }
}

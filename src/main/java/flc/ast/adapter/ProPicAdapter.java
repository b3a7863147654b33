/*
 * Shows SelectMediaEntity pictures as item_pro_pic tiles, each with an image loaded by Glide from
 * its path and a check mark for checked entries. The check state comes from each entity's
 * isChecked flag at bind time. A StkSingleSpanProvider built with 126 comes before
 * ProPicItemProvider.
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

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class ProPicAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public ProPicAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new ProPicItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_pro_pic.
     */
    public class ProPicItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pro_pic;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            SelectMediaEntity bean = (SelectMediaEntity) item;
            Glide.with(getContext()).load(bean.getPath()).into((ImageView) helper.getView(R.id.ivProPicItemImg));
            // Both states are written on each bind, so reused tiles always match their entity's
            // current isChecked value.
            helper.getView(R.id.ivProPicItemSel).setVisibility(bean.isChecked() ? View.VISIBLE : View.GONE);
        }
    }
}

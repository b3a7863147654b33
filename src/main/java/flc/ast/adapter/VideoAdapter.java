/*
 * Shows MyVideoBean rows through a multi-provider adapter made of a library span provider and
 * VideoItemProvider, which binds item_video. Only the name, the length and the collect icon are
 * set here.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyVideoBean;

import gzry.yysp.lopqr.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Lists the device's videos with name, length and the collect, share and delete icons.
 */
public class VideoAdapter extends StkProviderMultiAdapter<MyVideoBean> {

    public VideoAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new VideoItemProvider());
    }

    public class VideoItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            // Items reach convert as Object, so each one must be a MyVideoBean or the cast throws.
            MyVideoBean bean = (MyVideoBean) item;
            helper.setText(R.id.tvVideoItemName, bean.getName());
            // getDuration is in milliseconds, and the pattern mm:ss has no hour field.
            helper.setText(R.id.tvVideoItemLength, TimeUtils.millis2String(bean.getDuration(), "mm:ss"));
            helper.setImageResource(R.id.ivVideoItemCollect, bean.isCollect() ? R.drawable.ysc1 : R.drawable.wsc1);
        }
    }
}

/*
 * Renders saved MyCollectBean entries in item_collect rows. Each row shows a picture loaded by
 * Glide from the bean's path, the name, and the saved time as a year, month and day date with
 * Chinese unit characters. A StkEmptyProvider built with 112 is registered before
 * CollectItemProvider.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyCollectBean;

import gzry.yysp.lopqr.R;

import java.text.SimpleDateFormat;

import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class CollectAdapter extends StkProviderMultiAdapter<MyCollectBean> {

    public CollectAdapter() {
        addItemProvider(new StkEmptyProvider<>(112));
        addItemProvider(new CollectItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_collect.
     */
    public class CollectItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_collect;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            MyCollectBean bean = (MyCollectBean) item;
            Glide.with(helper.itemView).load(bean.getPath()).into((ImageView) helper.getView(R.id.ivCollectItemImg));
            helper.setText(R.id.tvCollectItemName, bean.getName());
            // getTime is taken as epoch milliseconds and formatted in the device's default time
            // zone, so one instant can fall on different days on devices set to different zones.
            helper.setText(R.id.tvCollectItemDate, TimeUtils.millis2String(bean.getTime(), new SimpleDateFormat("yyyy年MM月dd日")));
        }
    }
}

/*
 * Binds MyActorBean items to item_actor rows in a multi-provider RecyclerView adapter. The
 * constructor registers a StkEmptyProvider built with 112, then ActorItemProvider. Each actor row
 * shows the bean's name as text and its picture loaded through Glide.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyActorBean;

import gzry.yysp.lopqr.R;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class ActorAdapter extends StkProviderMultiAdapter<MyActorBean> {

    public ActorAdapter() {
        addItemProvider(new StkEmptyProvider<>(112));
        addItemProvider(new ActorItemProvider());
    }

    /**
     * Row provider that the adapter matches by view type 1 and inflates from item_actor.
     */
    public class ActorItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_actor;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            MyActorBean bean = (MyActorBean) item;
            helper.setText(R.id.tvActorItemName, bean.getName());
            // Glide.with(itemView) ties the request to the host of this row view, and into()
            // replaces any earlier request on the same ImageView when the row is recycled.
            Glide.with(helper.itemView).load(bean.getImg()).into((ImageView) helper.getView(R.id.ivActorItemImg));
        }
    }
}

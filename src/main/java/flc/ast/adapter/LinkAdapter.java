/*
 * Shows a plain list of strings in item_link rows, with the string as each row's only text. A
 * StkEmptyProvider built with 50 is added before LinkItemProvider.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gzry.yysp.lopqr.R;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class LinkAdapter extends StkProviderMultiAdapter<String> {

    public LinkAdapter() {
        addItemProvider(new StkEmptyProvider<>(50));
        addItemProvider(new LinkItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_link.
     */
    public class LinkItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_link;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            // Each item must be a String. Any other type fails this cast with a
            // ClassCastException.
            String bean = (String) item;
            helper.setText(R.id.tvLinkItem, bean);
        }
    }
}

/*
 * Shows LelinkServiceInfo entries as item_device rows, each with its name and an icon that follows
 * its connect state. The constructor adds a StkSingleSpanProvider built with 38, then
 * DeviceItemProvider.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import gzry.yysp.lopqr.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class DeviceAdapter extends StkProviderMultiAdapter<LelinkServiceInfo> {

    public DeviceAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(38));
        addItemProvider(new DeviceItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_device.
     */
    public class DeviceItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_device;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            LelinkServiceInfo bean = (LelinkServiceInfo) item;
            helper.setText(R.id.tvDeviceItemName, bean.getName());
            // A connected entry gets the qxlj1 drawable and any other gets lj1. The icon only
            // changes when the row is rebound, so a change in connection needs an adapter refresh
            // to show.
            helper.setImageResource(R.id.ivDeviceItemSel, bean.isConnect() ? R.drawable.qxlj1 : R.drawable.lj1);
        }
    }
}

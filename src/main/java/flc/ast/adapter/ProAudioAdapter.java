/*
 * Lists AudioBean items as item_pro_audio rows, each showing its length as minutes and seconds and
 * a check mark when selected. Selection lives on each bean's isSelected flag, so code that toggles
 * it must refresh the row for the mark to change. A StkSingleSpanProvider built with 82 is
 * registered first.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gzry.yysp.lopqr.R;

import java.text.SimpleDateFormat;

import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.bean.AudioBean;

public class ProAudioAdapter extends StkProviderMultiAdapter<AudioBean> {

    public ProAudioAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new ProAudioItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_pro_audio.
     */
    public class ProAudioItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pro_audio;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            AudioBean bean = (AudioBean) item;
            helper.setText(R.id.tvProAudioItemLength, TimeUtils.millis2String(bean.getDuration(), new SimpleDateFormat("mm:ss")));
            // Visibility is set in both cases, so a recycled row cannot keep a stale mark. GONE
            // also drops the mark's space from the layout.
            helper.getView(R.id.ivProAudioItemSel).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Lists AudioBean items as item_sel_audio rows showing each length as minutes and seconds and a
 * mark on selected ones. Selection comes from each bean's isSelected flag, so a caller that flips
 * it must refresh the row. The constructor adds a StkSingleSpanProvider built with 82, then
 * SelAudioItemProvider.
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

public class SelAudioAdapter extends StkProviderMultiAdapter<AudioBean> {

    public SelAudioAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new SelAudioItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_sel_audio.
     */
    public class SelAudioItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_audio;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            AudioBean bean = (AudioBean) item;
            helper.setText(R.id.tvSelAudioItemLength, TimeUtils.millis2String(bean.getDuration(), new SimpleDateFormat("mm:ss")));
            // Setting visibility both ways keeps recycled rows from carrying a mark over. GONE
            // frees the mark's space.
            helper.getView(R.id.ivSelAudioItemSel).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        }
    }
}

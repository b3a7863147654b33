/*
 * Lists AudioBean recordings as item_audio_record rows that show only each recording's length. The
 * constructor adds a StkSingleSpanProvider built with 82, then AudioRecordItemProvider.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gzry.yysp.lopqr.R;

import java.text.SimpleDateFormat;

import com.blankj.utilcode.util.TimeUtils;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.bean.AudioBean;

public class AudioRecordAdapter extends StkProviderMultiAdapter<AudioBean> {

    public AudioRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new AudioRecordItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_audio_record.
     */
    public class AudioRecordItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_audio_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            AudioBean bean = (AudioBean) item;
            // getDuration is read as milliseconds and printed with a minutes:seconds pattern, so
            // 125000 ms reads 02:05 in a UTC zone. A new SimpleDateFormat is built on every bind
            // because the class is not thread-safe to share.
            helper.setText(R.id.tvAudioRecordItemLength, TimeUtils.millis2String(bean.getDuration(), new SimpleDateFormat("mm:ss")));
        }
    }
}

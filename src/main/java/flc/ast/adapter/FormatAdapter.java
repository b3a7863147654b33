/*
 * Binds FormatBean options to item_format rows, one line of text each, styled to mark the chosen
 * option. The constructor registers a StkEmptyProvider built with 112, then FormatItemProvider.
 * Selection is read from each bean's isSelect flag, so the caller sets the flags and refreshes the
 * list.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.FormatBean;

import gzry.yysp.lopqr.R;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class FormatAdapter extends StkProviderMultiAdapter<FormatBean> {

    public FormatAdapter() {
        addItemProvider(new StkEmptyProvider<>(112));
        addItemProvider(new FormatItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_format.
     */
    public class FormatItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_format;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            FormatBean bean = (FormatBean) item;
            helper.setText(R.id.tvDialogFormatItem, bean.getStr());
            // Both branches set colour and size, so a recycled row never keeps the look of the
            // option it showed before. Selected text is purple at 18 sp, and other text is white
            // at 16 sp, since setTextSize(float) takes sp.
            if (bean.isSelect()) {
                helper.setTextColor(R.id.tvDialogFormatItem, Color.parseColor("#7E64FF"));
                ((TextView) helper.getView(R.id.tvDialogFormatItem)).setTextSize(18);
            } else {
                helper.setTextColor(R.id.tvDialogFormatItem, Color.parseColor("#FFFFFF"));
                ((TextView) helper.getView(R.id.tvDialogFormatItem)).setTextSize(16);
            }
        }
    }
}

package stark.common.basic.adaptermutil;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Stand-in for the stark framework's single-span provider (not served): a blank row of the
 * given height in dp, under its own item type that no data row uses.
 */
public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {

    /** Item type of this blank row; data rows use 1, StkEmptyProvider -1001. */
    public static final int TYPE = -1002;

    private final int heightDp;

    public StkSingleSpanProvider(int heightDp) {
        this.heightDp = heightDp;
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(StkEmptyProvider.blankRow(parent, heightDp));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
    }
}

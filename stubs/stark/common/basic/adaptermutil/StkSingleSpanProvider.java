package stark.common.basic.adaptermutil;

/**
 * Stand-in for the stark framework's single-span provider (not served): the same blank row as
 * StkEmptyProvider, under an item type of its own.
 */
public class StkSingleSpanProvider<T> extends StkEmptyProvider<T> {

    public StkSingleSpanProvider(int heightDp) {
        super(heightDp);
    }

    @Override
    public int getItemViewType() {
        return -1002;
    }
}

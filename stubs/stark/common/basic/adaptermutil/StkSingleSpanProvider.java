/**
 * Stand-in for the stark framework's single-span provider (not served): the same blank row as
 * StkEmptyProvider, under an item type of its own.
 */
package stark.common.basic.adaptermutil;

public class StkSingleSpanProvider<T> extends StkEmptyProvider<T> {

    public StkSingleSpanProvider(int heightDp) {
        super(heightDp);
    }

    @Override
    public int getItemViewType() {
        return -1002;
    }
}

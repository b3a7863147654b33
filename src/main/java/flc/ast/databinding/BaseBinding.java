package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the hand-written view bindings: each subclass looks its views up by id in its
 * constructor.
 */
public abstract class BaseBinding implements ViewBinding {

    private final View root;

    protected BaseBinding(View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V find(int id) {
        return (V) root.findViewById(id);
    }
}

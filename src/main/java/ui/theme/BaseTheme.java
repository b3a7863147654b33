package ui.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the parts of a title bar: a horizontal container, primary and secondary text buttons and
 * a label. Subclasses give the colours, the back icon and the bar background.
 */
public abstract class BaseTheme {

    public View createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        return container;
    }

    public TextView createPrimaryButton(Context context) {
        TextView button = createLabel(context);
        button.setClickable(true);
        button.setFocusable(true);
        return button;
    }

    public TextView createSecondaryButton(Context context) {
        TextView button = createPrimaryButton(context);
        button.setTextSize(14);
        return button;
    }

    public TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(16);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        return label;
    }

    public abstract Drawable getBackIcon(Context context);

    public abstract Drawable getBackground(Context context);
}

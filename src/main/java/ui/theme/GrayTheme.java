/*
 * Light gray variant of BaseTheme in which each override recolors the view the base class builds.
 * It gives a light gray container, dark gray primary text, lighter gray secondary text, a faint
 * black overlay on pressed or focused buttons, the black back arrow and a white background
 * drawable.
 */
package ui.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import gzry.yysp.lopqr.R;

public class GrayTheme extends BaseTheme {

    @Override
    public View createContainer(Context context) {
        View view = super.createContainer(context);
        // 0xFFECECEC has alpha 0xFF, so the container is fully opaque and hides what lies behind
        // it.
        view.setBackground(new ColorDrawable(0xFFECECEC));
        return view;
    }

    @Override
    public TextView createPrimaryButton(Context context) {
        TextView button = super.createPrimaryButton(context);
        button.setTextColor(0xFF666666);
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        // 0x0c000000 is black at alpha 12 of 255, under 5%, so touching a button only slightly
        // darkens it.
        Drawable coverColorFocused = new ColorDrawable(0x0c000000);
        Drawable coverColorPressed = new ColorDrawable(0x0c000000);
        StateListDrawable background = new StateListDrawable();
        // The first matching state wins: pressed, then focused, with the catch-all empty set last
        // so it does not shadow them.
        background.addState(new int[]{android.R.attr.state_pressed}, coverColorPressed);
        background.addState(new int[]{android.R.attr.state_focused}, coverColorFocused);
        background.addState(new int[]{}, transparent);
        button.setBackground(background);
        return button;
    }

    @Override
    public TextView createSecondaryButton(Context context) {
        TextView button = super.createSecondaryButton(context);
        // 0xFFA4A4A4 is lighter than the primary 0xFF666666, so on the same background the
        // secondary button has less contrast.
        button.setTextColor(0xFFA4A4A4);
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        Drawable coverColorFocused = new ColorDrawable(0x0c000000);
        Drawable coverColorPressed = new ColorDrawable(0x0c000000);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, coverColorPressed);
        background.addState(new int[]{android.R.attr.state_focused}, coverColorFocused);
        background.addState(new int[]{}, transparent);
        button.setBackground(background);
        return button;
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.bar_arrows_left_black, context.getTheme());
    }

    @Override
    public Drawable getBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public TextView createLabel(Context context) {
        TextView label = super.createLabel(context);
        // 0xFF222222 is the darkest text in this theme, darker than both button colors.
        label.setTextColor(0xFF222222);
        return label;
    }
}

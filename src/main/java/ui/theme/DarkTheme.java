/*
 * Dark variant of BaseTheme in which each override takes the view the base class builds and only
 * recolors it. Buttons get near-white text with a translucent white overlay when pressed or
 * focused, the back arrow is the white one, and the background drawable is black, while the
 * container itself is painted white.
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

public class DarkTheme extends BaseTheme {

    @Override
    public View createContainer(Context context) {
        View view = super.createContainer(context);
        view.setBackground(new ColorDrawable(Color.WHITE));
        return view;
    }

    @Override
    public TextView createPrimaryButton(Context context) {
        TextView button = super.createPrimaryButton(context);
        // 0xCCFFFFFF is ARGB: white at alpha 0xCC, about 80% opaque, so the button text is
        // slightly dimmed.
        button.setTextColor(0xCCFFFFFF);
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        // New drawables are built on every call, so each button owns its own instances; 0x66ffffff
        // is white at alpha 102 of 255, about 40%.
        Drawable coverColorFocused = new ColorDrawable(0x66ffffff);
        Drawable coverColorPressed = new ColorDrawable(0x66ffffff);
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so pressed wins over focused,
        // and the empty set, which matches any state, must stay last or it would hide the other
        // two.
        background.addState(new int[]{android.R.attr.state_pressed}, coverColorPressed);
        background.addState(new int[]{android.R.attr.state_focused}, coverColorFocused);
        background.addState(new int[]{}, transparent);
        button.setBackground(background);
        return button;
    }

    @Override
    public TextView createSecondaryButton(Context context) {
        TextView button = super.createSecondaryButton(context);
        button.setTextColor(0xCCFFFFFF);
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        Drawable coverColorFocused = new ColorDrawable(0x66ffffff);
        Drawable coverColorPressed = new ColorDrawable(0x66ffffff);
        StateListDrawable background = new StateListDrawable();
        // Same order and colors as the primary button, so the two buttons differ only in what the
        // base class gives them.
        background.addState(new int[]{android.R.attr.state_pressed}, coverColorPressed);
        background.addState(new int[]{android.R.attr.state_focused}, coverColorFocused);
        background.addState(new int[]{}, transparent);
        button.setBackground(background);
        return button;
    }

    @Override
    public Drawable getBackIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.bar_arrows_left_white, context.getTheme());
    }

    @Override
    public Drawable getBackground(Context context) {
        return new ColorDrawable(Color.BLACK);
    }

    @Override
    public TextView createLabel(Context context) {
        TextView label = super.createLabel(context);
        // Labels use alpha 0xEE, about 93%, a little brighter than the 80% button text.
        label.setTextColor(0xEEFFFFFF);
        return label;
    }
}

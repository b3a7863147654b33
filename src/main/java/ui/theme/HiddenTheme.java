/*
 * Variant of BaseTheme whose container is built invisible. Button and label text is opaque white,
 * buttons get a translucent black overlay when pressed or focused, the back arrow is the white
 * one, and the background drawable is fully transparent. Each override starts from the view the
 * base class creates and only changes colors and visibility.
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

public class HiddenTheme extends BaseTheme {

    @Override
    public View createContainer(Context context) {
        View view = super.createContainer(context);
        view.setBackground(new ColorDrawable(0xFFECECEC));
        // INVISIBLE, not GONE: the container keeps its layout space but is not drawn, nor are its
        // children, so the gray set above shows only if the visibility is changed later.
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public TextView createPrimaryButton(Context context) {
        TextView button = super.createPrimaryButton(context);
        button.setTextColor(0xFFFFFFFF);
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        // 0x22000000 is black at alpha 34 of 255, about 13%, a stronger overlay than a faint tint.
        Drawable coverColorFocused = new ColorDrawable(0x22000000);
        Drawable coverColorPressed = new ColorDrawable(0x22000000);
        StateListDrawable background = new StateListDrawable();
        // Order matters: pressed first, focused second, and last the empty set, which matches
        // every state.
        background.addState(new int[]{android.R.attr.state_pressed}, coverColorPressed);
        background.addState(new int[]{android.R.attr.state_focused}, coverColorFocused);
        background.addState(new int[]{}, transparent);
        button.setBackground(background);
        return button;
    }

    @Override
    public TextView createSecondaryButton(Context context) {
        TextView button = super.createSecondaryButton(context);
        // Same white text as the primary button, so both buttons look alike apart from what the
        // base class sets.
        button.setTextColor(0xFFFFFFFF);
        Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
        Drawable coverColorFocused = new ColorDrawable(0x22000000);
        Drawable coverColorPressed = new ColorDrawable(0x22000000);
        StateListDrawable background = new StateListDrawable();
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
        // Color.TRANSPARENT has alpha 0, so whatever lies beneath shows through.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public TextView createLabel(Context context) {
        TextView label = super.createLabel(context);
        // Opaque white, matching the button text.
        label.setTextColor(0xFFFFFFFF);
        return label;
    }
}

/*
 * Checks the three bar themes against one table. Row i of colours belongs to themes[i] and
 * icons[i]. Its columns are primary text, secondary text, label text, the pressed and focused
 * button background, and the theme background. Colours are read from the created views and
 * drawables. The back icon is matched through Robolectric's record of the resource it was made
 * from.
 */
package ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import gzry.yysp.lopqr.R;

/** The three bar themes: text colours, button state backgrounds, container, back icon and background. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    /**
     * findStateDrawableIndex returns the first entry whose states match. With no states given,
     * only an entry without state requirements matches, so color(background) gives the default
     * colour.
     */
    static int color(StateListDrawable background, int... state) {
        return ((ColorDrawable) background.getStateDrawable(background.findStateDrawableIndex(state))).getColor();
    }

    @Test
    public void themesGiveTheirColoursStatesAndIcons() {
        Context context = RuntimeEnvironment.getApplication();
        BaseTheme[] themes = {new DarkTheme(), new GrayTheme(), new HiddenTheme()};
        // Each row's fourth value is used for both pressed and focused, while the unpressed
        // default must be 0.
        int[][] colours = {{0xCCFFFFFF, 0xCCFFFFFF, 0xEEFFFFFF, 0x66FFFFFF, 0xFF000000},
                {0xFF666666, 0xFFA4A4A4, 0xFF222222, 0x0C000000, 0xFFFFFFFF},
                {0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0x22000000, 0x00000000}};
        int[] icons = {R.drawable.bar_arrows_left_white, R.drawable.bar_arrows_left_black, R.drawable.bar_arrows_left_white};
        for (int i = 0; i < themes.length; i++) {
            TextView primary = themes[i].createPrimaryButton(context);
            assertEquals(colours[i][0], primary.getCurrentTextColor());
            assertEquals(colours[i][1], themes[i].createSecondaryButton(context).getCurrentTextColor());
            assertEquals(colours[i][2], themes[i].createLabel(context).getCurrentTextColor());
            StateListDrawable background = (StateListDrawable) primary.getBackground();
            assertEquals(colours[i][3], color(background, android.R.attr.state_pressed));
            assertEquals(colours[i][3], color(background, android.R.attr.state_focused));
            assertEquals(0, color(background));
            assertEquals(colours[i][4], ((ColorDrawable) themes[i].getBackground(context)).getColor());
            // getCreatedFromResId comes from the drawable's shadow, so it identifies the icon by
            // resource id rather than by its pixels.
            assertEquals(icons[i], Shadows.shadowOf(themes[i].getBackIcon(context)).getCreatedFromResId());
            assertTrue(primary.isClickable());
        }
        // Only HiddenTheme makes its container invisible; DarkTheme's is visible.
        assertEquals(View.INVISIBLE, new HiddenTheme().createContainer(context).getVisibility());
        assertEquals(View.VISIBLE, new DarkTheme().createContainer(context).getVisibility());
    }
}

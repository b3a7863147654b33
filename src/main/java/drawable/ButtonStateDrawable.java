package drawable;

import android.graphics.drawable.StateListDrawable;

/**
 * Background of a theme's bar buttons: a state list whose entries the theme adds, first match
 * winning.
 */
public class ButtonStateDrawable extends StateListDrawable {
}

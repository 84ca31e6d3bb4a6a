/*
 * Derives layout sizes from the screen. getScaledSize scales the default display's width or height
 * by a factor. addDiagonalPadding enlarges a padding in fixed steps as the physical screen
 * diagonal grows. Both methods are static and share no state.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {
    public enum Dimension {
        Width, Height
    }

    /**
     * Returns the chosen screen dimension in pixels times scale, truncated toward zero: a width
     * of 1080 × 0.25 gives 270. scale must be non-null because it is unboxed.
     */
    public static int getScaledSize(android.app.Activity activity, Dimension dim, Double scale) {
        WindowManager wm = activity.getWindowManager();
        Double px;
        // API 13 and above fill a Point via getSize. Older versions read the older getWidth and
        // getHeight accessors of the same display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            if (dim.equals(Dimension.Width)) {
                px = (double) size.x * scale;
            } else {
                px = (double) size.y * scale;
            }
        } else {
            Display display = wm.getDefaultDisplay();
            if (dim.equals(Dimension.Width)) {
                px = (double) display.getWidth() * scale;
            } else {
                px = (double) display.getHeight() * scale;
            }
        }
        return px.intValue();
    }


    public static int addDiagonalPadding(int padding, Context context){

        // Adds extra padding the larger the screen diagonal (in inches) is
        double screenInches;

        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Pixels divided by dots per inch give inches, so 1080 px at 420 dpi is about 2.57 in.
            float widthInches = (float)dm.widthPixels / dm.xdpi;
            float heightInches = (float)dm.heightPixels / dm.ydpi;
            // This is Pythagoras: 2.57 in wide and 5.14 in high give about 5.75 in.
            screenInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        } catch (Throwable t) {
            // Any failure, including an Error, falls back to the unchanged padding.
            Log.d("LayoutSize", "Failed to compute screen size", t);
            return padding;
        }

        // Each band's upper bound is inclusive. A 5.75 in screen with padding 10 lands in the
        // third band and returns 22, while exactly 4.0 in adds nothing.
        if(screenInches <= 4.0){
            return padding;
        }
        else if(screenInches <= 5.0){
            return padding + 8;
        }
        else if (screenInches <= 6.0){
            return padding + 12;
        }
        else {
            return padding + 14;
        }

    }

}

package app.typography;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Static helper class that will load the fonts just once
 */
public class FontLoader {

    //region Enums
    public enum FontStyle {
        /**
         * Each value is the index into typefaces and fontPaths, so this order must match the order
         * of fontPaths.
         */
        GraphikBlack(0),
        GraphikBold(1),
        GraphikRegular(2),
        GraphikLight(3);

        private int value;

        private FontStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    //endregion

    //region Members
    private static boolean loaded;
    private static Typeface[] typefaces = new Typeface[4];
    private static String[] fontPaths = {"fonts/graphik_black.otf",
            "fonts/graphik_bold.otf",
            "fonts/graphik_regular.otf",
            "fonts/graphik_light.otf"};
    // endregion

    //region Public Methods
    /**
     * Get a font from the list
     *
     * @param context The caller context
     * @param index   The index
     * @return Typeface for the font
     */
    public static Typeface getTypeface(Context context, int index) {
        if (!loaded) {
            loadTypefaces(context);
        }

        // index must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
        return typefaces[index];
    }

    /**
     * Get the right typeface for the requested style
     *
     * @param context   The caller context
     * @param fontStyle The option style requested
     * @return Typeface for the font
     */
    public static Typeface getTypefaceForStyle(Context context, FontStyle fontStyle) {
        if (!loaded) {
            loadTypefaces(context);
        }

        return typefaces[fontStyle.getValue()];
    }
    //endregion

    //region Private Methods
    private static void loadTypefaces(Context context) {
        for (int x = 0; x < 4; x++) {
            typefaces[x] = Typeface.createFromAsset(context.getAssets(), fontPaths[x]);
        }

        // This is set only after all four fonts load, so if one asset fails to load, the exception
        // escapes and the next call tries again.
        loaded = true;
    }
    //endregion
}

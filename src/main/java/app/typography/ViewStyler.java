package app.typography;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/**
 * ViewStyler class that is used to style the views
 */
public class ViewStyler {

    /**
     * Apply the font
     *
     * @param root       The View that should have all children changed
     * @param doSize     Should we change the size
     * @param size       The size to change the font
     * @param appContext The context
     */
    public static void applyToChildren(ViewGroup root, Boolean doSize, int size, Context appContext) {
        // Lets go through any view and fix it
        if (root != null) {
            // Only leaf views are styled. ViewGroups at any depth are descended into but not
            // styled themselves.
            for (int i = 0, count = root.getChildCount(); i < count; ++i) {
                if (root.getChildAt(i) != null) {
                    if (root.getChildAt(i) instanceof ViewGroup) {
                        applyToChildren((ViewGroup) root.getChildAt(i), doSize, size, appContext);
                    } else {
                        View view = root.getChildAt(i);

                        applyTypeface(view, appContext);

                        if (doSize) {
                            // doSize was already checked here, so true is passed straight through.
                            applyTextSize(view, true, size);
                        }
                    }
                }
            }
        }
    }

    /**
     * Apply font
     *
     * @param view       The view to fix the typeface
     * @param appContext The context
     */
    public static void applyTypeface(View view, Context appContext) {
        try {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;

                if (textView.getTag() == null) {
                    textView.setTypeface(FontLoader.getTypefaceForStyle(appContext, FontLoader.FontStyle.GraphikLight));
                } else {
                    // The tag must be a number from 0 to 3 naming a FontStyle index. Any other tag
                    // throws, and the catch below leaves the view's typeface unchanged.
                    textView.setTypeface(FontLoader.getTypeface(appContext, Integer.parseInt(textView.getTag().toString())));
                }
            }

            // EditText, Button and CheckBox extend TextView, so these checks run after the one
            // above and overwrite its choice. A CheckBox is also a Button, and it ends on Regular.
            if (view instanceof EditText) {
                ((EditText) view).setTypeface(FontLoader.getTypefaceForStyle(appContext, FontLoader.FontStyle.GraphikRegular));
            }

            if (view instanceof Button) {
                ((Button) view).setTypeface(FontLoader.getTypefaceForStyle(appContext, FontLoader.FontStyle.GraphikLight));
            }

            if (view instanceof CheckBox) {
                ((CheckBox) view).setTypeface(FontLoader.getTypefaceForStyle(appContext, FontLoader.FontStyle.GraphikRegular));
            }
        } catch (Exception ex) {
            Log.d("Set Style", ex.getMessage());
        }
    }

    /**
     * Apply text size
     *
     * @param view    The view to apply the text size to
     * @param doSize  Should we resize
     * @param newSize The new size
     */
    public static void applyTextSize(View view, boolean doSize, int newSize) {
        if (doSize) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;

                if (textView.getHint() == null) {
                    // The checks below override this for subclasses. With newSize 14, a plain
                    // TextView gets 16 sp, a TextView with a hint 18, an EditText 14, a Button 18
                    // and a CheckBox 14.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize + 2);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize + 4);
                }
            }

            if (view instanceof EditText) {
                ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize);
            }

            if (view instanceof Button) {
                ((Button) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize + 4);
            }

            if (view instanceof CheckBox) {
                ((CheckBox) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize);
            }
        }
    }
}

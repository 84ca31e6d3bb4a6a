/*
 * Checks the helpers the screens rest on, each test against the activity Robolectric sets up. It
 * covers PreferenceStore's typed save and load with defaults, and the typeface and sp size that
 * FontLoader and ViewStyler give each view kind. It also checks the padding ScreenUtils adds by
 * screen diagonal and its scaled sizes, and the amounts AmountCatalog reads from a carriers
 * string. Every assertion is on a returned value or a view's resulting state.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.typography.FontLoader;
import app.typography.FontLoader.FontStyle;
import app.typography.ViewStyler;
import app.util.PreferenceStore;
import app.util.PreferenceStore.ValueType;
import app.util.ScreenUtils;
import model.Amount;
import model.AmountCatalog;

/**
 * What every screen rests on: preferences, typography, screen sizing and the carriers' amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * Gives the Context for preferences, resources and the views built below.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void preferencesLoadWhatWasSavedAndDefaultsForMissingKeys() {
        PreferenceStore store = new PreferenceStore();
        // Each row holds a type, the value to save, and what a missing key loads as for that type.
        Object[][] values = {{ValueType.Boolean, true, false}, {ValueType.Float, 1.5f, 0f},
                {ValueType.Integer, 7, 0}, {ValueType.Long, 9L, 0L}, {ValueType.StringVal, "N", null}};
        for (Object[] value : values) {
            ValueType type = (ValueType) value[0];
            // Naming the key "key" plus the type gives each type its own key in the one store.
            store.save("store", "key" + type, value[1], type, activity);
            assertEquals(value[1], store.load("store", "key" + type, type, activity));
            assertEquals(value[2], store.load("store", "missing", type, activity));
        }
        // Text saved under type Integer loads back as 0 when read as Integer, the same as a
        // missing key.
        store.save("store", "mismatch", "text", ValueType.Integer, activity);
        assertEquals(0, store.load("store", "mismatch", ValueType.Integer, activity));
    }

    /**
     * Turns the pixel text size back into sp through the display's scaledDensity, so the asserts
     * compare sp values.
     */
    private static float sp(TextView view) {
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void theStylerPicksTypefaceAndSizeByViewType() {
        Context context = activity;
        Typeface light = FontLoader.getTypefaceForStyle(context, FontStyle.GraphikLight);
        Typeface regular = FontLoader.getTypefaceForStyle(context, FontStyle.GraphikRegular);
        // The two styles must give distinct Typeface objects, or the assertSame checks below could
        // not tell them apart.
        assertNotSame(light, regular);
        TextView text = new TextView(context);
        TextView hinted = new TextView(context);
        hinted.setHint("hint");
        TextView tagged = new TextView(context);
        // A numeric tag picks a typeface by index through FontLoader.getTypeface. The tag "x"
        // below is not numeric, so that view keeps the typeface it had.
        tagged.setTag("0");
        TextView badTag = new TextView(context);
        badTag.setTag("x");
        EditText edit = new EditText(context);
        Button button = new Button(context);
        CheckBox check = new CheckBox(context);
        // The CheckBox sits inside a nested layout, so the asserts show the styler reaches
        // grandchildren and not only direct children.
        LinearLayout inner = new LinearLayout(context);
        inner.addView(check);
        LinearLayout root = new LinearLayout(context);
        for (View view : new View[]{text, hinted, tagged, badTag, edit, button, inner}) {
            root.addView(view);
        }
        Typeface before = badTag.getTypeface();
        // With the flag on and base 14, the asserts expect 16 sp for a plain TextView (base plus
        // 2). A hinted TextView and a Button get 18 (plus 4), and an EditText and a CheckBox stay
        // at 14.
        ViewStyler.applyToChildren(root, true, 14, context);

        // Plain TextViews and Buttons get the light face, while EditTexts and CheckBoxes get the
        // regular one.
        assertSame(light, text.getTypeface());
        assertSame(FontLoader.getTypeface(context, 0), tagged.getTypeface());
        assertSame(before, badTag.getTypeface());
        assertSame(regular, edit.getTypeface());
        assertSame(light, button.getTypeface());
        assertSame(regular, check.getTypeface());
        assertEquals(16f, sp(text), 0.01);
        assertEquals(18f, sp(hinted), 0.01);
        assertEquals(14f, sp(edit), 0.01);
        assertEquals(18f, sp(button), 0.01);
        assertEquals(14f, sp(check), 0.01);

        // With the flag off, neither applyToChildren nor applyTextSize changes the size, even with
        // a base of 30.
        float size = text.getTextSize();
        ViewStyler.applyToChildren(root, false, 30, context);
        assertEquals(size, text.getTextSize(), 0.01);
        ViewStyler.applyTextSize(text, false, 30);
        assertEquals(size, text.getTextSize(), 0.01);
    }

    @Test
    public void screenSizesScaleAndTheDiagonalAddsPaddingInSteps() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // With both dpi at 100 the diagonal in inches is the pixel diagonal over 100. The rows
        // below give 3.6 (200x300), 4.5 (270x360), 5.5 (330x440) and 7.0 (420x560).
        metrics.xdpi = 100;
        metrics.ydpi = 100;
        // Each row is width, height and the expected result for a padding of 10. So those four
        // diagonals add 0, 8, 12 and 14.
        int[][] steps = {{200, 300, 10}, {270, 360, 18}, {330, 440, 22}, {420, 560, 24}};
        for (int[] step : steps) {
            metrics.widthPixels = step[0];
            metrics.heightPixels = step[1];
            assertEquals(step[2], ScreenUtils.addDiagonalPadding(10, activity));
        }
        int width = ScreenUtils.getScaledSize(activity, ScreenUtils.Dimension.Width, 1.0);
        assertTrue(width > 0);
        // A fraction gives the full size times that fraction, cut to an int; for example 0.25 of a
        // 480-pixel width gives 120.
        assertEquals((int) (width * 0.25), ScreenUtils.getScaledSize(activity, ScreenUtils.Dimension.Width, 0.25));
    }

    @Test
    public void theCatalogGivesTheCarriersAmountsInOrder() {
        // Two records: code 08 lists 100 and 200, and code 02 lists three amounts.
        String operators = "02&MOVISTAR&020,030,050#08&UNEFON&100,200";
        List<Amount> amounts = new AmountCatalog().getAmounts("08", operators);
        assertEquals(2, amounts.size());
        assertEquals("100", amounts.get(0).getValue());
        assertEquals("200", amounts.get(1).getValue());
        assertEquals(3, new AmountCatalog().getAmounts("02", operators).size());
        // A code with no record and an input with no records both give an empty list rather than
        // an error.
        assertTrue(new AmountCatalog().getAmounts("04", operators).isEmpty());
        assertTrue(new AmountCatalog().getAmounts("02", "").isEmpty());
    }
}

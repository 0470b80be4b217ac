/*
 * Builds an Android ColorStateList from a selector XML resource. createFromXml advances the parser
 * to the root element and hands it to parseColorStateList, which reads each direct item child's
 * color, alpha multiplier and state attributes. An item whose color references a resource that is
 * not a plain color is resolved by recursively parsing that resource as its own list and taking
 * its default color. Entries collect in two index-aligned growable arrays that are trimmed to
 * exact size at the end, and lookups reuse one TypedValue per thread.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.karumi.dexter.R;

import res.ColorStateAttrs;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListParser {
    /**
     * Created lazily on the first referenced item color and reused for every r.getValue call on
     * the same thread, so concurrent parses on different threads never share one.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Skips to the first START_TAG; reaching END_DOCUMENT first throws.
     */
    public static ColorStateList createFromXml(Resources r, XmlPullParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int type;
        AttributeSet attrs = Xml.asAttributeSet(parser);
        do {
            type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                break;
            }
        } while (type != XmlPullParser.END_DOCUMENT);
        if (type == XmlPullParser.START_TAG) {
            return parseColorStateList(r, parser, attrs, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * The parser must sit on the root start tag; any name but "selector" throws with the parser's
     * position. Events are consumed up to the selector's closing tag or the end of the document.
     */
    public static ColorStateList parseColorStateList(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedArray a;
        int defaultColor;
        float f;
        String name = parser.getName();
        if (name.equals("selector")) {
            // Only direct children count as items; an END_TAG above this depth closes the
            // selector.
            int depth = parser.getDepth() + 1;
            // Both arrays start at capacity 20 and grow in step, so stateSpecList[i] is always the
            // state spec for colorList[i].
            int[][] stateSpecList = new int[20][];
            int[] colorList = new int[20];
            int listSize = 0;
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                int innerDepth = parser.getDepth();
                if (innerDepth < depth && type == XmlPullParser.END_TAG) {
                    break;
                } else if (type == XmlPullParser.START_TAG && innerDepth <= depth && parser.getName().equals("item")) {
                    // With a theme, theme attribute references inside the item can resolve;
                    // without one, only plain resource values are read.
                    if (theme != null) {
                        a = theme.obtainStyledAttributes(attrs, ColorStateAttrs.attrs, 0, 0);
                    } else {
                        a = r.obtainAttributes(attrs, ColorStateAttrs.attrs);
                    }
                    // Index 0 of ColorStateAttrs.attrs is the color; -1 means the value is not a
                    // resource reference, so the literal color is read below.
                    int baseColor = a.getResourceId(0, -1);
                    if (baseColor != -1) {
                        TypedValue value = typedValueCache.get();
                        if (value == null) {
                            value = new TypedValue();
                            typedValueCache.set(value);
                        }
                        // Passing true follows reference chains, so value.type describes the final
                        // resolved value.
                        r.getValue(baseColor, value, true);
                        // A reference outside TypedValue's color-int types is parsed as
                        // a nested list and its default color used; if that fails, a.getColor
                        // applies.
                        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                            XmlResourceParser nested = null;
                            try {
                                nested = r.getXml(baseColor);
                                // For example, an item pointing at another selector XML takes that
                                // list's default color.
                                defaultColor = createFromXml(r, nested, theme).getDefaultColor();
                            } catch (Exception e) {
                                // Magenta is the fallback when no usable color is found.
                                defaultColor = a.getColor(0, Color.MAGENTA);
                            } finally {
                                if (nested != null) {
                                    nested.close();
                                }
                            }
                        } else {
                            defaultColor = a.getColor(0, Color.MAGENTA);
                        }
                    } else {
                        defaultColor = a.getColor(0, Color.MAGENTA);
                    }
                    // The alpha multiplier comes from index 1, else index 2, else 1.0, which
                    // leaves alpha unchanged.
                    if (a.hasValue(1)) {
                        f = a.getFloat(1, 1.0f);
                    } else if (a.hasValue(2)) {
                        f = a.getFloat(2, 1.0f);
                    } else {
                        f = 1.0f;
                    }
                    // The TypedArray is not read after this point, so it is released before the
                    // state attributes are scanned.
                    a.recycle();
                    int numAttrs = attrs.getAttributeCount();
                    // Sized for the worst case in which every attribute is a state.
                    int[] stateSpec = new int[numAttrs];
                    int stateSpecSize = 0;
                    int attrIndex = 0;
                    while (attrIndex < numAttrs) {
                        int stateResId = attrs.getAttributeNameResource(attrIndex);
                        // skip android:color, android:alpha and app alpha; the rest are states
                        if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha && stateResId != R.attr.alpha) {
                            // A state set to false is stored negated, which StateSet treats as
                            // "must not be in this state"; for example state_pressed="false"
                            // becomes the negative of its id.
                            if (!attrs.getAttributeBooleanValue(attrIndex, false)) {
                                stateResId = -stateResId;
                            }
                            stateSpec[stateSpecSize] = stateResId;
                            stateSpecSize++;
                        }
                        attrIndex++;
                    }
                    // An item with no state attributes gets an empty spec, which matches any
                    // state.
                    int[] stateSpec2 = StateSet.trimStateSet(stateSpec, stateSpecSize);
                    // Keeps the low 24 RGB bits and replaces alpha with the original alpha times
                    // f, rounded; for example 0x80FF0000 with f 0.5 gives alpha 128 * 0.5 = 64, so
                    // 0x40FF0000.
                    int color = (defaultColor & 16777215) | (Math.round(((float) Color.alpha(defaultColor)) * f) << 24);
                    listSize++;
                    if (colorList.length < listSize) {
                        // Grows to 8 when the old size is at most 4, otherwise to double; from the
                        // initial 20, the 21st item makes listSize - 1 = 20, giving 40.
                        int[] colorList2 = new int[(listSize - 1 <= 4 ? 8 : (listSize - 1) * 2)];
                        System.arraycopy(colorList, 0, colorList2, 0, listSize - 1);
                        colorList = colorList2;
                    }
                    colorList[listSize - 1] = color;
                    if (stateSpecList.length < listSize) {
                        int[][] stateSpecList2 = new int[(listSize - 1 <= 4 ? 8 : (listSize - 1) * 2)][];
                        System.arraycopy(stateSpecList, 0, stateSpecList2, 0, listSize - 1);
                        stateSpecList = stateSpecList2;
                    }
                    stateSpecList[listSize - 1] = stateSpec2;
                }
            }
            // Copies out exactly listSize entries; a selector with no items yields a list with no
            // entries.
            int[] colors = new int[listSize];
            int[][] stateSpecs = new int[listSize][];
            System.arraycopy(colorList, 0, colors, 0, listSize);
            System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
            return new ColorStateList(stateSpecs, colors);
        }
        throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
    }
}

/*
 * Base for parsers that read the attributes of one view from an XML layout and turn raw attribute
 * strings into colors, sizes and strings. A subclass names the view id it wants through
 * matchesViewId and handles each attribute in applyAttribute, while applyAttributes feeds it every
 * attribute of the current tag. The static helpers log any exception and return the given default
 * instead of throwing.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.DisplayMetrics;

import cn.m4399.operate.support.DensityUtils;

abstract class AttrParser {
    /**
     * Computed once when the class loads and shared by all subclasses, so it does not follow a
     * later rotation.
     */
    protected static int screenHeightDp = computeScreenHeightDp();

    static int parseColor(String value, int defVal) {
        try {
            // A value like "@123" is a numeric resource id; anything else goes to
            // Color.parseColor, e.g. "#FF0000". Any failure, including a null value, yields
            // defVal.
            if (value.startsWith("@")) {
                int resId = Integer.parseInt(value.replace("@", ""));
                return DensityUtils.resources().getColor(resId);
            } else {
                return Color.parseColor(value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return defVal;
        }
    }

    static int parseDipDimen(String value, int defValue) {
        try {
            // "24dip" gives 24, and a fraction is cut off ("1.5dip" gives 1). An "@id" reference
            // is read in pixels and converted to dp. Any other form, such as "24dp" or "24px",
            // falls through to defValue.
            if (value.endsWith("dip")) {
                String dip = value.replace("dip", "");
                return (int) Float.parseFloat(dip);
            } else if (value.startsWith("@")) {
                int resId = Integer.parseInt(value.replace("@", ""));
                return SizeUtils.pxToDp(DensityUtils.dimenPx(resId));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defValue;
    }

    static String parseString(String value, int defRes) {
        try {
            if (value.startsWith("@")) {
                int resId = Integer.parseInt(value.replace("@", ""));
                return DensityUtils.getString(resId);
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
            return DensityUtils.getString(defRes);
        }

    }

    static int parseSpDimen(String value, int defValue) {
        try {
            // Same rules as parseDipDimen with the "sp" suffix, so "14sp" gives 14; a referenced
            // dimension goes through the same pxToDp call.
            if (value.endsWith("sp")) {
                String sp = value.replace("sp", "");
                return (int) Float.parseFloat(sp);
            } else if (value.startsWith("@")) {
                int resId = Integer.parseInt(value.replace("@", ""));
                return SizeUtils.pxToDp(DensityUtils.dimenPx(resId));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defValue;
    }

    static int computeScreenHeightDp() {
        DisplayMetrics dm = DensityUtils.resources().getDisplayMetrics();
        // Pixels divided by density, truncated: 2400 px at density 3.0 gives 800 dp.
        return (int) (dm.heightPixels / dm.density);
    }

    /**
     * Returns the entry name of the resource, not its value; getResourceEntryName throws for 0 or
     * an unknown id, and def is then returned.
     */
    static String resourceEntryName(int id, String def) {
        try {
            return DensityUtils.resources().getResourceEntryName(id);
        } catch (Throwable e) {
            e.printStackTrace();
            return def;
        }
    }

    abstract boolean matchesViewId(int id);

    /**
     * resId is 0 for an attribute that is not a resource reference, because 0 is the default
     * passed to getAttributeResourceValue.
     */
    void applyAttributes(XmlResourceParser parser) {
        int attrCount = parser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            int resId = parser.getAttributeResourceValue(i, 0);

            applyAttribute(name, value, resId);
        }
    }

    abstract void applyAttribute(String name, String value, int resId);
}

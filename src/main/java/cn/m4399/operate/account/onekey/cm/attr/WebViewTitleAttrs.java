/*
 * Reads the web view title's text size and color from a separate XML resource rather than the
 * login layout. parseXml walks the whole document and applies the attributes of every start tag
 * whose id matches the title view. parseXmlQuietly wraps it so that parse and IO errors are only
 * logged.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import util.LogBuilder;

import android.content.res.XmlResourceParser;
import android.support.annotation.NonNull;

import cn.m4399.operate.R;
import cn.m4399.operate.support.DensityUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class WebViewTitleAttrs extends AttrParser {
    int textSize;
    int textColor;

    @Override
    boolean matchesViewId(int id) {
        return R.id.ct_account_webview_title == id;
    }

    void parseXmlQuietly(int xml) {
        try {
            parseXml(xml);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void parseXml(int xml) throws XmlPullParserException, IOException {
        XmlResourceParser parser = DensityUtils.resources().getXml(xml);
        try {
            // Every start tag is checked, so when several match, each applies in turn and the last
            // value wins; an id of 0 is skipped.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    final int id = AttrTagResolver.parseTag(parser);
                    if (id != 0 && matchesViewId(id)) {
                        applyAttributes(parser);
                    }
                }
                parser.next();
            }
        } finally {
            // Closing in finally releases the parser whether the loop ends normally or throws.
            parser.close();
        }
    }

    @NonNull
    @Override
    public String toString() {
        return LogBuilder.start("CmPrivacyActivity{titleTvSize=")
                .append(textSize)
                .append(", titleTvColor=")
                .append(textColor)
                .append('}')
                .toString();
    }

    @Override
    void applyAttribute(String name, String value, int resId) {
        // An absent attribute leaves 0; the fallbacks apply only to values that cannot be parsed.
        if ("textSize".equals(name)) {
            textSize = parseSpDimen(value, 16);
        } else if ("textColor".equals(name)) {
            textColor = parseColor(value, 0xFF333333);
        }
    }
}

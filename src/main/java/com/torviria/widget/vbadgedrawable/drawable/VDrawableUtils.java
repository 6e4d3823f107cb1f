/*
 * Opens a compiled XML resource and walks to its first start tag. It checks that tag's name and
 * returns the parser as an AttributeSet positioned on that element. Any parse or read failure is
 * rethrown as Resources.NotFoundException, with the resource id in hex and the original error as
 * its cause.
 */
package com.torviria.widget.vbadgedrawable.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Reads the attributes of a drawable XML resource's root element. */
public final class VDrawableUtils {
    private VDrawableUtils() {
    }

    /** The attributes of the XML resource's root element, which must be the tag given. */
    public static AttributeSet parseDrawableXml(Context context, int xmlResId, CharSequence startTag) {
        try {
            XmlResourceParser parser = context.getResources().getXml(xmlResId);
            int type;
            // Skips the document start, processing instructions and whitespace until the first
            // element or the end of the document.
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            if (!android.text.TextUtils.equals(parser.getName(), startTag)) {
                throw new XmlPullParserException("Must have a <" + startTag + "> start tag");
            }
            // The returned set reads from the parser, so it reflects the root element only while
            // the parser is not advanced.
            return Xml.asAttributeSet(parser);
        } catch (XmlPullParserException | IOException e) {
            // Callers get one unchecked exception type for every failure. For example, id 255 is
            // reported as "#0xff".
            Resources.NotFoundException exception =
                    new Resources.NotFoundException("Can't load badge resource ID #0x" + Integer.toHexString(xmlResId));
            exception.initCause(e);
            throw exception;
        }
    }
}

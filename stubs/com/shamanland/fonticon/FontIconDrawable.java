// Stands in for shamanland fonticon's FontIconDrawable: draws one glyph with the holder's typeface.
package com.shamanland.fonticon;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

public class FontIconDrawable extends Drawable {
    // Sorted by id, as obtainAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    FontIconDrawable(String text, float size, int color) {
        this.text = text;
        paint.setTypeface(FontIconTypefaceHolder.getTypeface());
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        setBounds(0, 0, (int) size, (int) size);
    }

    /** The xml is one element with android:text (the glyph), android:textSize and android:textColor. */
    public static FontIconDrawable inflate(Resources res, int xmlId) {
        try {
            XmlResourceParser parser = res.getXml(xmlId);
            while (parser.next() != XmlPullParser.START_TAG) {}
            TypedArray a = res.obtainAttributes(Xml.asAttributeSet(parser), ATTRS);
            FontIconDrawable d = new FontIconDrawable(String.valueOf(a.getText(2)), a.getDimension(0, 0), a.getColor(1, 0xFF000000));
            a.recycle();
            parser.close();
            return d;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override public void draw(Canvas canvas) {
        Rect b = getBounds();
        Paint.FontMetrics m = paint.getFontMetrics();
        canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (m.ascent + m.descent) / 2, paint);
    }

    @Override public int getIntrinsicWidth() { return (int) paint.getTextSize(); }
    @Override public int getIntrinsicHeight() { return (int) paint.getTextSize(); }
    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}

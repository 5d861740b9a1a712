/*
 * A TextView that, when built from XML, reads the font name from the ViewControl fontName
 * attribute and loads "fonts/<name>" from the app assets as its typeface. If loading fails, the
 * view keeps the typeface it already had.
 */
package com.cyrilix.crypto.Control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.price.btg.R;

public class TextViewControl extends TextView {

    /**
     * The code-only constructor has no attributes to read, so no custom font is applied.
     */
    public TextViewControl(Context context) {
        super(context);
    }

    public TextViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public TextViewControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

        // If fontName is absent, getString yields null and the path becomes "fonts/null", which
        // setCustomFont then tries and normally fails on.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewControl);
        String fontName = typedArray.getString(R.styleable.ViewControl_fontName);
        String typefacePath = "fonts/" + fontName;
        setCustomFont(context, typefacePath);
        // The TypedArray is recycled only after the font path has been read from it.
        typedArray.recycle();
    }

    /**
     * Any exception from Typeface.createFromAsset is logged and reported as false, and the current
     * typeface is left unchanged. True means the asset font was applied.
     */
    public boolean setCustomFont(Context context, String asset) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(tf);
        return true;
    }

}

/*
 * Text view that turns off font padding when it is built, so lines are laid out without the
 * parent's extra spacing above and below the text; all other behavior is inherited unchanged.
 */
package com.draririo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypefaceTextView extends AppCompatTextView {
    public final String[] fonts = new String[0];

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableFontPadding(context, attrs);
    }

    private void disableFontPadding(Context context, AttributeSet attrs) {
        setIncludeFontPadding(false);
    }
}

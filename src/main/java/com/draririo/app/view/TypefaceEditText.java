/*
 * Edit text whose shorter constructors pass the editTextStyle theme attribute as the default
 * style; readAttributes runs during construction but has an empty body, so apart from that default
 * style it behaves like its parent.
 */
package com.draririo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.draririo.app.R;

public class TypefaceEditText extends AppCompatEditText {
    public final String[] fonts = new String[0];

    public TypefaceEditText(Context context) {
        this(context, null);
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
    }
}

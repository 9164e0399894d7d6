// Stand-in for ShapeView's ShapeTextView (com.github.getActivity:ShapeView, JitPack only):
// a plain TextView; shapes come from the layout's own background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

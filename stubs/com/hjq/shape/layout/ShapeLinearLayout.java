// Stand-in for ShapeView's ShapeLinearLayout (com.github.getActivity:ShapeView, JitPack only):
// a plain LinearLayout; shapes come from the layout's own background.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

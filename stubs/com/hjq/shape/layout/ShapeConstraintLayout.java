// Stand-in for ShapeView's ShapeConstraintLayout (com.github.getActivity:ShapeView, JitPack only):
// a plain ConstraintLayout; shapes come from the layout's own background.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context) {
        super(context);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

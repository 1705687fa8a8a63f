// Stand-in for viewpagerlib's ZoomIndicator: a row of dots; the dot of the shown page is drawn larger.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ZoomIndicator extends DotIndicator {

    public ZoomIndicator(Context context) {
        this(context, null);
    }

    public ZoomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void mark(View dot, boolean selected) {
        dot.setScaleX(selected ? 1.5f : 1f);
        dot.setScaleY(selected ? 1.5f : 1f);
    }
}

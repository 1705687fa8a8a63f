// Stand-in for viewpagerlib's NormalIndicator: a row of dots; the dot of the shown page is opaque, the others faded.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NormalIndicator extends DotIndicator {

    public NormalIndicator(Context context) {
        this(context, null);
    }

    public NormalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void mark(View dot, boolean selected) {
        dot.setAlpha(selected ? 1f : 0.4f);
    }
}

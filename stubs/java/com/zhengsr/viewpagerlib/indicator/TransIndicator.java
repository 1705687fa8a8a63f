// Stand-in for viewpagerlib's TransIndicator: a row of dots; the dot of the shown page turns red.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class TransIndicator extends DotIndicator {

    public TransIndicator(Context context) {
        this(context, null);
    }

    public TransIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void mark(View dot, boolean selected) {
        dot.setBackgroundColor(selected ? Color.RED : Color.WHITE);
    }
}

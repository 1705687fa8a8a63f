// Stand-in for the RWidget library's RTextViewHelper: m = setBackgroundColorNormal, P = setIconNormal (left icon).
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RTextViewHelper {

    private final TextView view;

    public RTextViewHelper(TextView view) {
        this.view = view;
    }

    public RTextViewHelper m(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public RTextViewHelper P(Drawable icon) {
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }
}

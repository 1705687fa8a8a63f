// Stand-in for the RWidget library's RTextViewHelper: the normal background colour and the normal (left) icon.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RTextViewHelper {

    private final TextView view;

    public RTextViewHelper(TextView view) {
        this.view = view;
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        // Plain fill; RWidget keeps corners and states.
        view.setBackgroundColor(color);
        return this;
    }

    public RTextViewHelper setIconNormal(Drawable icon) {
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }
}

// Stand-in for viewpagerlib's PageHelperListener: fills the view of one banner page from its data.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener {

    void getItemView(View view, Object data);
}

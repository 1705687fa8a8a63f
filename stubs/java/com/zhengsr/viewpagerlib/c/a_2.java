// Stand-in for viewpagerlib's PageHelperListener under its obfuscated name c.a_2 (a = getItemView).
package com.zhengsr.viewpagerlib.c;

import android.view.View;

import com.zhengsr.viewpagerlib.callback.PageHelperListener;

public abstract class a_2 implements PageHelperListener {

    public abstract void a(View view, Object data);

    @Override
    public void getItemView(View view, Object data) {
        a(view, data);
    }
}

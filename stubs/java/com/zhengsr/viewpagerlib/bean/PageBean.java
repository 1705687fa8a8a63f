// Stand-in for viewpagerlib's PageBean: the pages' data and the indicator of a banner, and its Builder.
package com.zhengsr.viewpagerlib.bean;

import android.view.View;

import java.util.List;

public class PageBean {

    public List datas;
    public View indicator;

    public static class Builder<T> {

        private List<? extends T> datas;

        public Builder<T> setDataObjects(List<? extends T> datas) {
            this.datas = datas;
            return this;
        }

        public PageBean builder() {
            PageBean bean = new PageBean();
            bean.datas = datas;
            return bean;
        }
    }
}

// Stand-in for viewpagerlib's PageBean under its obfuscated name b.a_2, with its Builder (a_3: b = setDataObjects,
// a = builder()).
package com.zhengsr.viewpagerlib.b;

import com.zhengsr.viewpagerlib.bean.PageBean;

import java.util.List;

public class a_2 extends PageBean {

    public static class a_3<T> {

        private List<? extends T> datas;

        public a_3<T> b(List<? extends T> datas) {
            this.datas = datas;
            return this;
        }

        public a_2 a() {
            a_2 bean = new a_2();
            bean.datas = datas;
            return bean;
        }
    }
}

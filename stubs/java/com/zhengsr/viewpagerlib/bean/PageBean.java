// Stand-in for viewpagerlib's PageBean: the pages' data and the indicator of a banner.
package com.zhengsr.viewpagerlib.bean;

import android.view.View;

import java.util.List;

public class PageBean {

    public List datas;
    public View indicator;
}

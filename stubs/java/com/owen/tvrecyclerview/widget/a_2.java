// Stand-in for the tvrecyclerview library's SimpleOnItemListener under the name the app's callers use.
package com.owen.tvrecyclerview.widget;

public class a_2 extends SimpleOnItemListener {
}

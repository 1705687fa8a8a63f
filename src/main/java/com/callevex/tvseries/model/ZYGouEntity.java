/*
 * Mirrors a list response: a total count, a return code, a message and a list of entries, each
 * entry a flat set of fields starting with d_. Every member is a private field with a plain getter
 * and setter that stores or returns exactly what it is given, with no checks, so null and any
 * other value pass through unchanged. The nested DataEntity types a few fields as String or int
 * but most as Object, so those fields carry whatever value was stored in them.
 */
package com.callevex.tvseries.model;

import java.util.List;

public class ZYGouEntity {

    private int total;
    private int ret;
    private String msg;
    /**
     * Null until setData is called; it then holds the caller's list by reference, not a copy.
     */
    private List<DataEntity> data;

    public int getTotal() {
        return total;
    }

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in
     * anything else sharing the list.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One entry of the list; its int fields start at 0 and its String and Object fields at null
     * until set.
     */
    public static class DataEntity {

        private String d_pic;
        private int d_id;
        private String d_score;
        private String d_remarks;
        /**
         * Declared as Object, like most fields below, so readers must check the runtime type with
         * instanceof before casting; a wrong cast throws ClassCastException.
         */
        private Object d_downurl;
        private Object d_area;
        private String d_name;
        private Object d_playurl;
        /**
         * Typed int, so an unset value reads as 0 rather than null.
         */
        private int d_type;
        private Object d_ldgletter;
        private Object d_lang;
        private Object d_enname;
        private Object d_year;
        private Object d_level;
        private Object d_starring;
        private Object d_content;
        private Object d_tag;
        private Object d_time;

        public String getD_pic() {
            return d_pic;
        }

        public int getD_id() {
            return d_id;
        }

        public String getD_score() {
            return d_score;
        }

        public String getD_remarks() {
            return d_remarks;
        }

        public Object getD_downurl() {
            return d_downurl;
        }

        public Object getD_area() {
            return d_area;
        }

        public String getD_name() {
            return d_name;
        }

        /**
         * Returned as the stored Object with no conversion, so its type depends entirely on what
         * was passed to setD_playurl.
         */
        public Object getD_playurl() {
            return d_playurl;
        }

        public int getD_type() {
            return d_type;
        }

        public Object getD_ldgletter() {
            return d_ldgletter;
        }

        public Object getD_lang() {
            return d_lang;
        }

        public Object getD_enname() {
            return d_enname;
        }

        public Object getD_year() {
            return d_year;
        }

        public Object getD_level() {
            return d_level;
        }

        public Object getD_starring() {
            return d_starring;
        }

        public Object getD_content() {
            return d_content;
        }

        public Object getD_tag() {
            return d_tag;
        }

        public Object getD_time() {
            return d_time;
        }

        public void setD_pic(String d_pic) {
            this.d_pic = d_pic;
        }

        public void setD_id(int d_id) {
            this.d_id = d_id;
        }

        public void setD_score(String d_score) {
            this.d_score = d_score;
        }

        public void setD_remarks(String d_remarks) {
            this.d_remarks = d_remarks;
        }

        public void setD_downurl(Object d_downurl) {
            this.d_downurl = d_downurl;
        }

        public void setD_area(Object d_area) {
            this.d_area = d_area;
        }

        public void setD_name(String d_name) {
            this.d_name = d_name;
        }

        public void setD_playurl(Object d_playurl) {
            this.d_playurl = d_playurl;
        }

        public void setD_type(int d_type) {
            this.d_type = d_type;
        }

        public void setD_ldgletter(Object d_ldgletter) {
            this.d_ldgletter = d_ldgletter;
        }

        public void setD_lang(Object d_lang) {
            this.d_lang = d_lang;
        }

        public void setD_enname(Object d_enname) {
            this.d_enname = d_enname;
        }

        public void setD_year(Object d_year) {
            this.d_year = d_year;
        }

        public void setD_level(Object d_level) {
            this.d_level = d_level;
        }

        public void setD_starring(Object d_starring) {
            this.d_starring = d_starring;
        }

        public void setD_content(Object d_content) {
            this.d_content = d_content;
        }

        public void setD_tag(Object d_tag) {
            this.d_tag = d_tag;
        }

        public void setD_time(Object d_time) {
            this.d_time = d_time;
        }
    }
}

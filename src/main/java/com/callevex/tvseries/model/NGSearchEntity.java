/*
 * Holds a list of result records. Each record is a ListEntity made of String fields plus one
 * boolean, reached through plain getters and setters with no checks or conversions. The outer
 * object only wraps the list and nothing here fills it, so the list stays null until setList is
 * called. Every value is stored and returned exactly as given, so callers must parse any number or
 * date text in these fields themselves.
 */
package com.callevex.tvseries.model;

import java.util.List;

public class NGSearchEntity {

    /**
     * Null until setList is called. The reference is kept as passed, not copied, so later changes
     * the caller makes to that list show through getList.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Static nested, so records can be created without an outer instance. Every field is private
     * and is reached only through its getter and setter.
     */
    public static class ListEntity {
        private String collect_id;
        /**
         * The only field that is not a String; it starts false when no value is set.
         */
        private boolean is_collect;
        private String vod_actor;
        private String vod_addtime;
        private String vod_area;
        private String vod_continu;
        private String vod_director;
        private String vod_douban_name;
        private String vod_id;
        private String vod_keywords;
        private String vod_name;
        private String vod_pic;
        /**
         * Kept as text like the other fields, so no numeric range applies. A value such as "8.5"
         * comes back as the same String.
         */
        private String vod_scroe;
        private String vod_year;

        public String getCollect_id() {
            return collect_id;
        }

        public String getVod_actor() {
            return vod_actor;
        }

        public String getVod_addtime() {
            return vod_addtime;
        }

        public String getVod_area() {
            return vod_area;
        }

        public String getVod_continu() {
            return vod_continu;
        }

        public String getVod_director() {
            return vod_director;
        }

        public String getVod_douban_name() {
            return vod_douban_name;
        }

        public String getVod_id() {
            return vod_id;
        }

        public String getVod_keywords() {
            return vod_keywords;
        }

        public String getVod_name() {
            return vod_name;
        }

        public String getVod_pic() {
            return vod_pic;
        }

        public String getVod_scroe() {
            return vod_scroe;
        }

        public String getVod_year() {
            return vod_year;
        }

        /**
         * Boolean accessor for is_collect, named by putting the usual is prefix in front of the
         * field name as it stands.
         */
        public boolean isIs_collect() {
            return is_collect;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public void setVod_actor(String vod_actor) {
            this.vod_actor = vod_actor;
        }

        public void setVod_addtime(String vod_addtime) {
            this.vod_addtime = vod_addtime;
        }

        public void setVod_area(String vod_area) {
            this.vod_area = vod_area;
        }

        public void setVod_continu(String vod_continu) {
            this.vod_continu = vod_continu;
        }

        public void setVod_director(String vod_director) {
            this.vod_director = vod_director;
        }

        public void setVod_douban_name(String vod_douban_name) {
            this.vod_douban_name = vod_douban_name;
        }

        public void setVod_id(String vod_id) {
            this.vod_id = vod_id;
        }

        public void setVod_keywords(String vod_keywords) {
            this.vod_keywords = vod_keywords;
        }

        public void setVod_name(String vod_name) {
            this.vod_name = vod_name;
        }

        public void setVod_pic(String vod_pic) {
            this.vod_pic = vod_pic;
        }

        public void setVod_scroe(String vod_scroe) {
            this.vod_scroe = vod_scroe;
        }

        public void setVod_year(String vod_year) {
            this.vod_year = vod_year;
        }
    }
}

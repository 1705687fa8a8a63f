/*
 * Data holders with public fields and no logic: a response envelope with a status code and
 * message, a set of string settings, and a paged search result whose list holds one entry per
 * title.
 */
package com.callevex.tvseries.model;

import com.google.gson.JsonElement;

import java.util.List;

public class ZREntitys {
    public static class ResponseEntity {
        public int code;
        public String msg;
        /**
         * Kept as a raw Gson JsonElement tree, so its shape is not fixed here and readers must
         * convert it themselves; it is null when never set.
         */
        public JsonElement data;
    }

    public static class ExtraEntity {
        public String keyName;
        public String keyBanben;
        public String appId;
        public String appVer;
        public String version;
        public String appName;
    }

    public static class SearchEntity {
        public int limit;
        public List<ListEntity> list;
        public int page;
        public int pagecount;
        public int total;

        public static class ListEntity {
            public int image_down;
            public String vod_area;
            public String vod_blurb;
            public int vod_id;
            public String vod_name;
            public String vod_pic;
            public String vod_pic_slide;
            public String vod_pic_thumb;
            public String vod_remarks;
            public int vod_time;
            public String vod_time_text;
            public String vod_year;


        }


    }

}

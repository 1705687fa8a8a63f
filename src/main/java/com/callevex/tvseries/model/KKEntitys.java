/*
 * Public-field holders for another source: a response envelope with a raw Gson payload, version
 * and sign settings, a play reply with its own code and nested addresses, and a paged search
 * result.
 */
package com.callevex.tvseries.model;

import com.google.gson.JsonElement;

import java.util.List;

public class KKEntitys {

    public static class ResponseEntity {
        public int code;
        public String msg;
        public JsonElement data;
    }

    public static class ExtraEntity {
        public String version;
        public String signFix;
    }

    public static class PlayEntity {


        /**
         * Unlike the search result, the play reply carries its own code beside a nested data
         * object; data stays null when that key is absent.
         */
        public int code;
        public DataEntity data;

        public static class DataEntity {
            public String url;
            public String weburl;
        }
    }

    public static class SearchEntity {

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<DataEntity> data;

        public static class DataEntity {
            public int vod_id;
            public int type_id;
            public String vod_name;
            public String vod_pic;
            public String vod_remarks;
            public String vod_class;
            public String vod_actor;
            public String vod_director;
            public String vod_sub;
            public String vod_year;
            public String vod_area;
            public String vod_score;
        }
    }
}

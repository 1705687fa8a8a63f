/*
 * Plain data holders with public fields for one source's JSON: a response envelope whose payload
 * stays an untyped Gson tree, request settings, a play address, and a paged search result with its
 * item rows.
 */
package com.callevex.tvseries.model;

import com.google.gson.JsonElement;

import java.util.List;

public class GDEntitys {

    public static class ResponseEntity {
        public int code;
        public String msg;
        /**
         * Kept as a raw Gson tree so one envelope can carry any payload shape; it has to be
         * converted a second time into the class that fits.
         */
        public JsonElement data;
    }

    public static class ExtraEntity {
        public String appkey;
        public String packageName;
        public String secretKey;
        public String ver;
        public String marketChannel;
        public String sysVer;
    }

    public static class PlayEntity{

        public String url;

    }
    public static class SearchEntity {

        public int total_count;
        public int page_size;
        public int current_page;
        public int total_page;
        public List<ListEntity> list;

        public static class ListEntity {
            public int video_id;
            public String video_name;
            public String category;
            public String play_times;
            public String cover;
            public String horizontal_cover;
            public String score;
            public String area;
            public String intro;
            public String year;
            public String tag;
            public String flag;
            public String cats;
        }



    }
}

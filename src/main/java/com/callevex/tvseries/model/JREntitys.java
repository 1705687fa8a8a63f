/*
 * Public-field holders for another source: a response envelope keyed by ret with its payload left
 * as a raw Gson tree, version and decoding settings, and one video-list row.
 */
package com.callevex.tvseries.model;

import com.google.gson.JsonElement;

public class JREntitys {

    public static class ResponseEntity {
        public int ret;
        public String msg;
        public JsonElement data;
    }

    public static class ExtraEntity {

        public String version;

        public String decodeKey;
        public String decodeIv;
    }

    public static class VodListEntity {

        public int d_id;
        public String d_type;
        public String d_name;
        public String d_pic;
        public String d_score;
        public String d_remarks;
        /**
         * Object fields take whatever JSON shape arrives; Gson fills them with a String, Double,
         * Boolean, list or map, so check the runtime type before casting.
         */
        public Object d_year;
        public Object d_playurl;
        public Object d_downurl;
        public Object d_content;
        public Object d_lang;
        public Object d_area;
        public Object d_level;
        public Object d_starring;
        public Object d_enname;
        public Object d_time;
        public Object d_tag;
        public Object d_ldgletter;
    }
}

/*
 * Nested plain shapes whose public fields are named after the JSON keys. The envelope keeps data
 * and list as raw JSON, so each caller can parse them into the nested shape it needs. Search and
 * vlist entries get the common media fields by subclassing MediaEntity.
 */
package com.callevex.tvseries.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The template sites' app API shapes, as MediaRemoteSource reads them.
 */
public class KuMediaEntitys {

    public static class ExtraEntity {
        /**
         * A JSON object of header names and values, kept as a string.
         */
        public String httpHeaders;
    }

    /**
     * Envelope: code 1 is success, payload in data or list.
     */
    public static class ResponseEntity {
        public int code;
        public String msg;
        /**
         * Kept unparsed so that each caller can turn it into whichever shape it expects.
         */
        public JsonElement data;
        public JsonElement list;
    }

    public static class MediaEntity {
        public int vod_id;
        public String vod_name;
        public String vod_pic;
        public String vod_score;
        public String vod_remarks;
    }

    /**
     * Adds no fields; it gives search results their own type with the common media fields.
     */
    public static class SearchEntity extends MediaEntity {
    }

    public static class AlmostEntity {
        public String type_name;
        public List<VlistEntity> vlist;

        public static class VlistEntity extends MediaEntity {
        }
    }

    public static class DetailsEntity {
        public int vod_id;
        public int type_id;
        public String vod_name;
        public String vod_pic;
        public String vod_state;
        public String vod_score;
        public String vod_class;
        public String vod_actor;
        public String vod_area;
        public String vod_year;
        public String vod_content;
        /**
         * One entry per play line; each line's url holds all of that line's episodes.
         */
        public List<VodUrlWithPlayerEntity> vod_url_with_player;

        /**
         * One line: url is "episode$url#episode$url".
         */
        public static class VodUrlWithPlayerEntity {
            public String name;
            public String url;
            public String parse_api;
        }
    }

    public static class PlayEntity {
        public String url;
        public String referer;
        public String userAgent;
    }

    public static class BannerEntity {
        public String name;
        public String content;
        public String req_content;
        public int req_type;
    }

    public static class FilterEntity {
        public int type_id;
        public TypeExtendEntity type_extend;

        /**
         * Comma separated value lists.
         */
        public static class TypeExtendEntity {
            /**
             * "class" is a Java keyword, so the JSON key is mapped onto classX.
             */
            @SerializedName("class")
            public String classX;
            public String area;
            public String year;
        }
    }
}

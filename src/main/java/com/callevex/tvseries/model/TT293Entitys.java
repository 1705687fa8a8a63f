/*
 * Groups response shapes as static nested classes of public fields: a search page with its items,
 * a detail record with a videolist map and related items, a play response with its headers, and
 * ExtraEntity. The outer class holds no state of its own. Lists, maps and arrays stay null when
 * they are not filled.
 */
package com.callevex.tvseries.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TT293Entitys {

    public static class ExtraEntity {

        public String loginUrl;
        public String loginKey;
        public String dataKey;
        public String appKey;
        public String appid;
        /**
         * An array, not a List, so its length is fixed once it is assigned.
         */
        public String[] ifUrls;
    }

    public static class SearchEntity {

        public int code;
        public String msg;
        public int videonum;
        public int totalpage;
        /**
         * pageindex is a String while totalpage and videonum are ints, so comparing the current
         * page with the total needs a parse first.
         */
        public String pageindex;
        public List<DataEntity> data;

        public static class DataEntity {
            public String state;
            public String title;
            public String pic;
            public String nextlink;
            public String type;
        }
    }


    public static class DetailEntity {

        public String pubtime;
        public String foreign_ip;
        public String title;
        public int max_episode;
        public String trunk;
        public String season_num;
        public String intro;
        public int is_finish;
        public String img_url;
        public AboutEntity about;
        public int raing;
        public String play_filter;
        public String cur_episode;
        public int id;
        public List<String> area;
        public List<String> director;
        public List<String> actor;
        /**
         * Maps each String key to its own list of VodUrl entries.
         */
        public Map<String, List<VodUrl>> videolist;
        public List<String> type;

        public static class AboutEntity {
            public List<SimilaryEntity> similary;

            public static class SimilaryEntity {
                public String state;
                public String title;
                public String pic;
                public String nextlink;
                public String type;
            }
        }

        public static class VodUrl {
            public String url;
            public String title;
        }
    }


    public static class PlayEntity {

        public int code;
        public String msg;
        public DataEntity data;

        public static class DataEntity {
            public HeaderEntity header;
            public String url;

            public static class HeaderEntity {
                /**
                 * These keys contain a hyphen or start with capital letters, so SerializedName
                 * maps them onto Java field names; User-Agent in particular cannot be a Java
                 * identifier.
                 */
                @SerializedName("User-Agent")
                public String userAgent;
                @SerializedName("Referer")
                public String referer;
                @SerializedName("IP")
                public String iP;
            }
        }
    }
}

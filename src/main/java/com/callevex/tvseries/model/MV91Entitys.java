/*
 * Bean-style holders for another source's replies. ResponseEntity carries an error code, a
 * timestamp, a sign and a payload kept as a plain string rather than a JSON tree, so any structure
 * inside that payload has to be parsed in a separate step. ExtraEntity holds an app key, an
 * encryption key and a version, and SearchEntity is a page of DataEntity rows with a status and
 * message.
 */
package com.callevex.tvseries.model;

import java.util.List;

public class MV91Entitys {

    /**
     * Unlike the other response classes, data is a String; Gson fills it from a JSON string or a
     * bare number given as text, and a JSON object or array under that key fails to parse.
     */
    public static class ResponseEntity {
        private int errcode;
        /**
         * timestamp is an int, so it holds values only up to 2147483647; a larger number or one
         * with a fraction fails to parse.
         */
        private int timestamp;
        /**
         * Stored exactly as received; nothing here checks it against data or timestamp.
         */
        private String sign;
        private String data;

        public String getData() {
            return data;
        }

        public int getErrcode() {
            return errcode;
        }

        public String getSign() {
            return sign;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setErrcode(int errcode) {
            this.errcode = errcode;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Three strings with no defaults or checks; each reads back null until set or filled.
     */
    public static class ExtraEntity {

        private String appKey;
        private String encryptKey;
        private String version;

        public String getAppKey() {
            return appKey;
        }

        public String getEncryptKey() {
            return encryptKey;
        }

        public String getVersion() {
            return version;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Paging fields mix types: page is an int while total_num is a String, so a count such as
     * "120" needs Integer.parseInt before arithmetic, and that call throws on an empty or
     * non-numeric value.
     */
    public static class SearchEntity {

        private int status;
        private String msg;
        private int page;
        private String total_num;
        /**
         * Null rather than empty when the reply has no data key.
         */
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public int getPage() {
            return page;
        }

        public int getStatus() {
            return status;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        /**
         * Every field is text except vod_hits, so vod_id compares as a string ("7" and "07"
         * differ), and vod_hits stays 0 when its key is absent.
         */
        public static class DataEntity {

            private String vod_id;
            private String vod_name;
            private String vod_pic;
            private String vod_pic_upload;
            private String vod_url_self;
            private String vod_price;
            private String vod_continu;
            private int vod_hits;

            public String getVod_continu() {
                return vod_continu;
            }

            public int getVod_hits() {
                return vod_hits;
            }

            public String getVod_id() {
                return vod_id;
            }

            public String getVod_name() {
                return vod_name;
            }

            public String getVod_pic() {
                return vod_pic;
            }

            public String getVod_pic_upload() {
                return vod_pic_upload;
            }

            public String getVod_price() {
                return vod_price;
            }

            public String getVod_url_self() {
                return vod_url_self;
            }

            public void setVod_continu(String vod_continu) {
                this.vod_continu = vod_continu;
            }

            public void setVod_hits(int vod_hits) {
                this.vod_hits = vod_hits;
            }

            public void setVod_id(String vod_id) {
                this.vod_id = vod_id;
            }

            public void setVod_name(String vod_name) {
                this.vod_name = vod_name;
            }

            public void setVod_pic(String vod_pic) {
                this.vod_pic = vod_pic;
            }

            public void setVod_pic_upload(String vod_pic_upload) {
                this.vod_pic_upload = vod_pic_upload;
            }

            public void setVod_price(String vod_price) {
                this.vod_price = vod_price;
            }

            public void setVod_url_self(String vod_url_self) {
                this.vod_url_self = vod_url_self;
            }
        }
    }
}

/*
 * Plain data classes that Gson fills by reflection from JSON, since fields map to keys by name or
 * by @SerializedName. ResponseEntity is a generic envelope of a numeric code, a message and a
 * result left as an undecoded JsonElement. The other classes are shapes a caller can decode
 * separately: a video list item, three version strings, and a login payload with nested system
 * configuration, upgrade and user records. No class holds shared state or runs logic beyond
 * getters and setters, so calls may come in any order. A key absent from the JSON leaves its field
 * at the Java default: 0, 0.0 or null.
 */
package com.callevex.tvseries.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Only a container for static nested classes; it has no fields or methods of its own. The nested
 * classes are static, so Gson and other code can create them without an outer XCEntitys instance.
 */
public class XCEntitys {

    /**
     * Envelope whose result stays as raw JSON, so one class can wrap responses of any shape. The
     * caller reads code and message first, then decodes getResult() into the entity it expects,
     * for example with Gson.fromJson(getResult(), LoginEntity.class).
     */
    public static class ResponseEntity {
        /**
         * A missing "code" key leaves this at 0, so an explicit 0 from the server cannot be told
         * apart from an absent key. Fields here are package-private, so code in the same package
         * can read or write them without the accessors.
         */
        int code;
        /**
         * Stays null when the key is absent, so callers that print or compare it need a null
         * check.
         */
        String message;
        /**
         * Typed as JsonElement so decoding is deferred; it may be an object, an array, a
         * primitive, or stay null when the key is missing.
         */
        JsonElement result;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the stored element itself, not a copy. Changes a caller makes to a JsonObject or
         * JsonArray obtained here are seen by every later caller of getResult().
         */
        public JsonElement getResult() {
            return result;
        }

        /**
         * The setters let code build or change an envelope without parsing JSON. No value is
         * checked, so any int, null message or null result is kept as given.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResult(JsonElement result) {
            this.result = result;
        }
    }


    public static class VodListEntity {

        /**
         * Kept as text exactly as received, or null when the key is absent.
         */
        private String collection_new_title;
        private int icon_type;
        /**
         * Numeric identifier. Gson's int reading accepts a JSON number or a numeric string such as
         * "42", but a fractional value, text or a value beyond the int range makes the whole parse
         * fail.
         */
        private int id;
        /**
         * This field and is_selected are ints rather than booleans. A JSON true or false in either
         * key fails the parse, and an absent key reads as 0.
         */
        private int is_best;
        private int is_selected;
        private String remarks;
        /**
         * This field, type_id and type_pid are plain ints with no link to other classes here. Any
         * lookup from them must be done by the caller.
         */
        private int source_id;
        private int type_id;
        private int type_pid;
        private String vod_actor;
        private String vod_area;
        private String vod_director;
        /**
         * Double, so a value such as 7.5 keeps its fraction. An absent key gives 0.0, which looks
         * the same as a real score of zero.
         */
        private double vod_douban_score;
        /**
         * Kept as a String, so an identifier with letters or leading zeros survives unchanged. A
         * JSON number here is also read as its text.
         */
        private String vod_from_id;
        private int vod_isend;
        private String vod_name;
        /**
         * Stored verbatim. Nothing here resolves or checks it as an address.
         */
        private String vod_pic;
        /**
         * This field, vod_isend and vod_total are ints. Absent keys read as 0, so a caller
         * comparing, say, vod_serial against vod_total should expect both to be 0 when the server
         * omits them.
         */
        private int vod_serial;
        private String vod_tag;
        private int vod_total;
        /**
         * Kept as text, so no date or number parsing happens here. A JSON number such as 2020 is
         * read as the string "2020".
         */
        private String vod_year;

        public String getCollection_new_title() {
            return collection_new_title;
        }

        public int getIcon_type() {
            return icon_type;
        }

        public int getId() {
            return id;
        }

        public int getIs_best() {
            return is_best;
        }

        public int getIs_selected() {
            return is_selected;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getSource_id() {
            return source_id;
        }

        public int getType_id() {
            return type_id;
        }

        public int getType_pid() {
            return type_pid;
        }

        public String getVod_actor() {
            return vod_actor;
        }

        public String getVod_area() {
            return vod_area;
        }

        public String getVod_director() {
            return vod_director;
        }

        /**
         * Returns the primitive double. There is no null case: 0.0 stands for both a zero score
         * and a missing one.
         */
        public double getVod_douban_score() {
            return vod_douban_score;
        }

        public String getVod_from_id() {
            return vod_from_id;
        }

        public int getVod_isend() {
            return vod_isend;
        }

        public String getVod_name() {
            return vod_name;
        }

        public String getVod_pic() {
            return vod_pic;
        }

        public int getVod_serial() {
            return vod_serial;
        }

        public String getVod_tag() {
            return vod_tag;
        }

        public int getVod_total() {
            return vod_total;
        }

        public String getVod_year() {
            return vod_year;
        }

        public void setCollection_new_title(String collection_new_title) {
            this.collection_new_title = collection_new_title;
        }

        public void setIcon_type(int icon_type) {
            this.icon_type = icon_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_best(int is_best) {
            this.is_best = is_best;
        }

        public void setIs_selected(int is_selected) {
            this.is_selected = is_selected;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSource_id(int source_id) {
            this.source_id = source_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setType_pid(int type_pid) {
            this.type_pid = type_pid;
        }

        public void setVod_actor(String vod_actor) {
            this.vod_actor = vod_actor;
        }

        public void setVod_area(String vod_area) {
            this.vod_area = vod_area;
        }

        public void setVod_director(String vod_director) {
            this.vod_director = vod_director;
        }

        public void setVod_douban_score(double vod_douban_score) {
            this.vod_douban_score = vod_douban_score;
        }

        public void setVod_from_id(String vod_from_id) {
            this.vod_from_id = vod_from_id;
        }

        public void setVod_isend(int vod_isend) {
            this.vod_isend = vod_isend;
        }

        public void setVod_name(String vod_name) {
            this.vod_name = vod_name;
        }

        public void setVod_pic(String vod_pic) {
            this.vod_pic = vod_pic;
        }

        public void setVod_serial(int vod_serial) {
            this.vod_serial = vod_serial;
        }

        public void setVod_tag(String vod_tag) {
            this.vod_tag = vod_tag;
        }

        public void setVod_total(int vod_total) {
            this.vod_total = vod_total;
        }

        public void setVod_year(String vod_year) {
            this.vod_year = vod_year;
        }
    }

    /**
     * Three independent version strings with no relation enforced between them. Unlike the other
     * classes, the fields are package-private and apiVersion is camelCase, so under default naming
     * it matches only the key "apiVersion".
     */
    public static class ExtraEntity {
        /**
         * Null unless the JSON has exactly this key. A snake_case "api_version" key would not fill
         * it without a naming policy or annotation.
         */
        String apiVersion;
        String ver;
        String version;

        public String getApiVersion() {
            return apiVersion;
        }

        public String getVer() {
            return ver;
        }

        public String getVersion() {
            return version;
        }

        public void setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Root of a login payload holding three nested objects. Each is decoded recursively by Gson
     * and is null when its key is absent, so callers must check every getter before reading
     * deeper.
     */
    public static class LoginEntity {

        /**
         * Its JSON key is "sys_conf". Gson builds the whole SysConfEntity tree, including box_rule
         * and vip_rule, when this object is present.
         */
        private SysConfEntity sys_conf;
        /**
         * Null when the response has no "upgrade_info" key. Null is the only signal here for a
         * missing record, since nothing else records its absence.
         */
        private UpgradeInfoEntity upgrade_info;
        /**
         * Null when the response has no "user_info" key. The nested object holds the token and
         * account fields.
         */
        private UserInfoEntity user_info;

        /**
         * Returns the nested object by reference. Setting fields on it changes this LoginEntity's
         * view as well.
         */
        public SysConfEntity getSys_conf() {
            return sys_conf;
        }

        public UpgradeInfoEntity getUpgrade_info() {
            return upgrade_info;
        }

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        /**
         * The setters replace whole nested objects. Passing null removes that section, and later
         * getter calls return null.
         */
        public void setSys_conf(SysConfEntity sys_conf) {
            this.sys_conf = sys_conf;
        }

        public void setUpgrade_info(UpgradeInfoEntity upgrade_info) {
            this.upgrade_info = upgrade_info;
        }

        public void setUser_info(UserInfoEntity user_info) {
            this.user_info = user_info;
        }

        /**
         * Configuration block whose scalar settings are all Strings, even ones whose names suggest
         * counts or flags. Gson reads a JSON number or boolean into a String field as its text, so
         * a caller needing a number must parse it and handle null or non-numeric text itself.
         */
        public static class SysConfEntity {

            /**
             * Text such as "3" rather than an int. Integer.parseInt on it throws
             * NumberFormatException for null-free non-numeric input and NullPointerException-like
             * failures are avoided only by checking null first.
             */
            private String ad_download_num;
            private String ad_view_time;
            private String app_share_url;
            /**
             * Nested object keyed by the digits "1" to "6" in the JSON. It is null when the key is
             * absent.
             */
            private BoxRuleEntity box_rule;
            private String discuss_is_check;
            /**
             * Kept as a single string. Any splitting into separate tags is left to the caller; the
             * same holds for vod_feedback_tags and vod_tags.
             */
            private String feedback_tags;
            /**
             * A String even though the name reads like a flag. Comparing it needs a string check
             * such as "1".equals(getHide_ad()), which is also null-safe.
             */
            private String hide_ad;
            private String invited_reward;
            private String share_content;
            private String share_pic_url;
            private String share_qrcode_url;
            /**
             * Nested object keyed by the digits "0" to "5" in the JSON. It is null when the key is
             * absent.
             */
            private VipRuleEntity vip_rule;
            private String vod_feedback_tags;
            private String vod_tags;

            public String getAd_download_num() {
                return ad_download_num;
            }

            public String getAd_view_time() {
                return ad_view_time;
            }

            public String getApp_share_url() {
                return app_share_url;
            }

            public BoxRuleEntity getBox_rule() {
                return box_rule;
            }

            public String getDiscuss_is_check() {
                return discuss_is_check;
            }

            public String getFeedback_tags() {
                return feedback_tags;
            }

            public String getHide_ad() {
                return hide_ad;
            }

            public String getInvited_reward() {
                return invited_reward;
            }

            public String getShare_content() {
                return share_content;
            }

            public String getShare_pic_url() {
                return share_pic_url;
            }

            public String getShare_qrcode_url() {
                return share_qrcode_url;
            }

            public VipRuleEntity getVip_rule() {
                return vip_rule;
            }

            public String getVod_feedback_tags() {
                return vod_feedback_tags;
            }

            public String getVod_tags() {
                return vod_tags;
            }

            public void setAd_download_num(String ad_download_num) {
                this.ad_download_num = ad_download_num;
            }

            public void setAd_view_time(String ad_view_time) {
                this.ad_view_time = ad_view_time;
            }

            public void setApp_share_url(String app_share_url) {
                this.app_share_url = app_share_url;
            }

            public void setBox_rule(BoxRuleEntity box_rule) {
                this.box_rule = box_rule;
            }

            public void setDiscuss_is_check(String discuss_is_check) {
                this.discuss_is_check = discuss_is_check;
            }

            public void setFeedback_tags(String feedback_tags) {
                this.feedback_tags = feedback_tags;
            }

            public void setHide_ad(String hide_ad) {
                this.hide_ad = hide_ad;
            }

            public void setInvited_reward(String invited_reward) {
                this.invited_reward = invited_reward;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public void setShare_pic_url(String share_pic_url) {
                this.share_pic_url = share_pic_url;
            }

            public void setShare_qrcode_url(String share_qrcode_url) {
                this.share_qrcode_url = share_qrcode_url;
            }

            public void setVip_rule(VipRuleEntity vip_rule) {
                this.vip_rule = vip_rule;
            }

            public void setVod_feedback_tags(String vod_feedback_tags) {
                this.vod_feedback_tags = vod_feedback_tags;
            }

            public void setVod_tags(String vod_tags) {
                this.vod_tags = vod_tags;
            }

            public static class BoxRuleEntity {
                /**
                 * The annotation value is the exact JSON key. Changing it or the field type breaks
                 * the link between "1" and tier1.
                 */
                @SerializedName("1")
                private Tier1Entity tier1;
                @SerializedName("2")
                private Tier2Entity tier2;
                @SerializedName("3")
                private Tier3Entity tier3;
                @SerializedName("4")
                private Tier4Entity tier4;
                @SerializedName("5")
                private Tier5Entity tier5;
                /**
                 * Highest key handled. With six fields, a JSON entry "7" has nowhere to go and is
                 * dropped without error.
                 */
                @SerializedName("6")
                private Tier6Entity tier6;

                public Tier1Entity getTier1() {
                    return tier1;
                }

                public Tier2Entity getTier2() {
                    return tier2;
                }

                public Tier3Entity getTier3() {
                    return tier3;
                }

                public Tier4Entity getTier4() {
                    return tier4;
                }

                public Tier5Entity getTier5() {
                    return tier5;
                }

                public Tier6Entity getTier6() {
                    return tier6;
                }

                public void setTier1(Tier1Entity tier1) {
                    this.tier1 = tier1;
                }

                public void setTier2(Tier2Entity tier2) {
                    this.tier2 = tier2;
                }

                public void setTier3(Tier3Entity tier3) {
                    this.tier3 = tier3;
                }

                public void setTier4(Tier4Entity tier4) {
                    this.tier4 = tier4;
                }

                public void setTier5(Tier5Entity tier5) {
                    this.tier5 = tier5;
                }

                public void setTier6(Tier6Entity tier6) {
                    this.tier6 = tier6;
                }

                /**
                 * Pair of ints read from under key "1". Tier2Entity through Tier6Entity have the
                 * same two fields but are distinct classes, so one cannot be assigned to another's
                 * field or passed to another's setter.
                 */
                public static class Tier1Entity {

                    /**
                     * An absent key gives 0. A fractional or non-numeric JSON value here fails the
                     * parse of the whole response, not just this tier.
                     */
                    private int gold_coin;
                    /**
                     * Plain int with no unit recorded here. The caller decides how to interpret
                     * it.
                     */
                    private int view_time;

                    public int getGold_coin() {
                        return gold_coin;
                    }

                    public int getView_time() {
                        return view_time;
                    }

                    public void setGold_coin(int gold_coin) {
                        this.gold_coin = gold_coin;
                    }

                    public void setView_time(int view_time) {
                        this.view_time = view_time;
                    }
                }

                /**
                 * Same layout as Tier1Entity, filled from the object under key "2". A change to
                 * one tier class's fields is not mirrored in the others.
                 */
                public static class Tier2Entity {

                    private int gold_coin;
                    private int view_time;

                    public int getGold_coin() {
                        return gold_coin;
                    }

                    public int getView_time() {
                        return view_time;
                    }

                    public void setGold_coin(int gold_coin) {
                        this.gold_coin = gold_coin;
                    }

                    public void setView_time(int view_time) {
                        this.view_time = view_time;
                    }
                }

                /**
                 * Same layout as Tier1Entity, filled from the object under key "3".
                 */
                public static class Tier3Entity {

                    private int gold_coin;
                    private int view_time;

                    public int getGold_coin() {
                        return gold_coin;
                    }

                    public int getView_time() {
                        return view_time;
                    }

                    public void setGold_coin(int gold_coin) {
                        this.gold_coin = gold_coin;
                    }

                    public void setView_time(int view_time) {
                        this.view_time = view_time;
                    }
                }

                /**
                 * Same layout as Tier1Entity, filled from the object under key "4".
                 */
                public static class Tier4Entity {

                    private int gold_coin;
                    private int view_time;

                    public int getGold_coin() {
                        return gold_coin;
                    }

                    public int getView_time() {
                        return view_time;
                    }

                    public void setGold_coin(int gold_coin) {
                        this.gold_coin = gold_coin;
                    }

                    public void setView_time(int view_time) {
                        this.view_time = view_time;
                    }
                }

                /**
                 * Same layout as Tier1Entity, filled from the object under key "5".
                 */
                public static class Tier5Entity {

                    private int gold_coin;
                    private int view_time;

                    public int getGold_coin() {
                        return gold_coin;
                    }

                    public int getView_time() {
                        return view_time;
                    }

                    public void setGold_coin(int gold_coin) {
                        this.gold_coin = gold_coin;
                    }

                    public void setView_time(int view_time) {
                        this.view_time = view_time;
                    }
                }

                /**
                 * Same layout as Tier1Entity, filled from the object under key "6", the last key
                 * this mapping reads.
                 */
                public static class Tier6Entity {

                    private int gold_coin;
                    private int view_time;

                    public int getGold_coin() {
                        return gold_coin;
                    }

                    public int getView_time() {
                        return view_time;
                    }

                    public void setGold_coin(int gold_coin) {
                        this.gold_coin = gold_coin;
                    }

                    public void setView_time(int view_time) {
                        this.view_time = view_time;
                    }
                }
            }

            public static class VipRuleEntity {
                /**
                 * Starts at "0", unlike BoxRuleEntity, whose keys start at "1". Code that reuses
                 * an index for both maps must account for that offset.
                 */
                @SerializedName("0")
                private Level0Entity level0;
                @SerializedName("1")
                private Level1Entity level1;
                @SerializedName("2")
                private Level2Entity level2;
                @SerializedName("3")
                private Level3Entity level3;
                @SerializedName("4")
                private Level4Entity level4;
                @SerializedName("5")
                private Level5Entity level5;

                public Level0Entity getLevel0() {
                    return level0;
                }

                public Level1Entity getLevel1() {
                    return level1;
                }

                public Level2Entity getLevel2() {
                    return level2;
                }

                public Level3Entity getLevel3() {
                    return level3;
                }

                public Level4Entity getLevel4() {
                    return level4;
                }

                public Level5Entity getLevel5() {
                    return level5;
                }

                public void setLevel0(Level0Entity level0) {
                    this.level0 = level0;
                }

                public void setLevel1(Level1Entity level1) {
                    this.level1 = level1;
                }

                public void setLevel2(Level2Entity level2) {
                    this.level2 = level2;
                }

                public void setLevel3(Level3Entity level3) {
                    this.level3 = level3;
                }

                public void setLevel4(Level4Entity level4) {
                    this.level4 = level4;
                }

                public void setLevel5(Level5Entity level5) {
                    this.level5 = level5;
                }

                /**
                 * Seven int settings read from under key "0". All are primitives, so a setting
                 * absent from the JSON reads as 0 rather than null.
                 */
                public static class Level0Entity {

                    /**
                     * This count and the other *_count fields are plain ints. Missing means 0, and
                     * a non-integer JSON value fails the parse.
                     */
                    private int barrage_count;
                    private int clear_ad_count;
                    private int discuss_count;
                    private int download_count;
                    private int invited_user;
                    /**
                     * An int rather than a boolean, as is is_withdrawal. A JSON true or false in
                     * either key fails the parse.
                     */
                    private int is_find_vod;
                    private int is_withdrawal;

                    public int getBarrage_count() {
                        return barrage_count;
                    }

                    public int getClear_ad_count() {
                        return clear_ad_count;
                    }

                    public int getDiscuss_count() {
                        return discuss_count;
                    }

                    public int getDownload_count() {
                        return download_count;
                    }

                    public int getInvited_user() {
                        return invited_user;
                    }

                    public int getIs_find_vod() {
                        return is_find_vod;
                    }

                    public int getIs_withdrawal() {
                        return is_withdrawal;
                    }

                    public void setBarrage_count(int barrage_count) {
                        this.barrage_count = barrage_count;
                    }

                    public void setClear_ad_count(int clear_ad_count) {
                        this.clear_ad_count = clear_ad_count;
                    }

                    public void setDiscuss_count(int discuss_count) {
                        this.discuss_count = discuss_count;
                    }

                    public void setDownload_count(int download_count) {
                        this.download_count = download_count;
                    }

                    public void setInvited_user(int invited_user) {
                        this.invited_user = invited_user;
                    }

                    public void setIs_find_vod(int is_find_vod) {
                        this.is_find_vod = is_find_vod;
                    }

                    public void setIs_withdrawal(int is_withdrawal) {
                        this.is_withdrawal = is_withdrawal;
                    }
                }

                /**
                 * Same seven fields as Level0Entity, filled from under key "1". Each level is its
                 * own class, so the same field must be edited in all six if the shape changes.
                 */
                public static class Level1Entity {

                    private int barrage_count;
                    private int clear_ad_count;
                    private int discuss_count;
                    private int download_count;
                    private int invited_user;
                    private int is_find_vod;
                    private int is_withdrawal;

                    public int getBarrage_count() {
                        return barrage_count;
                    }

                    public int getClear_ad_count() {
                        return clear_ad_count;
                    }

                    public int getDiscuss_count() {
                        return discuss_count;
                    }

                    public int getDownload_count() {
                        return download_count;
                    }

                    public int getInvited_user() {
                        return invited_user;
                    }

                    public int getIs_find_vod() {
                        return is_find_vod;
                    }

                    public int getIs_withdrawal() {
                        return is_withdrawal;
                    }

                    public void setBarrage_count(int barrage_count) {
                        this.barrage_count = barrage_count;
                    }

                    public void setClear_ad_count(int clear_ad_count) {
                        this.clear_ad_count = clear_ad_count;
                    }

                    public void setDiscuss_count(int discuss_count) {
                        this.discuss_count = discuss_count;
                    }

                    public void setDownload_count(int download_count) {
                        this.download_count = download_count;
                    }

                    public void setInvited_user(int invited_user) {
                        this.invited_user = invited_user;
                    }

                    public void setIs_find_vod(int is_find_vod) {
                        this.is_find_vod = is_find_vod;
                    }

                    public void setIs_withdrawal(int is_withdrawal) {
                        this.is_withdrawal = is_withdrawal;
                    }
                }

                /**
                 * Same seven fields as Level0Entity, filled from under key "2".
                 */
                public static class Level2Entity {

                    private int barrage_count;
                    private int clear_ad_count;
                    private int discuss_count;
                    private int download_count;
                    private int invited_user;
                    private int is_find_vod;
                    private int is_withdrawal;

                    public int getBarrage_count() {
                        return barrage_count;
                    }

                    public int getClear_ad_count() {
                        return clear_ad_count;
                    }

                    public int getDiscuss_count() {
                        return discuss_count;
                    }

                    public int getDownload_count() {
                        return download_count;
                    }

                    public int getInvited_user() {
                        return invited_user;
                    }

                    public int getIs_find_vod() {
                        return is_find_vod;
                    }

                    public int getIs_withdrawal() {
                        return is_withdrawal;
                    }

                    public void setBarrage_count(int barrage_count) {
                        this.barrage_count = barrage_count;
                    }

                    public void setClear_ad_count(int clear_ad_count) {
                        this.clear_ad_count = clear_ad_count;
                    }

                    public void setDiscuss_count(int discuss_count) {
                        this.discuss_count = discuss_count;
                    }

                    public void setDownload_count(int download_count) {
                        this.download_count = download_count;
                    }

                    public void setInvited_user(int invited_user) {
                        this.invited_user = invited_user;
                    }

                    public void setIs_find_vod(int is_find_vod) {
                        this.is_find_vod = is_find_vod;
                    }

                    public void setIs_withdrawal(int is_withdrawal) {
                        this.is_withdrawal = is_withdrawal;
                    }
                }

                /**
                 * Same seven fields as Level0Entity, filled from under key "3".
                 */
                public static class Level3Entity {

                    private int barrage_count;
                    private int clear_ad_count;
                    private int discuss_count;
                    private int download_count;
                    private int invited_user;
                    private int is_find_vod;
                    private int is_withdrawal;

                    public int getBarrage_count() {
                        return barrage_count;
                    }

                    public int getClear_ad_count() {
                        return clear_ad_count;
                    }

                    public int getDiscuss_count() {
                        return discuss_count;
                    }

                    public int getDownload_count() {
                        return download_count;
                    }

                    public int getInvited_user() {
                        return invited_user;
                    }

                    public int getIs_find_vod() {
                        return is_find_vod;
                    }

                    public int getIs_withdrawal() {
                        return is_withdrawal;
                    }

                    public void setBarrage_count(int barrage_count) {
                        this.barrage_count = barrage_count;
                    }

                    public void setClear_ad_count(int clear_ad_count) {
                        this.clear_ad_count = clear_ad_count;
                    }

                    public void setDiscuss_count(int discuss_count) {
                        this.discuss_count = discuss_count;
                    }

                    public void setDownload_count(int download_count) {
                        this.download_count = download_count;
                    }

                    public void setInvited_user(int invited_user) {
                        this.invited_user = invited_user;
                    }

                    public void setIs_find_vod(int is_find_vod) {
                        this.is_find_vod = is_find_vod;
                    }

                    public void setIs_withdrawal(int is_withdrawal) {
                        this.is_withdrawal = is_withdrawal;
                    }
                }

                /**
                 * Same seven fields as Level0Entity, filled from under key "4".
                 */
                public static class Level4Entity {

                    private int barrage_count;
                    private int clear_ad_count;
                    private int discuss_count;
                    private int download_count;
                    private int invited_user;
                    private int is_find_vod;
                    private int is_withdrawal;

                    public int getBarrage_count() {
                        return barrage_count;
                    }

                    public int getClear_ad_count() {
                        return clear_ad_count;
                    }

                    public int getDiscuss_count() {
                        return discuss_count;
                    }

                    public int getDownload_count() {
                        return download_count;
                    }

                    public int getInvited_user() {
                        return invited_user;
                    }

                    public int getIs_find_vod() {
                        return is_find_vod;
                    }

                    public int getIs_withdrawal() {
                        return is_withdrawal;
                    }

                    public void setBarrage_count(int barrage_count) {
                        this.barrage_count = barrage_count;
                    }

                    public void setClear_ad_count(int clear_ad_count) {
                        this.clear_ad_count = clear_ad_count;
                    }

                    public void setDiscuss_count(int discuss_count) {
                        this.discuss_count = discuss_count;
                    }

                    public void setDownload_count(int download_count) {
                        this.download_count = download_count;
                    }

                    public void setInvited_user(int invited_user) {
                        this.invited_user = invited_user;
                    }

                    public void setIs_find_vod(int is_find_vod) {
                        this.is_find_vod = is_find_vod;
                    }

                    public void setIs_withdrawal(int is_withdrawal) {
                        this.is_withdrawal = is_withdrawal;
                    }
                }

                /**
                 * Same seven fields as Level0Entity, filled from under key "5", the highest key
                 * VipRuleEntity maps.
                 */
                public static class Level5Entity {

                    private int barrage_count;
                    private int clear_ad_count;
                    private int discuss_count;
                    private int download_count;
                    private int invited_user;
                    private int is_find_vod;
                    private int is_withdrawal;

                    public int getBarrage_count() {
                        return barrage_count;
                    }

                    public int getClear_ad_count() {
                        return clear_ad_count;
                    }

                    public int getDiscuss_count() {
                        return discuss_count;
                    }

                    public int getDownload_count() {
                        return download_count;
                    }

                    public int getInvited_user() {
                        return invited_user;
                    }

                    public int getIs_find_vod() {
                        return is_find_vod;
                    }

                    public int getIs_withdrawal() {
                        return is_withdrawal;
                    }

                    public void setBarrage_count(int barrage_count) {
                        this.barrage_count = barrage_count;
                    }

                    public void setClear_ad_count(int clear_ad_count) {
                        this.clear_ad_count = clear_ad_count;
                    }

                    public void setDiscuss_count(int discuss_count) {
                        this.discuss_count = discuss_count;
                    }

                    public void setDownload_count(int download_count) {
                        this.download_count = download_count;
                    }

                    public void setInvited_user(int invited_user) {
                        this.invited_user = invited_user;
                    }

                    public void setIs_find_vod(int is_find_vod) {
                        this.is_find_vod = is_find_vod;
                    }

                    public void setIs_withdrawal(int is_withdrawal) {
                        this.is_withdrawal = is_withdrawal;
                    }
                }
            }
        }

        /**
         * Upgrade record with a mix of int and String fields. The ints default to 0 when absent,
         * and the Strings stay null.
         */
        public static class UpgradeInfoEntity {

            private String app_id;
            private String channel_code;
            /**
             * Kept as raw text, as is update_time. No date parsing or time-zone handling happens
             * here.
             */
            private String create_time;
            /**
             * An int, so a boolean in the JSON fails the parse. An absent key gives 0.
             */
            private int force_upgrade;
            /**
             * Plain int whose meaning is not interpreted anywhere in this class.
             */
            private int generic;
            private int id;
            /**
             * Text rather than a number. Any unit or formatting the server puts in the value is
             * preserved as-is.
             */
            private String packagesize;
            private String sys_platform;
            private String text;
            private String update_time;
            /**
             * Stored verbatim, like the other String fields. No validation or normalisation is
             * applied.
             */
            private String url;
            /**
             * An int, so version checks can use numeric comparison such as version >
             * installedVersion. The readable form is kept separately in version_name, and nothing
             * ties the two together.
             */
            private int version;
            /**
             * Free text. It is not parsed, so values like "1.10" and "1.9" compare by text only if
             * a caller compares this field.
             */
            private String version_name;

            public String getApp_id() {
                return app_id;
            }

            public String getChannel_code() {
                return channel_code;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getForce_upgrade() {
                return force_upgrade;
            }

            public int getGeneric() {
                return generic;
            }

            public int getId() {
                return id;
            }

            public String getPackagesize() {
                return packagesize;
            }

            public String getSys_platform() {
                return sys_platform;
            }

            public String getText() {
                return text;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getUrl() {
                return url;
            }

            public int getVersion() {
                return version;
            }

            public String getVersion_name() {
                return version_name;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public void setChannel_code(String channel_code) {
                this.channel_code = channel_code;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setForce_upgrade(int force_upgrade) {
                this.force_upgrade = force_upgrade;
            }

            public void setGeneric(int generic) {
                this.generic = generic;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPackagesize(String packagesize) {
                this.packagesize = packagesize;
            }

            public void setSys_platform(String sys_platform) {
                this.sys_platform = sys_platform;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setVersion_name(String version_name) {
                this.version_name = version_name;
            }
        }

        /**
         * Account record from the login payload. Text fields are null when absent, and ints are 0,
         * so user_id 0 and vip_level 0 may mean a missing key.
         */
        public static class UserInfoEntity {

            private String app_id;
            /**
             * Kept as text. No date format is assumed or checked.
             */
            private String birthday;
            private String create_time;
            private String head_img;
            private String intro;
            /**
             * This field and sex are ints whose values are not interpreted here. An absent key
             * reads as 0.
             */
            private int login_type;
            private String nickname;
            private int sex;
            /**
             * Held as a plain String with no expiry or format check. Any code that needs it must
             * read it through getToken() after decoding.
             */
            private String token;
            private int user_id;
            /**
             * An int with no bound checks. VipRuleEntity maps only keys 0 to 5, so a caller using
             * this value to pick a level getter must handle numbers outside that range itself.
             */
            private int vip_level;

            public String getApp_id() {
                return app_id;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getIntro() {
                return intro;
            }

            public int getLogin_type() {
                return login_type;
            }

            public String getNickname() {
                return nickname;
            }

            public int getSex() {
                return sex;
            }

            public String getToken() {
                return token;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getVip_level() {
                return vip_level;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setLogin_type(int login_type) {
                this.login_type = login_type;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            /**
             * Replaces the stored token with whatever is passed, including null. No other field
             * changes with it.
             */
            public void setToken(String token) {
                this.token = token;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setVip_level(int vip_level) {
                this.vip_level = vip_level;
            }
        }
    }
}

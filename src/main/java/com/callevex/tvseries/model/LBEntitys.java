/*
 * Bean-style holders with private fields and accessors for one source's JSON replies.
 * ResponseEntity wraps each reply with a string code, a message and an untyped Gson payload;
 * ExtraEntity carries an app name and version; PlayEntity holds a play address plus a nested set
 * of per-resolution addresses; SearchEntity is a paged result with paging counters, navigation
 * page numbers and a list of ListEntity rows. Accessors only read and write fields, with no checks
 * or copying, so every object a getter returns is the same instance held inside.
 */
package com.callevex.tvseries.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LBEntitys {

    /**
     * code is a String, so compare it with equals against text; Gson also accepts a JSON number
     * here and stores its digits as text, so 200 becomes "200".
     */
    public static class ResponseEntity {
        private String code;
        private String msg;
        /**
         * data is null when the key is absent but JsonNull when the key holds JSON null, so check
         * both before converting it into PlayEntity, SearchEntity or another shape.
         */
        private JsonElement data;

        public String getCode() {
            return code;
        }

        /**
         * Returns the held tree itself, so changes a caller makes to a JsonObject or JsonArray
         * inside it are seen by every later reader of this response.
         */
        public JsonElement getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(JsonElement data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Two plain strings with no defaults; both read back null until set or filled from JSON.
     */
    public static class ExtraEntity {

        private String appName;
        private String version;

        public String getAppName() {
            return appName;
        }

        public String getVersion() {
            return version;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public static class PlayEntity {

        /**
         * Nested object with up to four resolution-specific addresses; null when the reply has no
         * m3u8Format key.
         */
        private M3u8FormatEntity m3u8Format;
        private String m3u8PlayUrl;
        /**
         * Both are kept as text exactly as received; nothing here parses them into times or
         * numbers.
         */
        private String statEndTimeP;
        private String lastPlayTime;

        public String getLastPlayTime() {
            return lastPlayTime;
        }

        public M3u8FormatEntity getM3u8Format() {
            return m3u8Format;
        }

        public String getM3u8PlayUrl() {
            return m3u8PlayUrl;
        }

        public String getStatEndTimeP() {
            return statEndTimeP;
        }

        public void setLastPlayTime(String lastPlayTime) {
            this.lastPlayTime = lastPlayTime;
        }

        public void setM3u8Format(M3u8FormatEntity m3u8Format) {
            this.m3u8Format = m3u8Format;
        }

        public void setM3u8PlayUrl(String m3u8PlayUrl) {
            this.m3u8PlayUrl = m3u8PlayUrl;
        }

        public void setStatEndTimeP(String statEndTimeP) {
            this.statEndTimeP = statEndTimeP;
        }

        public static class M3u8FormatEntity {

            /**
             * Any resolution missing from the reply leaves its field null, so a caller picking a
             * quality must test each getter and fall back to another one.
             */
            @SerializedName("1080P")
            private String _$1080P;
            @SerializedName("720P")
            private String _$720P;
            @SerializedName("480P")
            private String _$480P;
            @SerializedName("360P")
            private String _$360P;

            /**
             * Accessor names keep the underscore and dollar of the field, so a bean tool deriving
             * property names from them sees _$1080P, not the JSON key 1080P.
             */
            public String get_$1080P() {
                return _$1080P;
            }

            public String get_$720P() {
                return _$720P;
            }

            public String get_$480P() {
                return _$480P;
            }

            public String get_$360P() {
                return _$360P;
            }

            public void set_$1080P(String _$1080P) {
                this._$1080P = _$1080P;
            }

            public void set_$720P(String _$720P) {
                this._$720P = _$720P;
            }

            public void set_$480P(String _$480P) {
                this._$480P = _$480P;
            }

            public void set_$360P(String _$360P) {
                this._$360P = _$360P;
            }

        }
    }

    /**
     * Mirrors a paging reply field for field; nothing here computes or cross-checks the counters,
     * so pages, nextPage or isLastPage are exactly what the JSON held, and absent numeric or
     * boolean keys stay 0 or false.
     */
    public static class SearchEntity {

        /**
         * Every counter is an int, so when Gson reads one, a JSON value above 2147483647 or with a
         * fraction such as 1.5 fails to parse rather than being clipped.
         */
        private int total;
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int pages;
        private int prePage;
        private int nextPage;
        /**
         * These field names begin with is, so Gson expects the JSON keys isFirstPage and
         * isLastPage, while the accessors double the prefix as isIsFirstPage and setIsFirstPage.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        /**
         * Both start false, so a reply without these keys reads as having no previous or next
         * page.
         */
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int firstPage;
        private int lastPage;
        /**
         * Rows of the current page; null rather than empty when the key is absent, so iterate only
         * after a null check.
         */
        private List<ListEntity> list;

        /**
         * Boxed Integer elements can be null if the JSON array holds nulls, and unboxing such an
         * element into an int throws NullPointerException.
         */
        private List<Integer> navigatepageNums;

        /**
         * The accessors below only copy values in and out; list getters and setters share the
         * caller's list instance instead of copying it.
         */
        public int getEndRow() {
            return endRow;
        }

        public int getFirstPage() {
            return firstPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setFirstPage(int firstPage) {
            this.firstPage = firstPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }

        /**
         * Stores the given list itself, so later changes the caller makes to it show through
         * getList.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One row of a search page. Object fields accept any JSON shape; when Gson reads them it
         * produces a String, Double, Boolean, List or Map, so a numeric id such as 42 arrives as
         * the Double 42.0 and must be checked and converted before use.
         */
        public static class ListEntity {

            private Object id;
            private String name;
            private Object imdbScore;
            private String doubanScore;
            private String actor;
            private Object director;
            private Object region;
            private Object lable;
            private String tagName;
            private Object playnums;
            private String coverImgUrl;
            private Object coverHImgUrl;
            private Object videoUrls;
            private Object keywords;
            private Object downloadScore;
            private Object duration;
            private Object introduction;
            private Object detailUrl;
            private Object videoDetailUrl;
            /**
             * Primitive fields such as state, playTimeLength and progress stay 0, and canDownload
             * stays false, when their key is absent or JSON null, so a 0 cannot be told apart from
             * a missing value.
             */
            private int state;
            private Object stateStr;
            private String source;
            private String videoId;
            private int playTimeLength;
            /**
             * numPosition and num_position are separate fields tied to the keys numPosition and
             * num_position; each is filled only from its own key and has its own accessor pair, so
             * reading one never reflects the other.
             */
            private int numPosition;
            private String time;
            private boolean canDownload;
            private int videoType;
            /**
             * episodeUploadCount is text while episodeTotalCount is Object, so comparing them
             * means parsing the first and checking the type of the second; a numeric total arrives
             * as a Double such as 12.0.
             */
            private String episodeUploadCount;
            private Object episodeTotalCount;
            private String episodeState;
            private int num_position;
            private int progress;
            private Object createTime;
            private Object numbers;

            /**
             * Returns whatever was built for createTime, which may be a String, a Double or null
             * depending on the reply; nothing here turns it into a date.
             */
            public Object getCreateTime() {
                return createTime;

            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getImdbScore() {
                return imdbScore;
            }

            public void setImdbScore(Object imdbScore) {
                this.imdbScore = imdbScore;
            }

            public String getDoubanScore() {
                return doubanScore;
            }

            public void setDoubanScore(String doubanScore) {
                this.doubanScore = doubanScore;
            }

            public String getActor() {
                return actor;
            }

            public void setActor(String actor) {
                this.actor = actor;
            }

            public Object getDirector() {
                return director;
            }

            public void setDirector(Object director) {
                this.director = director;
            }

            public Object getRegion() {
                return region;
            }

            public void setRegion(Object region) {
                this.region = region;
            }

            public Object getLable() {
                return lable;
            }

            public void setLable(Object lable) {
                this.lable = lable;
            }

            public Object getNumbers() {
                return numbers;
            }

            /**
             * Writes the numbers field even though the parameter is named number; getNumbers reads
             * that same field.
             */
            public void setNumbers(Object number) {
                this.numbers = number;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public Object getPlaynums() {
                return playnums;
            }

            public void setPlaynums(Object playnums) {
                this.playnums = playnums;
            }

            public String getCoverImgUrl() {
                return coverImgUrl;
            }

            public void setCoverImgUrl(String coverImgUrl) {
                this.coverImgUrl = coverImgUrl;
            }

            public Object getCoverHImgUrl() {
                return coverHImgUrl;
            }

            public void setCoverHImgUrl(Object coverHImgUrl) {
                this.coverHImgUrl = coverHImgUrl;
            }

            public Object getVideoUrls() {
                return videoUrls;
            }

            public void setVideoUrls(Object videoUrls) {
                this.videoUrls = videoUrls;
            }

            public Object getKeywords() {
                return keywords;
            }

            public void setKeywords(Object keywords) {
                this.keywords = keywords;
            }

            public Object getDownloadScore() {
                return downloadScore;
            }

            public void setDownloadScore(Object downloadScore) {
                this.downloadScore = downloadScore;
            }

            public Object getDuration() {
                return duration;
            }

            public void setDuration(Object duration) {
                this.duration = duration;
            }

            public Object getIntroduction() {
                return introduction;
            }

            public void setIntroduction(Object introduction) {
                this.introduction = introduction;
            }

            public Object getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(Object detailUrl) {
                this.detailUrl = detailUrl;
            }

            public Object getVideoDetailUrl() {
                return videoDetailUrl;
            }

            public void setVideoDetailUrl(Object videoDetailUrl) {
                this.videoDetailUrl = videoDetailUrl;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public Object getStateStr() {
                return stateStr;
            }

            public void setStateStr(Object stateStr) {
                this.stateStr = stateStr;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            /**
             * videoId is a String while id is Object, so the two identifiers differ in type and no
             * code here links one to the other.
             */
            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public int getPlayTimeLength() {
                return playTimeLength;
            }

            public void setPlayTimeLength(int playTimeLength) {
                this.playTimeLength = playTimeLength;
            }

            public int getNumPosition() {
                return numPosition;
            }

            public void setNumPosition(int numPosition) {
                this.numPosition = numPosition;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public boolean isCanDownload() {
                return canDownload;
            }

            public void setCanDownload(boolean canDownload) {
                this.canDownload = canDownload;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public String getEpisodeUploadCount() {
                return episodeUploadCount;
            }

            public void setEpisodeUploadCount(String episodeUploadCount) {
                this.episodeUploadCount = episodeUploadCount;
            }

            public Object getEpisodeTotalCount() {
                return episodeTotalCount;
            }

            public void setEpisodeTotalCount(Object episodeTotalCount) {
                this.episodeTotalCount = episodeTotalCount;
            }

            public String getEpisodeState() {
                return episodeState;
            }

            public void setEpisodeState(String episodeState) {
                this.episodeState = episodeState;
            }

            /**
             * Reads only num_position; the camel-case numPosition is reached through
             * getNumPosition.
             */
            public int getNum_position() {
                return num_position;
            }

            public void setNum_position(int num_position) {
                this.num_position = num_position;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }
        }
    }
}

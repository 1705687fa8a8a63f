/*
 * Holds one source definition as private fields with plain getters and setters. It also has three
 * static nested holders, reached through the search, searchFind and findFieldEntity fields.
 * Nothing here validates, parses or links the values: every String is stored and returned as
 * given, and each nested object stays null until its setter is called. The only field that starts
 * with a non-default value is checked, which is true for each new instance.
 */
package com.callevex.tvseries.model;

public class SourceDefine {

    private String name;
    private String source;
    private String baseUrl;
    private String mediaFind;
    /**
     * Starts true for each new instance, unlike localSearch, localRequest and the nested enable
     * flag, which all start false. It must be set false explicitly to turn it off.
     */
    private boolean checked=true;
    /**
     * Null until setSearch is called, so callers must check for null before reading its fields.
     */
    private SearchEntity search;
    private SearchFindEntity searchFind;
    private String sourceType;
    /**
     * localSearch and localRequest are independent flags with no link to each other or to checked;
     * both start false.
     */
    private boolean localSearch;
    private boolean localRequest;
    private String parse;
    private String extra;
    private FindFieldEntity findFieldEntity;

    /**
     * Returns the value exactly as set; no scheme or trailing slash is added or checked.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getExtra() {
        return extra;
    }

    public FindFieldEntity getFindFieldEntity() {
        return findFieldEntity;
    }

    public String getMediaFind() {
        return mediaFind;
    }

    public String getName() {
        return name;
    }

    public String getParse() {
        return parse;
    }

    public SearchEntity getSearch() {
        return search;
    }

    public SearchFindEntity getSearchFind() {
        return searchFind;
    }

    public String getSource() {
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isLocalRequest() {
        return localRequest;
    }

    public boolean isLocalSearch() {
        return localSearch;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFindFieldEntity(FindFieldEntity findFieldEntity) {
        this.findFieldEntity = findFieldEntity;
    }

    public void setLocalRequest(boolean localRequest) {
        this.localRequest = localRequest;
    }

    public void setLocalSearch(boolean localSearch) {
        this.localSearch = localSearch;
    }

    public void setMediaFind(String mediaFind) {
        this.mediaFind = mediaFind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }

    public void setSearch(SearchEntity search) {
        this.search = search;
    }

    public void setSearchFind(SearchFindEntity searchFind) {
        this.searchFind = searchFind;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Its two fields are package-private, so classes in this package can read them directly as
     * well as through the getters.
     */
    public static class FindFieldEntity {
        String key;
        String actor;

        public String getActor() {
            return actor;
        }

        public String getKey() {
            return key;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Holds search request settings as plain values; this class never combines them into a
     * request.
     */
    public static class SearchEntity {

        private boolean enable;
        private String url;
        /**
         * An int that starts at 0. No lower or upper bound is enforced, so 0 or a negative count
         * is stored as given.
         */
        private int pageCount;
        private String method;
        /**
         * Kept as a single String rather than a map, so the caller must parse any structure in it.
         */
        private String withParmas;
        private String withHeaders;
        private String url2;
        /**
         * Starts false like enable; each flag is independent.
         */
        private boolean pinyinSearch;
        /**
         * Reached only through getKeywrod and setKeywrod, so every caller must use that exact
         * spelling.
         */
        private String keywrod;

        public String getKeywrod() {
            return keywrod;
        }

        public String getMethod() {
            return method;
        }

        public int getPageCount() {
            return pageCount;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl2() {
            return url2;
        }

        public String getWithHeaders() {
            return withHeaders;
        }

        public String getWithParmas() {
            return withParmas;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isPinyinSearch() {
            return pinyinSearch;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setKeywrod(String keywrod) {
            this.keywrod = keywrod;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPinyinSearch(boolean pinyinSearch) {
            this.pinyinSearch = pinyinSearch;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public void setWithHeaders(String withHeaders) {
            this.withHeaders = withHeaders;
        }

        public void setWithParmas(String withParmas) {
            this.withParmas = withParmas;
        }
    }

    /**
     * Six String fields with no defaults; each stays null until its setter runs.
     */
    public static class SearchFindEntity {

        private String item;
        private String state;
        private String url;
        private String image;
        private String text;
        private String actor;


        public String getActor() {
            return actor;
        }

        public String getImage() {
            return image;
        }

        public String getItem() {
            return item;
        }

        public String getState() {
            return state;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

package com.callevex.tvseries.model;

/**
 * The bidi play service's shapes, as BidiSourceClient reads them.
 */
public class BDEntitys {

    /**
     * The source's extra: the play service address and the app id it logs in with.
     */
    public static class ExtraEntity {
        public String playUrl;
        public String id;
    }

    public static class TokenEntity {
        public String tk;
    }

    /**
     * No fields: parsing into it only tells plain JSON from ciphertext.
     */
    public static class CommonEntity {
    }

    /**
     * Only url is read from the play answer; Gson ignores any other keys.
     */
    public static class PlayEntity {
        public String url;
    }
}

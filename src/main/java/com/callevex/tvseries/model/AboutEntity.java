package com.callevex.tvseries.model;

/**
 * About texts from the backend; line breaks arrive as the two characters backslash and n.
 */
public class AboutEntity {

    /**
     * The field name must match the JSON key for Gson, misspelling included; renaming it leaves it
     * null.
     */
    private String feekback;
    private String communicate;
    private String statement;

    public String getFeekback() {
        return feekback;
    }

    public String getCommunicate() {
        return communicate;
    }

    public String getStatement() {
        return statement;
    }
}

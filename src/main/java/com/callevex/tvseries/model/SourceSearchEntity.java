/*
 * Serializable holder for one search hit, filled field by field through its setters, as
 * GdysSource.findMatch does for each exact-name match. Being Serializable lets it be put into an
 * Intent or Bundle.
 */
package com.callevex.tvseries.model;

import java.io.Serializable;

/**
 * One title found on one source: text is the source's display name, url the path to open there.
 */
public class SourceSearchEntity implements Serializable {

    private String text;
    /**
     * The source key; text, by contrast, is only the display name.
     */
    private String source;
    private String url;
    private String name;
    private String image;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

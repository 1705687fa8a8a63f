/*
 * Event payload of a text, a tag and a Type; the two-argument constructor leaves type at DEFEATL,
 * while the three-argument one sets it explicitly.
 */
package com.callevex.tvseries.event;

public class WebParseEvent {
    public Type type = Type.DEFEATL;
    public String tag;
    public String text;

    public WebParseEvent(String text, String tag) {
        this.text = text;
        this.tag = tag;
    }

    public WebParseEvent(Type type, String text, String tag) {
        this.type = type;
        this.tag = tag;
        this.text = text;
    }

    public enum Type {
        DEFEATL, //默认状态
        HTTP_FIND,
        TIME_OUT,
        REQUEST,
        UI_STATE,
        WEB_PLAY,
        PAGE_START,
        PAGE_END,
    }
}

// Stand-in for GSYVideoPlayer's VideoOptionModel: one engine option (category, name, int or string value).
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {

    int category;
    String name;
    int valueInt;
    String valueString;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.valueInt = value;
    }

    public VideoOptionModel(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.valueString = value;
    }
}

/*
 * Immutable value of three strings set in the constructor; image is stored but has no getter, so
 * only title and desc can be read back.
 */
package com.prinetix.model;

/**
 * One sort option of the home screen: a title to show and, in desc, the sort id sent to the API.
 */
public class TestModel {
    private String image;
    private String title;
    private String desc;

    public TestModel(String image, String title, String desc) {
        this.image = image;
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}

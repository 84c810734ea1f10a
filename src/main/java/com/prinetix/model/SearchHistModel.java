/*
 * Immutable holder of one search text, set only in the constructor, with no setter.
 */
package com.prinetix.model;

/**
 * One saved search text of the search history.
 */
public class SearchHistModel {
    private String searchText;

    public SearchHistModel(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}

package com.zenvivik.online.entity;

/**
 * A titled, expandable section of a sectioned grid.
 */
public class Section {
    private final String name;
    public boolean isExpanded;

    public Section(String name) {
        this.name = name;
        // New sections start expanded; isExpanded is public and changed in place.
        isExpanded = true;
    }

    public String getName() {
        return name;
    }
}

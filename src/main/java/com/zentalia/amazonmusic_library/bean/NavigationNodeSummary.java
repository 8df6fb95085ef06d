package com.zentalia.amazonmusic_library.bean;

/**
 * The summary of a Prime Music navigation node: the link of its children (description) and the
 * reference of its playable.
 */
public class NavigationNodeSummary {
    private String description;
    private Object playable;

    public String getDescription() {
        return description;
    }

    public Object getPlayable() {
        return playable;
    }
}

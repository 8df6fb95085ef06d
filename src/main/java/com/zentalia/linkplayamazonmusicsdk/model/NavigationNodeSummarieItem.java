package com.zentalia.linkplayamazonmusicsdk.model;

/**
 * The summary of an Amazon Music navigation node: its title, the link of its children
 * (description), how many items it holds and the reference of its playable.
 */
public class NavigationNodeSummarieItem {
    private String title;
    private String description;
    private int numItemsOfInterest;
    private String playable;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getNumItemsOfInterest() {
        return numItemsOfInterest;
    }

    public String getPlayable() {
        return playable;
    }
}

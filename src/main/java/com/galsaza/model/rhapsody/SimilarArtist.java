package com.galsaza.model.rhapsody;

import java.util.List;

/**
 * The artists Napster lists as related to an artist, by relation.
 */
public class SimilarArtist {
    public List<Artist> contemporaries;
    public List<Artist> followers;
    public List<Artist> influencers;
    public List<Artist> related;
}

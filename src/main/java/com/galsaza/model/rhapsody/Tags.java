package com.galsaza.model.rhapsody;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a Napster album: names from a v1 reply, tag objects from a v2.2 reply.
 */
public class Tags {
    public List tags = new ArrayList();
}

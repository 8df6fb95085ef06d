package com.galsaza.service.online_service.modle;

/**
 * A speaker record from the cloud search: the record's index data, whether it was found, and its
 * stored values.
 */
public class AWSResolvedInfoItem extends OnlineResolvedServiceInfoItem {
    public String _index = "";
    public String _type = "";
    public String _id = "";
    public String _version = "";
    public boolean found = false;
    public AWS_SourceInfoItem sourceInfoItem;
}

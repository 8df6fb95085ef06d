/*
 * Wraps one node from a UPnP content directory browse, either a container or an item, together
 * with the service it came from. The kind is fixed at construction, and getContainer and getItem
 * each return null for the other kind. Equality and hashing use only the node id, so wrappers with
 * the same id from different services are equal.
 */
package com.galsaza.model;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public class ContentItem  {
	private Service service;
	private DIDLObject content;
	private String id;
    /**
     * Null until setParentContainer is called; neither constructor sets it.
     */
    private Container parentContainer;
    private Boolean isContainer;
    private Boolean isParentItem=false;
    
    /**
     * The parent flag marks an entry that stands for the level above, and it makes toString return
     * "Super Level".
     */
    public  ContentItem(Container scontainer,Service sservice,Boolean parent) {
    	this.service=sservice;
    	content = scontainer;
    	id=scontainer.getId();
    	isContainer=true;
    	isParentItem=parent;
    }
    
    public  ContentItem(Item sitem,Service sservice) {
    	this.service=sservice;
    	content = sitem;
    	id=sitem.getId();
    	isContainer=false;
    	isParentItem=false; 
    }

	public boolean IsParentItem(){
		return isParentItem;
	}
	public Container getContainer() {
		if (isContainer)
			return (Container) content;
		else
			return null;
	}

	public Item getItem() {
		return isContainer? null:(Item)content;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
        if(o == null || getClass() != o.getClass())
        	return false;
        ContentItem that = (ContentItem)o;
        if(!id.equals(that.id))
        	return false;
        return true;
	}
	
	@Override 
	public int hashCode() {
         return id.hashCode();
	}
	
	@Override
	public String toString() {
		// Containers get a leading space before the title, so a container and an item with the
		// same title print differently.
		if (isParentItem)
		  return "Super Level";
		else if (isContainer)
		  return " " + content.getTitle();
		else
		  return content.getTitle();
	}
	
	public Container getParentContainer() {
		return parentContainer;
	}
	
	public Service getService() {
		return service;
	}
	
	public Boolean isContainer() {
		return isContainer;
	}
	
	public void setParentContainer(Container parentContainer) {
		this.parentContainer = parentContainer;
	}
	
}

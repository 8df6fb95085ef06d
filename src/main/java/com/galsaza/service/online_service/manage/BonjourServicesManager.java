/*
 * Keeps a process-wide list of resolved online service items, keyed by uuid so each uuid appears
 * at most once. Callers can check, add, remove by uuid or clear. Clearing drops the list entirely,
 * after which checks report false and the next add starts a fresh list.
 */
package com.galsaza.service.online_service.manage;

import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;

import java.util.ArrayList;
import java.util.List;

public class BonjourServicesManager {

    public static BonjourServicesManager instance;

    private List<OnlineResolvedServiceInfoItem> resolvedServiceInfoItems = new ArrayList<>();

    private BonjourServicesManager() {

    }

    public static BonjourServicesManager getInstance() {

        if(instance == null) {
            instance = new BonjourServicesManager();
        }

        return instance;
    }



    public boolean hasResolvedInfo(OnlineResolvedServiceInfoItem aItem) {

        if(resolvedServiceInfoItems == null) return false;

        int size = resolvedServiceInfoItems.size();
        for (int i = 0; i < size; i++) {
            if (resolvedServiceInfoItems.get(i).uuid.equals(aItem.uuid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds only when no stored item has the same uuid; a later item with a known uuid is ignored
     * and does not replace the first one.
     */
    public void addResolvedServiceInfo(OnlineResolvedServiceInfoItem aItem) {
        if(resolvedServiceInfoItems == null) resolvedServiceInfoItems = new ArrayList<>();

        int size = resolvedServiceInfoItems.size();
        for (int i = 0; i < size; i++) {
            if (resolvedServiceInfoItems.get(i).uuid.equals(aItem.uuid)) {
                return;
            }
        }


       resolvedServiceInfoItems.add(aItem);
    }

    /**
     * Removes the first item whose uuid equals the given one and then stops; an unknown uuid
     * changes nothing.
     */
    public void delResolvedServiceInfo(String uuid) {
        if(resolvedServiceInfoItems == null) return;

        int size = resolvedServiceInfoItems.size();
        for (int i = 0; i < size; i++) {
            OnlineResolvedServiceInfoItem item = resolvedServiceInfoItems.get(i);
            if (item.uuid.equals(uuid)) {
                resolvedServiceInfoItems.remove(item);
                break;
            }
        }
    }

    public void clearAllResolvedInfo() {

        if(resolvedServiceInfoItems != null) {
            resolvedServiceInfoItems.clear();
            resolvedServiceInfoItems = null;
        }
    }


}

/*
 * Holds one localized message string, resolved once through SkinResourcesUtils.
 */
package com.galsaza.model.string;

import com.zalsabex.SkinResourcesUtils;

public interface StringTemp {
    public static String no_permission_access_device = SkinResourcesUtils.getString("you don't have the permission to access this device");
}

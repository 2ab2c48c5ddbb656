/* Stand-in for an unidentified runtime-permission helper (com.permission.request): a small working replacement written for this app; only the members the app calls. */
package com.permission.request;

/**
 * Told which permissions were granted and which denied; the same answer as the XXPermissions
 * stand-in's callback.
 */
public interface PermissionCallback extends com.d.a.c_2 {
}

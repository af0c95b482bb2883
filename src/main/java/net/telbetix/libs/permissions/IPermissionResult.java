/*
 * Receives the answers to permission checks, rationale checks and permission requests, one
 * callback each.
 */
package net.telbetix.libs.permissions;

public interface IPermissionResult {
  void onCheckPermissionResult(String permission, boolean granted);
  void onCheckPermissionRationaleResult(String permission, boolean should);
  void onRequestPermissionsResult(RequestPermissionData data);
}

package net.telbetix.libs.permissions;

/** How PermissionsActivity answers; Unity hands in a proxy of it. */
public interface IPermissionResult {
  void onCheckPermissionResult(String permission, boolean granted);
  void onCheckPermissionRationaleResult(String permission, boolean should);
  void onRequestPermissionsResult(RequestPermissionData data);
}

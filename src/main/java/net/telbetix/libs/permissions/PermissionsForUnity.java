/*
 * Starts PermissionsActivity to run a check, a rationale check or a request on top of the given
 * activity, and holds the callback that PermissionsActivity reports to. The constructor registers
 * the object as the static instance that PermissionsActivity fetches in onCreate, so it must be
 * constructed before any call, and a later construction replaces the earlier one. Each method
 * packs a "method" name and its arguments as extras, whose keys must match those read in
 * PermissionsActivity.onCreate.
 */
package net.telbetix.libs.permissions;

import android.app.Activity;
import android.content.Intent;

public class PermissionsForUnity {
  /**
   * Last constructed instance; it is null until the first construction.
   */
  private static PermissionsForUnity instance;
  private Activity currentActivity;
  public IPermissionResult result;
  public static PermissionsForUnity Instance() { return instance;}
  public PermissionsForUnity(Activity activity, IPermissionResult permissionResult) {
    instance = this;
    currentActivity = activity;
    result = permissionResult;
  }
  public void CheckPermission(String permission) {
    Intent i = new Intent(currentActivity, PermissionsActivity.class);
    i.putExtra("method", "checkPermission");
    i.putExtra("permission", permission);
    // Suppresses the transition animation when the helper activity opens and closes.
    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    currentActivity.startActivity(i);
  }
  public void CheckPermissionRationale(String permission) {
    Intent i = new Intent(currentActivity, PermissionsActivity.class);
    i.putExtra("method", "checkPermissionRationale");
    i.putExtra("permission", permission);
    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    currentActivity.startActivity(i);
  }
  public void RequestPermissions(String[] permissions, int requestCode) {
    Intent i = new Intent(currentActivity, PermissionsActivity.class);
    i.putExtra("method", "requestPermissions");
    i.putExtra("permissions", permissions);
    // Returned through onRequestPermissionsResult, where PermissionsActivity compares it to decide
    // whether to report.
    i.putExtra("requestCode", requestCode);
    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    currentActivity.startActivity(i);
  }
}

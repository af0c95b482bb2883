/*
 * Runs one permission operation in a short-lived activity started with intent extras, then reports
 * the outcome through the callback of the PermissionsForUnity singleton and finishes. onCreate
 * reads the "method" extra and sends it to a permission check, a rationale check or a permission
 * request. On API 23 and up, the request path waits for the system dialog's callback, matched by
 * the stored request code, before it reports and finishes. Below API 23, permissions are granted
 * at install, so the request path reports the current check results at once.
 */
package net.telbetix.libs.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

public class PermissionsActivity extends Activity {
  private PermissionsForUnity unity;
  /**
   * Code of the pending runtime request; onRequestPermissionsResult ignores results that carry any
   * other code.
   */
  private int requestCode;

  public void CheckPermission(String permission) {
    boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    if (unity != null)
      unity.result.onCheckPermissionResult(permission, granted);
    finish();
  }
  public void CheckPermissionRationale(String permission) {
    boolean should = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      should = shouldShowRequestPermissionRationale(permission);
    if (unity != null)
      unity.result.onCheckPermissionRationaleResult(permission, should);
    finish();
  }
  public void RequestPermissions(String[] permissions, int requestCode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Stored before the system call so the later callback can be matched against it.
      this.requestCode = requestCode;
      requestPermissions(permissions, requestCode);
    } else {
      // Each entry holds PERMISSION_GRANTED or PERMISSION_DENIED from checkSelfPermission, in the
      // same order as permissions.
      int[] grantResults = new int[permissions.length];
      for (int i = 0; i < permissions.length; i++)
        grantResults[i] = ContextCompat.checkSelfPermission(this, permissions[i]);
      if (unity != null)
        unity.result.onRequestPermissionsResult(new RequestPermissionData(permissions, grantResults));
      finish();
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String method = getIntent().getStringExtra("method");
    // If no PermissionsForUnity has been constructed, this is null, and each path then finishes
    // without reporting.
    unity = PermissionsForUnity.Instance();

    switch (method) {
      case "checkPermission":
        CheckPermission(getIntent().getStringExtra("permission"));
        break;
      case "checkPermissionRationale":
        CheckPermissionRationale(getIntent().getStringExtra("permission"));
        break;
      case "requestPermissions":
        // A missing requestCode extra defaults to 0.
        RequestPermissions(getIntent().getStringArrayExtra("permissions"), getIntent().getIntExtra("requestCode", 0));
        break;
    }
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // On a mismatched code, the activity neither reports nor finishes.
    if (this.requestCode == requestCode) {
      if (unity != null)
        unity.result.onRequestPermissionsResult(new RequestPermissionData(permissions, grantResults));
      finish();
    }
  }
}

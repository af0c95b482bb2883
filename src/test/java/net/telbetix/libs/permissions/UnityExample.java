/*
 * Runs one scripted session: requests the permissions named in system properties, answers that
 * request, then checks each permission and its rationale and prints every recorded answer. Each
 * PermissionsForUnity call starts a PermissionsActivity, which start launches from the host's next
 * started intent.
 */
package net.telbetix.libs.permissions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Does Unity's part and prints the answers; Robolectric plays Android. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
  /**
   * Turns each callback into one line naming the call, the permission and the answer, in arrival
   * order.
   */
  static class Proxy implements IPermissionResult {
    final List<String> answers = new ArrayList<>();
    public void onCheckPermissionResult(String permission, boolean granted) {
      answers.add("CheckPermission " + permission + ": " + granted);
    }
    public void onCheckPermissionRationaleResult(String permission, boolean should) {
      answers.add("CheckPermissionRationale " + permission + ": " + should);
    }
    public void onRequestPermissionsResult(RequestPermissionData data) {
      answers.add("RequestPermissions " + Arrays.toString(data.permissions) + ": " + Arrays.toString(data.grantResults));
    }
  }

  @Test
  public void run() {
    Activity player = Robolectric.setupActivity(Activity.class);
    Proxy proxy = new Proxy();
    PermissionsForUnity unity = new PermissionsForUnity(player, proxy);
    // The permissions property is required as a comma-separated list, while granted, also
    // comma-separated, is optional.
    String[] permissions = System.getProperty("permissions").split(",");
    List<String> granted = Arrays.asList(System.getProperty("granted", "").split(","));

    unity.RequestPermissions(permissions, 1);
    PermissionsActivity dialog = start(player);
    int[] results = new int[permissions.length];
    for (int i = 0; i < permissions.length; i++) {
      // Listed permissions are granted in the shadow, and the others are marked as needing a
      // rationale, so the later checks can tell the two apart.
      if (granted.contains(permissions[i])) shadowOf(player.getApplication()).grantPermissions(permissions[i]);
      else shadowOf(player.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[i], true);
      results[i] = player.checkSelfPermission(permissions[i]);
    }
    // Replies with the request code the activity actually used, so the result is accepted and the
    // activity finishes.
    dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode, permissions, results);

    for (String permission : permissions) {
      unity.CheckPermission(permission);
      start(player);
      unity.CheckPermissionRationale(permission);
      start(player);
    }
    proxy.answers.forEach(System.out::println);
  }

  /**
   * Takes the next intent the host started and brings a PermissionsActivity built from it through
   * create, start and resume.
   */
  static PermissionsActivity start(Activity player) {
    return Robolectric.buildActivity(PermissionsActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
  }
}

/*
 * Drives PermissionsForUnity against a Robolectric host activity and checks the lines that
 * UnityExample.Proxy records. Every call starts a PermissionsActivity, which UnityExample.start
 * brings up, and a finishing activity marks an answered call.
 */
package net.telbetix.libs.permissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import java.util.Arrays;
import java.util.function.Consumer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionsForUnityTest {
  /**
   * Collects answers in call order; JUnit builds a new instance for each test, so every test
   * starts with an empty list.
   */
  private final UnityExample.Proxy proxy = new UnityExample.Proxy();
  private final Activity player = Robolectric.setupActivity(Activity.class);
  private final PermissionsForUnity unity = new PermissionsForUnity(player, proxy);

  /**
   * Expects CAMERA to answer true and RECORD_AUDIO false, so each caller must set up CAMERA alone.
   */
  private void assertAnswers(Consumer<String> call, String name) {
    call.accept(CAMERA);
    assertTrue(UnityExample.start(player).isFinishing());
    call.accept(RECORD_AUDIO);
    assertTrue(UnityExample.start(player).isFinishing());
    assertEquals(Arrays.asList(name + " " + CAMERA + ": true", name + " " + RECORD_AUDIO + ": false"), proxy.answers);
  }

  @Test
  public void checkPermission() {
    // Makes Robolectric fail any activity start whose intent no declared activity resolves.
    shadowOf(player.getApplication()).checkActivities(true);
    shadowOf(player.getApplication()).grantPermissions(CAMERA);
    assertAnswers(unity::CheckPermission, "CheckPermission");
  }

  @Test
  public void checkPermissionRationale() {
    shadowOf(player.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
    assertAnswers(unity::CheckPermissionRationale, "CheckPermissionRationale");
  }

  @Test
  public void requestPermissions() {
    String[] asked = {CAMERA, RECORD_AUDIO};
    unity.RequestPermissions(asked, 7);
    PermissionsActivity activity = UnityExample.start(player);
    assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    int[] results = {0, -1};
    // A request code other than the one sent, here 8 against 7, must leave the activity open.
    activity.onRequestPermissionsResult(8, asked, results);
    assertFalse(activity.isFinishing());
    activity.onRequestPermissionsResult(7, asked, results);
    assertTrue(activity.isFinishing());
    String answer = "RequestPermissions " + Arrays.toString(asked) + ": [0, -1]";
    // With SDK_INT at 22 the activity finishes without any result call, and its answer matches the
    // first one: CAMERA granted gives 0 and RECORD_AUDIO gives -1.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
    shadowOf(player.getApplication()).grantPermissions(CAMERA);
    unity.RequestPermissions(asked, 7);
    assertTrue(UnityExample.start(player).isFinishing());
    assertEquals(Arrays.asList(answer, answer), proxy.answers);
  }
}

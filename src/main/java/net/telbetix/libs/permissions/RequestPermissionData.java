/*
 * Holds the permission names and grant codes that a single request answer delivers together.
 */
package net.telbetix.libs.permissions;

public class RequestPermissionData {
  public String[] permissions;
  public int[] grantResults;
  public RequestPermissionData(String[] permissions, int[] grantResults) {
    this.permissions = permissions;
    this.grantResults = grantResults;
  }
}

package net.telbetix.libs.permissions;

/** The answer to RequestPermissions: each permission with its grant result at the same index. */
public class RequestPermissionData {
  public String[] permissions;
  public int[] grantResults;
  public RequestPermissionData(String[] permissions, int[] grantResults) {
    this.permissions = permissions;
    this.grantResults = grantResults;
  }
}

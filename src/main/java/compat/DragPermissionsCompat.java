/*
 * Wraps the platform drag-and-drop permissions for a drag event so callers can request them
 * without checking the API level themselves.
 */
package compat;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;

public final class DragPermissionsCompat {

  /**
   * Typed as Object, so the field's declaration does not name DragAndDropPermissions.
   */
  private Object permissions;

  private DragPermissionsCompat(Object permissions) {
    this.permissions = permissions;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public static DragPermissionsCompat request(Activity activity,
      DragEvent dragEvent) {
    // Returns null below API 24 (N), or when the platform grants no permissions for the event.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      DragAndDropPermissions permissions =
          activity.requestDragAndDropPermissions(dragEvent);
      if (permissions != null) {
        return new DragPermissionsCompat(permissions);
      }
    }
    return null;
  }
}

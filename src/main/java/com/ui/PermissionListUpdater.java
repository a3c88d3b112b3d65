/*
 * Runnable that refreshes the currently shown permission adapter, then replaces the shared static
 * AppPermissionsActivity.permissionAdapter with a new PermissionListAdapter over the given
 * permissions list.
 */
package com.ui;

import java.util.ArrayList;

import ru.aaaaaach.installer.R;

class PermissionListUpdater
  implements Runnable
{
  final AppPermissionsActivity activity;
  final ArrayList<PermissionItem> permissions;

  PermissionListUpdater(AppPermissionsActivity activity, ArrayList<PermissionItem> permissions)
  {
    this.activity = activity;
    this.permissions = permissions;
  }

  @Override
  public void run()
  {
    if (AppPermissionsActivity.permissionAdapter != null)
      AppPermissionsActivity.permissionAdapter.notifyDataSetChanged();
    // The new adapter is only stored here, not attached to any view.
    AppPermissionsActivity.permissionAdapter = new PermissionListAdapter(this, this.activity.getActivityContext(), R.layout.contextmenu, this.permissions);
  }
}

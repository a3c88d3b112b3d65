/*
 * Builds three lists for one installed package when the screen is created: its requested
 * permissions with their granted state, its activities, and a sectioned list of every component
 * kind. onCreate reads the package once with PACKAGE_FLAGS and fills the lists through section and
 * isEnabled. It then hands each list to its adapter and turns on typing to filter. The static
 * current field points at the most recently created screen, and the static accessors and
 * HtmlTextHelper.resourceText reach resources and the package manager through it.
 */
package com.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ru.aaaaaach.installer.R;

/**
 * The screen: for the app named by the Intent's "package" extra it lists its permissions, its
 * activities and all its components, each list filterable by typing on it.
 */
public class AppPermissionsActivity extends Activity {
  static PermissionListAdapter permissionAdapter;
  /**
   * Set first in onCreate. Until a screen has been created, the accessors below throw
   * NullPointerException; after that, they always use the newest screen.
   */
  static AppPermissionsActivity current;

  // MATCH_DISABLED_COMPONENTS keeps disabled components in the lists, where they show red.
  static final int PACKAGE_FLAGS = PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
      | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS | PackageManager.MATCH_DISABLED_COMPONENTS;

  static Context appContext() {
    return current.getApplicationContext();
  }

  public static Resources resources() {
    return current.getResources();
  }

  static PackageManager packageManager() {
    return current.getPackageManager();
  }

  static int textAppearance() {
    return android.R.style.TextAppearance_Medium;
  }

  Context getActivityContext() {
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before the lists are built, so that the static accessors already see this screen.
    current = this;
    setContentView(R.layout.app_permissions);
    ArrayList<PermissionItem> permissions = new ArrayList<>();
    ArrayList<PermissionItem> activities = new ArrayList<>();
    ArrayList<AppComponentItem> components = new ArrayList<>();
    try {
      PackageInfo packageInfo = getPackageManager().getPackageInfo(getIntent().getStringExtra("package"), PACKAGE_FLAGS);
      // Activities come first in the component list. Each activity row is also copied into the
      // activity list, with enabled carried over as granted.
      for (AppComponentItem item : section(components, R.string.header_activities, packageInfo.activities)) {
        item.isActivity = true;
        activities.add(new PermissionItem(item.name, item.enabled));
      }
      components.add(header(R.string.header_permissions));
      if (packageInfo.requestedPermissions != null) {
        for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
          // requestedPermissionsFlags runs parallel to requestedPermissions, with one entry per
          // name. A permission counts as granted only when its GRANTED bit is set.
          boolean granted = (packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
          permissions.add(new PermissionItem(packageInfo.requestedPermissions[i], granted));
          AppComponentItem item = new AppComponentItem(packageInfo.requestedPermissions[i], granted);
          item.isPermission = true;
          components.add(item);
        }
      }
      // Every section gets its header even when the package has none of that kind, so a found
      // package always yields five headers.
      for (AppComponentItem item : section(components, R.string.header_services, packageInfo.services))
        item.isService = true;
      for (AppComponentItem item : section(components, R.string.header_receivers, packageInfo.receivers))
        item.isReceiver = true;
      for (AppComponentItem item : section(components, R.string.header_providers, packageInfo.providers))
        item.isProvider = true;
    } catch (PackageManager.NameNotFoundException e) {
      // not installed: the three lists stay empty
    }
    // onCreate runs on the UI thread, so runOnUiThread runs the updater at once, and it finishes
    // before the next line reads permissionAdapter.
    runOnUiThread(new PermissionListUpdater(this, permissions));
    showList(R.id.permissions, permissionAdapter);
    showList(R.id.activities, new ActivityListAdapter(this, this, R.layout.contextmenu, activities));
    showList(R.id.components, new ComponentListAdapter(this, this, R.layout.contextmenu, components));
  }

  private void showList(int listId, ListAdapter adapter) {
    ListView listView = findViewById(listId);
    listView.setAdapter(adapter);
    listView.setTextFilterEnabled(true);
  }

  private AppComponentItem header(int titleId) {
    AppComponentItem item = new AppComponentItem(getString(titleId), true);
    item.isHeader = true;
    return item;
  }

  // Adds the section's header and its components to the list, and returns the components' rows.
  private List<AppComponentItem> section(List<AppComponentItem> components, int titleId, ComponentInfo[] infos) {
    ArrayList<AppComponentItem> rows = new ArrayList<>();
    components.add(header(titleId));
    if (infos != null) {
      for (ComponentInfo info : infos)
        rows.add(new AppComponentItem(info.name, isEnabled(info)));
    }
    components.addAll(rows);
    return rows;
  }

  // The package manager's setting for the component, or the manifest's flag where it is the default.
  private boolean isEnabled(ComponentInfo info) {
    // Example: a component enabled in the manifest but set to COMPONENT_ENABLED_STATE_DISABLED
    // returns false. One disabled in the manifest and left at the default setting also returns
    // false.
    int setting = getPackageManager().getComponentEnabledSetting(new ComponentName(info.packageName, info.name));
    if (setting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
      return info.enabled;
    return setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
  }
}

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
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    current = this;
    setContentView(R.layout.app_permissions);
    ArrayList<PermissionItem> localPermissions = new ArrayList<>();
    ArrayList<PermissionItem> localActivities = new ArrayList<>();
    ArrayList<AppComponentItem> localComponents = new ArrayList<>();
    try {
      PackageInfo localPackageInfo = getPackageManager().getPackageInfo(getIntent().getStringExtra("package"), PACKAGE_FLAGS);
      for (AppComponentItem localItem : section(localComponents, R.string.header_activities, localPackageInfo.activities)) {
        localItem.isActivity = true;
        localActivities.add(new PermissionItem(localItem.name, localItem.enabled));
      }
      localComponents.add(header(R.string.header_permissions));
      if (localPackageInfo.requestedPermissions != null) {
        for (int i = 0; i < localPackageInfo.requestedPermissions.length; i++) {
          boolean bool = (localPackageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
          localPermissions.add(new PermissionItem(localPackageInfo.requestedPermissions[i], bool));
          AppComponentItem localItem = new AppComponentItem(localPackageInfo.requestedPermissions[i], bool);
          localItem.isPermission = true;
          localComponents.add(localItem);
        }
      }
      for (AppComponentItem localItem : section(localComponents, R.string.header_services, localPackageInfo.services))
        localItem.isService = true;
      for (AppComponentItem localItem : section(localComponents, R.string.header_receivers, localPackageInfo.receivers))
        localItem.isReceiver = true;
      for (AppComponentItem localItem : section(localComponents, R.string.header_providers, localPackageInfo.providers))
        localItem.isProvider = true;
    } catch (PackageManager.NameNotFoundException localException) {
      // not installed: the three lists stay empty
    }
    runOnUiThread(new PermissionListUpdater(this, localPermissions));
    showList(R.id.permissions, permissionAdapter);
    showList(R.id.activities, new ActivityListAdapter(this, this, R.layout.contextmenu, localActivities));
    showList(R.id.components, new ComponentListAdapter(this, this, R.layout.contextmenu, localComponents));
  }

  private void showList(int paramInt, ListAdapter paramListAdapter) {
    ListView localListView = (ListView)findViewById(paramInt);
    localListView.setAdapter(paramListAdapter);
    localListView.setTextFilterEnabled(true);
  }

  private AppComponentItem header(int paramInt) {
    AppComponentItem localItem = new AppComponentItem(getString(paramInt), true);
    localItem.isHeader = true;
    return localItem;
  }

  // Adds the section's header and its components to the list, and returns the components' rows.
  private List<AppComponentItem> section(List<AppComponentItem> paramList, int paramInt, ComponentInfo[] paramArrayOfComponentInfo) {
    ArrayList<AppComponentItem> localArrayList = new ArrayList<>();
    paramList.add(header(paramInt));
    if (paramArrayOfComponentInfo != null) {
      for (ComponentInfo localComponentInfo : paramArrayOfComponentInfo)
        localArrayList.add(new AppComponentItem(localComponentInfo.name, isEnabled(localComponentInfo)));
    }
    paramList.addAll(localArrayList);
    return localArrayList;
  }

  // The package manager's setting for the component, or the manifest's flag where it is the default.
  private boolean isEnabled(ComponentInfo paramComponentInfo) {
    int i = getPackageManager().getComponentEnabledSetting(new ComponentName(paramComponentInfo.packageName, paramComponentInfo.name));
    if (i == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
      return paramComponentInfo.enabled;
    return i == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
  }
}

package com.ui;

/**
 * A row of the permission list, or of the activity list, where granted means enabled.
 */
class PermissionItem {
  String name;
  boolean granted;

  PermissionItem(String paramString, boolean paramBoolean) {
    this.name = paramString;
    this.granted = paramBoolean;
  }
}

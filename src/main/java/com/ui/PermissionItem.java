/*
 * Pairs a row's name with one on/off state, filled in by the activity screen.
 */
package com.ui;

/**
 * A row of the permission list, or of the activity list, where granted means enabled.
 */
class PermissionItem {
  String name;
  boolean granted;

  PermissionItem(String name, boolean granted) {
    this.name = name;
    this.granted = granted;
  }
}

/*
 * Holds one row of the component list. The activity screen sets isHeader on section titles and
 * otherwise one kind flag, with enabled taken from the package.
 */
package com.ui;

/**
 * A row of the component list: a section header, or an item with the flag of its kind set.
 */
class AppComponentItem {
  String name;
  boolean enabled;
  boolean isHeader;
  boolean isActivity;
  boolean isPermission;
  boolean isService;
  boolean isReceiver;
  boolean isProvider;

  AppComponentItem(String name, boolean enabled) {
    this.name = name;
    this.enabled = enabled;
  }
}

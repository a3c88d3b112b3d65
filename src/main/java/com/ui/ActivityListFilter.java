/*
 * Filters an ActivityListAdapter's items by a case-insensitive substring match on each item's full
 * name, keeping the unfiltered list in the adapter's allItems. performFiltering builds the result
 * and publishResults swaps it into the adapter's items and refreshes the list; an empty query
 * matches every item.
 */
package com.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ActivityListFilter extends Filter {
  final ActivityListAdapter adapter;

  ActivityListFilter(ActivityListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    ArrayList<PermissionItem> matches = new ArrayList<>();
    // The first filtering call stores the current items as the master list, so later queries
    // search the full list rather than the last filtered one.
    if (this.adapter.allItems == null)
      this.adapter.allItems = this.adapter.items;
    // A null query clears the filter and shows the full list again.
    if (constraint != null) {
      if ((this.adapter.allItems != null) && (this.adapter.allItems.size() > 0)) {
        Iterator<PermissionItem> iterator = this.adapter.allItems.iterator();
        while (iterator.hasNext()) {
          PermissionItem item = iterator.next();
          if (item.name.toLowerCase().contains(constraint.toString().toLowerCase()))
            matches.add(item);
        }
      }
      results.values = matches;
    } else {
      results.values = this.adapter.allItems;
    }
    return results;
  }

  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    this.adapter.items = ((List)results.values);
    this.adapter.notifyDataSetChanged();
  }
}

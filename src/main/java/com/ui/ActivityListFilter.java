package com.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters activity entries, which are PermissionItem instances, by a case-insensitive substring
 * match on the name.
 */
class ActivityListFilter extends Filter {
  final ActivityListAdapter adapter;

  ActivityListFilter(ActivityListAdapter paramActivityListAdapter) {
    this.adapter = paramActivityListAdapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence paramCharSequence) {
    FilterResults arrayOfFilterResults = new FilterResults();
    ArrayList localArrayList = new ArrayList();
    // The first run copies the unfiltered list into allItems, so later queries search the full set
    // and not the previous result.
    if (this.adapter.allItems == null)
      this.adapter.allItems = this.adapter.items;
    // A null query clears the filter and shows the full list again.
    if (paramCharSequence != null) {
      if ((this.adapter.allItems != null) && (this.adapter.allItems.size() > 0)) {
        Iterator localIterator = this.adapter.allItems.iterator();
        while (localIterator.hasNext()) {
          PermissionItem localPermissionItem = (PermissionItem)localIterator.next();
          if (localPermissionItem.name.toLowerCase().contains(paramCharSequence.toString().toLowerCase()))
            localArrayList.add(localPermissionItem);
        }
      }
      PermissionItem[] arrayOfPermissionItem = new PermissionItem[localArrayList.size()];
      localArrayList.toArray(arrayOfPermissionItem);
      arrayOfFilterResults.values = localArrayList;
    } else {
      arrayOfFilterResults.values = this.adapter.allItems;
    }
    return arrayOfFilterResults;
  }

  @Override
  protected void publishResults(CharSequence paramCharSequence, FilterResults paramFilterResults) {
    this.adapter.items = ((List)paramFilterResults.values);
    this.adapter.notifyDataSetChanged();
  }
}

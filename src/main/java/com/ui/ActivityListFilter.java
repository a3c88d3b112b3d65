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
  final ActivityListAdapter this$1;

  ActivityListFilter(ActivityListAdapter paramActivityListAdapter) {
    this.this$1 = paramActivityListAdapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence paramCharSequence) {
    FilterResults arrayOfFilterResults = new FilterResults();
    ArrayList localArrayList = new ArrayList();
    // The first run copies the unfiltered list into allItems, so later queries search the full set
    // and not the previous result.
    if (this.this$1.allItems == null)
      this.this$1.allItems = this.this$1.items;
    // A null query clears the filter and shows the full list again.
    if (paramCharSequence != null) {
      if ((this.this$1.allItems != null) && (this.this$1.allItems.size() > 0)) {
        Iterator localIterator = this.this$1.allItems.iterator();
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
      arrayOfFilterResults.values = this.this$1.allItems;
    }
    return arrayOfFilterResults;
  }

  @Override
  protected void publishResults(CharSequence paramCharSequence, FilterResults paramFilterResults) {
    this.this$1.items = ((List)paramFilterResults.values);
    this.this$1.notifyDataSetChanged();
  }
}

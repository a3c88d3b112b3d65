/*
 * Filters a ComponentListAdapter's items by a case-insensitive substring match on the name,
 * keeping every header row so matches stay under their section titles. It caches the unfiltered
 * list in the adapter's allItems on first use, and publishResults puts the chosen list into the
 * adapter's items and refreshes the list.
 */
package com.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ComponentListFilter extends Filter {
  final ComponentListAdapter adapter;

  ComponentListFilter(ComponentListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    ArrayList<AppComponentItem> matches = new ArrayList<>();
    // Captured once, so later queries search the complete list rather than the previous result.
    if (this.adapter.allItems == null)
      this.adapter.allItems = this.adapter.items;
    // A null query clears the filter and shows the full list again.
    if (constraint != null) {
      if ((this.adapter.allItems != null) && (this.adapter.allItems.size() > 0)) {
        Iterator<AppComponentItem> iterator = this.adapter.allItems.iterator();
        while (iterator.hasNext()) {
          // A header is kept even when no item under it matches.
          AppComponentItem item = iterator.next();
          // section headers always stay visible
          if ((item.isHeader) || (item.name.toLowerCase().contains(constraint.toString().toLowerCase())))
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

package com.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters components by a case-insensitive substring match on the name.
 */
class ComponentListFilter extends Filter {
  final ComponentListAdapter adapter;

  ComponentListFilter(ComponentListAdapter paramComponentListAdapter) {
    this.adapter = paramComponentListAdapter;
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
          AppComponentItem localAppComponentItem = (AppComponentItem)localIterator.next();
          // section headers always stay visible
          if ((localAppComponentItem.isHeader) || (localAppComponentItem.name.toLowerCase().contains(paramCharSequence.toString().toLowerCase())))
            localArrayList.add(localAppComponentItem);
        }
      }
      AppComponentItem[] arrayOfAppComponentItem = new AppComponentItem[localArrayList.size()];
      localArrayList.toArray(arrayOfAppComponentItem);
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

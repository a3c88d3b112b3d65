/*
 * Shares one list with ArrayAdapter at first, then answers getCount and getItem from items, so
 * filtering changes the rows shown by swapping that field.
 */
package com.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Base of the list adapters. items holds the rows shown and allItems the full list, kept by the
 * filters from their first run on; getCount and getItem read items.
 */
class ItemArrayAdapter<T> extends ArrayAdapter<T> {
  List<T> items;
  List<T> allItems;

  ItemArrayAdapter(Context context, int resource, List<T> items) {
    super(context, resource, items);
    // This is the same list ArrayAdapter holds, until a filter replaces it.
    this.items = items;
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public T getItem(int position) {
    return this.items.get(position);
  }
}

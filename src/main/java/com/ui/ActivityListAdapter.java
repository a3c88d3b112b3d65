/*
 * Renders PermissionItem rows that stand for activities as a shortened, coloured name over an
 * italic grey description, and supplies an ActivityListFilter that narrows the adapter's items by
 * name.
 */
package com.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.util.HtmlTextHelper;

import java.util.List;

import ru.aaaaaach.installer.R;

class ActivityListAdapter extends ItemArrayAdapter<PermissionItem>
{
  final AppPermissionsActivity activity;

  ActivityListAdapter(AppPermissionsActivity activity, Context context, int resource, List<PermissionItem> items)
  {
    super(context, resource, items);
    this.activity = activity;
  }

  @Override
  public Filter getFilter()
  {
    return new ActivityListFilter(this);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // The base row comes from the superclass; only its conttext text view is restyled here.
    View view = super.getView(position, convertView, parent);
    TextView textView = view.findViewById(R.id.conttext);
    textView.setTextAppearance(getContext(), AppPermissionsActivity.textAppearance());
    // Converts 5 dp to pixels with rounding: at density 2.0 this is 0.5 + 10.0 = 10.5, truncated
    // to 10.
    textView.setCompoundDrawablePadding((int)(0.5F + 5.0F * AppPermissionsActivity.resources().getDisplayMetrics().density));
    // Each listed prefix is removed wherever it occurs, so android.permission.INTERNET becomes
    // INTERNET; the trailing newline puts the description on its own line.
    String title = ((PermissionItem)getItem(position)).name.replace("disabled_", "").replace("chelpa_per_", "").replace("chelpus_", "").replace("android.permission.", "").replace("com.android.vending.", "") + "\n";
    if (((PermissionItem)getItem(position)).granted)
    {
      textView.setText(HtmlTextHelper.styled(title, "#ff00ffff", "bold"));
      // A name matched by isAdsActivity overrides the granted colour, while entries that are not
      // granted keep the same colour whatever the name.
      if (HtmlTextHelper.isAdsActivity(((PermissionItem)getItem(position)).name))
        textView.setText(HtmlTextHelper.styled(title, "#ffffff00", "bold"));
    }
    else
    {
      textView.setText(HtmlTextHelper.styled(title, "#ffff0000", "bold"));
    }
    // The description depends only on the ads check, not on granted.
    textView.append(HtmlTextHelper.styled(HtmlTextHelper.isAdsActivity(((PermissionItem)getItem(position)).name) ? HtmlTextHelper.resourceText(R.string.activity_ads_descr) : HtmlTextHelper.resourceText(R.string.activity_descr), "#ff888888", "italic"));
    return view;
  }
}

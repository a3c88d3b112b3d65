/*
 * Renders PermissionItem rows as a shortened permission name, coloured by whether it is granted,
 * followed by the system's description of that permission or a fallback string. It is built by
 * PermissionListUpdater, which it keeps a reference to, and filtered through PermissionListFilter.
 */
package com.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.util.HtmlTextHelper;

import java.util.List;

import ru.aaaaaach.installer.R;

class PermissionListAdapter extends ItemArrayAdapter<PermissionItem> {
  final PermissionListUpdater updater;

  PermissionListAdapter(PermissionListUpdater updater, Context context, int resource, List<PermissionItem> items) {
    super(context, resource, items);
    this.updater = updater;
  }

  @Override
  public Filter getFilter() {
    return new PermissionListFilter(this);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The base row comes from the superclass; only its conttext view is restyled.
    View view = super.getView(position, convertView, parent);
    TextView textView = view.findViewById(R.id.conttext);
    textView.setTextAppearance(getContext(), AppPermissionsActivity.textAppearance());
    // 5 dp converted to pixels with rounding.
    textView.setCompoundDrawablePadding((int)(0.5F + 5.0F * AppPermissionsActivity.resources().getDisplayMetrics().density));
    // Display and lookup names differ: chelpa.disabled.android.permission.CAMERA is shown as
    // CAMERA but looked up below as android.permission.CAMERA.
    String title = ((PermissionItem)getItem(position)).name.replace("chelpa.disabled.", "").replace("android.permission.", "").replace("com.android.vending.", "") + "\n";
    if (((PermissionItem)getItem(position)).granted)
      textView.setText(HtmlTextHelper.styled(title, "#ff00ff00", "bold"));
    else
      textView.setText(HtmlTextHelper.styled(title, "#ffff0000", "bold"));
    PackageManager packageManager = AppPermissionsActivity.packageManager();
    try {
      // An unknown name throws NameNotFoundException, and a permission without a description gives
      // null from loadDescription, so toString throws NullPointerException; both reach the same
      // fallback text.
      String description = packageManager.getPermissionInfo(((PermissionItem)getItem(position)).name.replace("chelpa.disabled.", ""), 0).loadDescription(packageManager).toString();
      if (description == null)
        textView.append(HtmlTextHelper.styled(HtmlTextHelper.resourceText(R.string.permission_not_descr), "#ff888888", "italic"));
      else
        textView.append(HtmlTextHelper.styled(description, "#ff888888", "italic"));
    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
      // no permission info or no description available
      textView.append(HtmlTextHelper.styled(HtmlTextHelper.resourceText(R.string.permission_not_descr), "#ff888888", "italic"));
    }
    return view;
  }
}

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

/**
 * Each permission row shows its short name, green when granted and red otherwise, followed by the
 * system description in grey italics.
 */
class PermissionListAdapter extends ItemArrayAdapter<PermissionItem> {
  final PermissionListUpdater updater;

  PermissionListAdapter(PermissionListUpdater paramPermissionListUpdater, Context paramContext, int paramInt, List paramList) {
    super(paramContext, paramInt, paramList);
    this.updater = paramPermissionListUpdater;
  }

  @Override
  public Filter getFilter() {
    return new PermissionListFilter(this);
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    View localView = super.getView(paramInt, paramView, paramViewGroup);
    TextView localTextView = (TextView)localView.findViewById(R.id.conttext);
    localTextView.setTextAppearance(getContext(), AppPermissionsActivity.textAppearance());
    // Converts 5dp to pixels, rounding by adding 0.5 before truncation. At density 1.5 this is 0.5
    // + 7.5 = 8 px.
    localTextView.setCompoundDrawablePadding((int)(0.5F + 5.0F * AppPermissionsActivity.resources().getDisplayMetrics().density));
    // The prefixes are stripped only for display. String.replace removes every occurrence, not
    // just a leading one.
    String str = ((PermissionItem)getItem(paramInt)).name.replace("chelpa.disabled.", "").replace("android.permission.", "").replace("com.android.vending.", "") + "\n";
    if (((PermissionItem)getItem(paramInt)).granted)
      localTextView.setText(HtmlTextHelper.styled(str, "#ff00ff00", "bold"));
    else
      localTextView.setText(HtmlTextHelper.styled(str, "#ffff0000", "bold"));
    PackageManager localPackageManager = AppPermissionsActivity.packageManager();
    try {
      // Only "chelpa.disabled." is removed before the lookup, so a disabled permission still
      // resolves to its system entry under the full name.
      String localObject = localPackageManager.getPermissionInfo(((PermissionItem)getItem(paramInt)).name.replace("chelpa.disabled.", ""), 0).loadDescription(localPackageManager).toString();
      if (localObject == null)
        localTextView.append(HtmlTextHelper.styled(HtmlTextHelper.resourceText(R.string.permission_not_descr), "#ff888888", "italic"));
      else
        localTextView.append(HtmlTextHelper.styled(localObject, "#ff888888", "italic"));
    } catch (PackageManager.NameNotFoundException | NullPointerException localException) {
      // no permission info or no description available
      localTextView.append(HtmlTextHelper.styled(HtmlTextHelper.resourceText(R.string.permission_not_descr), "#ff888888", "italic"));
    }
    return localView;
  }
}

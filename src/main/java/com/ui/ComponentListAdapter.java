package com.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.util.HtmlTextHelper;

import java.util.List;

import ru.aaaaaach.installer.R;

/**
 * Renders a sectioned list: header rows, then activity, permission, service, receiver and provider
 * rows, each coloured by its enabled state.
 */
class ComponentListAdapter extends ItemArrayAdapter<AppComponentItem> {
  final AppPermissionsActivity activity;

  ComponentListAdapter(AppPermissionsActivity paramAppPermissionsActivity, Context paramContext, int paramInt, List paramList) {
    super(paramContext, paramInt, paramList);
    this.activity = paramAppPermissionsActivity;
  }

  @Override
  public Filter getFilter() {
    return new ComponentListFilter(this);
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // A fresh row is inflated on every call and paramView is ignored. Item rows never reset the
    // background set for headers, so a reused header view would carry its colour into item rows.
    View localView = ((LayoutInflater)AppPermissionsActivity.appContext().getSystemService("layout_inflater")).inflate(R.layout.contextmenu, paramViewGroup, false);
    TextView localTextView = (TextView)localView.findViewById(R.id.conttext);
    localTextView.setTextAppearance(getContext(), AppPermissionsActivity.textAppearance());
    localTextView.setCompoundDrawablePadding((int)(0.5F + 5.0F * AppPermissionsActivity.resources().getDisplayMetrics().density));
    if (((AppComponentItem)getItem(paramInt)).isHeader) {
      localTextView.setText(HtmlTextHelper.styled(((AppComponentItem)getItem(paramInt)).name, "#ffffffff", "bold"));
      // Opaque dark grey, 0xFF444444.
      localView.setBackgroundColor(-12303292);
    } else {
      // The type flags are tested independently. If an item had several set, each later block's
      // setText would replace the title and any description appended earlier.
      if (((AppComponentItem)getItem(paramInt)).isActivity) {
        // Names are shown as stored, without the prefix stripping done in the other adapters.
        String str3 = ((AppComponentItem)getItem(paramInt)).name + "\n";
        if (((AppComponentItem)getItem(paramInt)).enabled) {
          localTextView.setText(HtmlTextHelper.styled(str3, "#ff00ffff", "bold"));
          if (HtmlTextHelper.isAdsActivity(((AppComponentItem)getItem(paramInt)).name))
            localTextView.setText(HtmlTextHelper.styled(str3, "#ffffff00", "bold"));
        } else {
          localTextView.setText(HtmlTextHelper.styled(str3, "#ffff0000", "bold"));
        }
        localTextView.append(HtmlTextHelper.styled(HtmlTextHelper.isAdsActivity(((AppComponentItem)getItem(paramInt)).name) ? HtmlTextHelper.resourceText(R.string.activity_ads_descr) : HtmlTextHelper.resourceText(R.string.activity_descr), "#ff888888", "italic"));
      }

      if (((AppComponentItem)getItem(paramInt)).isPermission) {
        String str1 = ((AppComponentItem)getItem(paramInt)).name + "\n";
        if (((AppComponentItem)getItem(paramInt)).enabled)
          localTextView.setText(HtmlTextHelper.styled(str1, "#ff00ff00", "bold"));
        else
          localTextView.setText(HtmlTextHelper.styled(str1, "#ffff0000", "bold"));
        PackageManager localPackageManager = AppPermissionsActivity.packageManager();
        try {
          // Only "chelpa_per_" and "chelpus_" are stripped before the lookup, so the system can
          // resolve the permission by its real name.
          String str2 = localPackageManager.getPermissionInfo(((AppComponentItem)getItem(paramInt)).name.replace("chelpa_per_", "").replace("chelpus_", ""), 0).loadDescription(localPackageManager).toString();
          if (str2 == null)
            localTextView.append(HtmlTextHelper.styled(HtmlTextHelper.resourceText(R.string.permission_not_descr), "#ff888888", "italic"));
          else
            localTextView.append(HtmlTextHelper.styled(str2, "#ff888888", "italic"));
        } catch (PackageManager.NameNotFoundException | NullPointerException localException) {
          // no permission info or no description available
          localTextView.append(HtmlTextHelper.styled(HtmlTextHelper.resourceText(R.string.permission_not_descr), "#ff888888", "italic"));
        }
      }

      // Service, receiver and provider rows show only the name, with no description line.
      // Receivers use cyan when enabled, services and providers green.
      if (((AppComponentItem)getItem(paramInt)).isService) {
        String str4 = ((AppComponentItem)getItem(paramInt)).name + "\n";
        if (((AppComponentItem)getItem(paramInt)).enabled)
          localTextView.setText(HtmlTextHelper.styled(str4, "#ff00ff00", "bold"));
        else
          localTextView.setText(HtmlTextHelper.styled(str4, "#ffff0000", "bold"));
      }

      if (((AppComponentItem)getItem(paramInt)).isReceiver) {
        String str5 = ((AppComponentItem)getItem(paramInt)).name + "\n";
        if (((AppComponentItem)getItem(paramInt)).enabled)
          localTextView.setText(HtmlTextHelper.styled(str5, "#ff00ffff", "bold"));
        else
          localTextView.setText(HtmlTextHelper.styled(str5, "#ffff0000", "bold"));
      }

      if (((AppComponentItem)getItem(paramInt)).isProvider) {
        String str6 = ((AppComponentItem)getItem(paramInt)).name + "\n";
        if (((AppComponentItem)getItem(paramInt)).enabled)
          localTextView.setText(HtmlTextHelper.styled(str6, "#ff00ff00", "bold"));
        else
          localTextView.setText(HtmlTextHelper.styled(str6, "#ffff0000", "bold"));
      }
    }
    return localView;
  }
}

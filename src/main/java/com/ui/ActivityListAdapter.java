package com.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.util.HtmlTextHelper;

import java.util.List;

import ru.aaaaaach.installer.R;

/**
 * Activity rows are cyan when granted, yellow when isAdsActivity matches, and red otherwise. A
 * fixed grey text follows, chosen by the same ad check.
 */
class ActivityListAdapter extends ItemArrayAdapter<PermissionItem>
{
  final AppPermissionsActivity activity;

  ActivityListAdapter(AppPermissionsActivity paramAppPermissionsActivity, Context paramContext, int paramInt, List paramList)
  {
    super(paramContext, paramInt, paramList);
    this.activity = paramAppPermissionsActivity;
  }

  @Override
  public Filter getFilter()
  {
    return new ActivityListFilter(this);
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = super.getView(paramInt, paramView, paramViewGroup);
    TextView localTextView = (TextView)localView.findViewById(R.id.conttext);
    localTextView.setTextAppearance(getContext(), AppPermissionsActivity.textAppearance());
    localTextView.setCompoundDrawablePadding((int)(0.5F + 5.0F * AppPermissionsActivity.resources().getDisplayMetrics().density));
    // Each replace removes every occurrence anywhere in the name, applied in this order.
    String str = ((PermissionItem)getItem(paramInt)).name.replace("disabled_", "").replace("chelpa_per_", "").replace("chelpus_", "").replace("android.permission.", "").replace("com.android.vending.", "") + "\n";
    if (((PermissionItem)getItem(paramInt)).granted)
    {
      localTextView.setText(HtmlTextHelper.styled(str, "#ff00ffff", "bold"));
      // This overrides the cyan title just set, so ad activities show in yellow.
      if (HtmlTextHelper.isAdsActivity(((PermissionItem)getItem(paramInt)).name))
        localTextView.setText(HtmlTextHelper.styled(str, "#ffffff00", "bold"));
    }
    else
    {
      localTextView.setText(HtmlTextHelper.styled(str, "#ffff0000", "bold"));
    }
    localTextView.append(HtmlTextHelper.styled(HtmlTextHelper.isAdsActivity(((PermissionItem)getItem(paramInt)).name) ? HtmlTextHelper.resourceText(R.string.activity_ads_descr) : HtmlTextHelper.resourceText(R.string.activity_descr), "#ff888888", "italic"));
    return localView;
  }
}

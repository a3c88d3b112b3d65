/*
 * Renders a sectioned list of AppComponentItem entries: header rows on a dark grey background, and
 * item rows whose title colour and extra text depend on the item's kind and enabled state.
 * Activity rows get a fixed description that differs for names matched by isAdsActivity.
 * Permission rows get the system permission description looked up through PackageManager. Service,
 * receiver and provider rows show only the name. Filtering goes through ComponentListFilter, which
 * keeps headers visible.
 */
package com.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.util.HtmlTextHelper;

import java.util.List;

import ru.aaaaaach.installer.R;

class ComponentListAdapter extends ItemArrayAdapter<AppComponentItem> {
  final AppPermissionsActivity activity;

  ComponentListAdapter(AppPermissionsActivity activity, Context context, int resource, List<AppComponentItem> items) {
    super(context, resource, items);
    this.activity = activity;
  }

  @Override
  public Filter getFilter() {
    return new ComponentListFilter(this);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A fresh row is inflated on every call and convertView is ignored. Item rows never reset the
    // background set for headers, so a reused header view would carry its colour into item rows.
    View view = ((LayoutInflater)AppPermissionsActivity.appContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contextmenu, parent, false);
    TextView textView = view.findViewById(R.id.conttext);
    textView.setTextAppearance(getContext(), AppPermissionsActivity.textAppearance());
    // 5 dp in pixels, rounded: density 3.0 gives 0.5 + 15.0 = 15.5, truncated to 15.
    textView.setCompoundDrawablePadding((int)(0.5F + 5.0F * AppPermissionsActivity.resources().getDisplayMetrics().density));
    // Headers show only their name, with no trailing newline or description.
    if (((AppComponentItem)getItem(position)).isHeader) {
      textView.setText(HtmlTextHelper.styled(((AppComponentItem)getItem(position)).name, "#ffffffff", "bold"));
      view.setBackgroundColor(Color.DKGRAY);
    } else {
      // The kind flags are tested one after another rather than as exclusive branches, so if
      // several were set the last matching block's setText would replace the earlier text.
      if (((AppComponentItem)getItem(position)).isActivity) {
        String title = ((AppComponentItem)getItem(position)).name + "\n";
        if (((AppComponentItem)getItem(position)).enabled) {
          textView.setText(HtmlTextHelper.styled(title, "#ff00ffff", "bold"));
          // An ads-matched enabled activity is recoloured; disabled activities keep the disabled
          // colour.
          if (HtmlTextHelper.isAdsActivity(((AppComponentItem)getItem(position)).name))
            textView.setText(HtmlTextHelper.styled(title, "#ffffff00", "bold"));
        } else {
          textView.setText(HtmlTextHelper.styled(title, "#ffff0000", "bold"));
        }
        textView.append(HtmlTextHelper.styled(HtmlTextHelper.isAdsActivity(((AppComponentItem)getItem(position)).name) ? HtmlTextHelper.resourceText(R.string.activity_ads_descr) : HtmlTextHelper.resourceText(R.string.activity_descr), "#ff888888", "italic"));
      }

      // Permission titles keep the raw name, unlike the shortened titles in ActivityListAdapter.
      if (((AppComponentItem)getItem(position)).isPermission) {
        String title = ((AppComponentItem)getItem(position)).name + "\n";
        if (((AppComponentItem)getItem(position)).enabled)
          textView.setText(HtmlTextHelper.styled(title, "#ff00ff00", "bold"));
        else
          textView.setText(HtmlTextHelper.styled(title, "#ffff0000", "bold"));
        PackageManager packageManager = AppPermissionsActivity.packageManager();
        try {
          // Only the two listed prefixes are removed before lookup; when loadDescription returns
          // null, toString throws NullPointerException, which the catch below handles.
          String description = packageManager.getPermissionInfo(((AppComponentItem)getItem(position)).name.replace("chelpa_per_", "").replace("chelpus_", ""), 0).loadDescription(packageManager).toString();
          if (description == null)
            textView.append(HtmlTextHelper.styled(HtmlTextHelper.resourceText(R.string.permission_not_descr), "#ff888888", "italic"));
          else
            textView.append(HtmlTextHelper.styled(description, "#ff888888", "italic"));
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
          // no permission info or no description available
          textView.append(HtmlTextHelper.styled(HtmlTextHelper.resourceText(R.string.permission_not_descr), "#ff888888", "italic"));
        }
      }

      // Services get no description line, only the name.
      if (((AppComponentItem)getItem(position)).isService) {
        String title = ((AppComponentItem)getItem(position)).name + "\n";
        if (((AppComponentItem)getItem(position)).enabled)
          textView.setText(HtmlTextHelper.styled(title, "#ff00ff00", "bold"));
        else
          textView.setText(HtmlTextHelper.styled(title, "#ffff0000", "bold"));
      }

      // Enabled receivers share the enabled-activity colour, while enabled services and providers
      // share the enabled-permission colour.
      if (((AppComponentItem)getItem(position)).isReceiver) {
        String title = ((AppComponentItem)getItem(position)).name + "\n";
        if (((AppComponentItem)getItem(position)).enabled)
          textView.setText(HtmlTextHelper.styled(title, "#ff00ffff", "bold"));
        else
          textView.setText(HtmlTextHelper.styled(title, "#ffff0000", "bold"));
      }

      if (((AppComponentItem)getItem(position)).isProvider) {
        String title = ((AppComponentItem)getItem(position)).name + "\n";
        if (((AppComponentItem)getItem(position)).enabled)
          textView.setText(HtmlTextHelper.styled(title, "#ff00ff00", "bold"));
        else
          textView.setText(HtmlTextHelper.styled(title, "#ffff0000", "bold"));
      }
    }
    return view;
  }
}

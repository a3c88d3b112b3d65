/*
 * Static helpers for the list rows. styled colours and styles a whole string, and isAdsActivity
 * matches a class name against ad SDK package prefixes. resourceText reads strings through the
 * screen held in AppPermissionsActivity.current, so it works only once that screen has been
 * created.
 */
package com.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ui.AppPermissionsActivity;

/**
 * Styled row text, the ad SDK check and the app's strings for the list adapters.
 */
public class HtmlTextHelper {
  // Package prefixes of well-known ad SDKs.
  private static final String[] ADS_PACKAGES = {
      "com.google.android.gms.ads.", "com.facebook.ads.", "com.unity3d.ads.", "com.applovin.",
      "com.mopub.", "com.inmobi.", "com.startapp.", "com.vungle.", "com.chartboost.", "com.adcolony." };

  /** The text in a "#AARRGGBB" colour and in "bold" or "italic", over its whole length. */
  public static CharSequence styled(String text, String color, String style) {
    // Any style other than "bold", null included, gives italic. Color.parseColor throws
    // IllegalArgumentException on a colour it cannot read.
    SpannableString spannable = new SpannableString(text);
    spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannable.setSpan(new StyleSpan("bold".equals(style) ? Typeface.BOLD : Typeface.ITALIC), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }

  public static boolean isAdsActivity(String name) {
    // A plain, case-sensitive prefix test: for example, "com.google.android.gms.ads.AdActivity"
    // matches the first prefix.
    for (String prefix : ADS_PACKAGES)
      if (name.startsWith(prefix))
        return true;
    return false;
  }

  public static String resourceText(int id) {
    return AppPermissionsActivity.resources().getString(id);
  }
}

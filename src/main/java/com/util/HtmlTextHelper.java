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
  public static CharSequence styled(String paramString1, String paramString2, String paramString3) {
    SpannableString localSpannableString = new SpannableString(paramString1);
    localSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor(paramString2)), 0, paramString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    localSpannableString.setSpan(new StyleSpan("bold".equals(paramString3) ? Typeface.BOLD : Typeface.ITALIC), 0, paramString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return localSpannableString;
  }

  public static boolean isAdsActivity(String paramString) {
    for (String str : ADS_PACKAGES)
      if (paramString.startsWith(str))
        return true;
    return false;
  }

  public static String resourceText(int paramInt) {
    return AppPermissionsActivity.resources().getString(paramInt);
  }
}

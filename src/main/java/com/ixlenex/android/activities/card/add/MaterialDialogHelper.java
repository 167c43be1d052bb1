/*
 * Applies a theme, a content string resource and a cancelable setting to a MaterialDialog builder,
 * and returns the builder so further calls can be chained.
 */
package com.ixlenex.android.activities.card.add;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public final class MaterialDialogHelper {
  public static MaterialDialog.Builder applyOptions(MaterialDialog.Builder builder, Theme theme, int content, boolean cancelable) {
    return builder.theme(theme).content(content).cancelable(cancelable);
  }
}

/*
 * Groups the widgets of one merchant list row, together with the Merchant they display, in a plain
 * static holder nested in an interface. It has no behavior of its own.
 */
package com.ixlenex.android.adapters.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlenex.android.models.orm.Merchant;

public interface MerchantHolder {
  static class ViewHolder {
    public View divider;
    public ViewGroup chooseValue;
    public Button purchaseButton;
    public TextView name;
    public ImageView icon;
    public Button plusButton;
    /**
     * The bound model object, kept alongside the views that render it.
     */
    public Merchant merchant;
    public Button minusButton;
    public ViewGroup showNames;
    public TextView details;
  }
}

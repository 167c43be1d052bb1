/*
 * Binds the three buttons of a ShopCardWidgetView and routes their clicks to its onClick through
 * debouncing listeners. It keeps its own references to the clicked views so that unbind can detach
 * the listeners as well as clear the widget's fields.
 */
package com.ixlenex.android.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class ShopCardWidgetView_ViewBinding implements Unbinder {
  private ShopCardWidgetView target;

  private View decreaseView;
  private View increaseView;
  private View selectView;

  @UiThread
  public ShopCardWidgetView_ViewBinding(ShopCardWidgetView target) {
    this(target, target);
  }

  @UiThread
  public ShopCardWidgetView_ViewBinding(final ShopCardWidgetView target, View source) {
    this.target = target;

    View view;
    // Each view is found once and used both for the field and as the click source. castView throws
    // if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.decrease, "field 'mDecrease' and method 'onClick'");
    target.mDecrease = Utils.castView(view, R.id.decrease, "field 'mDecrease'", ImageButton.class);
    decreaseView = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // task, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The captured final target is called directly, so the click keeps working until unbind
        // removes this listener.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase, "field 'mIncrease' and method 'onClick'");
    target.mIncrease = Utils.castView(view, R.id.increase, "field 'mIncrease'", ImageButton.class);
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "field 'mSelectButton' and method 'onClick'");
    target.mSelectButton = Utils.castView(view, R.id.select, "field 'mSelectButton'", Button.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCardWidgetView target = this.target;
    // A repeat unbind throws here, before any listener removal is attempted on the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDecrease = null;
    target.mIncrease = null;
    target.mSelectButton = null;

    // Removing the listeners drops their references to the widget as well as stopping click
    // delivery.
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}

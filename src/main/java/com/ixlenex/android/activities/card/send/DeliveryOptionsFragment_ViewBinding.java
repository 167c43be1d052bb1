/*
 * Binds the views of a delivery-options screen onto a fragment's fields, wires two click handlers,
 * and later undoes all of it. The parent binding runs first in the constructor and last in unbind.
 * The constructor looks up each view by id in the source view, using ButterKnife's required
 * lookups, which throw if a view is absent or of the wrong type. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind works only once, because it clears
 * the target before anything else.
 */
package com.ixlenex.android.activities.card.send;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;
import com.ixlenex.android.widget.MerchantHeaderView;

public class DeliveryOptionsFragment_ViewBinding extends GyftFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; unbind treats null here as a sign that it has
   * already run.
   */
  private DeliveryOptionsFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View generateOrderClickView;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View dateButtonClickView;

  @UiThread
  public DeliveryOptionsFragment_ViewBinding(final DeliveryOptionsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mMerchantHeaderView = Utils.findRequiredViewAsType(source, R.id.merchant_header_view, "field 'mMerchantHeaderView'", MerchantHeaderView.class);
    target.mDeliveryHeading = Utils.findRequiredView(source, R.id.delivery_heading, "field 'mDeliveryHeading'");
    target.mDeliveryLayout = Utils.findRequiredView(source, R.id.delivery_layout, "field 'mDeliveryLayout'");
    target.mDateLayout = Utils.findRequiredView(source, R.id.date_layout, "field 'mDateLayout'");
    // A single lookup serves both the field and the click handler; the description names both so
    // that a failed lookup reports what needed the view.
    View view = Utils.findRequiredView(source, R.id.generate_order, "field 'mGenerateOrder' and method 'sendOrGenerateOrder'");
    target.mGenerateOrder = Utils.castView(view, R.id.generate_order, "field 'mGenerateOrder'", Button.class);
    generateOrderClickView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a fast double
    // tap should not start the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendOrGenerateOrder(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_button, "field 'mDateButton' and method 'changeDate'");
    target.mDateButton = Utils.castView(view, R.id.date_button, "field 'mDateButton'", TextView.class);
    dateButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // changeDate takes no argument, so the clicked view is not passed on.
        target.changeDate();
      }
    });
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    target.mEditEmailText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEditEmailText'", FormEditText.class);
    target.mMobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edit_text, "field 'mMobileEditText'", FormEditText.class);
  }

  @Override
  public void unbind() {
    DeliveryOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call to unbind throw, rather than clearing the
    // fields a second time.
    this.target = null;

    target.mMerchantHeaderView = null;
    target.mDeliveryHeading = null;
    target.mDeliveryLayout = null;
    target.mDateLayout = null;
    target.mGenerateOrder = null;
    target.mDateButton = null;
    target.mDateText = null;
    target.mEditEmailText = null;
    target.mMobileEditText = null;

    // Removing the listeners stops the views from holding anonymous classes that still refer to
    // the unbound fragment.
    generateOrderClickView.setOnClickListener(null);
    generateOrderClickView = null;
    dateButtonClickView.setOnClickListener(null);
    dateButtonClickView = null;

    super.unbind();
  }
}

/*
 * Looks up the five views of one contact row inside a given root view, stores them in a
 * ProfileFragment.ContactInfoHolder, and routes the radio's check changes and the remove, undo and
 * unverified clicks to that holder's onCheckedChanged and onClick. The constructor does all of the
 * wiring at once. unbind then clears the holder's view fields and detaches every listener, and it
 * may be called only once.
 */
package com.ixlenex.android.activities.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlenex.android.R;

public class ProfileFragment$ContactInfoHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ProfileFragment.ContactInfoHolder target;

  /**
   * Kept only so unbind can detach the listener that the constructor set on this view.
   */
  private View radioView;

  private View removeView;

  private View undoView;

  private View unverifiedView;

  @UiThread
  public ProfileFragment$ContactInfoHolder_ViewBinding(final ProfileFragment.ContactInfoHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the row layout lacks this id, so a layout
    // change shows up at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.radio, "field 'radio' and method 'onCheckedChanged'");
    target.radio = Utils.castView(view, R.id.radio, "field 'radio'", RadioButton.class);
    radioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the new checked state is forwarded and the button argument is dropped, so the
        // holder must itself know which radio it owns.
        target.onCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove, "field 'remove' and method 'onClick'");
    target.remove = Utils.castView(view, R.id.remove, "field 'remove'", TextView.class);
    removeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on remove reaches the
    // holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.undo, "field 'undo' and method 'onClick'");
    target.undo = Utils.castView(view, R.id.undo, "field 'undo'", TextView.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, since only its visibility is changed.
    target.verified = Utils.findRequiredViewAsType(source, R.id.verified, "field 'verified'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unverified, "field 'unverified' and method 'onClick'");
    target.unverified = Utils.castView(view, R.id.unverified, "field 'unverified'", TextView.class);
    unverifiedView = view;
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
    ProfileFragment.ContactInfoHolder target = this.target;
    // A second unbind fails here instead of nulling views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.remove = null;
    target.undo = null;
    target.verified = null;
    target.unverified = null;

    ((CompoundButton) radioView).setOnCheckedChangeListener(null);
    radioView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    unverifiedView.setOnClickListener(null);
    unverifiedView = null;
  }
}

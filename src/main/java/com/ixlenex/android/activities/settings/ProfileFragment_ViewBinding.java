/*
 * Connects the profile form to its fragment. It stores the name fields, gender radios, email and
 * phone lists, add fields and two account switches on the fragment, and sends clicks, focus
 * changes and check changes back to the fragment's handlers. Views that carry listeners are also
 * kept in private fields, so unbind can detach those listeners as well as null the fragment's
 * fields. Every lookup is required, so a missing id or a view of the wrong type fails as soon as
 * the binding is built.
 */
package com.ixlenex.android.activities.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftFragment_ViewBinding;

/**
 * Profile Fragment View Binding
 */
public class ProfileFragment_ViewBinding extends GyftFragment_ViewBinding {
    private ProfileFragment target;

    /**
     * Held here only so unbind can remove the listeners set on these views.
     */
    private View dobView;
    private View maleView;
    private View femaleView;
    private View facebookView;
    private View googleView;
    private View saveView;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mFirstname = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstname'", FormEditText.class);
        target.mLastname = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastname'", FormEditText.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", RadioGroup.class);
        View view;
        // The date-of-birth view is looked up once and then cast, so that one view gets a field
        // and two listeners. The error message names all three in case the view is missing.
        view = Utils.findRequiredView(source, R.id.dob, "field 'mDateOfBirth', method 'onClick', and method 'onFocusChanged'");
        target.mDateOfBirth = Utils.castView(view, R.id.dob, "field 'mDateOfBirth'", TextView.class);
        dobView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the focus flag is passed on; the handler does not receive the view.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(hasFocus);
            }
        });
        // The male and female radios and both switches below share one handler; onCheckedChange
        // receives the button that changed, so it can tell them apart.
        view = Utils.findRequiredView(source, R.id.male, "field 'mMale' and method 'onCheckedChange'");
        target.mMale = Utils.castView(view, R.id.male, "field 'mMale'", RadioButton.class);
        maleView = view;
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChange(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.female, "field 'mFemale' and method 'onCheckedChange'");
        target.mFemale = Utils.castView(view, R.id.female, "field 'mFemale'", RadioButton.class);
        femaleView = view;
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChange(buttonView, isChecked);
            }
        });
        target.mEmails = Utils.findRequiredViewAsType(source, R.id.emails, "field 'mEmails'", LinearLayout.class);
        target.mMobileNumbers = Utils.findRequiredViewAsType(source, R.id.mobile_numbers, "field 'mMobileNumbers'", LinearLayout.class);
        target.mAddMobileNumber = Utils.findRequiredViewAsType(source, R.id.add_mobile_number, "field 'mAddMobileNumber'", FormEditText.class);
        target.mAddEmail = Utils.findRequiredViewAsType(source, R.id.add_email, "field 'mAddEmail'", FormEditText.class);
        // The switches are stored as SwitchCompat but listened to as CompoundButton, which
        // SwitchCompat extends.
        view = Utils.findRequiredView(source, R.id.facebook, "field 'mFacebook' and method 'onCheckedChange'");
        target.mFacebook = Utils.castView(view, R.id.facebook, "field 'mFacebook'", SwitchCompat.class);
        facebookView = view;
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChange(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.google, "field 'mGoogle' and method 'onCheckedChange'");
        target.mGoogle = Utils.castView(view, R.id.google, "field 'mGoogle'", SwitchCompat.class);
        googleView = view;
        ((android.widget.CompoundButton) view).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChange(buttonView, isChecked);
            }
        });
        // Save gets no field on the fragment, only a click listener. It shares onClick with the
        // date-of-birth view, so the handler receives the clicked view to tell the two apart.
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind fails here because the target is nulled before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first; the listener views are released below.
        target.mFirstname = null;
        target.mLastname = null;
        target.mGender = null;
        target.mDateOfBirth = null;
        target.mMale = null;
        target.mFemale = null;
        target.mEmails = null;
        target.mMobileNumbers = null;
        target.mAddMobileNumber = null;
        target.mAddEmail = null;
        target.mFacebook = null;
        target.mGoogle = null;

        // Listeners are removed so these views, which may outlive the binding, stop calling into
        // the fragment.
        dobView.setOnClickListener(null);
        dobView.setOnFocusChangeListener(null);
        dobView = null;
        ((android.widget.CompoundButton) maleView).setOnCheckedChangeListener(null);
        maleView = null;
        ((android.widget.CompoundButton) femaleView).setOnCheckedChangeListener(null);
        femaleView = null;
        ((android.widget.CompoundButton) facebookView).setOnCheckedChangeListener(null);
        facebookView = null;
        ((android.widget.CompoundButton) googleView).setOnCheckedChangeListener(null);
        googleView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        // Parent bindings are released last.
        super.unbind();
    }
}

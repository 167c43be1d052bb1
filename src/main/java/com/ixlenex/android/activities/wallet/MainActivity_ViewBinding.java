/*
 * Looks up the activity's required views by id under a root view and assigns them to its drawer,
 * version label, list, toolbar and tab fields. unbind nulls those fields and the back reference,
 * so bind before the fields are used and unbind at most once.
 */
package com.ixlenex.android.activities.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixlenex.android.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup carries its field name, so a view that is missing or of the wrong type produces
    // an error naming the field it was meant for.
    target.mDrawerlayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerlayout'", DrawerLayout.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersion'", TextView.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mDrawerList'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerlayout = null;
    target.mAppVersion = null;
    target.mDrawerList = null;
    target.mToolbar = null;
    target.mTabs = null;
  }
}

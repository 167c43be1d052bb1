/*
 * A store fragment marked as nested, with an empty title and its own layout, that applies a
 * category filter taken from its arguments.
 */
package com.ixlenex.android.activities.card.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixlenex.android.R;

public class NestedStoreFragment extends StoreFragment {
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Skipped when state is being restored, so the filter from the arguments is applied only on
    // first creation.
    if (savedInstanceState == null) {
      // The category id arrives as a string. A missing one defaults to "-1", which skips
      // filtering, and a non-numeric one throws NumberFormatException.
      int categoryId = Integer.valueOf(getArguments().getString("categoryId", "-1"));
      if (categoryId > -1) {
        categoryFilterMerchants(categoryId);
      }
    }
  }

  @Override
  public boolean isNested() {
    return true;
  }


  @Override
  public String getScreenName() {
    return "send new card";
  }

  @Override
  public String getTitle() {
    return "";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_store_content, container, false);
  }
}

/*
 * The card store shown inside the send pager's first tab. It reports itself as nested, uses an
 * empty title and its own screen name, and inflates only the fragment_store_content layout; all
 * other behaviour comes from StoreFragment.
 */
package com.ixlenex.android.activities.card.send;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixlenex.android.activities.card.buy.StoreFragment;

public class SendStoreFragment
  extends StoreFragment
{
  @Override
  public String getScreenName()
  {
    return "send new card";
  }
  
  @Override
  public String getTitle()
  {
    return "";
  }
  
  @Override
  public boolean isNested()
  {
    return true;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle)
  {
    // attachToRoot is false because the fragment framework attaches the view to group itself.
    return inflater.inflate(com.ixlenex.android.R.layout.fragment_store_content, group, false);
  }
  
  @Override
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
  }
}

/*
 * A friend chooser embedded inside another screen. It reports itself as nested, gives an empty
 * title, and inflates only the fragment_choose_friend_content layout; the rest of the behaviour
 * comes from ChooseFriendFragment.
 */
package com.ixlenex.android.activities.card.send;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixlenex.android.R;

public class NestedChooseFriendFragment
  extends ChooseFriendFragment
{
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
    // attachToRoot is false because the fragment framework adds the returned view to group itself.
    return inflater.inflate(R.layout.fragment_choose_friend_content, group, false);
  }
  
  @Override
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
  }
}

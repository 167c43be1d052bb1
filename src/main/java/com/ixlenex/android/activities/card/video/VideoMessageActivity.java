/*
 * Hosts the video recorder screen, adding a new VideoRecorderFragment to the content area only on
 * first creation, since recreation restores the existing fragment.
 */
package com.ixlenex.android.activities.card.video;

import android.os.Bundle;

import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.util.FragmentUtil;

public class VideoMessageActivity extends GyftActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      FragmentUtil.replaceContentFragment(getSupportFragmentManager(), new VideoRecorderFragment());
    }
  }
}

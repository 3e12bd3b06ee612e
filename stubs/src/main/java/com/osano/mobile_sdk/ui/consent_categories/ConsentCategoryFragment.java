// Stand-in for the Osano consent SDK's consent category screen: Osano's UI isn't part of this
// build; the fragment holds the current categories, the colours and the accept and details
// actions, and shows an empty panel.
package com.osano.mobile_sdk.ui.consent_categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Set;

public class ConsentCategoryFragment extends Fragment {
  public final Set<N5.a_2> categories;
  public final int[] colors;
  public final A5.b_2 onAccept;
  public final R5.b_2 onShowDetails;

  public ConsentCategoryFragment(FragmentManager fragmentManager, Set<N5.a_2> categories, int c1, int c2, int c3,
      int c4, int c5, A5.b_2 onAccept, R5.b_2 onShowDetails) {
    this.categories = categories;
    this.colors = new int[] {c1, c2, c3, c4, c5};
    this.onAccept = onAccept;
    this.onShowDetails = onShowDetails;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout panel = new FrameLayout(inflater.getContext());
    panel.setBackgroundColor(colors[4]);
    return panel;
  }
}

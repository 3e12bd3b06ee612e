// Stand-in for the Osano consent SDK's NoDisplayConsentCategoriesBottomSheetDialogFragment: Osano's UI isn't part of this build; the sheet holds
// its colours and its accept and close actions.
package com.osano.mobile_sdk.ui.consent_variant.display_consent_categories;

import androidx.fragment.app.DialogFragment;

public class NoDisplayConsentCategoriesBottomSheetDialogFragment extends DialogFragment {
  public final A5.b_2 onAccept;
  public final c1.c_2 onClose;

  public NoDisplayConsentCategoriesBottomSheetDialogFragment(int p0, int p1, int p2, int p3, int p4, int p5, A5.b_2 onAccept, c1.c_2 onClose) {
    this.onAccept = onAccept;
    this.onClose = onClose;
  }
}

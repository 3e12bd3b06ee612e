// Stand-in for the Osano consent SDK's DisplayConsentCategoriesBottomSheetDialogFragment: Osano's UI isn't part of this build; the sheet holds
// its colours and its accept and close actions.
package com.osano.mobile_sdk.ui.consent_variant.display_consent_categories;

import androidx.fragment.app.DialogFragment;

public class DisplayConsentCategoriesBottomSheetDialogFragment extends DialogFragment {
  public final A5.b_2 onAccept;
  public final U6.u_2 onClose;

  public DisplayConsentCategoriesBottomSheetDialogFragment(int p0, int p1, int p2, int p3, int p4, int p5, A5.b_2 onAccept, U6.u_2 onClose) {
    this.onAccept = onAccept;
    this.onClose = onClose;
  }
}

// Stand-in for the Osano consent SDK's ConsentTimerBottomSheetDialogFragment: Osano's UI isn't part of this build; the sheet holds
// its colours and its accept and close actions.
package com.osano.mobile_sdk.ui.consent_variant.timer;

import androidx.fragment.app.DialogFragment;

public class ConsentTimerBottomSheetDialogFragment extends DialogFragment {
  public final A5.b_2 onAccept;
  public final U4.c_2 onClose;

  public ConsentTimerBottomSheetDialogFragment(int p0, int p1, A5.b_2 onAccept, U4.c_2 onClose) {
    this.onAccept = onAccept;
    this.onClose = onClose;
  }
}

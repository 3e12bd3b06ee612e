package com.belnenia.feature.flight.search.views.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fp.cheapoair.R;

/**
 * Explains a value deal: a fare built from separate tickets, with its own baggage and transit
 * visa rules.
 */
public class ValueDealDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.value_deal_dialog_title)
                .setMessage(R.string.value_deal_dialog_message)
                .setPositiveButton(R.string.GlobalOK, null)
                .create();
    }
}

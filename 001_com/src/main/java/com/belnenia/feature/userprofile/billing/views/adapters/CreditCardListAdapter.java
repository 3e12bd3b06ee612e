package com.belnenia.feature.userprofile.billing.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnenia.common.card.CardNumberFormatter;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.userprofile.CardRemoveRequest;
import com.belnenia.feature.userprofile.billing.models.CreditCardDataModel;
import com.fp.cheapoair.R;

import java.util.List;

/**
 * The saved cards: name (or type) and number; in edit mode each row shows a remove action that
 * deletes that card.
 */
public class CreditCardListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<CreditCardDataModel> cards;
    private boolean editMode;

    public CreditCardListAdapter(Activity activity, List<CreditCardDataModel> cards) {
        this.activity = activity;
        this.cards = cards;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CreditCardDataModel getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.layout_userprofile_list_item, parent, false);
        CreditCardDataModel card = getItem(position);
        String name = card.getCardNickName() != null && !card.getCardNickName().isEmpty() ? card.getCardNickName() : card.getCardType();
        ((TextView) row.findViewById(R.id.tv_list_item_title)).setText(name + "\n"
                + CardNumberFormatter.formatCardNumber(card.getCardType(), card.getCardNumber()));
        View remove = row.findViewById(R.id.tv_list_item_remove);
        remove.setVisibility(editMode ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(v -> ActivityNavigator.execute(new CardRemoveRequest(activity), card, true));
        return row;
    }
}

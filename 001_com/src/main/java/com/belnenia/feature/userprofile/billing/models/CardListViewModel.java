/*
 * Serializable state for the saved-cards screen. CreditCardListActivity reads it from the
 * "INIT_DATA" intent extra or from the "outState" saved bundle. It holds the card list plus
 * one-shot flags that choose which confirmation alert to show and whether the screen opens in
 * remove mode.
 */
package com.belnenia.feature.userprofile.billing.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CardListViewModel implements Serializable {
    /**
     * May be null or empty, in which case the list screen shows its empty view instead of an
     * adapter.
     */
    ArrayList<CreditCardDataModel> creditCardList;
    /**
     * The three show flags are checked in the order add, delete, update; only the first true one
     * produces an alert and is cleared.
     */
    boolean showAddCard = false;
    boolean showUpdateCard = false;
    boolean showDeleteCard = false;
    /**
     * When true, CreditCardListActivity switches into remove mode as soon as the screen is built.
     */
    boolean isRemoveVisible = false;

    public ArrayList<CreditCardDataModel> getCreditCardList() {
        return creditCardList;
    }

    public void setCreditCardList(ArrayList<CreditCardDataModel> creditCardList) {
        this.creditCardList = creditCardList;
    }

    public boolean getIsRemoveVisible() {
        return isRemoveVisible;
    }

    public void setIsRemoveVisible(boolean isRemoveVisible) {
        this.isRemoveVisible = isRemoveVisible;
    }

    public boolean getShowAddCard() {
        return showAddCard;
    }

    public void setShowAddCard(boolean showAddCard) {
        this.showAddCard = showAddCard;
    }

    public boolean getShowUpdateCard() {
        return showUpdateCard;
    }

    public void setShowUpdateCard(boolean showUpdateCard) {
        this.showUpdateCard = showUpdateCard;
    }

    public boolean getShowDeleteCard() {
        return showDeleteCard;
    }

    public void setShowDeleteCard(boolean showDeleteCard) {
        this.showDeleteCard = showDeleteCard;
    }
}

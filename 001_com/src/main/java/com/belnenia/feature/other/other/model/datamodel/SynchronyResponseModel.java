/*
 * Serializable response bundle that groups a SynchronyPromoModel, a reward points string and card
 * information, each with a direct getter and setter. All of them are null until set.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.feature.flight.booking.model.CardInformationViewModel;

import java.io.Serializable;

public class SynchronyResponseModel implements Serializable {
	SynchronyPromoModel promoModel;
	String rewardPoints;
	CardInformationViewModel cardInformationViewModel;
	private boolean isActivityRecreated;

	public SynchronyPromoModel getPromoModel() {
		return promoModel;
	}

	public void setPromoModel(SynchronyPromoModel promoModel) {
		this.promoModel = promoModel;
	}

	public String getRewardPoints() {
		return rewardPoints;
	}

	public void setRewardPoints(String rewardPoints) {
		this.rewardPoints = rewardPoints;
	}

	public CardInformationViewModel getCardInformationViewModel() {
		return cardInformationViewModel;
	}

	public void setCardInformationViewModel(CardInformationViewModel cardInformationViewModel) {
		this.cardInformationViewModel = cardInformationViewModel;
	}
}

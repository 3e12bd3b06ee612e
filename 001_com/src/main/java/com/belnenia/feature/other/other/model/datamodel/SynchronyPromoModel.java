/*
 * Serializable bean holding promotion details as plain strings, each with a direct getter and
 * setter. Every field is null until it is set.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class SynchronyPromoModel implements Serializable {
	private String promoDuration;
	private String promoInfoStatus;
	private String promoDescription;
	private String promoAprFlag;
	/**
	 * The during-promo and after-promo values and their flags are kept as strings exactly as
	 * given. Nothing here parses or checks them.
	 */
	private String duringPromoApr;
	private String afterPromoApr;
	private String afterPromoFlag;



	public String getAfterPromoApr() {
		return afterPromoApr;
	}

	public void setAfterPromoApr(String afterPromoApr) {
		this.afterPromoApr = afterPromoApr;
	}

	public String getAfterPromoFlag() {
		return afterPromoFlag;
	}

	public void setAfterPromoFlag(String afterPromoFlag) {
		this.afterPromoFlag = afterPromoFlag;
	}

	public String getDuringPromoApr() {
		return duringPromoApr;
	}

	public void setDuringPromoApr(String duringPromoApr) {
		this.duringPromoApr = duringPromoApr;
	}

	public String getPromoAprFlag() {
		return promoAprFlag;
	}

	public void setPromoAprFlag(String promoAprFlag) {
		this.promoAprFlag = promoAprFlag;
	}

	public String getPromoDescription() {
		return promoDescription;
	}

	public void setPromoDescription(String promoDescription) {
		this.promoDescription = promoDescription;
	}

	public String getPromoDuration() {
		return promoDuration;
	}

	public void setPromoDuration(String promoDuration) {
		this.promoDuration = promoDuration;
	}

	public String getPromoInfoStatus() {
		return promoInfoStatus;
	}

	public void setPromoInfoStatus(String promoInfoStatus) {
		this.promoInfoStatus = promoInfoStatus;
	}
}

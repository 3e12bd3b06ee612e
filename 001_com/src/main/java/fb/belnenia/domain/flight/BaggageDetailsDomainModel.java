/*
 * Holds one baggage option: type, description texts, price, amount, selection state, sub-type,
 * passenger order, direction, bag count, status and several lists of related baggage records.
 * clone builds a new instance through the setters rather than through Object.clone. It copies the
 * strings and flags and shares the same list objects, so a change made to a list through either
 * instance shows in both. paxOrder, baggageStatus, noOfBags and amount are not copied, so the
 * clone keeps 0 or null for them.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;
import java.util.List;

public class BaggageDetailsDomainModel implements Serializable,Cloneable {
	private String baggageType;
	private String baggageDetails;
	private String baggageInfoDetails;

	/**
	 * A float holds about seven significant digits, so prices can round; for example 0.1f is not
	 * exactly 0.1.
	 */
	private float baggagePrice;
	private boolean isBaggageChecked;
	private int baggageSubType;
	private boolean isDepartBaggage;

	/**
	 * Not copied by clone, so a clone has 0 here.
	 */
	private int paxOrder;

	private String baggageStatus;

	private int noOfBags;

	public String getBaggageType() {
		return baggageType;
	}

	public void setBaggageType(String baggageType) {
		this.baggageType = baggageType;
	}

	public String getBaggageDetails() {
		return baggageDetails;
	}

	public void setBaggageDetails(String baggageDetails) {
		this.baggageDetails = baggageDetails;
	}

	public float getBaggagePrice() {
		return baggagePrice;
	}

	public void setBaggagePrice(float baggagePrice) {
		this.baggagePrice = baggagePrice;
	}

	public boolean isBaggageChecked() {
		return isBaggageChecked;
	}

	public void setBaggageChecked(boolean isBaggageChecked) {
		this.isBaggageChecked = isBaggageChecked;
	}

	public String getBaggageInfoDetails() {
		return baggageInfoDetails;
	}

	public void setBaggageInfoDetails(String baggageInfoDetails) {
		this.baggageInfoDetails = baggageInfoDetails;
	}

	public int getBaggageSubType() {
		return baggageSubType;
	}

	public void setBaggageSubType(int baggageSubType) {
		this.baggageSubType = baggageSubType;
	}

	public String getBaggageStatus() {
		return baggageStatus;
	}

	public void setBaggageStatus(String baggageStatus) {
		this.baggageStatus = baggageStatus;
	}

	public int getPaxOrder() {
		return paxOrder;
	}

	public void setPaxOrder(int paxOrder) {
		this.paxOrder = paxOrder;
	}

	public int getNoOfBags() {
		return noOfBags;
	}

	public void setNoOfBags(int noOfBags) {
		this.noOfBags = noOfBags;
	}

	/**
	 * Declared after the methods; clone does not copy it, so a clone has 0.0f.
	 */
	private float amount;

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	/**
	 * Returns Object, so callers must cast the result; Object.clone is never called, so no
	 * CloneNotSupportedException can arise.
	 */
	@Override
	public Object clone() {
		BaggageDetailsDomainModel clone = new BaggageDetailsDomainModel();

		clone.setBaggageType(this.baggageType);
		clone.setBaggageDetails(this.baggageDetails);
		clone.setBaggageInfoDetails(this.baggageInfoDetails);
		clone.setBaggagePrice(this.baggagePrice);
		clone.setBaggageChecked(this.isBaggageChecked);
		clone.setBaggageSubType(this.getBaggageSubType());
		clone.setDepartBaggage(this.isDepartBaggage());
		clone.setAmadeusBaggageSuccess(this.isAmadeusBaggageSuccess());
		// The five lists are passed by reference, so the clone and the original share the same
		// list objects.
		clone.setSsrFormattedFeeTextModelList(this.getSsrFormattedFeeTextModelList());
		clone.setAosDefinationModelList(this.getAosDefinationModelList());
		clone.setAosDetailsModelList(this.getAosDetailsModelList());
		clone.setBaggageItemsModelList(this.getBaggageItemsModelList());
		clone.setPassengerInfoModelList(this.getPassengerInfoModelList());
		return clone;
	}

	public boolean isDepartBaggage() {
		return isDepartBaggage;
	}

	public void setDepartBaggage(boolean departBaggage) {
		isDepartBaggage = departBaggage;
	}

	private boolean isAmadeusBaggageSuccess;

	public boolean isAmadeusBaggageSuccess() {
		return isAmadeusBaggageSuccess;
	}

	public void setAmadeusBaggageSuccess(boolean amadeusBaggageSuccess) {
		isAmadeusBaggageSuccess = amadeusBaggageSuccess;
	}

	/**
	 * Null until set; the getter returns the stored list itself, not a copy.
	 */
	private List<GetBaggageSsrFormattedFeeTextModel> ssrFormattedFeeTextModelList;

	public List<GetBaggageSsrFormattedFeeTextModel> getSsrFormattedFeeTextModelList() {
		return ssrFormattedFeeTextModelList;
	}

	public void setSsrFormattedFeeTextModelList(List<GetBaggageSsrFormattedFeeTextModel> ssrFormattedFeeTextModelList) {
		this.ssrFormattedFeeTextModelList = ssrFormattedFeeTextModelList;
	}
	private List<GetBaggageAosDefinationModel> aosDefinationModelList;

	public List<GetBaggageAosDefinationModel> getAosDefinationModelList() {
		return aosDefinationModelList;
	}

	public void setAosDefinationModelList(List<GetBaggageAosDefinationModel> aosDefinationModelList) {
		this.aosDefinationModelList = aosDefinationModelList;
	}

	private List<GetBaggageAosDetailsModel> aosDetailsModelList;

	public List<GetBaggageAosDetailsModel> getAosDetailsModelList() {
		return aosDetailsModelList;
	}

	public void setAosDetailsModelList(List<GetBaggageAosDetailsModel> aosDetailsModelList) {
		this.aosDetailsModelList = aosDetailsModelList;
	}

	private List<GetBaggageBaggageItemsModel> baggageItemsModelList;

	public List<GetBaggageBaggageItemsModel> getBaggageItemsModelList() {
		return baggageItemsModelList;
	}

	public void setBaggageItemsModelList(List<GetBaggageBaggageItemsModel> baggageItemsModelList) {
		this.baggageItemsModelList = baggageItemsModelList;
	}

	private List<GetBaggagePassengerInfoModel> passengerInfoModelList;

	public List<GetBaggagePassengerInfoModel> getPassengerInfoModelList() {
		return passengerInfoModelList;
	}

	public void setPassengerInfoModelList(List<GetBaggagePassengerInfoModel> passengerInfoModelList) {
		this.passengerInfoModelList = passengerInfoModelList;
	}
}

/*
 * Carries one detail entry for a baggage offering as a plain serializable bean with no logic. It
 * holds display text, an amount and items kept as strings, the passenger it applies to by paxId
 * and paxType, an optional flag, and a nested list of baggage items.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;
import java.util.List;

public class GetBaggageAosDetailsModel implements Serializable {

    private String detailsText;
    /**
     * amount and items are text, so any numeric use needs parsing by the reader; nothing here
     * checks their format.
     */
    private String amount;
    private String items;
    private int paxId;
    private boolean isOptional;
    private int paxType;
    /**
     * Starts null until set, and the setter keeps the given list by reference.
     */
    private List<GetBaggageBaggageItemsModel> baggageItemsModelList;

    public int getPaxType() {
        return paxType;
    }

    public void setPaxType(int paxType) {
        this.paxType = paxType;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public void setOptional(boolean optional) {
        isOptional = optional;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDetailsText() {
        return detailsText;
    }

    public void setDetailsText(String detailsText) {
        this.detailsText = detailsText;
    }

    public int getPaxId() {
        return paxId;
    }

    public void setPaxId(int paxId) {
        this.paxId = paxId;
    }

    public List<GetBaggageBaggageItemsModel> getBaggageItemsModelList() {
        return baggageItemsModelList;
    }

    public void setBaggageItemsModelList(List<GetBaggageBaggageItemsModel> baggageItemsModelList) {
        this.baggageItemsModelList = baggageItemsModelList;
    }
}

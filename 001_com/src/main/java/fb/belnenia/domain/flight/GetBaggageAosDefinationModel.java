/*
 * Describes one baggage offering as a serializable bean. It holds a type and subtype pair, a title
 * and description, a destination type, and two nested lists: per-passenger detail entries and
 * formatted fee texts. No field is checked or derived; each value is stored as set.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;
import java.util.List;

public class GetBaggageAosDefinationModel implements Serializable {

    /**
     * These int codes are not checked and read 0 until set.
     */
    private int aosType;
    private int aosSubType;
    private String aosTitle;
    private String aosDescription;
    private int destinationType;
    /**
     * Both lists start null. The setters keep the caller's list itself, so later changes to that
     * list show up here.
     */
    private List<GetBaggageAosDetailsModel> aosDetailsModelList;
    private List<GetBaggageSsrFormattedFeeTextModel> ssrFormattedFeeTextModels;

    public int getAosType() {
        return aosType;
    }

    public void setAosType(int aosType) {
        this.aosType = aosType;
    }

    public int getAosSubType() {
        return aosSubType;
    }

    public void setAosSubType(int aosSubType) {
        this.aosSubType = aosSubType;
    }

    public String getAosTitle() {
        return aosTitle;
    }

    public void setAosTitle(String aosTitle) {
        this.aosTitle = aosTitle;
    }

    public String getAosDescription() {
        return aosDescription;
    }

    public void setAosDescription(String aosDescription) {
        this.aosDescription = aosDescription;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }

    public List<GetBaggageAosDetailsModel> getAosDetailsModelList() {
        return aosDetailsModelList;
    }

    public void setAosDetailsModelList(List<GetBaggageAosDetailsModel> aosDetailsModelList) {
        this.aosDetailsModelList = aosDetailsModelList;
    }

    public List<GetBaggageSsrFormattedFeeTextModel> getSsrFormattedFeeTextModels() {
        return ssrFormattedFeeTextModels;
    }

    public void setSsrFormattedFeeTextModels(List<GetBaggageSsrFormattedFeeTextModel> ssrFormattedFeeTextModels) {
        this.ssrFormattedFeeTextModels = ssrFormattedFeeTextModels;
    }
}

/*
 * Describes one paid-baggage add-on service offer: its title, description, type, destination type
 * and an integer sub-type. It also holds a list of AOSDetailsModel entries with per-passenger-type
 * amounts. GetPaidBaggageResponseModel collects these definitions in its own list.
 */
package com.belnenia.feature.other.other.model.datamodel.paidbaggage;

import java.io.Serializable;
import java.util.ArrayList;

public class AOSDefinitionModel implements Serializable {
    String AOSTitle;
    String AOSDescription;
    String AosType;
    /**
     * Created empty when the object is constructed and has no setter, so callers fill it by adding
     * to the list that getAosDetailsArrayList returns; a new object never returns null here.
     */
    ArrayList<AOSDetailsModel> aosDetailsArrayList = new ArrayList<>();
    String DestinationType;
    /**
     * A primitive int, so it reads 0 when never set and cannot be told apart from an explicit 0.
     */
    int AosSubType;

    public ArrayList<AOSDetailsModel> getAosDetailsArrayList() {
        return aosDetailsArrayList;
    }

    public String getAOSDescription() {
        return AOSDescription;
    }

    public void setAOSDescription(String AOSDescription) {
        this.AOSDescription = AOSDescription;
    }

    public String getAOSTitle() {
        return AOSTitle;
    }

    public void setAOSTitle(String AOSTitle) {
        this.AOSTitle = AOSTitle;
    }

    public void setAosType(String aosType) {
        AosType = aosType;
    }

    public String getDestinationType() {
        return DestinationType;
    }

    public void setDestinationType(String destinationType) {
        DestinationType = destinationType;
    }

    public int getAosSubType() {
        return AosSubType;
    }

    public void setAosSubType(int aosSubType) {
        AosSubType = aosSubType;
    }
}

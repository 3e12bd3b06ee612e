/*
 * Pairs a paxId with a passenger type as a serializable bean; both ints default to 0 and are
 * stored without checks.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;

public class GetBaggagePassengerInfoModel implements Serializable {

    private int paxId;
    private int passengerType;

    public int getPaxId() {
        return paxId;
    }

    public void setPaxId(int paxId) {
        this.paxId = paxId;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }
}

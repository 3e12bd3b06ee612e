package fb.belnenia.domain.flight;

import java.io.Serializable;

/**
 * The equipment of a segment, by its code (TRN and BUS stand for a train and a bus).
 */
public class AircraftDomainModel implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

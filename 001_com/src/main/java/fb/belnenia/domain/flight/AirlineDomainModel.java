package fb.belnenia.domain.flight;

import java.io.Serializable;

/**
 * One airline of a search response. Two airlines with the same code are equal, so sets of
 * airlines hold each code once.
 */
public class AirlineDomainModel implements Serializable {
    private String code;
    private String name;

    /**
     * The stand-in shown for an opaque segment, whose airline is not disclosed: no code, no name.
     */
    public static AirlineDomainModel genericAirline() {
        AirlineDomainModel airline = new AirlineDomainModel();
        airline.code = "";
        airline.name = "";
        return airline;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AirlineDomainModel copy() {
        AirlineDomainModel copy = new AirlineDomainModel();
        copy.code = code;
        copy.name = name;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AirlineDomainModel)) return false;
        String other = ((AirlineDomainModel) o).code;
        return code == null ? other == null : code.equals(other);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}

package fb.belnenia.domain.flight;

import java.io.Serializable;

/**
 * One airport of a search response. Two airports with the same code are equal, so sets of
 * airports hold each code once.
 */
public class AirportDomainModel implements Serializable {
    private String code;
    private String name;
    private String fullName;
    private String city;
    private String countryCode;
    private String groupCode;
    private boolean nearBy;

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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public boolean isNearBy() {
        return nearBy;
    }

    public void setNearBy(boolean nearBy) {
        this.nearBy = nearBy;
    }

    public AirportDomainModel copy() {
        AirportDomainModel copy = new AirportDomainModel();
        copy.code = code;
        copy.name = name;
        copy.fullName = fullName;
        copy.city = city;
        copy.countryCode = countryCode;
        copy.groupCode = groupCode;
        copy.nearBy = nearBy;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AirportDomainModel)) return false;
        String other = ((AirportDomainModel) o).code;
        return code == null ? other == null : code.equals(other);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}

/*
 * Groups a list of trips with one trip held as the cheapest. The two are set separately, so
 * nothing here checks that cheapestTrip is in listTrip or is in fact the lowest-priced.
 */
package fb.belnenia.domain.flight;

import java.util.List;

public class AlternateDateDomainModel {
  private AirSearchResponseDomainModel.TripDomainModel cheapestTrip;
  private List<AirSearchResponseDomainModel.TripDomainModel> listTrip;

  public List<AirSearchResponseDomainModel.TripDomainModel> getListTrip() {
    return listTrip;
  }

  public void setListTrip(List<AirSearchResponseDomainModel.TripDomainModel> listTrip) {
    this.listTrip = listTrip;
  }

  public AirSearchResponseDomainModel.TripDomainModel getCheapestTrip() {
    return cheapestTrip;
  }

  public void setCheapestTrip(AirSearchResponseDomainModel.TripDomainModel cheapestTrip) {
    this.cheapestTrip = cheapestTrip;
  }


}

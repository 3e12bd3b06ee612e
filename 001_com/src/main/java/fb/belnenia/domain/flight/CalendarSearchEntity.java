/*
 * Maps Long keys to CalendarDateEntity objects, each holding an int fare. The final fields fix the
 * references, but the map is stored as passed, not copied.
 */
package fb.belnenia.domain.flight;

import java.util.Map;

public class CalendarSearchEntity {
  public final Map<Long, CalendarDateEntity> faresForDates;

  public CalendarSearchEntity(Map<Long, CalendarDateEntity> faresForDates) {
    this.faresForDates = faresForDates;
  }

  public static class CalendarDateEntity {
    public final int fare;

    public CalendarDateEntity(int fare) {
      this.fare = fare;
    }
  }
}

package com.belnenia.domain;

import fb.belnenia.domain.features.watchmyfare.manager.WatchMyFareAlertItemManagerDomainModel;
import fb.belnenia.domain.features.watchmyfare.manager.WatchMyFareDomainModelComparator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Order of the watched fares: past departures first, then upcoming; newest watch first in each. */
public class WatchMyFareOrderTest {

    private static WatchMyFareAlertItemManagerDomainModel alert(String id, long departure, long inserted) {
        WatchMyFareAlertItemManagerDomainModel alert = new WatchMyFareAlertItemManagerDomainModel();
        alert.setRecentSearchId(id);
        alert.setDepartureDate(new Date(departure));
        alert.setInsertOn(new Date(inserted));
        return alert;
    }

    @Test
    public void pastDeparturesComeFirstAndNewerWatchesLead() {
        long now = 1_000_000;
        List<WatchMyFareAlertItemManagerDomainModel> alerts = new ArrayList<>(Arrays.asList(
                alert("upcoming-old", now + 10, 1),
                alert("past", now - 10, 5),
                alert("upcoming-new", now + 20, 9)));

        alerts.sort(new WatchMyFareDomainModelComparator(new Date(now)));

        assertEquals("past", alerts.get(0).getRecentSearchId());
        assertEquals("upcoming-new", alerts.get(1).getRecentSearchId());
        assertEquals("upcoming-old", alerts.get(2).getRecentSearchId());
    }
}

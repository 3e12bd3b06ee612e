package com.belnenia.utilities.parser.booking;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.viewmodel.AddPaidBaggageViewModel;

import fb.belnenia.domain.flight.BaggageDetailsDomainModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Baggage totals of a booking for the review screen.
 */
public class BookingParser2 {

    /**
     * Element 0 is the baggage amount, element 1 the service fee: the fee is charged once per
     * traveller and flight with baggage. Baggage just added is read from the add-baggage models
     * (the bags checked); otherwise the baggage booked on each flight's first segment counts.
     */
    public static float[] calculateBaggageAmounts(ArrayList<ArrayList<FlightSegmentOldDomainModel>> flights,
                                                  ArrayList<AddPaidBaggageViewModel> addedBaggage, boolean baggageAdded, float serviceFeePerPax) {
        float amount = 0;
        float fee = 0;
        if (baggageAdded && addedBaggage != null) {
            for (AddPaidBaggageViewModel flight : addedBaggage) {
                for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> traveler : flight.getHashMap().entrySet()) {
                    boolean hasBags = false;
                    for (BaggageDetailsDomainModel bag : traveler.getValue()) {
                        if (bag.isBaggageChecked()) {
                            amount += bag.getBaggagePrice();
                            hasBags = true;
                        }
                    }
                    fee += hasBags ? serviceFeePerPax : 0;
                }
            }
        } else if (flights != null) {
            for (ArrayList<FlightSegmentOldDomainModel> flight : flights) {
                Set<Integer> travelers = new HashSet<>();
                ArrayList<BaggageDetailsDomainModel> bags = flight.isEmpty() ? null : flight.get(0).getBaggageList();
                for (BaggageDetailsDomainModel bag : bags != null ? bags : new ArrayList<BaggageDetailsDomainModel>()) {
                    amount += bag.getAmount();
                    travelers.add(bag.getPaxOrder());
                }
                fee += travelers.size() * serviceFeePerPax;
            }
        }
        return new float[]{amount, fee};
    }

    /**
     * The baggage chosen on the add-baggage pages: element 0 the checked bags' amount, element 1
     * the service fee, charged once per traveller and flight with a bag. A one-way trip counts its
     * one flight, a round trip both. The sums are those of the checked bags whether or not they
     * are already on the booking (baggageAdded).
     */
    public static float[] computeTotals(TripType tripType, ArrayList<AddPaidBaggageViewModel> paidBaggage, boolean baggageAdded,
                                        float serviceFeePerPax) {
        int flights = tripType == TripType.ROUND_TRIP ? 2 : 1;
        ArrayList<AddPaidBaggageViewModel> counted = new ArrayList<>(paidBaggage.subList(0, Math.min(flights, paidBaggage.size())));
        return calculateBaggageAmounts(null, counted, true, serviceFeePerPax);
    }

    /**
     * Stops of one flight: each change of plane, plus the stops a segment makes on its own.
     */
    public static int countStops(ArrayList<FlightSegmentOldDomainModel> segments) {
        int stops = segments.size() - 1;
        for (FlightSegmentOldDomainModel segment : segments) {
            stops += segment.getNumStops();
        }
        return stops;
    }
}

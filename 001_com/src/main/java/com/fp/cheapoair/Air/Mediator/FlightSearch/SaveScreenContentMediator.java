/*
 * Turns a completed booking into one HTML-like text block and asks the air service to store it
 * under a fixed screen id. The class follows the AsyncTask lifecycle. onPreExecute may start a
 * shared progress indicator. doInBackground reads the BookingConfirmationSO passed as its first
 * argument and writes, in order, the outbound and inbound segments, the contract flags and travel
 * time, the per-passenger fares, the travelers and the payment data. It then calls AirService and
 * parses the reply. onPostExecute ends progress and clears the fields. The text uses <br> line
 * breaks, marks each section with the same bold label at its start and end, and is wrapped in one
 * CDATA section.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookingConfirmationSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;

import java.util.ArrayList;

/**
* Builds a summary of the booked itinerary, fares, travelers and payment
* and saves it on the server as screen content.
*/
public class SaveScreenContentMediator extends AbstractMediator {

	/**
	 * Context used for the aircraft description lookups and passed to the save call; kept apart
	 * from the base mediator's copy and set to null in dinitMemory.
	 */
	Context objContext;
	/**
	 * Shared indicator obtained from ProgressUpdate.getInstance(); started in onPreExecute only
	 * when screenWithProgress is set, but completed in onPostExecute on every run.
	 */
	ProgressUpdate progressUpdate = null;

	/**
	 * Booking result read from the confirmation object at the start of doInBackground and dropped
	 * in dinitMemory.
	 */
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	/**
	 * Source of every section of the saved text; if it is null once doInBackground has read its
	 * argument, no text is built and no service call is made.
	 */
	PaymentDetailsSO paymentDetailsSO;
	/**
	 * Holds the parsed service reply; it starts as an empty report, is replaced only when the
	 * server returns a non-empty body, and is set to null by dinitMemory.
	 */
	ErrorReportVO errorReportVO = new ErrorReportVO();
	/**
	 * Final text sent to the server, assigned from the local buffer of the same name once all
	 * sections are appended; it keeps the CDATA wrapper.
	 */
	String saveContent;
	/**
	 * The task argument, kept so the booking GUID can be read when the save request is made.
	 */
	BookingConfirmationSO bookingConfirmationSO;

	/**
	 * Creates the mediator for one save; the context goes both to the base mediator and to this
	 * class, and the progress indicator is the shared instance rather than a new one.
	 */
	public SaveScreenContentMediator(Context con) {
		super(con);
		objContext = con;
		progressUpdate = ProgressUpdate.getInstance();
	}// :~

	/**
	 * <p>
	 * Description: onPreExecute method from AysncTask
	 * </p>
	 */
	
	protected void onPreExecute() {
		super.onPreExecute();
		// Progress is shown only for screens that ask for it during the service call.
		if(screenWithProgress) {
			// Hands this task to the shared indicator; the matching completeProgress call is in
			// onPostExecute.
			progressUpdate.startProgress(this);
		}
	}

	/**
	 * Builds the content and saves it on the background thread. params[0] must be a
	 * BookingConfirmationSO: a missing argument or another type throws before the try block and
	 * leaves the method. Any exception inside the try, such as a malformed flight duration or a
	 * null nested object, is printed, and the method returns without saving. Every normal return
	 * is null, so the outcome is recorded only in errorReportVO.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// A new service for each run, registered with the base mediator through
		// setAssociatedService before any call is made on it.
		AirService airService = new AirService();
		setAssociatedService(airService);
		bookingConfirmationSO = (BookingConfirmationSO) params[0];
		// With a null confirmation, the two fields keep their earlier values, which are null on a
		// new instance, so the check at the start of the try skips all work.
		if(bookingConfirmationSO != null){
			bookFlightAvailibilty20ResultVO = bookingConfirmationSO.getBookFlightAvailibilty20ResultVO();
			paymentDetailsSO = bookingConfirmationSO.getPaymentDetailsSO();
		}
		try {
			if (paymentDetailsSO != null) {
				PaymentData paymentInfo = paymentDetailsSO.getPaymentInfo();
				SegmentRefDetailsVO segmentVO = paymentDetailsSO.getSegmentRefDetailsVO();
				ArrayList<TravelerIconDetails> travelerDetailsVOArray = paymentDetailsSO.getTravelerInfo();
				// The outbound option may be null, in which case no outbound segments are written
				// but the rest of the content still is.
				OutBoundOptionVO outBoundOption = paymentDetailsSO.getOutBoundOptionVO();
				InBoundOptionVO inBoundOption;
				ArrayList<InBoundOptionVO> inBoundOptionList = new ArrayList<InBoundOptionVO>();
				
				// A multicity trip always contributes five inbound slots whether or not they are
				// filled; null slots are skipped in the inbound loop. Other trip types add the
				// single inbound option, which may also be null. getTypeOfTrip must not return
				// null here, or the exception ends the save.
				if (paymentDetailsSO.getTypeOfTrip().equalsIgnoreCase("Multicity")) {
					inBoundOptionList.add(paymentDetailsSO.getInBoundOptionVO1());
					inBoundOptionList.add(paymentDetailsSO.getInBoundOptionVO2());
					inBoundOptionList.add(paymentDetailsSO.getInBoundOptionVO3());
					inBoundOptionList.add(paymentDetailsSO.getInBoundOptionVO4());
					inBoundOptionList.add(paymentDetailsSO.getInBoundOptionVO5());

				} else {
					inBoundOption = paymentDetailsSO.getInBoundOptionVO();
					inBoundOptionList.add(inBoundOption);
				}

				// This local buffer hides the field of the same name; the field is filled from it
				// only once the whole text is built.
				StringBuffer saveContent = new StringBuffer();
				// The whole payload sits inside one CDATA section, closed just before the service
				// call, so its HTML tags travel as text.
				saveContent.append("<![CDATA[");
				saveContent.append("<b>SaveContent</b>");
				saveContent.append("<br>");
				saveContent.append("<b>ContractDetails</b>");
				saveContent.append("<br>");
				saveContent.append("<b>Flights</b><br>");
				// Running totals for the trip length. Minutes are summed without normalizing and
				// are folded into hours after both directions are done.
				int outboundOptiontotalHours = 0;
				int outboundOptiontotalMinutes = 0;
				int inboundOptiontotalHours = 0;
				int inboundOptiontotalMinutes = 0;
				// For OutBound
				if (outBoundOption != null) {
					// Each outbound segment becomes a block between two identical bold Flight
					// markers, with one labelled line per field.
					for (int i = 0; i < outBoundOption.getFlightSegmentVOArray().size(); i++) {
						String airEquipDesc = "";
						String fDuration;
						// A failed aircraft lookup only prints the error; the segment is still
						// written, with an empty Equipment value.
						try {
							airEquipDesc = DatabaseUtility.getAircraftDescriptionFromCode(objContext, 
									outBoundOption.getFlightSegmentVOArray().get(i).getEquipmentVO().getAirEquipType());
						} catch (Exception e) {
							e.printStackTrace();
						}
						saveContent.append("<b>Flight</b>");
						saveContent.append("<br>");
						saveContent.append("FlightNumber: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getFlightNumber()).append("<br>");
						saveContent.append("DepartTime: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getDepartureDateTime()).append("<br>");
						saveContent.append("ArrivalTime: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getArrivalDateTime()).append("<br>");
						saveContent.append("DepartureAirport: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getDepartureAirportVO().getLocationCode()).append("<br>");
						saveContent.append("ArrivalAirport: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode()).append("<br>");
						saveContent.append("Equipment: ").append(airEquipDesc).append("<br>");
						saveContent.append("CabinType: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getFlightCabinVO().getCabinType()).append("<br>");
						saveContent.append("MarketingAirline: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).append("<br>");
						saveContent.append("CompanyText: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText()).append("<br>");
						saveContent.append("Opaque: ").append(outBoundOption.getFlightSegmentVOArray().get(i).isOpaque()).append("<br>");
						saveContent.append("StopQuantity: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getStopQuantity()).append("<br>");
						saveContent.append("BA: ").append(outBoundOption.getFlightSegmentVOArray().get(i).isBaggageAlert()).append("<br>");
						// Only segments whose FDType equals S, ignoring case, add their duration
						// to the totals and print a FlightDuration line; a null FDType goes to the
						// else branch.
						if (outBoundOption.getFlightSegmentVOArray().get(i).getFDType() != null && outBoundOption.getFlightSegmentVOArray().get(i).getFDType().equalsIgnoreCase("S")) {
							if(outBoundOption.getFlightSegmentVOArray().get(i).getFlightDuration() != null){
								fDuration = outBoundOption.getFlightSegmentVOArray().get(i).getFlightDuration();
								// The duration is expected as hours, a dot, then minutes. The dot
								// sits in a character class because a bare dot in a regex matches
								// any character. For "2.45" the split gives 2 hours and 45
								// minutes. Text without a dot, or with non-digits, throws, and the
								// outer catch then abandons the whole save.
								String [] splittedFlightDuration = fDuration.split("[.]");
								outboundOptiontotalHours = outboundOptiontotalHours + Integer.parseInt(splittedFlightDuration[0]);
								outboundOptiontotalMinutes = outboundOptiontotalMinutes + Integer.parseInt(splittedFlightDuration[1]);
								saveContent.append("FlightDuration: ").append(outBoundOption.getFlightSegmentVOArray().get(i).getFlightDuration()).append("<br>");
							}
						}else {
							if(outBoundOption.getFlightSegmentVOArray().get(i).getFlightDuration() != null){
								String [] splittedFlightDuration = outBoundOption.getFlightSegmentVOArray().get(i).getFlightDuration().split("[.]");
								outboundOptiontotalHours = Integer.parseInt(splittedFlightDuration[0]);
								outboundOptiontotalMinutes = Integer.parseInt(splittedFlightDuration[1]);
							}
						}
						saveContent.append("<b>Flight</b>");
						saveContent.append("<br>");
					}
				}//outBoundOption != null 

				// Closes the outbound Flights group opened before the loop.
				saveContent.append("<b>Flights</b>");
				saveContent.append("<br>");
				//For InBound
				for (int i = 0; i < inBoundOptionList.size(); i++) {
					inBoundOption = inBoundOptionList.get(i);
					if (inBoundOption != null) {
						saveContent.append("<b>Flights</b>");
						saveContent.append("<br>");
						for (int j = 0; j < inBoundOption.getFlightSegmentVOArray().size(); j++) {
							String airEquipDesc = "";
							String fDuration;
							try {
								// As for outbound, a lookup failure leaves Equipment empty instead
								// of stopping the segment.
								airEquipDesc = DatabaseUtility.getAircraftDescriptionFromCode(objContext, 
										inBoundOption.getFlightSegmentVOArray().get(j).getEquipmentVO().getAirEquipType());
							} catch (Exception e) {
								e.printStackTrace();
							}
							saveContent.append("<b>Flight</b>");
							saveContent.append("<br>");
							saveContent.append("FlightNumber: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getFlightNumber()).append("<br>");
							saveContent.append("DepartTime: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getDepartureDateTime()).append("<br>");
							saveContent.append("ArrivalTime: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getArrivalDateTime()).append("<br>");
							saveContent.append("DepartureAirport: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getDepartureAirportVO().getLocationCode()).append("<br>");
							saveContent.append("ArrivalAirport: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getArrivalAirportVO().getLocationCode()).append("<br>");
							saveContent.append("Equipment: ").append(airEquipDesc).append("<br>");
							saveContent.append("CabinType: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getFlightCabinVO().getCabinType()).append("<br>");
							saveContent.append("MarketingAirline: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getMarketingAirlineVO().getCode()).append("<br>");
							saveContent.append("CompanyText: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getOperatedByAirlineVO().getCompanyText()).append("<br>");
							saveContent.append("Opaque: ").append(inBoundOption.getFlightSegmentVOArray().get(j).isOpaque()).append("<br>");
							saveContent.append("StopQuantity: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getStopQuantity()).append("<br>");
							saveContent.append("BA: ").append(inBoundOption.getFlightSegmentVOArray().get(j).isBaggageAlert()).append("<br>");
							
							// Same duration rule and dot-separated format as outbound, summed into
							// the inbound totals so the two directions can be added afterwards.
							if (inBoundOption.getFlightSegmentVOArray().get(j).getFDType() != null && inBoundOption.getFlightSegmentVOArray().get(j).getFDType().equalsIgnoreCase("S")) {
								if(inBoundOption.getFlightSegmentVOArray().get(j).getFlightDuration() != null){
									fDuration = inBoundOption.getFlightSegmentVOArray().get(j).getFlightDuration();
									String [] splittedFlightDuration = fDuration.split("[.]");
									inboundOptiontotalHours = inboundOptiontotalHours + Integer.parseInt(splittedFlightDuration[0]);
									inboundOptiontotalMinutes = inboundOptiontotalMinutes + Integer.parseInt(splittedFlightDuration[1]);
									saveContent.append("FlightDuration: ").append(inBoundOption.getFlightSegmentVOArray().get(j).getFlightDuration()).append("<br>");
								}
							}else {
								if(inBoundOption.getFlightSegmentVOArray().get(j).getFlightDuration() != null){
									String [] splittedFlightDuration = inBoundOption.getFlightSegmentVOArray().get(j).getFlightDuration().split("[.]");
									inboundOptiontotalHours = Integer.parseInt(splittedFlightDuration[0]);
									inboundOptiontotalMinutes = Integer.parseInt(splittedFlightDuration[1]);
								}
							}

							saveContent.append("<b>Flight</b>");
							saveContent.append("<br>");
						}
						saveContent.append("<b>Flights</b>");
						saveContent.append("<br>");
					}//inBoundOption != null 
				}
				// Adds the two directions before whole hours are carried out of the minute sum.
				int totalTravelTimeHours = outboundOptiontotalHours + inboundOptiontotalHours;
				int totalTravelTimeMinutes = outboundOptiontotalMinutes + inboundOptiontotalMinutes;
				double decimalValue = 0;
				int ceil = 0;
				// Both operands are ints, so the division already drops the remainder before the
				// value is stored as a double. Example: outbound 2.45 plus inbound 3.50 gives 5
				// hours and 95 minutes; 95/60 is 1, so hours become 6, and 95 % 60 leaves 35
				// minutes.
				decimalValue = totalTravelTimeMinutes/60;
				ceil = (int) Math.floor(decimalValue);
				totalTravelTimeHours = totalTravelTimeHours + ceil;
				totalTravelTimeMinutes = totalTravelTimeMinutes % 60;
				
				//ContractDetails
				saveContent.append("NearbyAlert: ").append(segmentVO.isNearByAirport()).append("<br>");
				saveContent.append("AlternateDateAlert:").append(segmentVO.isAlternateDate()).append("<br>");
				saveContent.append("DiffDepartArrivalAirport: ").append(segmentVO.isDiffDepartArrivalAirport()).append("<br>");
				saveContent.append("DiffArrivalDepartAirport: ").append(segmentVO.isDiffArrivalDepartAirport()).append("<br>");
				saveContent.append("CROForFlexiDateVisible: ").append(segmentVO.isShowFlexiCROMessage()).append("<br>");
				saveContent.append("SeatsLeft: ").append(segmentVO.getCNTVO().getSeatsLeft()).append("<br>");
				saveContent.append("Last Miunt Flight: ").append(segmentVO.getCNTVO().getLMF()).append("<br>");
				saveContent.append("Soldout: ").append(segmentVO.isSoldOut()).append("<br>");
				saveContent.append("PriceChange: ").append(segmentVO.isPriceChanged()).append("<br>");
				// Minutes are appended as a plain int with no padding, so 6 hours and 5 minutes
				// prints as 6:5.
				saveContent.append("TotalTravelTime: ").append(totalTravelTimeHours).append(":").append(totalTravelTimeMinutes).append("<br>");
				// Trip type and the contract id and locator key come from the payment details,
				// after the flags above.
				saveContent.append("TripType: ").append(paymentDetailsSO.getTypeOfTrip()).append("<br>");
				saveContent.append("ContractId: ").append(paymentDetailsSO.getContractId()).append("<br>");
				saveContent.append("ContractLocatorKey: ").append(paymentDetailsSO.getContractLocatorKey()).append("<br>");
				saveContent.append("ContractDetails").append("<br>");
					//Fares
					if (segmentVO != null) { 
						saveContent.append("<b>Fares</b>").append("<br>");
						// A rebooked fare reads the increased price breakdown; otherwise the
						// passenger-type fare breakdown is used. The two sources expose different
						// getter names behind the same printed labels, so a label change has to be
						// made in both branches.
						if (paymentDetailsSO.isRebook()) {
							// Each passenger type is written only when its fare object exists, so
							// absent types leave no block. The travel-assist amount is the
							// trip-level value from the payment details and is repeated under
							// every type.
							if (segmentVO.getIncreasedPriceBreakDownVO().getAdultFareVO() != null) {
								saveContent.append("<b>AdultFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getBasePrice()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getServiceFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getTax()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getDisount()).append("<br>");
								saveContent.append("TotalAdultPrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getTotalPrice()).append("<br>");
								saveContent.append("<b>AdultFare</b>").append("<br>");
							}
							if (segmentVO.getIncreasedPriceBreakDownVO().getSeniorFareVO() != null) {
								saveContent.append("<b>SeniorFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getBasePrice()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getServiceFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getTax()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getDisount()).append("<br>");
								saveContent.append("TotalSeniorPrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getTotalPrice()).append("<br>");
								saveContent.append("<b>SeniorFare</b>").append("<br>");
							}
							if (segmentVO.getIncreasedPriceBreakDownVO().getChildFareVO() != null) {
								saveContent.append("<b>ChildFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getChildFareVO().getBasePrice()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getIncreasedPriceBreakDownVO().getChildFareVO().getServiceFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getIncreasedPriceBreakDownVO().getChildFareVO().getTax()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getChildFareVO().getInsuranceFees()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getIncreasedPriceBreakDownVO().getChildFareVO().getDisount()).append("<br>");
								saveContent.append("TotalChildPrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getChildFareVO().getTotalPrice()).append("<br>");
								saveContent.append("<b>ChildFare</b>").append("<br>");
							}	
							if (segmentVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO() != null) {
								saveContent.append("<b>SeatInfantFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getBasePrice()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getServiceFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getTax()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getInsuranceFees()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getDisount()).append("<br>");
								saveContent.append("TotalSeatInfantPrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantOnSeatFareVO().getTotalPrice()).append("<br>");
								saveContent.append("<b>SeatInfantFare</b>").append("<br>");
							}
							if (segmentVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO() != null) {
								saveContent.append("<b>LapInfantFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getBasePrice()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getServiceFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getTax()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getInsuranceFees()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getDisount()).append("<br>");
								saveContent.append("TotalLapInfantPrice: ").append(segmentVO.getIncreasedPriceBreakDownVO().getInfantLapFareVO().getTotalPrice()).append("<br>");
								saveContent.append("<b>LapInfantFare</b>").append("<br>");
							}
						}else {
							// Same block layout as the rebook branch, with each total taken from
							// the type's own total-fare getter in the fare breakdown.
							if (segmentVO.getPTC_FareBreakdownVO().getAdultVO() != null) {
								saveContent.append("<b>AdultFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getAdultVO().getBaseFare()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getPTC_FareBreakdownVO().getAdultVO().getFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getPTC_FareBreakdownVO().getAdultVO().getTaxesandFees()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getPTC_FareBreakdownVO().getAdultVO().getDiscount()).append("<br>");
								saveContent.append("TotalAdultPrice: ").append(segmentVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare()).append("<br>");
								saveContent.append("<b>AdultFare</b>").append("<br>");
							}
							if (segmentVO.getPTC_FareBreakdownVO().getSeniorsVO() != null) {
								saveContent.append("<b>SeniorFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getSeniorsVO().getBaseFare()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getPTC_FareBreakdownVO().getSeniorsVO().getTaxesandFees()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getPTC_FareBreakdownVO().getSeniorsVO().getDiscount()).append("<br>");
								saveContent.append("TotalSeniorPrice: ").append(segmentVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare()).append("<br>");
								saveContent.append("<b>SeniorFare</b>").append("<br>");
							}
							if (segmentVO.getPTC_FareBreakdownVO().getChildVO() != null) {
								saveContent.append("<b>ChildFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getChildVO().getBaseFare()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getPTC_FareBreakdownVO().getChildVO().getFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getPTC_FareBreakdownVO().getChildVO().getTaxesandFees()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getChildVO().getInsAmt()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getPTC_FareBreakdownVO().getChildVO().getDiscount()).append("<br>");
								saveContent.append("TotalChildPrice: ").append(segmentVO.getPTC_FareBreakdownVO().getChildVO().getTotalChildFare()).append("<br>");
								saveContent.append("<b>ChildFare</b>").append("<br>");
							}
							if (segmentVO.getPTC_FareBreakdownVO().getSeatInfantVO() != null) {
								saveContent.append("<b>SeatInfantFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getSeatInfantVO().getBaseFare()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getPTC_FareBreakdownVO().getSeatInfantVO().getTaxesandFees()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getPTC_FareBreakdownVO().getSeatInfantVO().getDiscount()).append("<br>");
								saveContent.append("TotalSeatInfantPrice: ").append(segmentVO.getPTC_FareBreakdownVO().getSeatInfantVO().getTotalSeatInfantFare()).append("<br>");
								saveContent.append("<b>SeatInfantFare</b>").append("<br>");
							}
							if (segmentVO.getPTC_FareBreakdownVO().getLapInfantVO() != null) {
								saveContent.append("<b>LapInfantFare</b>").append("<br>");
								saveContent.append("BasePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getLapInfantVO().getBaseFare()).append("<br>");
								saveContent.append("ServiceFee: ").append(segmentVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees()).append("<br>");
								saveContent.append("Tax: ").append(segmentVO.getPTC_FareBreakdownVO().getLapInfantVO().getTaxesandFees()).append("<br>");
								saveContent.append("TravelAssistPrice: ").append(paymentDetailsSO.getTaAmount()).append("<br>");
								saveContent.append("InsurancePrice: ").append(segmentVO.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt()).append("<br>");
								saveContent.append("Discount: ").append(segmentVO.getPTC_FareBreakdownVO().getLapInfantVO().getDiscount()).append("<br>");
								saveContent.append("TotalLapInfantPrice: ").append(segmentVO.getPTC_FareBreakdownVO().getLapInfantVO().getTotalLapInfantFare()).append("<br>");
								saveContent.append("<b>LapInfantFare</b>").append("<br>");
							}
						}
					// Closing Fares marker plus a blank line that separates the fares from the
					// travelers.
					saveContent.append("<b>Fares</b>").append("<br>");
					saveContent.append("<br>");
					}//segmentVO != null	

				//TravelersDetails
				if (travelerDetailsVOArray != null) {
					saveContent.append("<b>TravelersDetail</b>");
					for (int k = 0; k < travelerDetailsVOArray.size(); k++) {
						saveContent.append("<b>Traveler</b>").append("<br>");
						// PaxOrder is the zero-based list index, so the first traveler is written
						// as 0.
						saveContent.append("PaxOrder: ").append(k).append("<br>");
						saveContent.append("PaxType: ").append(travelerDetailsVOArray.get(k).getTravelerType()).append("<br>");
						saveContent.append("BirthDate: ").append(travelerDetailsVOArray.get(k).getDob()).append("<br>");
						saveContent.append("FirstName: ").append(travelerDetailsVOArray.get(k).getFirstName()).append("<br>");
						saveContent.append("LastName: ").append(travelerDetailsVOArray.get(k).getLastName()).append("<br>");
						saveContent.append("SeatPreference: ").append(travelerDetailsVOArray.get(k).getSeatPreference()).append("<br>");
						saveContent.append("MealPreference: ").append(travelerDetailsVOArray.get(k).getMealPreference()).append("<br>");
						saveContent.append("SpecialRequest: ").append(travelerDetailsVOArray.get(k).getSpecialServices()).append("<br>");
						saveContent.append("Gender: ").append(travelerDetailsVOArray.get(k).getGender()).append("</Gender>");
						saveContent.append("AssociatedOrderID: ").append(travelerDetailsVOArray.get(k).getAssociatedOrderId()).append("<br>");
						saveContent.append("<br>");
					}
					saveContent.append("<b>TravelersDetail</b>").append("<br>");
					saveContent.append("<br>");
				}

				// Payment, billing and booking options are written only when payment info exists;
				// without it the content goes straight from the travelers to the closing
				// SaveContent marker.
				if(paymentInfo != null) {
					String cardNumber = null;
					cardNumber = paymentInfo.getCardNumber();
					// Only the last four digits of the card are kept
					if(cardNumber != null && cardNumber.length() > 4){
						cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
						cardNumber = "**********"+cardNumber;
					}
					saveContent.append("<b>PaymentDetail</b>").append("<br>");
					saveContent.append("CardCode: ").append(paymentInfo.getCreditCardCode()).append("<br>");
					saveContent.append("CardHolderName: ").append(paymentInfo.getCardHolderName()).append("<br>");
					saveContent.append("CCExpirationDate: ").append(paymentInfo.getCardExpirationDate()).append("<br>");
					saveContent.append("CardNumber: ").append(cardNumber).append("<br>");
					saveContent.append("<b>BillingInfo</b>").append("<br>");
					saveContent.append("Address1: ").append(paymentInfo.getBillingAddress1()).append("<br>");
					saveContent.append("Address2: ").append(paymentInfo.getBillingAddress2()).append("<br>");
					saveContent.append("FlatNumber: ").append(paymentInfo.getBillingFlatNumber()).append("<br>");
					saveContent.append("City: ").append(paymentInfo.getBillingCity()).append("<br>");
					saveContent.append("State: ").append(paymentInfo.getBillingState()).append("<br>");
					saveContent.append("Country: ").append(paymentInfo.getBillingCountry()).append("<br>");
					saveContent.append("Zip: ").append(paymentInfo.getBillingZip()).append("<br>");
					saveContent.append("Phone: ").append(paymentInfo.getBillingPhoneNumber()).append("<br>");
					saveContent.append("Email: ").append(paymentInfo.getBillingEmail()).append("<br>");
					saveContent.append("<b>BillingInfo</b>").append("<br>");
					
					// These booking options come from the payment details rather than the payment
					// info; only the newsletter flag below is read from the payment info.
					saveContent.append("IsRebookFare: ").append(paymentDetailsSO.isRebook()).append("<br>");
					saveContent.append("IsInsuranceSelected: ").append(paymentDetailsSO.getIsInsuranceSelected()).append("<br>");
					saveContent.append("CouponCode: ").append(paymentDetailsSO.getCouponCode()).append("<br>");
					saveContent.append("DiscountCouponKey: ").append(paymentDetailsSO.getDiscountCouponKey()).append("<br>");
					saveContent.append("IsTravelAssistSelected: ").append(paymentDetailsSO.getIsTravelAssistSelected()).append("<br>");
					saveContent.append("WantToSubscribeForNewsletter: ").append(paymentInfo.isPromotion()).append("<br>");
					// Fixed values: the insurance price-increase flag is always false, the page
					// component is mAndroid and the currency is USD, whatever the booking holds.
					saveContent.append("InsuranceInscreasedPriceAccepted: ").append(false).append("<br>");
					saveContent.append("PageComponent: ").append("mAndroid").append("<br>");
					saveContent.append("CurrencyCode: ").append("USD").append("<br>");
					saveContent.append("<b>PaymentDetail</b>").append("<br>");
				}
				
				// Closes the outer SaveContent marker and the CDATA section opened at the top of
				// the buffer.
				saveContent.append("<b>SaveContent</b>");
				saveContent.append("]]>");
				this.saveContent = saveContent.toString();
				
				// The content is stored under the booking GUID from the confirmation object, with
				// the fixed screen id ItineraryContent.
				String screenId = "ItineraryContent";
				String res = airService.saveScreenContent(
						bookingConfirmationSO.getBookFlightAvailibilty20ResultVO().getBookingGUID(),screenId,this.saveContent,objContext);

				// The raw reply is handed to drawXml together with a file name before it is
				// checked.
				ServiceUtilityFunctions.drawXml(res, "cheapoair_savecontent_res.xml");
				// Only a non-empty reply is parsed, and its result then replaces errorReportVO. A
				// null or empty reply leaves the empty report created with the instance.
				if (res != null && !res.equals("")) {
					SaveScreenContentParser saveScreenContentParser = new SaveScreenContentParser();
					errorReportVO = parseServiceResponse(res,saveScreenContentParser);
					errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR");
				}
				// Returns null after the service call; the reply's outcome is only available
				// through errorReportVO.
				return null;
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * <p>
	 * Description: onPostExecute method from AsyncTask.
	 * </p>
	 */ 
	protected void onPostExecute(Object postFunction) {
		// Progress is completed even when onPreExecute did not start it. dinitMemory then drops
		// the references held for this run.
		super.onPostExecute(postFunction);
		progressUpdate.completeProgress();
		dinitMemory();
	}

	/**
	 * <p>
	 * Description: To Dereference the resources that are used in the mediator.
	 * </p>
	 */
	
	public void dinitMemory() {
		// After the base cleanup, clears the context, the booking objects and the error report;
		// the content string and the progress indicator stay set.
		super.dinitMemory();
		bookFlightAvailibilty20ResultVO=null;
		paymentDetailsSO=null;
		objContext=null;
		errorReportVO = null;
		bookingConfirmationSO=null;
	}

}// Class Ends

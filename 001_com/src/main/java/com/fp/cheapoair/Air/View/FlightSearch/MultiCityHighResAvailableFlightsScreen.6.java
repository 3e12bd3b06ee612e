package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.BaseAdapter;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

public class MultiCityHighResAvailableFlightsScreen extends BaseScreen {

	Date currentSegmentArrivalDate;
	Hashtable<String, String> hashTable;
	Date nextSegmentDepartDate;
	String totalHrsStr1;
	String totalMinStr1;
	String currentSortingKeys = FlightUtility.KEY_SORT_BY_PRICE;

	private class MyCustomAdapter extends BaseAdapter {

		/**
		 * Tells whether a section separator is needed between two
		 * consecutive items for the current sorting key
		 */
		private boolean isItemSeparatorRequired(String sortBy,
				SegmentRefDetailsVO currentItem, SegmentRefDetailsVO previousItem) {
			boolean result = false;
			// With no previous item (such as the first row) or no current item, no separator is
			// drawn.
			if ((currentItem != null && previousItem != null)) {
				if (currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_PRICE)) {
					if (currentItem.getCNTVO().getPrice_bucket() != previousItem
							.getCNTVO().getPrice_bucket()) {
						result = true;
					}
				} else if (currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)) {
					// A previous item with three or more stops never gets a separator after it, so
					// all such flights stay in one group.
					if (previousItem.getStops() >= 3) {

						result = false;
					} else if (currentItem.getStops() != previousItem
							.getStops()) {
						result = true;
					}
				} else if (currentSortingKeys
						.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)) {

					if (currentItem.getCNTVO().getDepart_bucket() != previousItem
							.getCNTVO().getDepart_bucket()) {
						result = true;
					}
				} else if (currentItem.getCNTVO().getReturn_bucket() != previousItem
						.getCNTVO().getReturn_bucket()) {
					result = true;
				}
			}

			return result;
		}

		/**
		 * Renders the row according to the opaque type of the flight, for
		 * the outbound (currentInboound == -1) or the given inbound.
		 */
		public void opaqueImplemenatation(ViewHolder holder,
				OutBoundOptionVO outBoundOptionVO,
				InBoundOptionVO inBoundOptionVO, int currentInboound) {

			// Only the first segment's opaque type decides the layout, and this needs at least one
			// segment. An unknown type leaves the row as it was.
			int opauqeType = outBoundOptionVO.getFlightSegmentVOArray().get(0)
					.getOpaqueType();

			switch (opauqeType) {
			// Non opaque and partial opaque rows share the same rendering.
			case 0:
				// Non Opaque //
				if (currentInboound == -1) {
					NonAndPartialOpaqueFlightForOutbound(holder,
							outBoundOptionVO);
				} else {
					NonAndPartialOpaqueFlightForInbounds(holder,
							inBoundOptionVO, currentInboound);
				}

				break;
			case 1:
				// Partial Opaque //
				if (currentInboound == -1) {
					NonAndPartialOpaqueFlightForOutbound(holder,
							outBoundOptionVO);
				} else {
					NonAndPartialOpaqueFlightForInbounds(holder,
							inBoundOptionVO, currentInboound);
				}

				break;
			case 2:
				// Semi Opaque //
				if (currentInboound == -1) {
					semiOpaqueFlightForOutBound(holder, outBoundOptionVO);
				} else {

					semiOpaqueFlightForInbound(holder, outBoundOptionVO,
							inBoundOptionVO, currentInboound);

				}
				break;
			case 3:
				// fully Opaque //

				if (currentInboound == -1) {
					fullOpaqueFlightForOutBound(holder, outBoundOptionVO);
				} else {
					fullOpaqueFlightForInBound(holder, outBoundOptionVO,
							inBoundOptionVO, currentInboound);

				}

				break;

			default:
				break;
			}
		}

		/*
		 * @NonAndPartialOpaqueFlightForOutbound -This function implements all
		 * UI changes under non-opague and partial opague flights in case of
		 * outBoundOption
		 */
		public void NonAndPartialOpaqueFlightForOutbound(ViewHolder holder,
				OutBoundOptionVO outBoundOptionVO) {
			// Every view's visibility is set here rather than assumed, since the holder may still
			// carry another layout's state.
			holder.txtDepartTime1.setVisibility(View.VISIBLE);

			holder.txtArrivelTime1.setVisibility(View.VISIBLE);
			holder.img_deaprtStartTime1.setVisibility(View.GONE);
			holder.img_departEndTime1.setVisibility(View.GONE);
			holder.txtNumberOfStops1.setVisibility(View.VISIBLE);

			/* Hiding the opaque layover layout */
			holder.layout_depart_layoverTime_opaque1.setVisibility(View.GONE);
			holder.layout_depart_layoverTime1.setVisibility(View.VISIBLE);
			// This get(0) is outside any try, so a segment list must not be empty.
			if (outBoundOptionVO.getFlightSegmentVOArray().get(0)
					.getDepartureDateTime() != null) {
				/* Reformatting the deaprture date */
				try {
					holder.txtDepartTime1
							.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(
									ServiceUtilityFunctions.getDefaultDateFormat(outBoundOptionVO
											.getFlightSegmentVOArray().get(0)
											.getDepartureDateTime()), true));
				} catch (Exception e) {
					// Any parse or format failure shows the localized "not applicable" label
					// instead of leaving stale text.
					holder.txtDepartTime1.setText(hashTable
							.get("global_textLabel_notApplicable"));
				}

			}
			// Arrival comes from the last segment, departure from the first.
			if (outBoundOptionVO
					.getFlightSegmentVOArray()
					.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1)
					.getArrivalDateTime() != null) {
				try {
					holder.txtArrivelTime1
							.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(
									ServiceUtilityFunctions.getDefaultDateFormat(outBoundOptionVO
											.getFlightSegmentVOArray()
											.get(outBoundOptionVO
													.getFlightSegmentVOArray()
													.size() - 1)
											.getArrivalDateTime()), true));
				} catch (Exception e) {
					holder.txtArrivelTime1.setText(hashTable
							.get("global_textLabel_notApplicable"));
				}
			}

			/* Reformatting the flight duration */

			if (outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType()
					.equalsIgnoreCase("T")) {
				try {
					String[] timeItems = outBoundOptionVO
							.getFlightSegmentVOArray().get(0)
							.getFlightDuration().split("[.]");
					holder.txtLayoverTime1.setText(timeItems[0]
							+ hashTable
									.get("global_textLabel_hour")
							+ " " + timeItems[1]
							+ hashTable
									.get("global_textLabel_minute"));
				} catch (Exception e) {
					holder.txtLayoverTime1.setText(hashTable
							.get("global_textLabel_notApplicable"));
				}
			} else if (outBoundOptionVO.getFlightSegmentVOArray().get(0)
					.getFDType().equalsIgnoreCase("S")) {

				/* Summing segment durations and the layovers between them */
				try {
					int totalHours = 0;
					int totalMinutes = 0;
					for (int i = 0; i < outBoundOptionVO
							.getFlightSegmentVOArray().size(); i++) {
						String[] segmentFlightDurationArray = outBoundOptionVO
								.getFlightSegmentVOArray().get(i)
								.getFlightDuration().split("[.]");
						totalHours += Integer
								.parseInt(segmentFlightDurationArray[0]);
						totalMinutes += Integer
								.parseInt(segmentFlightDurationArray[1]);
						// The fields currentSegmentArrivalDate and nextSegmentDepartDate serve as
						// scratch space and are overwritten on each pass.
						currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO
								.getFlightSegmentVOArray().get(i)
								.getArrivalDateTime());

						// Only gaps between segments count as layovers, so the last segment adds
						// none.
						if (i < outBoundOptionVO.getFlightSegmentVOArray()
								.size() - 1) {

							nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO
									.getFlightSegmentVOArray().get(i + 1)
									.getDepartureDateTime());

							long timeDiffinMS = nextSegmentDepartDate
									.getTime()
									- currentSegmentArrivalDate.getTime();

							long layoverSeconds = TimeUnit.MILLISECONDS
									.toSeconds(timeDiffinMS);

							// Example: a gap of 5,400,000 ms is 5400 s, which adds 1 hour and 30
							// minutes.
							totalHours += (int) Math.floor(layoverSeconds / 3600L);
							totalMinutes += (int) Math
									.floor((int) layoverSeconds % 3600 / 60);
						}
					}

					// Minutes carry into hours. Example: 2h50 plus 1h25 gives 3h75, which becomes
					// 4h15.
					totalHours += (int) Math.floor(totalMinutes / 60);
					totalMinutes = totalMinutes % 60;
					totalHrsStr1 = "" + totalHours;
					totalMinStr1 = "" + totalMinutes;
					// Hours are padded to two digits except zero, which stays "0". Minutes are
					// always two digits, e.g. 5 and 7 give "05" and "07".
					if (totalHrsStr1.length() == 1
							&& !totalHrsStr1.equalsIgnoreCase("0")) {
						totalHrsStr1 = "0" + totalHrsStr1;
					}
					if (totalMinStr1.length() == 1) {
						totalMinStr1 = "0" + totalMinStr1;
					}
					holder.txtLayoverTime1.setText(totalHrsStr1
							+ hashTable
									.get("global_textLabel_hour")
							+ " " + totalMinStr1
							+ hashTable
									.get("global_textLabel_minute"));

				} catch (Exception e) {
					holder.txtLayoverTime1.setText(hashTable
							.get("global_textLabel_notApplicable"));

				}

			} else {
				holder.txtLayoverTime1.setText(hashTable
						.get("global_textLabel_notApplicable"));
			}

			/* Reformatting the stops for the first outbound items */

			if (outBoundOptionVO.getStops() == 0) {
				// Stop counts above two all show as "+2S".
				holder.txtNumberOfStops1.setText("NS");
			} else if (outBoundOptionVO.getStops() == 1) {
				holder.txtNumberOfStops1.setText("1S");
			} else if (outBoundOptionVO.getStops() == 2) {
				holder.txtNumberOfStops1.setText("2S");
			} else {
				holder.txtNumberOfStops1.setText("+2S");
			}

		}

	}

}

/*
 * Runs the car-details request for one CarDetailsSO, parses the reply and, on success, opens the
 * details screen with the parsed location and rate data. The constructor loads the localized
 * strings named in content_identifier. The background step fills errorReportVO and
 * vehicleLocationAndRateDetailsRSVO, and onPostExecute reads both to decide whether to push the
 * screen. Both finishing paths, onPostExecute and onCancelled, end in dinitMemory, which drops
 * every reference, so an instance serves a single request.
 */
package com.fp.cheapoair.Car.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarDetails.CarDetailsSO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleLocationAndRateDetailsRSVO;
import com.fp.cheapoair.Car.Service.CarService;
import com.fp.cheapoair.Car.View.CarSearch.CarDetailsScreen;

import java.util.Hashtable;

public class CarDetailsMediator extends AbstractMediator {

	/**
	 * Error code used in case of Car details failure.
	 */
	public static final String ERROR_CODE_CAR_DETAILS = "Car_details_Error";

	private String response;
	private Context objContext;
	private Hashtable<String, String> hashTable;
	private CarDetailsSO carDetailsSO;
	private ErrorReportVO errorReportVO;
	private VehicleLocationAndRateDetailsRSVO vehicleLocationAndRateDetailsRSVO;

	/**
	 * Keys later looked up in hashTable; the constructor loads only these, so any new
	 * hashTable.get key must also be added here.
	 */
	private String[] content_identifier = { "global_menuLabel_continue",
			"global_buttonText_back", "carDetailsScreen_title",
			"carDetailMediator_errorMsg_notFindCarDetails",
			"base_httpRequest_errorMsg_100", };

	/**
	 * Reference to ProgressUpdate class.
	 */
	ProgressUpdate progressUpdate = null;

	/**
	 * Public Constructor.
	 * 
	 * @param inContext
	 */
	public CarDetailsMediator(Context inContext) {
		super(inContext);
		this.objContext = inContext;
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (screenWithProgress) {
			progressUpdate.startProgress(this);
		}
	}

	@Override
	protected Object doInBackground(Object... parameters) {
		if (parameters != null) {
			// Only the first parameter is read, and it must be a CarDetailsSO or the cast throws
			// ClassCastException.
			carDetailsSO = (CarDetailsSO) parameters[0];
			CarService carService = new CarService();
			setAssociatedService(carService);
			response = carService.getCarDetails(this.objContext, carDetailsSO);
			ServiceUtilityFunctions.drawXml(response, "car_details_res.xml");
			if (response != null && response != "") {
				CarDetailsParser carDetailsParser = new CarDetailsParser();
				// A NO_ERROR result from parsing is checked twice more below: once for an error
				// reported inside the reply, and once for a missing locator key.
				errorReportVO = parseServiceResponse(response, carDetailsParser);
				if (errorReportVO.getErrorCode().equalsIgnoreCase(
						"NO_ERROR")) {
					// The reply parsed but carries its own error code and description, so the
					// localized not-found message replaces the service's text.
					if ((carDetailsParser.domainBase != null)
							&& (carDetailsParser.domainBase.errorReportVO != null)
							&& (carDetailsParser.domainBase.errorReportVO
									.getErrorCode() != null)
							&& ((carDetailsParser.domainBase.errorReportVO
									.getErrorDescription() != null))) {

						errorReportVO.setErrorCode(ERROR_CODE_CAR_DETAILS);
						errorReportVO
								.setErrorDescription(hashTable
										.get("carDetailMediator_errorMsg_notFindCarDetails"));

					} else {
						vehicleLocationAndRateDetailsRSVO = carDetailsParser
								.getVehicleLocationAndRateDetailsRSVO();
						// A result counts as found only with a non-empty
						// LocationDetailsLocatorKey; a key of "" falls to the else branch and
						// reports ERROR_CODE_CAR_DETAILS.
						if ((vehicleLocationAndRateDetailsRSVO != null)
								&& (vehicleLocationAndRateDetailsRSVO
										.getLocationDetailsLocatorKey() != null)
								&& (vehicleLocationAndRateDetailsRSVO
										.getLocationDetailsLocatorKey()
										.length() > 0)) {
							manageCarDetailsResult(vehicleLocationAndRateDetailsRSVO);
						} else {
							errorReportVO.setErrorCode(ERROR_CODE_CAR_DETAILS);
							errorReportVO
									.setErrorDescription(hashTable
											.get("carDetailMediator_errorMsg_notFindCarDetails"));
						}
					}
				}
			} else {
				// A null or empty reply gets a fresh ErrorReportVO with code "100" and the
				// localized HTTP failure message, because no parse has produced one.
				errorReportVO=new ErrorReportVO();
				this.errorReportVO
						.setErrorCode("100");
				this.errorReportVO
						.setErrorDescription(hashTable
								.get("base_httpRequest_errorMsg_100"));
			}
		} else {
			errorReportVO.setErrorCode(ERROR_CODE_CAR_DETAILS);
			errorReportVO.setErrorDescription(hashTable
					.get("carDetailMediator_errorMsg_notFindCarDetails"));
		}
		return null;
	}

	private void manageCarDetailsResult(
			VehicleLocationAndRateDetailsRSVO vehicleLocationAndRateDetailsRSVO) {
	}

	@Override
	protected void onPostExecute(Object mediatorResult) {
		super.onPostExecute(mediatorResult);
		// The details screen is pushed only when the base mediator's check accepts errorReportVO,
		// so any failure code set in the background step keeps it closed.
		if (super.checkServiceResponseSanity(errorReportVO)) {

			CarDetailsScreen carDetailScreen = new CarDetailsScreen();
			if(vehicleLocationAndRateDetailsRSVO != null){
				// The search object is attached to the result so the pushed screen receives both
				// the rates and the request that produced them.
				vehicleLocationAndRateDetailsRSVO.setCarDetailsSO(carDetailsSO);
			}
			pushScreenWithHelpMenu((BaseScreen) objContext,
					carDetailScreen, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable
							.get("carDetailsScreen_title"),
					hashTable.get("global_menuLabel_continue"), hashTable
							.get("carDetailsScreen_title"), false, hashTable
							.get("global_buttonText_back"),
							vehicleLocationAndRateDetailsRSVO);

		}

		// Runs whether or not the screen was pushed; dinitMemory must come last because it nulls
		// hashTable and objContext, which are used above.
		progressUpdate.completeProgress();
		dinitMemory();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressUpdate.cancelledProgress();
		dinitMemory();
	}

	@Override
	public void dinitMemory() {
		super.dinitMemory();
		vehicleLocationAndRateDetailsRSVO = null;
		carDetailsSO = null;
		errorReportVO = null;
		content_identifier = null;
		objContext = null;
		hashTable = null;
		response = null;
	}

}

/*
 * Subscribes a booking to flight-update notifications through FlightWatcherService and reports the
 * outcome to the user. The constructor loads display strings, onPreExecute may start a progress
 * dialog, and doInBackground stores the request's notification type and turns the parsed reply
 * into either a kept FlightWatcherVO or a filled errorReportVO. onPostExecute stops the progress
 * dialog, and only when the base class's sanity check passes does it log an analytics event and
 * show a confirmation alert whose OK button pops the calling screen. Both onPostExecute and
 * onCancelled end in dinitMemory, which clears the shared fields except objContext.
 */
package com.fp.cheapoair.Air.Mediator.FlightWatcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fp.cheapoair.Air.Domain.FlightWatcher.FlightWatcherSO;
import com.fp.cheapoair.Air.Domain.FlightWatcher.FlightWatcherVO;
import com.fp.cheapoair.Air.Service.FlightWatcher.FlightWatcherService;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

public class FlightWatcherSubscribeMediator extends AbstractMediator {
                /**
                 * Used for the content lookup, the service call, the alert and the final screen
                 * pop; the pop casts it to BaseScreen, so a context that is not a BaseScreen fails
                 * there.
                 */
                private Context objContext;
                /**
                 * Display strings keyed by the content_identifier entries, loaded once by the
                 * constructor and set to null by dinitMemory.
                 */
                private Hashtable<String, String> hashTable;
                /**
   * Instance of the class ProgressUpdate 
   * This is used to display the progress dialog 
   */
                ProgressUpdate progressUpdate = null;

                /** Declaration of ErrorReportVO
   * This ErrorReportVO is set while there are is some exception in the 
     * async background task while parsing
   */
                private ErrorReportVO errorReportVO;
    /** Declaration of FlightWatcherVO **/
                FlightWatcherVO flightWatcherVO;

                /** Declaration of FlightWatcherSO **/
                FlightWatcherSO flightWatcherSO;

                /** Declaration of Int Variable **/
                int notificationType = 0;

                /**
                 * Error code reported when the parser yields no FlightWatcherVO at all.
                 */
                public static final String ERROR_CODE_FLIGHWATCHER = "FlightWatcher_Error";
  
                /**
    * Hashtable elements
    */ 
                private String[] content_identifier = {"base_httpRequest_errorMsg_100", "global_screentitle_cheapoair","global_alertText_Ok"};
                
                /**
     * Calling Super class Constructor
     * @param context
     */
                public FlightWatcherSubscribeMediator(Context context) {
                               super(context);
                               objContext = context;
                               // Must run before any branch reads hashTable; the keys supply the
                               // generic error text, the alert title and the OK label.
                               hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
                               /** Get the instance of the ProgressUpdate class **/
                               progressUpdate = ProgressUpdate.getInstance();									
                }

                /**   
        * Progress dialog display called from server screen flow.
        */
                @Override
                protected void onPreExecute() {
                               // The progress dialog starts only when the base class's
                               // screenWithProgress flag is set.
                               if(super.screenWithProgress){
                                               /**  Implement the Progress dialog **/
                                               progressUpdate.startProgress(this);
                               }
                }

                /**Service communication
        * Invokes the Flight Watcher subscribe service  
        */
                @Override
                protected Object doInBackground(Object... parameter) {
                               if (parameter != null) {
                                               /** Parse Service request data **/
                                               flightWatcherSO = (FlightWatcherSO) parameter[0];
                                               /** Creating instance of service class*/
                                               FlightWatcherService objFlightWatcherService =  new FlightWatcherService();
                                               /** Cancel service on back press implementation **/
                                               super.setAssociatedService(objFlightWatcherService);	
                                               // Kept in a field because onPostExecute picks the
                                               // confirmation text from it; if this line is never
                                               // reached the field stays 0.
                                               notificationType = flightWatcherSO.getNotificationType();
                                               
                                                /** Invoking the Flight Watcher subscribe service*/
                                                String serviceResposne = objFlightWatcherService.addFlightWatcherService(objContext,flightWatcherSO.getBookingGUID(),
                                                               flightWatcherSO.getEmailID(),flightWatcherSO.getMobilenumber(),flightWatcherSO.getCarrierType(),flightWatcherSO.getTypeOfService());
                                                ServiceUtilityFunctions.drawXml(serviceResposne,"cheapoair_flightwatcher1.xml");
                                               /**Check for serviceResponse**/	
                                               if (serviceResposne != null && serviceResposne != "") {
                                                               /** Parse Service response data **/	
                                            	   FlightWathcerSubscribeParser objFLightStatusParser = new FlightWathcerSubscribeParser();
                                                               // The base class runs the subscribe parser; when
                                                               // parsing succeeds the returned report's code is
                                                               // "NO_ERROR", and the branches below then overwrite
                                                               // its code and text from the parsed FlightWatcherVO.
                                                               errorReportVO = super.parseServiceResponse(serviceResposne, objFLightStatusParser);
                                                               // Any other code from parsing is left as it is, and
                                                               // the sanity check in onPostExecute acts on it.
                                                               if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
                                                                               /** Check for errors **/	
                                                                       	if (objFLightStatusParser.flightWatcherVO != null && objFLightStatusParser.flightWatcherVO.getErrorCode() != null && objFLightStatusParser.flightWatcherVO.getErrorCode().equalsIgnoreCase("FPWB A9121")) {
                                                                				// This one service code gets its own message about a
                                                                				// cancelled flight rather than the generic error
                                                                				// text.
                                                                				errorReportVO.setErrorCode("FPWB A9121");
                                                                				errorReportVO.setErrorDescription("The booking number you entered is for a flight that has been cancelled."); 
                                                                				
                                                                			}else if (objFLightStatusParser.flightWatcherVO != null && objFLightStatusParser.flightWatcherVO.getErrorCode() != null && objFLightStatusParser.flightWatcherVO.getErrorCode().equalsIgnoreCase("")){
                                                                				// An empty error code from the service counts as
                                                                				// success: the report keeps "NO_ERROR" and the VO is
                                                                				// kept.
                                                                				flightWatcherVO = objFLightStatusParser.flightWatcherVO;
                                                                				
                                                                			}else if(objFLightStatusParser.flightWatcherVO != null && objFLightStatusParser.flightWatcherVO.getErrorCode() == null){
                                                                				// A missing error code is also success, handled the
                                                                				// same way as an empty one.
                                                                				flightWatcherVO = objFLightStatusParser.flightWatcherVO;
                                                                			}else if(objFLightStatusParser.flightWatcherVO == null){
                                                                				errorReportVO.setErrorCode(ERROR_CODE_FLIGHWATCHER);
                                                                				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));      				
                                                                			}else{
                                                                				// Any other service code is passed through with the
                                                                				// generic text; for example a parsed code "X1" gives
                                                                				// a report with code "X1" and the
                                                                				// base_httpRequest_errorMsg_100 string.
                                                                				errorReportVO.setErrorCode(objFLightStatusParser.flightWatcherVO.getErrorCode());
                                                                				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
                                                                			}
                                               }
                                               }else{
                                                               /**Set custom error message when serviceResponse is null */
                                                               errorReportVO = new ErrorReportVO();
                                                               // A fresh report is needed here because the parser
                                                               // never ran, so nothing set errorReportVO.
                                                               errorReportVO.setErrorCode("100");
                                                               errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
                                               }
                               }else{
                                               /**Set custom error message when serviceRequest is null */
                                               errorReportVO.setErrorCode("100");
                                               errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
                               }
                               // Results travel through fields rather than the return value, and
                               // onPostExecute ignores its argument.
                               return null;
                }
                /**
        * Called after the services connection is over.
        */
                 @Override
                 protected void onPostExecute(final Object postFunction) {
                               /** dismiss Progress dialog **/
                               progressUpdate.completeProgress();
                               // When the check fails, no alert is shown, but dinitMemory still
                               // runs below.
                               if (super.checkServiceResponseSanity(errorReportVO)) { 
                            	   // Stays empty for any notificationType other than 0, 1 or 2,
                            	   // and the alert is then shown with no message.
                            	   String subscribeMessage = "";
                            	// Type 0 means both SMS and email, 1 means email only, 2 means SMS
                            	// only.
                            	if(notificationType == 0){
                            		subscribeMessage = "You're all set up with Flight Watcher! Now you'll receive updates on your flight via SMS and your email inbox.";
                            	}else if(notificationType == 1){
                            		subscribeMessage = "You're all set up with Flight Watcher! Now you'll receive updates on your flight right in your email inbox.";
                            	}
                            	else if(notificationType == 2){
                            		subscribeMessage = "You're all set up with Flight Watcher! Now you'll receive updates on your flight via SMS.";
                            	}
        						// Sent once for each subscription that passes the sanity check,
        						// before the alert is built.
        						AnalyticsTrackingUtility.generateGAEvent("Flight Watcher Subscribe Success","Subscribe Successfully ", 0L);	
        						AlertDialog.Builder alertDialog = new AlertDialog.Builder(objContext);
        						// With cancelling turned off, the OK button is the only way to
        						// close the alert, so the screen pop below always runs when it
        						// closes.
        						alertDialog.setCancelable(false);
        						// Title and button label are read now, while hashTable is still
        						// set, because dinitMemory clears it right after show().
        						alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
        						alertDialog.setMessage(subscribeMessage);
        						alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() {
        			                @Override
        			                public void onClick(DialogInterface dialog, int id) {
        			                    // Runs after dinitMemory, so it may use only objContext,
        			                    // which dinitMemory leaves set, and never hashTable or
        			                    // errorReportVO.
        			                    popScreen((BaseScreen) objContext);
        								return;
        			                }
        			            });
        									// show() returns at once; the alert stays up while the
        									// rest of this method, including dinitMemory, runs.
        									alertDialog.show();	
        					
                               }
                               // Runs whether or not the subscription succeeded.
                               dinitMemory(); 
                 }

                 /**
        * Called when a cancelled task and flow is executed.
        */
                @Override
                protected void onCancelled() {
                               super.onCancelled();
                               /** dismiss Progress dialog **/
                               progressUpdate.cancelledProgress();
                               // Releases the same fields as the normal path, so a cancelled task
                               // keeps nothing either.
                               this.dinitMemory();
                }

                /** 
        * All local variables are set to null
        */
                @Override
                public void dinitMemory() {
                               // The base class releases its own state first, then the fields this
                               // class adds.
                               super.dinitMemory();
                               hashTable = null;
                               errorReportVO = null;
                               // objContext is not cleared here because the alert's OK handler
                               // still needs it to pop the screen.
                               content_identifier = null;
                              
                }
                


}

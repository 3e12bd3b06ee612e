/*
 * Shows the tax and fee breakdown of a car rental. onCreate reads a CarTaxDetailsSO from the
 * intent, loads the localized strings, and adds one row for each tax entry that has both a
 * description and an amount. If no row was added, it shows a blocking dialog that closes the
 * screen. onStart then fills the header labels and help text from the same string table, and
 * dInitMemory clears the held references. addTaxSubDetails must run before the flag check in
 * onCreate, because it is the only place that sets isTaxBreakUpAvailable.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarBooking.CarTaxDetailsSO;
import com.fp.cheapoair.Car.Domain.CarDetails.TaxesAndFeeDetailsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleTaxAndFeeDetailVO;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class CarTaxDetailsScreen extends BaseScreen {
	
	private TaxesAndFeeDetailsVO taxesAndFeeDetailsVO;
	private TextView tv_tax_details_info, tv_label_type_charges, tv_tax_details_type_amount, tv_tax_details_type_included;
	private LinearLayout mainLayout;
	/**
	 * True only once addTaxSubDetails has added at least one row; while false, onCreate shows the
	 * dialog that closes the screen.
	 */
	private boolean isTaxBreakUpAvailable = false;
	
	/**
	 * Keys passed to RetrieveScreenContent; every hashTable lookup in this class uses one of them.
	 */
	String[] content_identifier = { "global_alertText_Ok", "carTaxDetailScreen_helpTxt", "carTaxDetailScreen_dilaogTitle_taxSurcharge", 
			"carTaxDetailScreen_alertMsg_taxSurcharge", "carTaxDetailScreen_txtLabel_taxDetailinfo", "carTaxDetailScreen_txtLabel_chargeType", 
			"carTaxDetailScreen_txtLabel_amountType", "carTaxDetailScreen_txtLabel_included" };
	private Hashtable<String,String> hashTable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before the base onCreate runs, so any use of it there already sees false.
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState, R.layout.car_tax_details_screen);

		// Expects a CarTaxDetailsSO in the extras under INIT_DATA; any other type fails the cast.
		CarTaxDetailsSO carTaxDetailsSO = (CarTaxDetailsSO) getIntent().getExtras().get("INIT_DATA");
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		taxesAndFeeDetailsVO = carTaxDetailsSO.getTaxesAndFeeDetailsVO();
		// finish() does not return, so onCreate goes on; addTaxSubDetails then adds no row and the
		// dialog below is shown.
		if (taxesAndFeeDetailsVO == null) {
			finish();
		}
		
		mainLayout = (LinearLayout) findViewById(R.id.car_policy_ll_main);
		
		tv_tax_details_info = (TextView) findViewById(R.id.car_tax_details_info);
		tv_label_type_charges = (TextView) findViewById(R.id.car_tax_details_label_chargestype);
		tv_tax_details_type_amount = (TextView) findViewById(R.id.car_tax_details_type_amount);
		tv_tax_details_type_included = (TextView) findViewById(R.id.car_tax_details_type_included);
		
		addTaxSubDetails();

		if (!isTaxBreakUpAvailable) {

			// The dialog is not cancelable, so OK is the only way out, and OK also finishes the
			// screen.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setInverseBackgroundForced(true);
			alertDialog.setCancelable(false);
			alertDialog.setTitle(hashTable.get("carTaxDetailScreen_dilaogTitle_taxSurcharge"));
			alertDialog.setMessage(hashTable.get("carTaxDetailScreen_alertMsg_taxSurcharge"))
					.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			alertDialog.show();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start and reads the table that onCreate filled.
		setHelpText(hashTable.get("carTaxDetailScreen_helpTxt"));
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}	   
    
	void addTaxSubDetails() {
		
		LayoutInflater inflater = LayoutInflater.from(this);
	
		View subTaxLayout;
		int added = 0;
		
		if (taxesAndFeeDetailsVO != null) {
			
			ArrayList<VehicleTaxAndFeeDetailVO> vehicleTaxAndFeeDetailVOArrayTemp = taxesAndFeeDetailsVO.getVehicleTaxAndFeeDetailVOArray();

			if (vehicleTaxAndFeeDetailVOArrayTemp != null && vehicleTaxAndFeeDetailVOArrayTemp.size() > 0) {
				
				// Example: if one of three entries has an empty amount, added ends at 2 and the
				// flag is set; if all three are skipped, it stays false.
				for (int i = 0; i < vehicleTaxAndFeeDetailVOArrayTemp.size(); i++) {
					
					// Only show entries where both description and amount exist
					if ((vehicleTaxAndFeeDetailVOArrayTemp.get(i).getDescription() != null)
							&& (vehicleTaxAndFeeDetailVOArrayTemp.get(i).getDescription().length() > 0)
							&& (vehicleTaxAndFeeDetailVOArrayTemp.get(i).getAmount() != null)
							&& (vehicleTaxAndFeeDetailVOArrayTemp.get(i).getAmount().length() > 0)) {
						
						// Inflate the row view
						subTaxLayout = inflater.inflate(R.layout.car_tax_detail_list_item, null);
						
						TextView tax_type = ((TextView) subTaxLayout.findViewById(R.id.car_tax_details_type));
						TextView tax_amount = ((TextView) subTaxLayout.findViewById(R.id.car_tax_details_type_amount));
						ImageView tax_included = ((ImageView) subTaxLayout.findViewById(R.id.car_tax_details_type_included));
						
						tax_type.setText(ServiceUtilityFunctions.capitalizeString(vehicleTaxAndFeeDetailVOArrayTemp.get(i).getDescription()));
						// For example, an amount of "12.5" becomes "$12.50"; a non-numeric amount
						// makes parseFloat throw NumberFormatException.
						tax_amount.setText("$" + convertFloatToString(Float.parseFloat(vehicleTaxAndFeeDetailVOArrayTemp.get(i).getAmount())));
						
						
						// Only a case-insensitive "false" hides the included mark; null or any
						// other value leaves it visible.
						if("false".equalsIgnoreCase(vehicleTaxAndFeeDetailVOArrayTemp.get(i).getIsIncludedInRate())) {
							tax_included.setVisibility(View.INVISIBLE);
						}
												
						mainLayout.addView(subTaxLayout);
						added++;
					}
				}
			}
		}
		
		if (added > 0)
			isTaxBreakUpAvailable = true;
	}
	
	private String convertFloatToString(float value) {
		// Formats to two decimals, using the default locale's decimal separator.
		return String.format("%.2f", value);
	}
	    
    @Override
	protected void onMainMenuClicked(){
		super.onMainMenuClicked();
		// Closes the screen after the base handling of the main menu.
		finish();
	}
    
    void initScreenData() {
		tv_tax_details_info.setText(hashTable.get("carTaxDetailScreen_txtLabel_taxDetailinfo")); 
    	tv_label_type_charges.setText(hashTable.get("carTaxDetailScreen_txtLabel_chargeType"));
    	tv_tax_details_type_amount.setText(hashTable.get("carTaxDetailScreen_txtLabel_amountType"));
    	tv_tax_details_type_included.setText(hashTable.get("carTaxDetailScreen_txtLabel_included"));
    }
    

	@Override
	public void dInitMemory() {
		// Clears every held reference; onStart and initScreenData read hashTable and the text
		// views, so they must not run after this.
		unbindDrawables(findViewById(R.id.car_tax_details_screen_main_layout));

		taxesAndFeeDetailsVO = null;
		mainLayout = null;
		
		tv_tax_details_info = null;
		tv_label_type_charges = null;
		tv_tax_details_type_amount = null;
		tv_tax_details_type_included = null;
		
		content_identifier = null;
		hashTable = null;
	}
}

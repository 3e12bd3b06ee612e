/*
 * Shows one car's details card, with its agency, model, class, capacity, baggage, addresses and
 * icons, and a ViewSwitcher that toggles an expanded detail section.
 * setupCarDetailCardContentintoView binds a CarDetailsCardviewModel into the views cached in
 * initViews. It keeps that model for the map and company-icon handlers, which open other screens
 * through ActivityNavigator. The expand and collapse methods check which switcher child is
 * showing, so each acts only when the state would change.
 */
package com.belnenia.feature.car.booking.views.customviews;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belnenia.common.extensions.TextFormatting;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.car.booking.views.activities.OpaqueCarDetailsActivity;
import com.belnenia.feature.car.details.models.CarDetailsCardviewModel;
import com.belnenia.feature.car.details.models.CarMapModel;
import com.belnenia.feature.car.map.views.activities.CarDetailMapActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.utilities.imaging.CarDisplayHelper;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

public class CarTravelerDetailLayout extends LinearLayout {
    /**
     * Used for inflating, for resources and as the BaseActivity handed to the navigator.
     */
    private Context context;

    private TextView companyText;

    private TextView carModelText;

    private ImageView companyIcon;

    private TextView carClassText;

    private TextView baggageText;

    private TextView capacityText;

    private ImageView carTypeIcon;

    private TextView addressText;

    private TextView providerText;

    private TextView savingsText;

    private CarDetailExpandedView expandView;

    private ViewSwitcher segmentSwitcher;

    private RelativeLayout switcherLayout;

    private TextViewCOAFont arrowIcon;

    /**
     * Model from the last setup call. The click handlers that read it are attached only during
     * setup, so it is set whenever they run.
     */
    private CarDetailsCardviewModel carDetailsModel;

    public CarTravelerDetailLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CarTravelerDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CarTravelerDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates into this layout and caches the child views. Every constructor runs this, so the
     * fields are set before any public method is called.
     */
    private void initViews() {
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.layout_car_detail_card_view, this, true);

        companyText = (TextView) findViewById(R.id.car_detail_company_textview);
        carModelText = (TextView) findViewById(R.id.car_detail_car_model_textview);
        companyIcon = (ImageView) findViewById(R.id.car_detail_icon_car_company);
        carClassText = (TextView) findViewById(R.id.car_detail_car_class_txt_view);
        capacityText = (TextView) findViewById(R.id.car_detail_txt_traveler_capacity);
        baggageText = (TextView) findViewById(R.id.car_detail_txt_baggage_large);
        carTypeIcon = (ImageView) findViewById(R.id.car_detail_icon_car_type);
        addressText = (TextView) findViewById(R.id.car_detail_company_address_txt_view);
        providerText = (TextView) findViewById(R.id.car_details_vehicle_provider_txt);
        expandView = (CarDetailExpandedView) findViewById(R.id.car_detail_expand_view);
        segmentSwitcher = (ViewSwitcher) findViewById(R.id.carSegmentViewSwitcher);
        switcherLayout = (RelativeLayout) findViewById(R.id.viewSwitcherlayout);
        arrowIcon = (TextViewCOAFont) findViewById(R.id.carDetailsRotatingArrow);
        savingsText = (TextView) findViewById(R.id.car_details_item_savings_text);

        // Tapping the handle area switches between the two switcher children.
        switcherLayout.setOnClickListener(selctedView -> onSwitcherClicked(selctedView));

        // Fades the children in and out whenever showNext swaps them.
        segmentSwitcher.setInAnimation(AnimationUtils.loadAnimation(context,
                android.R.anim.fade_in));
        segmentSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context,
                android.R.anim.fade_out));
    }

    private void onSwitcherClicked(View selctedView) {
        toggleDetails();
    }

    /**
     * Hiding the handle removes only the tap target; expandDetails and collapseDetails still work
     * when called directly.
     */
    public void setHandleVisible(boolean visible) {
        switcherLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Expands when the empty placeholder is showing; otherwise collapses.
     */
    public void toggleDetails() {
        if (isCollapsed()) expandDetails();
        else collapseDetails();
    }

    /**
     * The guard stops showNext from running when the card is already expanded, because showNext
     * cycles the children and would collapse it instead. Once expanded, the arrow points up.
     */
    public void expandDetails() {
        if (!isCollapsed()) return;
        segmentSwitcher.showNext();

        arrowIcon.setText(context.getResources().getString(R.string.font_icon_arrow_up));
    }

    /**
     * Mirrors expandDetails: it returns if already collapsed, otherwise brings the placeholder
     * back and points the arrow down.
     */
    public void collapseDetails() {
        if (isCollapsed()) return;
        segmentSwitcher.showNext();

        arrowIcon.setText(context.getResources().getString(R.string.font_icon_arrow_down));
    }

    // True when the view the switcher currently shows is the empty placeholder.
    public boolean isCollapsed() {
        return segmentSwitcher.getCurrentView().getId() == R.id.empty_view;
    }


    /**
     * Fills every text and image from the model and attaches the click handlers that depend on it.
     * A null or empty large-luggage count shows " 0".
     */
    public void setupCarDetailCardContentintoView(CarDetailsCardviewModel carDetailsModel) {
        this.carDetailsModel = carDetailsModel;
        String providerData = DateUtils.getLocalizedString(context, R.string.vehicle_provider_txt)
                + " " + this.carDetailsModel.getCarAgency();
        providerText.setText(providerData);
        Spanned span = TextFormatting.formatAddresses(getContext(),this.carDetailsModel.getPickupAddress(),this.carDetailsModel.getDropAddress());
        addressText.setText(span);
        carClassText.setText(this.carDetailsModel.getCarType());
        if (this.carDetailsModel.getCarLuggageLarger() == null || this.carDetailsModel.getCarLuggageLarger().isEmpty()) {
            baggageText.setText(" 0");
        } else {
            baggageText.setText(this.carDetailsModel.getCarLuggageLarger());
        }
        capacityText.setText(this.carDetailsModel.getCarCapacity());
        carModelText.setText(this.carDetailsModel.getCarmodel());
        companyText.setText(this.carDetailsModel.getCarAgency());

        TextViewCOAFont mapTxtICon = findViewById(R.id.map_txt_icon);

        // The map icon gets a listener only when both pickup coordinates are non-null; otherwise
        // it is hidden.
        if(this.carDetailsModel.getPickupLat() != null && this.carDetailsModel.getPickupLng() != null){
            mapTxtICon.setOnClickListener(selctedView -> onMapClicked(selctedView));
        } else {
            mapTxtICon.setVisibility(GONE);
        }

        // One corner transform is shared by both image loads below.
        CarDisplayHelper.CornerOptions cornerOption = new CarDisplayHelper.CornerOptions(3, 0);

        // A null URL sets the default car icon directly. With a URL, the same default serves as
        // the placeholder while loading and as the image on error.
        if (this.carDetailsModel.getCarImageIconUrl() != null) {
            ImageLoader2.load(this.carDetailsModel.getCarImageIconUrl())
                    .placeholder(R.drawable.car_type_icon_def)
                    .error(R.drawable.car_type_icon_def)
                    .fit()
                    .transform(cornerOption)
                    .into(carTypeIcon);
        } else {
            carTypeIcon.setImageResource(R.drawable.car_type_icon_def);
        }

        if (this.carDetailsModel.getCarVendorIconUrl() != null) {
            ImageLoader2.load(this.carDetailsModel.getCarVendorIconUrl())
                    .placeholder(R.drawable.car_type_icon_def)
                    .error(R.drawable.car_type_icon_def)
                    .fit()
                    .transform(cornerOption)
                    .into(companyIcon);
        } else {
            companyIcon.setImageResource(R.drawable.car_type_icon_def);
        }

        expandView.setDataIntoExpandView(this.carDetailsModel.getExpandViewModel());

        // Only opaque cars make the company icon open the opaque-details screen.
        if (this.carDetailsModel.isOpaqueCar()) {
            companyIcon.setOnClickListener(selctedview -> onCompanyIconClicked(selctedview));
        }
        // The savings text is shown only for a positive saving, as the localized save label
        // followed by the formatted price; otherwise it is hidden.
        if (carDetailsModel != null && carDetailsModel.getSavings() > 0) {
            float savings = 0;
            try {
                savings = carDetailsModel.getSavings();
            } catch (Exception e) {}

            if (savings > 0) {
                savingsText.setVisibility(VISIBLE);

                savingsText.setText(DateUtils.getLocalizedString(context, R.string.GlobalSave) + CurrencyFormatter.formatPrice(savings, true));
            } else {
                savingsText.setVisibility(GONE);
            }
        } else {
            savingsText.setVisibility(GONE);
        }
    }


    /**
     * Copies the pickup address and coordinates into a map model. The drop coordinates are copied
     * only when both are present, so the map screen may receive pickup coordinates alone.
     */
    private void onMapClicked(View selctedview) {
        CarMapModel carMapModel = new CarMapModel();
        carMapModel.setPickupAddress(carDetailsModel.getPickupAddress());
        carMapModel.setDropAddress(carDetailsModel.getDropAddress());
        carMapModel.setPickupLat(carDetailsModel.getPickupLat());
        carMapModel.setPickupLng(carDetailsModel.getPickupLng());

        if(carDetailsModel.getDropLat() != null && carDetailsModel.getDropLng() != null){
            carMapModel.setDropLat(carDetailsModel.getDropLat());
            carMapModel.setDropLng(carDetailsModel.getDropLng());
        }

        BaseControllerPropertiesModel mapbaseControllerPropertiesModelObj = new BaseControllerPropertiesModel();
        mapbaseControllerPropertiesModelObj.setMenuVisible(true);
        mapbaseControllerPropertiesModelObj.setBackButtonVisible(true);
        mapbaseControllerPropertiesModelObj.setScreenTitle(DateUtils.getLocalizedString(context, R.string.CarDetailMapScreenTitle));
        mapbaseControllerPropertiesModelObj.setScreenType(BaseControllerTypeEnum.DEFAULT);
        // The context must implement BaseActivity, or this cast throws when the map is tapped.
        ActivityNavigator.navigate(((BaseActivity) context), CarDetailMapActivity.class, mapbaseControllerPropertiesModelObj, carMapModel);
    }

    /**
     * Opens the opaque-car details screen with the model's opaque car details as payload. The menu
     * is hidden here, unlike on the map screen.
     */
    private void onCompanyIconClicked(View selctedview) {
        BaseControllerPropertiesModel baseControllerPropertiesModelObj = new BaseControllerPropertiesModel();
        baseControllerPropertiesModelObj.setMenuVisible(false);
        baseControllerPropertiesModelObj.setBackButtonVisible(true);
        baseControllerPropertiesModelObj.setScreenTitle(DateUtils.getLocalizedString(context, R.string.carAvailableListScreen_title));
        baseControllerPropertiesModelObj.setScreenType(BaseControllerTypeEnum.DEFAULT);
        baseControllerPropertiesModelObj.setBackButtonVisible(true);
        ActivityNavigator.navigate(((BaseActivity) context), OpaqueCarDetailsActivity.class, baseControllerPropertiesModelObj, carDetailsModel.getOpaqueCarDetails());
    }
}

package com.belnenia.feature.car.booking.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.car.details.models.CarDetailExpandSegmentViewModel;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

/**
 * Compound view that inflates car_detail_expand_view into itself and shows the pickup and drop
 * date-times, the rental-days text and one tile per amenity.
 */
public class CarDetailExpandedView extends LinearLayout
{
    View rootView;
    Context context;
    TextView daysView;
    TextView  dropDateView;
    TextView pickUpDateView;
    LinearLayout amenitiesLayout;
    CarDetailExpandSegmentViewModel viewModel;

    public CarDetailExpandedView(Context context) {
        super(context);
        initViews(context);
    }

    public CarDetailExpandedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CarDetailExpandedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CarDetailExpandedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context=context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's children are added to this LinearLayout and
        // rootView is this view, so the lookups below search this view's own children.
        rootView = layoutInflater.inflate(R.layout.car_detail_expand_view, this, true);
        amenitiesLayout=(LinearLayout)rootView.findViewById(R.id.car_detail_expand_ameneties_layout);
        pickUpDateView=(TextView)rootView.findViewById(R.id.car_detail_expand_pickup_date);
        dropDateView=(TextView)rootView.findViewById( R.id.car_detail_expand_drop_date);
        daysView=(TextView)rootView.findViewById(R.id.car_detail_expand_days_txt_view);
    }

    /**
     * Each call adds one tile per amenity and keeps any tiles already in amenitiesLayout.
     * getAmenities() must not be null.
     */
    public void setDataIntoExpandView(CarDetailExpandSegmentViewModel carDetailExpandSegmentViewModel)
    {
        this.viewModel = carDetailExpandSegmentViewModel;
        String pickDate = carDetailExpandSegmentViewModel.getPickUpDate();
        String dropDate = carDetailExpandSegmentViewModel.getDropDate();
        String pickTime = PortalManager.getInstance().checkPortalConfigAndGetTimeToDisplayForCar(carDetailExpandSegmentViewModel.getPickUpTime());
        String dropTime = PortalManager.getInstance().checkPortalConfigAndGetTimeToDisplayForCar(carDetailExpandSegmentViewModel.getDropTime());

        // A date row is filled only when both its date and its formatted time are non-null.
        // Otherwise the row keeps its previous text.
        if(pickDate!=null &&pickTime!=null)
            pickUpDateView.setText(pickDate + "\n" + pickTime);

        if(dropDate!=null && dropTime!=null)
            dropDateView.setText(dropDate + "\n" + dropTime);
        daysView.setText(carDetailExpandSegmentViewModel.getDaysText());

        // Amenities are string resource ids. Each becomes a vertical tile with an icon glyph above
        // its label.
        for (int i = 0; i < carDetailExpandSegmentViewModel.getAmenities().size(); i++) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // These margins are in pixels. Weight 1 gives each tile an equal share of the free
            // space in amenitiesLayout.
            layoutParams.setMargins(5, 5, 5, 5);
            layoutParams.weight = 1.0f;

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams2.setMargins(0, 0, 0, 5);

            TextViewCOAFont textViewCOAFont = new TextViewCOAFont(context);
            // The size is in sp, the default unit for this call.
            textViewCOAFont.setTextSize(20);
            textViewCOAFont.setGravity(Gravity.CENTER_HORIZONTAL);

            textViewCOAFont.setLayoutParams(layoutParams2);
            textViewCOAFont.setTextColor(getResources().getColor(R.color.divider));
            // The icon is a string resource rendered in the glyph font of TextViewCOAFont.
            textViewCOAFont.setText(DateUtils.getLocalizedString(context, getFeatureIcon(carDetailExpandSegmentViewModel.getAmenities().get(i))));

            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setText(DateUtils.getLocalizedString(context, carDetailExpandSegmentViewModel.getAmenities().get(i)));


            linearLayout.addView(textViewCOAFont);
            linearLayout.addView(textView);

            amenitiesLayout.addView(linearLayout);
        }
    }

    /**
     * Maps an amenity label id to its icon string id. Automatic and manual share one icon, and any
     * unlisted id also falls back to that icon.
     */
    private int getFeatureIcon(int featureText)
    {
        switch(featureText)
        {
            case R.string.carDetailsScreen_label_automatic:
            case R.string.carDetailsScreen_label_manual:
                return R.string.font_icon_car_feature_automatic;
            case R.string.carDetailsScreen_label_unlimited:
                return R.string.font_icon_car_feature_unlimited;
            case R.string.carDetailsScreen_label_air_conditioned:
                return R.string.font_icon_car_feature_air_contioned;
        }
        return R.string.font_icon_car_feature_automatic;
    }

}

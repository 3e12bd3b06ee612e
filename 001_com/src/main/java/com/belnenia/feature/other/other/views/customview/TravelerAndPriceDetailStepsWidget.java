/*
 * Shows a row of booking-flow steps for traveller, review, book and an extra seats step, each a
 * circle icon with a label, inflated into this LinearLayout. Every constructor inflates and binds
 * the child views, then calls resetStepColors so the traveller step starts highlighted. Callers
 * set the label texts and move the highlight forward with markTravelerStepDone and
 * markReviewStepDone. Each of the three state methods sets the circle background and label color
 * of all four steps, so the latest call decides those. The seats step's visibility is changed only
 * by showSeatsStep and hideSeatsStep.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * Custom widget created to reuse the design in creating the page
 */
public class TravelerAndPriceDetailStepsWidget extends LinearLayout {

    // Step icons, labels and the seats step container
    private TextViewCOAFont leftCircleIcon, middleCircleIcon, rightCircleIcon, seatsCircleIcon;
    private TextView travellerLabel, reviewLabel, bookLabel, seatsLabel;
    /**
     * Holds the whole seats step so it can be shown or hidden as one unit; it is used without a
     * null check.
     */
    private LinearLayout seatsStepContainer;

    public TravelerAndPriceDetailStepsWidget(Context context) {
        super(context);
        bindViews(context);
    }

    public TravelerAndPriceDetailStepsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public TravelerAndPriceDetailStepsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }

    /**
     * Inflating with this as root and attachToRoot true returns this widget, so the lookups below
     * search the freshly added children. A missing id leaves its field null, and the state
     * methods' guards then skip that step.
     */
    private void bindViews(Context context) {
        View containerView = LayoutInflater.from(context).inflate(R.layout.custom_flow_widget_layout, this, true);
        leftCircleIcon = (TextViewCOAFont)containerView.findViewById(R.id.leftCircleImageView);
        middleCircleIcon = (TextViewCOAFont)containerView.findViewById(R.id.middleCircleImageView);
        rightCircleIcon = (TextViewCOAFont)containerView.findViewById(R.id.rightCircleImageView);
        seatsCircleIcon = (TextViewCOAFont)containerView.findViewById(R.id.seatsCircleImageView);

        travellerLabel = (TextView)containerView.findViewById(R.id.AirTravellerTextLabel);
        reviewLabel = (TextView)containerView.findViewById(R.id.AirReviewTextLabel);
        bookLabel = (TextView)containerView.findViewById(R.id.AirbookTextLabel);
        seatsLabel = (TextView)containerView.findViewById(R.id.AirSeatsTextLabel);

        seatsStepContainer = (LinearLayout)containerView.findViewById(R.id.seatsStep);

        // Applies the starting state right after binding, so a new widget already shows step one
        // as current.
        resetStepColors();
    }

    /**
     * Sets only the three fixed labels; the seats label keeps whatever text the layout gave it.
     */
    public void setLabels(String travellerLabelText, String reviewLabelText, String bookLabelText){
        travellerLabel.setText(travellerLabelText);
        reviewLabel.setText(reviewLabelText);
        bookLabel.setText(bookLabelText);
    }

    /**
     * Same as setLabels, plus the seats label, for flows that show the seats step.
     */
    public void setLabelsWithSeats(String travellerLabelText, String reviewLabelText, String bookLabelText, String seatsLabelText){
        travellerLabel.setText(travellerLabelText);
        reviewLabel.setText(reviewLabelText);
        bookLabel.setText(bookLabelText);
        seatsLabel.setText(seatsLabelText);
    }

    /**
     * Starting look: the traveller circle gets the flow-widget background and its label the
     * selected color, while review, book and seats get the blank circle, the default label color
     * and empty icon text. The traveller icon's text, size and text color are not changed here.
     */
    public void resetStepColors() {
        // Each step is updated only when both its icon and its label were found, so a layout
        // without one of them skips that step instead of throwing.
        if (leftCircleIcon != null && travellerLabel != null) {
            leftCircleIcon.setBackgroundDrawable(getContext().getResources()
                .getDrawable(R.drawable.base_rounded_circle_air_flow_widget));
            travellerLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_selected_color));
        }

        if (middleCircleIcon != null && reviewLabel != null) {
            middleCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_blank));
            reviewLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_default_color));
            middleCircleIcon.setText("");
        }

        if (rightCircleIcon != null && bookLabel != null) {
            rightCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_blank));
            bookLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_default_color));
            rightCircleIcon.setText("");
        }

        if (seatsCircleIcon != null && seatsLabel != null) {
            seatsCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_blank));
            seatsLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_default_color));
            seatsCircleIcon.setText("");
        }

    }


    /**
     * Method to make the design of first step complete
     *
     * @return void
     */
    public void markTravelerStepDone(){
        // The traveller step now looks finished: blank circle, default label color, and the
        // R.string.font_icon_check text at 8 sp in the tick-mark color.
        if (leftCircleIcon != null && travellerLabel != null) {
            leftCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_blank));
            travellerLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_default_color));
            leftCircleIcon.setText(getContext().getResources().getString(R.string.font_icon_check));
            leftCircleIcon.setTextSize(8.0f);
            leftCircleIcon.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_tickmark_color));
        }

        // Review becomes the current step, taking the highlighted circle and the selected label
        // color.
        if (middleCircleIcon != null && reviewLabel != null) {
            middleCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_air_flow_widget));
            reviewLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_selected_color));
            middleCircleIcon.setText("");
        }

        // Book and seats stay in the blank style with empty icon text.
        if (rightCircleIcon != null && bookLabel != null) {
            rightCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_blank));
            bookLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_default_color));
            rightCircleIcon.setText("");
        }

        if (seatsCircleIcon != null && seatsLabel != null) {
            seatsCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_blank));
            seatsLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_default_color));
            seatsCircleIcon.setText("");
        }

    }

    /**
     * Method to make the design of second step complete
     *
     * @return void
     */
    public void markReviewStepDone(){
        // Traveller and review both get the check text at 8 sp in the tick-mark color, and book
        // becomes the highlighted current step.
        if (leftCircleIcon != null && travellerLabel != null) {
            leftCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_blank));
            travellerLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_default_color));
            leftCircleIcon.setText(getContext().getResources().getString(R.string.font_icon_check));
            leftCircleIcon.setTextSize(8.0f);
            leftCircleIcon.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_tickmark_color));
        }

        if (middleCircleIcon != null && reviewLabel != null) {
            middleCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_blank));
            reviewLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_default_color));
            middleCircleIcon.setText(getContext().getResources().getString(R.string.font_icon_check));
            middleCircleIcon.setTextSize(8.0f);
            middleCircleIcon.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_tickmark_color));
        }

        if (rightCircleIcon != null && bookLabel != null) {
            // Book takes the highlighted circle and selected label color, the same look review had
            // after markTravelerStepDone.
            rightCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_air_flow_widget));
            bookLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_selected_color));
            rightCircleIcon.setText("");
        }

        // Unlike the other two state methods, the seats icon here also gets the check text and
        // tick-mark color, while its circle and label keep the blank, default style.
        if (seatsCircleIcon != null && seatsLabel != null) {
            seatsCircleIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.base_rounded_circle_blank));
            seatsLabel.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_default_color));
            seatsCircleIcon.setText(getContext().getResources().getString(R.string.font_icon_check));
            seatsCircleIcon.setTextSize(8.0f);
            seatsCircleIcon.setTextColor(getContext().getResources().getColor(R.color.air_navigation_section_tickmark_color));
        }

    }


    /**
     * Method to show the seats step
     * @return void
     */
    public void showSeatsStep() {
        // Needs the layout to contain the seatsStep id, since the container field is not
        // null-checked.
        seatsStepContainer.setVisibility(VISIBLE);
    }

    public void hideSeatsStep() {
        // GONE rather than INVISIBLE, so the hidden step takes no room and the other steps lay out
        // without it.
        seatsStepContainer.setVisibility(GONE);
    }
}

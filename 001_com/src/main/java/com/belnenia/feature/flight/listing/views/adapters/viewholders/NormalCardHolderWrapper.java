/*
 * Binds one flight search result to a recycled card view and turns taps on its badges into
 * EventBus events. bindCard is the single entry point: it sets visibility and text on the views
 * that CardViewHolder looked up once at construction, formats the price, builds a fresh
 * FlightCardAdapter for the nested trip list and wires the click handlers. The badges, the route
 * lines and the deal score together decide whether the shared feature group and divider are shown.
 * Listeners in the wrapper post events that carry the bound model or restrictions, while the
 * holder's own static listeners post empty marker events that any subscriber can tell apart by
 * type alone.
 */
package com.belnenia.feature.flight.listing.views.adapters.viewholders;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.domain.entity.currency.CurrencyCode;
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.listing.views.adapters.FlightCardAdapter;
import com.belnenia.feature.flight.search.models.SearchCardModel;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.utilities.flight.FlightUtils;
import com.belnenia.utilities.view.ViewUtils;
import com.fp.cheapoair.R;

import org.greenrobot.eventbus.EventBus;

import fb.belnenia.domain.flight.AirSearchResponseDomainModel;

import java.util.Locale;
import java.util.Set;

public class NormalCardHolderWrapper {

    /**
     * The search id, origin and destination are not used by this class's own logic; they are
     * handed on unchanged to each FlightCardAdapter built in bindCard.
     */
    protected final String searchId;
    final String origin;
    final String destination;
    protected final Context context;
    /**
     * Holds the views being bound; a wrapper serves exactly one holder, so every bind overwrites
     * the state left by the previous model.
     */
    final CardViewHolder holder;

    public NormalCardHolderWrapper(Context context, CardViewHolder holder, String origin, String destination, String searchId) {
        this.context = context;
        this.holder = holder;
        this.origin = origin;
        this.destination = destination;
        this.searchId = searchId;
    }

    /**
     * Each branch sets both the visible and the gone state because holders are recycled, so a view
     * shown for one model must be hidden again for the next. The type argument controls route
     * binding and the one-way price layout, while the round-trip label reads model.isRoundTrip()
     * instead.
     */
    public void bindCard(SearchCardModel model, TripType type) {

        final String operatedBy = model.getSubtitle();
        final boolean hasOperatedBy = !TextUtils.isEmpty(operatedBy);

        // The app-only label and the extra space below it exist only in some layouts, so both are
        // skipped when the label view is absent. The label shows only for cards that are neither
        // alternate nor nearby.
        if (holder.appOnlyDealsView != null) {
            if (model.isAppOnly() && !model.isAlternate() && !model.isNearby()) {
                holder.appOnlyDealsView.setVisibility(View.VISIBLE);
                holder.extraSpace.setVisibility(View.VISIBLE);
            } else {
                holder.appOnlyDealsView.setVisibility(View.GONE);
                holder.extraSpace.setVisibility(View.GONE);
            }
        }

        if (model.hasValueDeals()) {
            holder.valueDealsView.setVisibility(View.VISIBLE);
        } else {
            holder.valueDealsView.setVisibility(View.GONE);
        }

        // The basic economy badge needs exactly one restriction and is suppressed by super saver
        // and fusion fare. For example, restrictions {ALASKA} on a basic economy card shows the
        // saver title, and any other single restriction shows the basic economy title.
        final boolean showBasicEconomy = model.isBasicEconomy()
                && !model.isSuperSaver() && !model.isFusionFare() && model.getRestrictions().size() == 1;

        if (showBasicEconomy) {
            holder.basicEconomyView.setVisibility(View.VISIBLE);

            final Set<EconomyRestrictionType> restrictions = model.getRestrictions();
            final boolean isAlaskaBasicEconomy = restrictions.contains(EconomyRestrictionType.ALASKA);

            if (isAlaskaBasicEconomy) {
                holder.basicEconomyView.setText(context.getText(R.string.saver_title));
            } else {
                holder.basicEconomyView.setText(context.getText(R.string.basic_economy_title));
            }
        } else {
            holder.basicEconomyView.setVisibility(View.GONE);
        }

        // Super saver outranks fusion fare and operated-by: when it is set, both of those views
        // are hidden.
        if (model.isFusionFare() && !model.isSuperSaver()) {
            holder.fusionFareView.setVisibility(View.VISIBLE);
        } else {
            holder.fusionFareView.setVisibility(View.GONE);
        }

        if (model.isSuperSaver()) {
            holder.superSaverView.setVisibility(View.VISIBLE);
            holder.superSaverView.setText(Html.fromHtml(context.getString(R.string.super_saver_special_deal), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.superSaverView.setVisibility(View.GONE);
        }

        if (hasOperatedBy && !model.isSuperSaver()) {
            holder.operatedByView.setText(operatedBy);
            holder.operatedByView.setVisibility(View.VISIBLE);
        } else {
            holder.operatedByView.setVisibility(View.GONE);
        }

        boolean hasDepartRoute = false;
        boolean hasReturnRoute = false;

        // Route lines are bound only for round trips that are not super savers. Every other card,
        // super savers included, hides the airport views.
        if ((type == TripType.ROUND_TRIP) && !model.isSuperSaver()) {
            hasDepartRoute = bindDepartRoute(model);
            hasReturnRoute = bindReturnRoute(model);
        } else {

            holder.airportDepartureView.setVisibility(View.GONE);
            holder.airportReturnView.setVisibility(View.GONE);
        }

        // A card marked basic economy counts here even when showBasicEconomy hid its badge, so the
        // group and divider can be visible with that badge gone.
        final boolean hasCommonFeatures = model.isSuperSaver()
                || hasOperatedBy
                || model.isFusionFare() || model.isBasicEconomy()
                || hasDepartRoute
                || hasReturnRoute || hasDealScore(model);

        if (hasCommonFeatures) {
            holder.commonFeaturesGroup.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.commonFeaturesGroup.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }

        holder.roundTripView.setVisibility(model.isRoundTrip() ? View.VISIBLE : View.GONE);
        // pin the tickets left count to the bottom of the price container if one way
        if (type == TripType.ONE_WAY) {

            // The constraint set is cloned from the current container, so only the ticket-count
            // bottom link changes and every other constraint is kept.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(holder.priceContainer);
            constraintSet.connect(R.id.tv_ticket_left_count, ConstraintSet.BOTTOM, R.id.cl_price_container, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(holder.priceContainer);
        }

        bindPrice(model);

        // build flight and trip cards
        final FlightCardAdapter adapter = new FlightCardAdapter(context, model.getFlightCards(),
                model.getTripCards(), origin, destination, searchId);

        holder.tripRecycler.setHasFixedSize(true);
        // This layout manager refuses vertical scrolling, which stops the nested list from
        // scrolling inside the card.
        final LinearLayoutManager layoutManager = new FlightLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.tripRecycler.setLayoutManager(layoutManager);
        holder.tripRecycler.setAdapter(adapter);

        //bind ticket left count
        final String ticketsLeftList = getTicketsLeftText(context, model.getTicketsLeft());
        holder.ticketsLeftView.setText(ticketsLeftList);

        // card click, also reached through touches on the flight and trip cards
        ViewUtils.setOnClickListener(holder.cardView, view -> onCardClick(model, view));
        // Touches on the nested list are passed to the card view, so tapping a flight row triggers
        // the same card click as tapping the card.
        holder.tripRecycler.setOnTouchListener((recycler, motionEvent) -> onCardTouch(recycler, motionEvent));

        if (hasDealScore(model)) {

            holder.dealScoreView.setVisibility(View.VISIBLE);
            ViewUtils.setOnClickListener(holder.dealScoreView, NormalCardHolderWrapper::onDealScoreClick);

            // Each listed score sets a matching label and a left-side icon. NONE never gets here
            // because hasDealScore excludes it.
            switch (model.getDealScore()) {

                case GREAT:
                    setDealScoreLabel(R.string.deal_score_great);
                    setDealScoreIcon(R.drawable.ic_deal_score_great);
                    break;

                case GOOD:
                    setDealScoreLabel(R.string.deal_score_good);
                    setDealScoreIcon(R.drawable.ic_deal_score_good);
                    break;

                case FAIR:
                    setDealScoreLabel(R.string.deal_score_fair);
                    setDealScoreIcon(R.drawable.ic_deal_score_fair);
                    break;

                case BACKPACKER:
                    setDealScoreLabel(R.string.deal_score_backpacker);
                    setDealScoreIcon(R.drawable.ic_deal_score_backpacker);
                    break;

                case POOR:
                    setDealScoreLabel(R.string.deal_score_poor);
                    setDealScoreIcon(R.drawable.ic_deal_score_poor);
                    break;
            }

        } else {

            holder.dealScoreView.setVisibility(View.GONE);
            // The listener is cleared as well, so a recycled holder cannot post deal score events
            // for a card that has no score.
            holder.dealScoreView.setOnClickListener(null);
        }

        holder.bindRestrictions(model.getRestrictions());
        // The default background is set before bindAlternateHeader runs, so alternate, nearby and
        // super saver cards can replace it and all other cards go back to the default.
        holder.cardView.setBackground(context.getDrawable(R.drawable.flight_list_contact_background_default));

        if (holder.headerView != null) {
            bindAlternateHeader(model);
        }
    }

    /**
     * Posts the model, its section type and the holder's current adapter position, so subscribers
     * can tell which card was tapped without asking the adapter.
     */
    private void onCardClick(SearchCardModel model, View view) {

        final CardClickEvent event = new CardClickEvent();
        event.setSectionType(model.getSectionType());
        event.setModel(model);
        event.setPosition(holder.getAdapterPosition());

        EventBus.getDefault().post(event);
    }

    /**
     * Forwards touch events from the trip list to the card view so that the card's click listener fires.
     */
    private boolean onCardTouch(View view, MotionEvent motionEvent) {
        return this.holder.cardView.onTouchEvent(motionEvent);
    }

    /**
     * Posts an empty event; no model travels with it.
     */
    private static void onDealScoreClick(View view) {
        EventBus.getDefault().post(new DealScoreClickEvent());
    }

    /**
     * Only called when the holder has a header view. A super saver card gets the header only when
     * air listing is enabled in FlightUtils. Alternate and nearby take priority: the super saver
     * branch runs only when the card is neither of those.
     */
    void bindAlternateHeader(SearchCardModel model) {

        final Boolean isSuperSaverModel = FlightUtils.isAirListingEnabled(context) && model.isSuperSaver();

        if (!model.isAlternate() && !model.isNearby() && !isSuperSaverModel) {
            holder.headerView.setVisibility(View.GONE);
            return;
        }

        holder.headerView.setVisibility(View.VISIBLE);
        holder.headerView.setBackground(context.getDrawable(R.drawable.flight_listing_alternate_header_bg));

        String savingsMessage = buildSavingsMessage(model);

        // For alternate and nearby cards the location text is appended after the savings text. The
        // super saver branch assigns instead, replacing any savings text with its own message.
        if (model.isAlternate() && model.isNearby()) {
            savingsMessage += context.getString(R.string.air_listing_alternate_and_nearby_message);
            holder.cardView.setBackground(context.getDrawable(R.drawable.flight_list_contact_background_alternate_nearby));
        } else {
            if (model.isNearby()) {
                savingsMessage += context.getString(R.string.air_listing_nearby_message);
                holder.cardView.setBackground(context.getDrawable(R.drawable.flight_list_contact_background_alternate_nearby));
            } else if (model.isAlternate()) {
                savingsMessage += context.getString(R.string.air_listing_alternate_message);
                holder.cardView.setBackground(context.getDrawable(R.drawable.flight_list_contact_background_alternate_nearby));
            } else if (isSuperSaverModel) {
                savingsMessage = context.getString(R.string.super_saver_new_design_message);
                // This solid color replaces the header background drawable set just above, but
                // only for super saver cards.
                holder.headerView.setBackgroundColor(context.getColor(R.color.super_saver_background_color));
                holder.cardView.setBackground(context.getDrawable(R.drawable.flight_list_contact_background_super_saver));
            }
        }

        holder.headerView.setText(Html.fromHtml(savingsMessage, Html.FROM_HTML_MODE_COMPACT));
    }

    /**
     * The difference is cast to int, which drops the fraction. For example, original 250.75 and
     * price 200.10 gives 50.65, so 50 is formatted. Zero or negative savings gives an empty
     * string, so the header then shows only the location message.
     */
    private String buildSavingsMessage(SearchCardModel model) {
        final int savings = (int) (model.getOriginalPrice() - model.getPrice());

        String message = "";
        if (savings > 0) {
            final String savingsText = CurrencyFormatter.formatPrice(savings, true);
            message = context.getString(R.string.air_listing_saving_message, savingsText);
        }

        return message;
    }

    /**
     * Any score other than NONE counts, and that decides both the feature group and the deal score
     * label.
     */
    private boolean hasDealScore(SearchCardModel model) {
        return model.getDealScore() != AirSearchResponseDomainModel.TripDomainModel.DealScore.NONE;
    }

    private void setDealScoreLabel(@StringRes int resId) {
        holder.dealScoreView.setText(context.getText(resId));
    }

    private void setDealScoreIcon(@DrawableRes int resId) {
        holder.dealScoreView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    private void bindPrice(SearchCardModel model) {
        String price = formatPriceAmount(model);
        int resId = getPriceResId();
        // The amount and the selected currency symbol are put into the string resource, and the
        // result goes through PriceFormatter before it is shown.
        CharSequence formattedPrice = PriceFormatter.format(context.getString(resId, CurrencyFormatter.getSelectedCurrency().getSymbol(), price));
        holder.priceView.setText(formattedPrice);
    }

    @StringRes
    private int getPriceResId() {
        return selectPriceResId();
    }

    @StringRes
    private int selectPriceResId() {
        // MXN uses its own price pattern; every other currency uses the shared one.
        return CurrencyFormatter.getSelectedCurrency().getCurrencyCode() != CurrencyCode.MXN ? R.string.price : R.string.price_mxn;
    }

    /**
     * The stored price is multiplied by the current conversion rate and made positive. Locale.US
     * keeps the decimal separator a dot in any device locale. For example, a price of 100 at a
     * rate of 1.2345 gives 123.45, and -80 at rate 1 gives "80.00".
     */
    private String formatPriceAmount(SearchCardModel model) {
        double price = model.getPrice();
        price = Math.abs(price * CurrencyFormatter.getConversionRate());
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * The return line is shown only when the return origin and destination strings differ;
     * TextUtils.equals treats two nulls as equal, so that case is hidden too. The result feeds
     * hasCommonFeatures.
     */
    private boolean bindReturnRoute(SearchCardModel model) {
        final String returnOrigin = model.getReturnOrigin();
        final String returnDestination = model.getReturnDestination();
        final boolean hasReturn = !TextUtils.equals(returnOrigin, returnDestination);

        if (hasReturn) {
            holder.airportReturnView.setVisibility(View.VISIBLE);
            String returnAirports = context.getString(R.string.air_global_different_return, returnOrigin, returnDestination);
            holder.airportReturnView.setText(returnAirports);
        } else {
            holder.airportReturnView.setVisibility(View.GONE);
        }

        return hasReturn;
    }

    /**
     * Works the same way as bindReturnRoute, but for the departure leg and its own view.
     */
    private boolean bindDepartRoute(SearchCardModel model) {
        final String departOrigin = model.getDepartOrigin();
        final String departDestination = model.getDepartDestination();
        final boolean hasDepart = !TextUtils.equals(departOrigin, departDestination);

        if (hasDepart) {
            holder.airportDepartureView.setVisibility(View.VISIBLE);
            String departAirports = context.getString(R.string.air_global_different_depart, departOrigin, departDestination);
            holder.airportDepartureView.setText(departAirports);
        } else {
            holder.airportDepartureView.setVisibility(View.GONE);
        }

        return hasDepart;
    }

    /**
     * Picks the plural or single string by count. Zero or negative returns null, and the caller
     * passes that straight to setText.
     */
    static String getTicketsLeftText(Context context, int ticketsLeft) {
        String ticketsLeftList = null;
        if (ticketsLeft > 1) {
            ticketsLeftList = context.getResources().getString(R.string.air_listing_tickets_left, ticketsLeft);
        } else if (ticketsLeft == 1) {
            ticketsLeftList = context.getResources().getString(R.string.air_listing_tickets_left_single, ticketsLeft);
        }
        return ticketsLeftList;
    }

    /**
     * Position starts at -1 and section type at 0 until onCardClick sets them; getAdapterPosition
     * can also give -1 when the holder is not bound to a position.
     */
    public static class CardClickEvent {
        private SearchCardModel model;
        private int position = -1, sectionType;

        public SearchCardModel getModel() {
            return model;
        }

        public void setModel(SearchCardModel model) {
            this.model = model;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getSectionType() {
            return sectionType;
        }

        public void setSectionType(int sectionType) {
            this.sectionType = sectionType;
        }
    }

    /**
     * Empty marker events: subscribers react to the event type alone, and these carry no card
     * data.
     */
    public static class DealScoreClickEvent {
    }

    public static class SuperSaverClickEvent {
    }

    public static class ValueDealsClickEvent {
    }

    /**
     * Carries the restriction set of the card whose basic economy badge was tapped, as captured by
     * the most recent bindRestrictions call.
     */
    public static class RestrictionsEvent {

        private Set<EconomyRestrictionType> restrictions;

        public RestrictionsEvent(Set<EconomyRestrictionType> restrictions) {
            this.restrictions = restrictions;
        }

        public Set<EconomyRestrictionType> getRestrictions() {
            return restrictions;
        }
    }


    public static class FusionFareClickEvent {
    }

    /**
     * Looks up every view once per inflated layout, so bindCard never searches the view tree.
     * Views missing from a layout stay null, which is why bindCard checks the header and app-only
     * views before use.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private RecyclerView tripRecycler;
        private TextView priceView;
        private TextView ticketsLeftView;
        private TextView superSaverView;
        private TextView basicEconomyView;
        private TextView fusionFareView;
        private LinearLayout flightCardsLayout;
        private LinearLayout tripCardLayout;
        private TextView operatedByView;
        private TextView airportDepartureView;
        private TextView airportReturnView;
        private View dividerView;
        private ConstraintLayout priceContainer;
        private TextView valueDealsView;
        private TextView roundTripView;
        private TextView dealScoreView;
        private ViewGroup commonFeaturesGroup;
        private TextView headerView;
        private TextView appOnlyDealsView;
        private Space extraSpace;

        public CardViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.cv_trip);
            tripRecycler = view.findViewById(R.id.rv_trip_card);
            dividerView = view.findViewById(R.id.v_horizontal_divider);
            priceView = view.findViewById(R.id.tv_trip_price);
            ticketsLeftView = view.findViewById(R.id.tv_ticket_left_count);
            superSaverView = view.findViewById(R.id.tv_super_saver);
            basicEconomyView = view.findViewById(R.id.tv_basic_economy);
            fusionFareView = view.findViewById(R.id.tv_fusion_fare);
            operatedByView = view.findViewById(R.id.tv_operated_by);

            airportDepartureView = view.findViewById(R.id.tv_airport_departure);
            airportReturnView = view.findViewById(R.id.tv_airport_return);
            flightCardsLayout = view.findViewById(R.id.ll_flight_cards);
            tripCardLayout = view.findViewById(R.id.ll_trip_card);
            priceContainer = view.findViewById(R.id.cl_price_container);
            valueDealsView = view.findViewById(R.id.tv_value_deals);
            roundTripView = view.findViewById(R.id.roundtripView);
            dealScoreView = view.findViewById(R.id.dealScoreLabel);
            commonFeaturesGroup = view.findViewById(R.id.commonFeaturesGroup);
            // When the layout has the header stub, it is inflated here with the alternate/nearby
            // header layout and headerView is found after inflation. Without the stub, headerView
            // stays null.
            ViewStub headerViewStub = view.findViewById(R.id.tripCardHeaderView);

            if (headerViewStub != null) {
                headerViewStub.setLayoutResource(R.layout.alternate_nearby_card_header);
                headerViewStub.setVisibility(View.VISIBLE);
                headerView = view.findViewById(R.id.headerLabel);
            }

            appOnlyDealsView = view.findViewById(R.id.appOnlyDealsLabel);
            extraSpace = view.findViewById(R.id.cardExtraSpace);

            // These listeners are set once for the holder's whole life because they post events
            // that need no card data; listeners that need the model are set in bindCard and
            // bindRestrictions.
            superSaverView.setOnClickListener(CardViewHolder::onSuperSaverClick);
            fusionFareView.setOnClickListener(CardViewHolder::onFusionFareClick);
            valueDealsView.setOnClickListener(CardViewHolder::onValueDealsClick);
        }

        private static void onSuperSaverClick(View view) {
            EventBus.getDefault().post(new SuperSaverClickEvent());
        }

        private static void onFusionFareClick(View view) {
            EventBus.getDefault().post(new FusionFareClickEvent());
        }

        private static void onValueDealsClick(View view) {
            EventBus.getDefault().post(new ValueDealsClickEvent());
        }

        private static void onRestrictionsClick(Set<EconomyRestrictionType> restrictions, View view) {
            EventBus.getDefault().post(new RestrictionsEvent(restrictions));
        }

        /**
         * Replaces the badge listener on each bind, so a tap always posts the restrictions of the
         * card currently bound.
         */
        public void bindRestrictions(Set<EconomyRestrictionType> restrictions) {
            basicEconomyView.setOnClickListener(view -> onRestrictionsClick(restrictions, view));
        }

        public CardView getCardView() {
            return cardView;
        }

        public RecyclerView getTripRecycler() {
            return tripRecycler;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getTicketsLeftView() {
            return ticketsLeftView;
        }

        public TextView getSuperSaverView() {
            return superSaverView;
        }

        public TextView getBasicEconomyView() {
            return basicEconomyView;
        }

        public TextView getFusionFareView() {
            return fusionFareView;
        }

        public LinearLayout getFlightCardsLayout() {
            return flightCardsLayout;
        }

        public LinearLayout getTripCardLayout() {
            return tripCardLayout;
        }

        public TextView getValueDealsView() {
            return valueDealsView;
        }
    }

    /**
     * Used for the nested trip list: with vertical scrolling turned off, the list does not scroll
     * on its own inside the card.
     */
    public class FlightLinearLayoutManager extends LinearLayoutManager {
        FlightLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}

package com.belnenia.feature.hotel.listing.views.adapters;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.listing.views.customviews.HotelListingItemLayout;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.utilities.hotel.HotelListSorter;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel results: one card per hotel (name, stars, guest rating, distance, nightly price, the
 * struck-through price before a promotion), after a header row. Tapping a card picks the hotel.
 */
public class HotelListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The screen the picked hotel goes to.
     */
    public interface HotelClickListener {
        void onHotelSelected(int position, HotelInformationViewModel hotel);
    }

    static final String HEADER_NAME = "REWARD_POINT_HEADER_NAME";
    private static final int HEADER = 0;
    private static final int HOTEL = 1;

    private final HotelClickListener listener;
    private final List<HotelInformationViewModel> hotels = new ArrayList<>();

    public HotelListingAdapter(HotelClickListener listener) {
        this.listener = listener;
    }

    public void submitList(List<HotelInformationViewModel> list) {
        hotels.clear();
        if (list != null) {
            hotels.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return HEADER_NAME.equals(hotels.get(position).getHotelName()) ? HEADER : HOTEL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER) {
            TextView header = new TextView(parent.getContext());
            header.setText(R.string.hotel_listing_header_text);
            header.setPadding(32, 16, 32, 16);
            view = header;
        } else {
            view = new HotelListingItemLayout(parent.getContext());
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder.itemView instanceof HotelListingItemLayout)) {
            return;
        }
        HotelListingItemLayout card = (HotelListingItemLayout) holder.itemView;
        HotelInformationViewModel hotel = hotels.get(position);
        card.getHotelNameTextView().setText(hotel.getHotelName());
        card.getHotelMainPriceTextView().setText(PriceFormatter.format(CurrencyFormatter.formatPrice(hotel.getDisplayAverageNightlyRate(), true)));
        if (hotel.getOriginalAverageNightlyRate() > hotel.getDisplayAverageNightlyRate()) {
            card.getHotelOldPriceTextView().setVisibility(View.VISIBLE);
            card.getHotelOldPriceTextView().setText(CurrencyFormatter.formatPrice(hotel.getOriginalAverageNightlyRate(), true));
            card.getHotelOldPriceTextView().setPaintFlags(card.getHotelOldPriceTextView().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            card.getHotelOldPriceTextView().setVisibility(View.GONE);
        }
        card.getHotelDistanceTextView().setText(String.format("%.2f", hotel.getDistanceFromLocation()) + " "
                + card.getContext().getString(R.string.hotel_miles_text));
        card.getHotelCommentsTextView().setText(HotelListSorter.getRatingComment(card.getContext(), hotel.getTripAdvisorReviewRating()));
        card.getHotelStarRatingLinearLayout().removeAllViews();
        card.getHotelStarRatingLinearLayout().addView(HotelListSorter.getStarRatingView(card.getContext(), hotel.getStarRating()));
        boolean promo = hotel.getHotelPromoTitle() != null && !hotel.getHotelPromoTitle().isEmpty();
        card.getHotelMobileOfferLinearLayout().setVisibility(promo ? View.VISIBLE : View.GONE);
        card.getHotelMobileOfferTextView().setText(promo ? hotel.getHotelPromoTitle() : "");
        card.getViewFlipper().removeAllViews();
        ImageLoader2.load(hotel.getHotelMainImageURL()).placeholder(R.drawable.hotel_default).error(R.drawable.hotel_default).fit()
                .into(card.getHotelMainImageView());
        card.setOnClickListener(v -> listener.onHotelSelected(holder.getAdapterPosition(), hotel));
    }

    @Override
    public int getItemCount() {
        return hotels.size();
    }
}

package com.belnenia.feature.car.listing.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.common.listeners.click.ListingClickListener;
import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

import fb.belnenia.domain.portal.currency.ICurrency;

/**
 * The car results: one card per car (vendor, car type and model, seats and bags, the daily
 * price in the currency of the search, and whether it is picked up at the airport). Tapping a
 * card picks the car.
 */
public class CarListingAdapter extends RecyclerView.Adapter<CarListingAdapter.CarHolder> {

    private final Context context;
    private final ListingClickListener listener;
    private final List<CarInfoListItemViewModel> cars = new ArrayList<>();
    private ICurrency currency;
    private double ratio;

    public CarListingAdapter(Context context, ListingClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setCars(List<CarInfoListItemViewModel> list) {
        cars.clear();
        if (list != null) {
            cars.addAll(list);
        }
    }

    public List<CarInfoListItemViewModel> getCars() {
        return cars;
    }

    /** The currency and rate the search was made in; without one, the selected currency. */
    public void setBookingCurrency(ICurrency currency, double ratio) {
        this.currency = currency;
        this.ratio = ratio;
    }

    @Override
    public long getItemId(int position) {
        CarInfoListItemViewModel car = cars.get(position);
        return car.getID() != null ? car.getID().hashCode() : position;
    }

    @NonNull
    @Override
    public CarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarHolder(LayoutInflater.from(context).inflate(R.layout.layout_car_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarHolder holder, int position) {
        CarInfoListItemViewModel car = cars.get(position);
        holder.vendor.setText(car.getCarAgency());
        holder.type.setText(car.getCarType());
        holder.model.setText(car.getCarModel());
        holder.capacity.setText(context.getString(R.string.car_listing_capacity, car.getCarCapacity(), car.getCarLuggageLarger()));
        holder.price.setText(CurrencyFormatter.formatPrice(car.getCarPrice(), false, currency, ratio));
        holder.location.setText(car.isAirportLocationForPickUp() ? R.string.car_listing_airport_pickup : R.string.car_listing_city_pickup);
        ImageLoader2.load(car.getCarImageIconUrl()).placeholder(R.drawable.car_type_icon_def).error(R.drawable.car_type_icon_def)
                .into(holder.image);
        holder.itemView.setOnClickListener(v -> listener.onCardItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    static final class CarHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView vendor;
        final TextView type;
        final TextView model;
        final TextView capacity;
        final TextView price;
        final TextView location;

        CarHolder(View view) {
            super(view);
            image = view.findViewById(R.id.car_list_item_image);
            vendor = view.findViewById(R.id.car_list_item_vendor);
            type = view.findViewById(R.id.car_list_item_type);
            model = view.findViewById(R.id.car_list_item_model);
            capacity = view.findViewById(R.id.car_list_item_capacity);
            price = view.findViewById(R.id.car_list_item_price);
            location = view.findViewById(R.id.car_list_item_location);
        }
    }
}

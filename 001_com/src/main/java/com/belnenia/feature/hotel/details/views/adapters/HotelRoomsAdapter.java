package com.belnenia.feature.hotel.details.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.common.listeners.click.ListingClickListener;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomInformationViewModel;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.fp.cheapoair.R;

import java.util.List;

/**
 * A hotel's rooms: name, bed, description, nightly price and a Select button that picks the room.
 */
public class HotelRoomsAdapter extends RecyclerView.Adapter<HotelRoomsAdapter.RoomHolder> {

    private final Context context;
    private final ListingClickListener listener;
    private final List<HotelRoomInformationViewModel> rooms;

    public HotelRoomsAdapter(Context context, ListingClickListener listener, List<HotelRoomInformationViewModel> rooms) {
        this.context = context;
        this.listener = listener;
        this.rooms = rooms;
    }

    @NonNull
    @Override
    public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomHolder(LayoutInflater.from(context).inflate(R.layout.layout_hotel_room_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
        HotelRoomInformationViewModel room = rooms.get(position);
        holder.name.setText(room.getRoomName());
        holder.bed.setText(room.getRoomBedType());
        holder.description.setText(room.getRoomDescription());
        holder.price.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(room.getDisplayAverageNightlyRate(), false)));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        holder.select.setOnClickListener(v -> listener.onItemSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    static class RoomHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView bed;
        final TextView description;
        final TextView price;
        final Button select;

        RoomHolder(View view) {
            super(view);
            name = view.findViewById(R.id.hotel_room_item_name);
            bed = view.findViewById(R.id.hotel_room_item_bed);
            description = view.findViewById(R.id.hotel_room_item_description);
            price = view.findViewById(R.id.hotel_room_item_price);
            select = view.findViewById(R.id.hotel_room_item_select);
        }
    }
}

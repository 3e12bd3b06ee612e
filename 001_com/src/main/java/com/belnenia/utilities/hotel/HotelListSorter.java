package com.belnenia.utilities.hotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hotel results helpers: the sorts of the results screen, rounded distances, and the star,
 * guest-rating and amenity views of a hotel card.
 */
public final class HotelListSorter {

    public static final int SORT_RECOMMENDED = 0;
    public static final int SORT_PRICE_LOW = 1;
    public static final int SORT_PRICE_HIGH = 2;
    public static final int SORT_STARS = 3;
    public static final int SORT_GUEST_RATING = 4;
    public static final int SORT_DISTANCE = 5;

    private HotelListSorter() {
    }

    /**
     * Sorts the list in place and returns it: 0 recommended (rank), 1 price low to high, 2 price
     * high to low, 3 stars high to low, 4 guest rating high to low, 5 nearest first. Ties keep
     * their order; an unknown type leaves the list as it is.
     */
    public static ArrayList<HotelInformationViewModel> sort(ArrayList<HotelInformationViewModel> hotels, int sortType) {
        Comparator<HotelInformationViewModel> order;
        switch (sortType) {
            case SORT_RECOMMENDED:
                order = (a, b) -> Integer.compare(a.getSortByRank(), b.getSortByRank());
                break;
            case SORT_PRICE_LOW:
                order = (a, b) -> Float.compare(a.getDisplayAverageNightlyRate(), b.getDisplayAverageNightlyRate());
                break;
            case SORT_PRICE_HIGH:
                order = (a, b) -> Float.compare(b.getDisplayAverageNightlyRate(), a.getDisplayAverageNightlyRate());
                break;
            case SORT_STARS:
                order = (a, b) -> Float.compare(b.getStarRating(), a.getStarRating());
                break;
            case SORT_GUEST_RATING:
                order = (a, b) -> Float.compare(b.getTripAdvisorReviewRating(), a.getTripAdvisorReviewRating());
                break;
            case SORT_DISTANCE:
                order = (a, b) -> Float.compare(a.getDistanceFromLocation(), b.getDistanceFromLocation());
                break;
            default:
                return hotels;
        }
        Collections.sort(hotels, order);
        return hotels;
    }

    /**
     * A distance to one decimal, rounded half up: 1.25 gives 1.3.
     */
    public static float roundDistance(float distance) {
        return Math.round(distance * 10f) / 10f;
    }

    /**
     * A row of five stars, the first {@code rating} (rounded) filled.
     */
    public static View getStarRatingView(Context context, float rating) {
        LinearLayout stars = new LinearLayout(context);
        int filled = Math.round(rating);
        for (int i = 0; i < 5; i++) {
            TextViewCOAFont star = new TextViewCOAFont(context);
            star.setText(context.getString(i < filled ? R.string.font_icon_star_filled : R.string.font_icon_star_empty));
            star.setTextColor(context.getResources().getColor(R.color.hotel_star_color));
            stars.addView(star);
        }
        return stars;
    }

    /**
     * The guest rating as a score and its word, e.g. "4.5/5 Excellent".
     */
    public static String getRatingComment(Context context, float rating) {
        int word;
        if (rating >= 4.5f) {
            word = R.string.hotel_rating_excellent;
        } else if (rating >= 4f) {
            word = R.string.hotel_rating_very_good;
        } else if (rating >= 3f) {
            word = R.string.hotel_rating_good;
        } else {
            word = R.string.hotel_rating_fair;
        }
        return String.format(java.util.Locale.US, "%.1f/5 ", rating) + context.getString(word);
    }

    /**
     * The guest rating as five filled or empty circles.
     */
    public static View createTripAdvisorRatingLayout(Context context, float rating) {
        TextView circles = new TextView(context);
        StringBuilder text = new StringBuilder();
        int filled = Math.round(rating);
        for (int i = 0; i < 5; i++) {
            text.append(i < filled ? '\u25CF' : '\u25CB');
        }
        circles.setText(text);
        circles.setTextColor(context.getResources().getColor(R.color.blue500));
        return circles;
    }

    /**
     * One icon per amenity the hotel has, in the order of the map.
     */
    public static List<TextViewCOAFont> getAmenityViews(Context context, HashMap<String, String> amenities) {
        List<TextViewCOAFont> views = new ArrayList<>();
        for (Map.Entry<String, String> amenity : amenities.entrySet()) {
            TextViewCOAFont icon = new TextViewCOAFont(context);
            icon.setText(amenity.getValue());
            icon.setPadding(0, 0, 16, 0);
            views.add(icon);
        }
        return views;
    }

    /**
     * Rounds a picture's corners ({@code radius} pixels, inset by {@code margin}).
     */
    public static class RoundedCornersTransformation implements ImageLoader2.Transformation {
        private final int radius;
        private final int margin;

        public RoundedCornersTransformation(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(out).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin),
                    radius, radius, paint);
            return out;
        }
    }
}

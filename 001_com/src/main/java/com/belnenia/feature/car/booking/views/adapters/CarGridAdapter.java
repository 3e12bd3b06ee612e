package com.belnenia.feature.car.booking.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belnenia.feature.car.search.models.ProbableCarCompany;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rental companies an unnamed (opaque) deal may come from, one logo each.
 */
public class CarGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ProbableCarCompany> companies = new ArrayList<>();

    public CarGridAdapter(Context context, List<ProbableCarCompany> companies) {
        this.context = context;
        if (companies != null) {
            this.companies.addAll(companies);
        }
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        cell.setPadding(8, 16, 8, 16);
        cell.setAdjustViewBounds(true);
        ImageLoader2.load(companies.get(position).getLogoURL()).placeholder(R.drawable.car_company_icon_no)
                .error(R.drawable.car_company_icon_no).into(cell);
        return cell;
    }
}

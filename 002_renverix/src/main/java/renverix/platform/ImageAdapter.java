package renverix.platform;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

/**
 * Every row view shown in the spinner is built once in the constructor and kept for the adapter's lifetime;
 * drop-down rows are built separately when requested.
 */
public class ImageAdapter extends BaseAdapter implements SpinnerAdapter{
	//Adapter for a Spinner that shows a title image above each picture.
    
    private Context mContext;
    private LinearLayout views[];
    private Integer[] mImageIds;
    private Integer[] mTitleIds;
    
    // imageIds and titleIds are drawable resource ids of the same length;
    // entry i becomes a vertical layout with titleIds[i] above imageIds[i].
    public ImageAdapter(Context context, Integer[] imageIds, Integer[] titleIds) 
    {
        mContext = context;
        mImageIds = imageIds;
        mTitleIds = titleIds;
        // titleIds must be at least as long as imageIds, or the loop throws
        // ArrayIndexOutOfBoundsException; extra titles are ignored.
        views = new LinearLayout[imageIds.length];
        
        for (int i = 0; i < imageIds.length; i++){
        	ImageView image = new ImageView(mContext);
                ImageView title = new ImageView(mContext);
                image.setImageResource(imageIds[i]);
                image.setBackgroundColor(Color.TRANSPARENT);
                title.setImageResource(titleIds[i]);
                title.setBackgroundColor(Color.TRANSPARENT);
                views[i] = new LinearLayout(mContext);
                views[i].setOrientation(LinearLayout.VERTICAL);
                views[i].addView(title);
                views[i].addView(image);
        }
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public Object getItem(int position) {
    	return views[position];
    }

    @Override
    public long getItemId(int position) {
    	// No id is set on these layouts, so this returns View.NO_ID for every position.
    	return views[position].getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; each position always returns its own prebuilt layout.
        return views[position];
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The prebuilt layout may already be attached to the spinner, so build a separate row.
        ImageView image = new ImageView(mContext);
        ImageView title = new ImageView(mContext);
        image.setImageResource(mImageIds[position]);
        image.setBackgroundColor(Color.TRANSPARENT);
        title.setImageResource(mTitleIds[position]);
        title.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(title);
        row.addView(image);
        return row;
    }

}

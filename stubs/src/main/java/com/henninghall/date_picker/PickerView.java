// Stand-in for the date picker library's picker view.
package com.henninghall.date_picker;

import android.content.Context;
import android.widget.RelativeLayout;

public class PickerView extends RelativeLayout {
  public PickerView(Context context) {
    super(context);
  }
}

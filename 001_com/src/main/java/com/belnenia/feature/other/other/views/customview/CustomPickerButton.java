/*
 * A form-style picker field with a label and hint, an optional info icon, a dropdown arrow or a
 * custom drawable, and an error message over a colored bottom line. It does not pick values
 * itself. Taps on the field or the info icon go to a PickerClickListener, which receives the view
 * id assigned by setupPicker and can tell several pickers apart by it. Error state is kept in
 * hasError, the error text view and the line's background. setErrorMessage sets it, while
 * clearError, a tap on the field and setLabel reset it. The error flag and text are saved and
 * restored with the view's instance state through PickerSavedState.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnenia.common.listeners.picker.PickerClickListener;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.other.KeyboardUtils;
import com.fp.cheapoair.R;

/**
 * view for customized picker button with optional drawable. Clients should invoke {@link #setupPicker(PickerClickListener, String, boolean, int, boolean, int, int)} during instantiation
 * to set various properties for the picker button.
 *
 * <p/>
 * Clients can register listeners for click events via {@link #setOnCustomPickerClickListener(PickerClickListener)}
 *
 */
public class CustomPickerButton extends RelativeLayout {
    private Context context;
    private View rootView;
    private TextView labelTextView;
    private TextViewCOAFont infoIconView;
    private TextView errorTextView;
    private ImageView dropdownIconView;
    private ImageView drawableIconView;
    private Drawable drawable;
    /**
     * Null until set up or registered; both click handlers skip notifying while it is null.
     */
    private PickerClickListener pickerListener;

    private boolean unusedFlag = false;
    private boolean showDrawable;
    private boolean showInfoIcon;
    private int drawableResId;
    /**
     * showErrorMessage leaves this flag alone; setErrorMessage and onRestoreInstanceState set it,
     * and clearError resets it.
     */
    private boolean hasError = false;
    private String labelText;
    private String hintText;

    public CustomPickerButton(Context context) {
        super(context);
        initViews(context);
    }

    public CustomPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CustomPickerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Same as setupPickerDetailed with showDropDownIfDrawableNotFound false, so a drawable that
     * loads hides the dropdown arrow.
     */
    public void setupPicker(PickerClickListener picker, String hintText, boolean showDrawable,
            int drawableResId, boolean showInfoIcon, int buttonId, int textViewVisibility) {
        setupPickerDetailed(picker, hintText, showDrawable, drawableResId, showInfoIcon, false, buttonId,
                textViewVisibility);
    }

    public void setupPickerDetailed(PickerClickListener picker, String hintText, boolean showDrawable,
            int drawableResId, boolean showInfoIcon, boolean showDropDownIfDrawableNotFound,
            int buttonId,
            int textViewVisibility) {
        // The id is set first because both click handlers report getId() to the listener.
        setId(buttonId);
        this.hintText = hintText;
        labelTextView.setHint(hintText);
        pickerListener = picker;
        setInfoIconVisible(showInfoIcon);
        setDropdownAndDrawable(showDrawable, drawableResId, showDropDownIfDrawableNotFound);
        labelTextView.clearFocus();
        errorTextView.clearFocus();
        clearFocus();
    }

    public void setOnCustomPickerClickListener(PickerClickListener listener) {
        this.pickerListener = listener;
    }

    /**
     * Defaults: no drawable, dropdown arrow shown, info icon hidden, empty label, and no listener.
     * With showDrawable false the calender resource id is stored but never loaded.
     */
    void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.base_custom_picker_button_layout,
                this, true);
        labelTextView = (TextView) rootView.findViewById(R.id.base_custom_picker_button_label);
        labelTextView.setText("");
        errorTextView = rootView.findViewById(R.id.linearLayoutErrorMessageTextView);
        infoIconView = (TextViewCOAFont) rootView.findViewById(R.id.base_custom_picker_button_info_icon);
        dropdownIconView = (ImageView) rootView.findViewById(R.id.base_custom_picker_button_dropdown);
        drawableIconView = (ImageView) rootView.findViewById(R.id.base_custom_picker_button_drawable);

        setDropdownAndDrawable(false, R.drawable.calender, true);
        setInfoIconVisible(false);
        pickerListener = null;
        setOnClickListener(this::onPickerClicked);
        infoIconView.setOnClickListener(this::onInfoIconClicked);
        // The focus listener sits on the inner layout. On gaining focus it hides the keyboard,
        // then forwards the change to any focus listener set on this picker, passing this picker
        // as the view.
        rootView.findViewById(R.id.base_custom_picker_button_layout).setOnFocusChangeListener(this::handleFocusChange);
    }

    /**
     * Clears any error before notifying, so a listener that validates again can set a new error
     * without it being wiped afterwards.
     */
    private void onPickerClicked(View view) {
        clearError();
        requestFocus();
        if (pickerListener != null) {
            pickerListener.onCustomPickerClickEvent(getId());
        }
    }

    /**
     * Reports the same id as a tap on the field, so the listener cannot tell the two apart; unlike
     * a field tap, it keeps the error and does not request focus.
     */
    private void onInfoIconClicked(View view) {
        if (pickerListener != null) {
            pickerListener.onCustomPickerClickEvent(getId());
        }
    }

    private void handleFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtils.hideKeyboard(view.getContext(), view);
        }

        if (getOnFocusChangeListener() != null) {
            getOnFocusChangeListener().onFocusChange(this, hasFocus);
        }
    }

    public void setInfoIconVisible(boolean showInfoIcon) {
        this.showInfoIcon = showInfoIcon;
        if (showInfoIcon) {
            infoIconView.setVisibility(VISIBLE);
        } else {
            infoIconView.setVisibility(GONE);
        }
    }

    /**
     * Three outcomes: without a drawable only the arrow shows; if the drawable loads it shows and
     * the arrow hides; if loading throws, the error is logged and only the arrow shows. The
     * finally block runs on every path, so with the flag set the arrow stays visible even next to
     * a loaded drawable.
     */
    public void setDropdownAndDrawable(boolean showDrawable, int drawableResId,
            boolean showDropDownIfDrawableNotFOund) {
        this.showDrawable = showDrawable;
        this.drawableResId = drawableResId;

        if (showDrawable) {
            dropdownIconView.setVisibility(GONE);

            try {
                drawable = context.getResources().getDrawable(drawableResId);
                drawableIconView.setImageDrawable(this.drawable);
                drawableIconView.setVisibility(VISIBLE);
            } catch (Exception e) {
                Logger.logException(e);
                drawableIconView.setVisibility(GONE);
                dropdownIconView.setVisibility(VISIBLE);
            } finally {
                if (showDropDownIfDrawableNotFOund) {
                    dropdownIconView.setVisibility(VISIBLE);
                }
            }
        } else {
            dropdownIconView.setVisibility(VISIBLE);
            drawableIconView.setVisibility(GONE);
        }
    }

    /**
     * @param errorText    : error string to be displayed
     * @param requestFocus flag for requesting focus after setting error
     */
    public void setErrorMessage(String errorText, boolean requestFocus) {
        // The message and red line are shown even for null or empty text, and hasError becomes
        // true either way. Focus is requested only for non-empty text when requestFocus is true.
        showErrorMessage(errorText);
        if (errorText != null && !errorText.equalsIgnoreCase("") && requestFocus) {
            requestFieldFocus();
        }
        hasError = true;
    }

    /**
     * displays error string in custom picker
     */

    private void showErrorMessage(String errorText) {
        // Only changes the visuals; it does not touch hasError, so each caller sets the flag
        // itself.
        errorTextView.setText(errorText);
        View view = rootView.findViewById(R.id.LinearLayoutErrorLine);
        view.setBackgroundResource(
                R.drawable.custom_picker_bottom_line_red);
        errorTextView.setVisibility(VISIBLE);
    }

    /**
     * @param errorText : error string to be displayed
     */
    public void setErrorField(String errorText) {
        setErrorMessage(errorText, true);
    }

    /**
     * used by clients to set focus on received error
     *
     * @param strId id of resource to be displayed as error
     */
    public void setErrorField(int strId) {
        // Resolves the resource and then requests focus through setErrorMessage.
        setErrorField(context.getString(strId));
    }

    /**
     * used by clients to show an error without requesting focus
     *
     * @param errorStrId id of resource to be displayed as error
     */
    public void setErrorFieldWithoutFocus(int errorStrId) {
        setErrorFieldWithoutFocus(context.getString(errorStrId));
    }

    /**
     * used by clients to show error messages below the border of fields without requesting focus
     *
     * @param errorText error string to be displayed as error
     */
    public void setErrorFieldWithoutFocus(String errorText) {
        setErrorMessage(errorText, false);
    }

    /**
     * resets error fields
     */
    public void clearError() {
        // Setting null text leaves the error view empty, which onSaveInstanceState then saves as
        // an empty string.
        errorTextView.setVisibility(View.GONE);
        errorTextView.setText(null);
        View view = rootView.findViewById(R.id.LinearLayoutErrorLine);
        view.setBackgroundResource(
                R.drawable.custom_picker_bottom_line_grey_blue);
        hasError = false;
    }

    /**
     * Returns the label's text, not its hint; after initViews this is "" until a label is set.
     */
    public String getText() {
        String text = null;
        if (labelTextView != null) {
            text = labelTextView.getText().toString();
        }

        return text;
    }

    /**
     * Setting a new value clears a pending error, as picking a value is treated as fixing it.
     */
    public void setLabel(String label) {
        this.labelText = label;
        if (labelTextView != null) {
            labelTextView.setText(label);
            if (hasError) {
                clearError();
            }
        }
    }

    public void setHint(String hint) {
        this.hintText = hint;
        if (labelTextView != null) {
            labelTextView.setHint(hint);
        }
    }

    /**
     * Unlike setLabel, this leaves any current error showing, and it turns the label text blue500.
     */
    public void setCustomTextColor(String customLabel) {
        this.labelText = customLabel;
        if (labelTextView != null) {
            labelTextView.setText(customLabel);
            labelTextView.setTextColor(context.getResources()
                    .getColor(R.color.blue500));
        }
    }

    /**
     * Takes a color int rather than a Drawable and paints both the root and the label, so the
     * label does not show a different background.
     */
    public void setBackground(int color) {
        rootView.setBackgroundColor(color);
        labelTextView.setBackgroundColor(color);
    }

    /**
     * Both branches replace the bottom line, so re-enabling shows the grey-blue line even while
     * hasError is true, and disabling shows the dashed line.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        View view = rootView.findViewById(R.id.LinearLayoutErrorLine);
        view.setBackgroundResource(
                enabled ? R.drawable.custom_picker_bottom_line_grey_blue
                        : R.drawable.picker_grey_dashed_line_selector);
    }

    public void setEllipsize(TextUtils.TruncateAt style) {
        labelTextView.setEllipsize(style);
    }

    public TextView getTextView() {
        return labelTextView;
    }

    /**
     * Requests focus on the label, the error text and finally the picker itself
     */
    public void requestFieldFocus() {
        // Each view is cleared and then asked for focus in turn, label first and the picker last,
        // so the picker's own request is the final one made.
        labelTextView.clearFocus();
        labelTextView.requestFocus();
        errorTextView.clearFocus();
        errorTextView.requestFocus();
        this.clearFocus();
        this.requestFocus();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        PickerSavedState ss = new PickerSavedState(superState);
          /* set the state flag */
        try {
            // Saves 1 for an error and 0 otherwise; the error text is saved in both cases and is
            // only used on restore when the flag is 1.
            ss.state = hasError ? 1 : 0;
            ss.errorText = errorTextView.getText().toString();
        } catch (NullPointerException e) {
            Logger.logException(e);
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not created by this class is passed to the superclass unchanged.
        if (!(state instanceof PickerSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        PickerSavedState ss = (PickerSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
          /* restore the error state */
        hasError = (ss.state == 1);
        if (hasError) {
            showErrorMessage(ss.errorText);
        } else {
            clearError();
        }
    }

    /**
     * used by clients to show the info icon with the given text for gift card fields,
     * hiding the dropdown, the drawable and the bottom line
     *
     * @param errorText text to be shown in the info icon
     */
    public void setInfoIconDrawableForGiftCard(String errorText) {
        // The bottom line is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        // The given text is shown inside the info icon, and the showInfoIcon field is left
        // unchanged.
        try {
            infoIconView.setVisibility(VISIBLE);
            dropdownIconView.setVisibility(GONE);
            drawableIconView.setVisibility(GONE);
            infoIconView.setPadding(0, 0, 10, 0);
            View view = this.rootView.findViewById(R.id.LinearLayoutErrorLine);
            view.setVisibility(INVISIBLE);
            infoIconView.setText(errorText);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Parcel fields are written and read in the same order, int then string; changing one side
     * without the other corrupts the restore.
     */
    static class PickerSavedState extends BaseSavedState {
        int state;
        String errorText;

        PickerSavedState(Parcelable superState) {
            super(superState);
        }

        private PickerSavedState(Parcel in) {
            super(in);
            state = in.readInt();
            errorText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
            out.writeString(errorText);
        }

        /**
         * Android's Parcelable contract requires this static CREATOR for the framework to rebuild
         * the state from a Parcel.
         */
        public static final Parcelable.Creator<PickerSavedState> CREATOR
                = new Parcelable.Creator<PickerSavedState>() {
            @Override
            public PickerSavedState createFromParcel(Parcel in) {
                return new PickerSavedState(in);
            }

            @Override
            public PickerSavedState[] newArray(int size) {
                return new PickerSavedState[size];
            }
        };
    }
}

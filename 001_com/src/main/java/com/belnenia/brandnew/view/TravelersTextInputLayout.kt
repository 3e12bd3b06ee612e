/*
 * A compound form field that inflates a layout holding a Material TextInputLayout around a
 * TextInputEditText and configures both from styled attributes once, in init. Afterwards every
 * setter, the text property and the listener overrides look up the same two children by id and
 * forward to them, so the views from the inflate call in init must be present before any of them
 * run. Error display is controlled from two sides: callers use setError and setErrorEnabled, and
 * by default an attached watcher turns errors off again as soon as the text changes.
 */
package com.belnenia.brandnew.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnenia.brandnew.view.textinput.CallbackTextWatcher
import com.belnenia.common.extensions.inflate
import com.fp.cheapoair.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TravelersTextInputLayout @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(ctx, attrs, defStyleAttr) {

    init {
        // The findViewById lookups in this block and in every member below depend on the views
        // added by this inflate call.
        inflate(R.layout.view_labeled_text_input_layout, true)

        // When the view is built in code without attrs, nothing here runs: no attribute defaults
        // are applied and no error-clearing watcher is added.
        attrs?.let {
            val attributes = ctx.obtainStyledAttributes(attrs, R.styleable.TravelersTextInputLayout)
            val errorEnabled = attributes.getBoolean(7, false)
            findViewById<TextInputLayout>(R.id.textInputLayoutView).isErrorEnabled = errorEnabled

            findViewById<TextInputLayout>(R.id.textInputLayoutView).hint = attributes.getString(1)
            findViewById<TextInputLayout>(R.id.textInputLayoutView).helperText = attributes.getString(8)
            findViewById<TextInputEditText>(R.id.textInput).inputType = attributes.getInt(3, InputType.TYPE_CLASS_TEXT)
            findViewById<TextInputEditText>(R.id.textInput).imeOptions = attributes.getInt(4, EditorInfo.IME_NULL)

            // The length filter is added only when the attribute is actually set, because the
            // fallback 0 would otherwise cap input at zero characters; plus appends it to the
            // filters already on the field instead of replacing them.
            if (attributes.hasValue(2)) {
                findViewById<TextInputEditText>(R.id.textInput).filters =
                    findViewById<TextInputEditText>(R.id.textInput).filters.plus(InputFilter.LengthFilter(attributes.getInt(2, 0)))
            }
            findViewById<TextInputEditText>(R.id.textInput).isFocusable = attributes.getBoolean(0, true)
            // A drawable given here goes in the right-hand compound slot at its intrinsic size.
            attributes.getDrawable(6)?.let {
                findViewById<TextInputEditText>(R.id.textInput).setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
            }

            // The default is true, so unless the attribute is false, editing the text turns error
            // display off and hides any error set earlier.
            if (attributes
                    .getBoolean(5, true)
            ) {
                addTextWatcher(CallbackTextWatcher {
                    setErrorEnabled(false)
                })
            }
            // The TypedArray is recycled only after the last attribute read, since it must not be
            // used after recycle.
            attributes.recycle()
        }
    }

    private var currentText: String? = null

    /**
     * The getter reads the live editor content rather than the last value passed to the setter, so
     * it also reflects what the user typed.
     */
    var text: String?
        get() = findViewById<TextInputEditText>(R.id.textInput).text?.toString()
        set(text) {
            currentText = text
            findViewById<TextInputEditText>(R.id.textInput).setText(text, TextView.BufferType.EDITABLE)
        }

    /**
     * The same listener goes on both this container and the inner editor, so focus changes on
     * either one reach the caller.
     */
    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener(listener)
        findViewById<TextInputEditText>(R.id.textInput).onFocusChangeListener = listener
    }

    /**
     * The click listener is forwarded the same way, so taps on the inner editor reach the caller
     * too.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)
        findViewById<TextInputEditText>(R.id.textInput).setOnClickListener(listener)
    }

    fun addTextWatcher(watcher: TextWatcher) {
        findViewById<TextInputEditText>(R.id.textInput).addTextChangedListener(watcher)
    }

    fun setInputType(inputType: Int) {
        findViewById<TextInputEditText>(R.id.textInput).inputType = inputType
    }

    fun setTransformationMethod(method: TransformationMethod?) {
        findViewById<TextInputEditText>(R.id.textInput).transformationMethod = method
    }

    /**
     * A null argument clears the message; setErrorEnabled(false) also hides it.
     */
    fun setError(error: CharSequence?) {
        findViewById<TextInputLayout>(R.id.textInputLayoutView).error = error
    }

    fun setErrorEnabled(enabled: Boolean) {
        findViewById<TextInputLayout>(R.id.textInputLayoutView).isErrorEnabled = enabled
    }

    /**
     * The hint is set on the TextInputLayout, not on the editor, so the label is drawn by the
     * layout.
     */
    fun setHint(hint: CharSequence) {
        findViewById<TextInputLayout>(R.id.textInputLayoutView).hint = hint
    }
}

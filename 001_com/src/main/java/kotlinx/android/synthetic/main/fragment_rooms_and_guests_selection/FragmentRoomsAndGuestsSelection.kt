package kotlinx.android.synthetic.main.fragment_rooms_and_guests_selection

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.view.AmountPicker
import com.fp.cheapoair.R

// The views of layout fragment_rooms_and_guests_selection, looked up in the fragment's view.
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.roomsTitle: TextView get() = requireView().findViewById(R.id.roomsTitle)
val Fragment.adultsTitle: TextView get() = requireView().findViewById(R.id.adultsTitle)
val Fragment.childrenTitle: TextView get() = requireView().findViewById(R.id.childrenTitle)
val Fragment.roomsAmountPicker: AmountPicker get() = requireView().findViewById(R.id.roomsAmountPicker)
val Fragment.adultsAmountPicker: AmountPicker get() = requireView().findViewById(R.id.adultsAmountPicker)
val Fragment.childrenAmountPicker: AmountPicker get() = requireView().findViewById(R.id.childrenAmountPicker)
val Fragment.childAgeList: RecyclerView get() = requireView().findViewById(R.id.childAgeList)
val Fragment.errorLabel: TextView get() = requireView().findViewById(R.id.errorLabel)
val Fragment.applyButton: Button get() = requireView().findViewById(R.id.applyButton)

package kotlinx.android.synthetic.main.fragment_contact_support

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fp.cheapoair.R
import com.google.android.material.textfield.TextInputLayout

// The views of layout fragment_contact_support, looked up in the fragment's view.
val Fragment.parentContainerView: View get() = requireView().findViewById(R.id.parentContainerView)
val Fragment.nonWorkingHourView: TextView get() = requireView().findViewById(R.id.nonWorkingHourView)
val Fragment.dynamicInfoCard: View get() = requireView().findViewById(R.id.dynamicInfoCard)
val Fragment.messageView: TextView get() = requireView().findViewById(R.id.messageView)
val Fragment.nameView: TextInputLayout get() = requireView().findViewById(R.id.nameView)
val Fragment.nameInput: EditText get() = requireView().findViewById(R.id.nameInput)
val Fragment.emailView: TextInputLayout get() = requireView().findViewById(R.id.emailView)
val Fragment.emailInput: EditText get() = requireView().findViewById(R.id.emailInput)
val Fragment.issueCategoryView: TextInputLayout get() = requireView().findViewById(R.id.issueCategoryView)
val Fragment.issueCategoryInput: EditText get() = requireView().findViewById(R.id.issueCategoryInput)
val Fragment.travelDealsView: CheckBox get() = requireView().findViewById(R.id.travelDealsView)
val Fragment.chatContainerView: View get() = requireView().findViewById(R.id.chatContainerView)
val Fragment.startChatButton: Button get() = requireView().findViewById(R.id.startChatButton)
val Fragment.separatorView: View get() = requireView().findViewById(R.id.separatorView)
val Fragment.callUsContainerView: View get() = requireView().findViewById(R.id.callUsContainerView)
val Fragment.callNowButton: Button get() = requireView().findViewById(R.id.callNowButton)

/*
 * Runs a contact-support screen with a form (name, email, issue category), a call button and a
 * chat button. onViewCreated wires the buttons to nullable action lambdas, and those lambdas are
 * set only when StateObserver receives a view-model state, so taps before then do nothing.
 * onActivityCreated either shows a non-working-hours message and registers no observers, or
 * observes state, form errors and the info message. Tapping chat submits the form, and a later
 * StartChat state may subscribe the email to travel deals before ZopimChatActivity opens.
 */
package com.belnenia.feature.userprofile.contactus.view

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.ContactSupportCallEvent
import com.belnenia.brandnew.view.extensions.onTextChanged
import com.belnenia.common.extensions.IntentUtils
import com.belnenia.common.extensions.fixTelLinks
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.feature.userprofile.contactus.model.ContactSupportDisabledView
import com.belnenia.feature.userprofile.contactus.model.ContactSupportForm
import com.belnenia.feature.userprofile.contactus.model.IssueCategory
import com.belnenia.feature.userprofile.contactus.viewmodel.ContactSupportViewModel
import com.belnenia.feature.userprofile.contactus.viewmodel.ContactSupportViewModel.ContactSupportState
import com.belnenia.feature.userprofile.contactus.viewmodel.ContactSupportViewModelFactory
import com.fp.cheapoair.R
import com.zopim.android.sdk.prechat.ZopimChatActivity
import kotlinx.android.synthetic.main.fragment_contact_support.*
import android.content.Intent

class ContactSupportFragment : Fragment(R.layout.fragment_contact_support) {

    /**
     * Built lazily on first access, with a factory that takes the ServiceLocator of the hosting
     * activity, so the first read needs the fragment to be attached.
     */
    private val viewModel by lazyProperty {
        ViewModelProviders.of(this, ContactSupportViewModelFactory(ServiceLocator.from(requireActivity())))
            .get(ContactSupportViewModel::class.java)
    }

    /**
     * Both stay null until StateObserver assigns them, and nothing in this class sets them back to
     * null.
     */
    private var startChatAction: (() -> Unit)? = null
    private var callNowAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        callNowButton.setOnClickListener { callNowAction?.invoke() }
        startChatButton.setOnClickListener { startChatAction?.invoke() }
        // Builds a new popup menu on each tap, using each category's list index as its item id, so
        // the click listener can index back into issueCategories(). For example, tapping the third
        // entry gives itemId 2, which calls selectIssueCategory(id = 2) and shows
        // issueCategories()[2]'s title. This relies on both calls returning the same order.
        issueCategoryInput.setOnClickListener {
            val anchor = it
            val categories = viewModel.issueCategories().map { getString(it.categoryTitle()) }
            PopupMenu(
                ContextThemeWrapper(anchor.context, R.style.AppTheme_AutocompletePopupMenu),
                anchor,
                Gravity.BOTTOM
            ).run {
                categories.forEachIndexed { index, item ->
                    this.menu.add(Menu.NONE, index, Menu.NONE, item)
                }
                // Returning true marks the click as handled, and the category error is cleared at
                // once without waiting for a new formErrors emission.
                setOnMenuItemClickListener {
                    viewModel.selectIssueCategory(id = it.itemId)
                    issueCategoryInput.setText(viewModel.issueCategories()[it.itemId].categoryTitle())
                    issueCategoryView.error = null
                    true
                }
                show()
            }
        }
        // Typing clears that field's error, and it comes back only on the next formErrors
        // emission.
        nameInput.onTextChanged { nameView.error = null }
        emailInput.onTextChanged { emailView.error = null }
    }

    /**
     * Dials the number passed in the activity intent under "CALL_NUMBER_KEY". If it is null or "",
     * the portal configuration's US support number is dialled instead. The call event is tracked
     * in both cases.
     */
    private fun callNumberClickHandler() {
        val phoneNumber = activity?.intent?.getStringExtra("CALL_NUMBER_KEY")
        if (phoneNumber.isNullOrEmpty()) {
            IntentUtils.dialPhoneNumber(requireContext(), ServiceLocator.from(requireContext()).portalConfiguration.applicationCallUSSupportNumber)
        } else {
            IntentUtils.dialPhoneNumber(requireContext(), phoneNumber)
        }
        AnalyticsTracker.track(ContactSupportCallEvent())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both conditions must hold: during non-working hours with a null or empty message, the
        // screen falls through to the normal observed form.
        if (viewModel.isNonWorkingHours() && !viewModel.nonWorkingHoursMessage().isNullOrEmpty()) {
            applyDisabledView(view = ContactSupportDisabledView.NON_WORKING_HOURS)
            nonWorkingHourView.visibility = View.VISIBLE
            // Render the HTML message with clickable links
            nonWorkingHourView.text = SpannableString.valueOf(HtmlCompat.fromHtml(viewModel.nonWorkingHoursMessage()!!, HtmlCompat.FROM_HTML_MODE_LEGACY)).apply {
                fixTelLinks()
            }
            // Without a LinkMovementMethod, the link spans render but taps on them are not
            // handled.
            nonWorkingHourView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            nonWorkingHourView.visibility = View.GONE

            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and are not duplicated when the view is recreated.
            viewModel.state().observe(viewLifecycleOwner, StateObserver())
            viewModel.formErrors().observe(viewLifecycleOwner, Observer {
                // Each emission recomputes all three field errors, so a field that became valid
                // loses its error.
                nameView.error = if (it.isNameValid()) null else getString(R.string.FirstNameAlert)
                emailView.error = if (it.isEmailValid()) null else getString(R.string.email_invalid_error)
                issueCategoryView.error =
                    if (it.isCategoryValid()) null else getString(R.string.contact_support_category_error)
            })
            viewModel.infoMessage().observe(viewLifecycleOwner, Observer {
                // A null message hides the info card through ONLINE_FORM, and a non-null one makes
                // it visible again.
                if (it == null) {
                    applyDisabledView(ContactSupportDisabledView.ONLINE_FORM)
                } else {
                    dynamicInfoCard.visibility = View.VISIBLE
                    // Render the HTML message with clickable links
                    messageView.text = SpannableString.valueOf(HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)).apply {
                        fixTelLinks()
                    }
                    messageView.movementMethod = LinkMovementMethod.getInstance()
                }
            })
        }
    }

    /**
     * Turns each state into visible containers and enabled actions. FormLoaded enables both
     * actions. CallUs hides the call container but enables chat, ChatUs does the reverse, and
     * ChatAndCall hides both and enables neither.
     */
    private inner class StateObserver : Observer<ContactSupportState> {

        override fun onChanged(state: ContactSupportState?) {
            when (state) {
                is ContactSupportState.FormLoaded -> {
                    showFormData(state)
                    startChatAction = { submitForm() }
                    callNowAction = { callNumberClickHandler() }
                }
                is ContactSupportState.CallUs -> {
                    applyDisabledView(ContactSupportDisabledView.CALL_US)
                    startChatAction = { submitForm() }
                }
                is ContactSupportState.ChatUs -> {
                    applyDisabledView(ContactSupportDisabledView.CHAT_US)
                    callNowAction = { callNumberClickHandler() }
                }
                is ContactSupportState.ChatAndCall -> {
                    applyDisabledView(ContactSupportDisabledView.CHAT_AND_CALL)
                }
                is ContactSupportState.StartChat -> {
                    // The subscription request goes out before the chat activity starts, using the
                    // email field as it is at that moment.
                    subscribeTravelDeals()
                    startActivity(Intent(requireActivity(), ZopimChatActivity::class.java))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each branch only sets views to GONE, and NON_WORKING_HOURS also whitens the background.
     * Applying several values therefore adds up the hidden views, and no branch undoes another.
     */
    private fun applyDisabledView(view: ContactSupportDisabledView) {
        when (view) {
            ContactSupportDisabledView.CHAT_AND_CALL -> {
                callUsContainerView.visibility = View.GONE
                chatContainerView.visibility = View.GONE
                separatorView.visibility = View.GONE
            }
            ContactSupportDisabledView.ONLINE_FORM -> {
                dynamicInfoCard.visibility = View.GONE
            }
            ContactSupportDisabledView.NON_WORKING_HOURS -> {
                // Passing null as the theme returns the colour without theme attributes applied.
                parentContainerView.setBackgroundColor(resources.getColor(R.color.white, null))
                callUsContainerView.visibility = View.GONE
                chatContainerView.visibility = View.GONE
                dynamicInfoCard.visibility = View.GONE
                separatorView.visibility = View.GONE
            }
            ContactSupportDisabledView.CALL_US -> {
                callUsContainerView.visibility = View.GONE
                separatorView.visibility = View.GONE
            }
            ContactSupportDisabledView.CHAT_US -> {
                chatContainerView.visibility = View.GONE
                separatorView.visibility = View.GONE
            }
            else -> { // Do nothing
            }
        }
    }

    private fun subscribeTravelDeals() {
        // The subscription happens only when the checkbox is ticked, and a null email text becomes
        // "".
        if (!travelDealsView.isChecked) {
            return
        }
        viewModel.subscribeToTravelDeals(email = emailInput.text?.toString() ?: "")
    }

    private fun submitForm() {
        // The category is not part of ContactSupportForm. The view model already holds it from
        // selectIssueCategory, so the form carries only name and email, with null text sent as "".
        val name = nameInput.text?.toString() ?: ""
        val email = emailInput.text?.toString() ?: ""
        viewModel.submit(
            ContactSupportForm(
                email = email,
                firstName = name
            )
        )
    }

    private fun showFormData(state: ContactSupportState.FormLoaded) {
        // Prefills the fields from the loaded state, which fires onTextChanged and clears any
        // field errors.
        nameInput.setText(state.name())
        emailInput.setText(state.email())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps each IssueCategory to a string resource id. The when is an expression with no else, so
     * adding a constant to IssueCategory requires a new branch here before the code compiles.
     */
    private fun IssueCategory.categoryTitle(): Int {
        return when (this) {
            IssueCategory.MAKE_NEW_BOOKING -> R.string.contact_support_category_item_new_booking
            IssueCategory.CHANGE_BOOKING -> R.string.contact_support_category_item_change_booking
            IssueCategory.CANCEL_BOOKING -> R.string.contact_support_category_item_cancel_booking
            IssueCategory.DETAILS_ON_BOOKING -> R.string.contact_support_category_item_details_on_booking
            IssueCategory.SCHEDULE_CHANGE -> R.string.contact_support_category_item_schedule_change
            IssueCategory.OTHER -> R.string.contact_support_category_item_other
        }
    }
}

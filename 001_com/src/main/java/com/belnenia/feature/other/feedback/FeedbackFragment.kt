/*
 * Drives the feedback form from the view model's State LiveData. Each emitted state is rendered by
 * setting error text, wiring the submit button, or replacing the form with the received layout. A
 * submission goes back to the view model, and the state it emits next triggers the next render.
 * The fragment keeps no form state of its own.
 */
package com.belnenia.feature.other.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belnenia.common.extensions.replaceWithLayout
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.app.config.appConfigProvider
import com.belnenia.feature.other.feedback.model.FeedbackRequest
import com.fp.cheapoair.R
import com.google.android.material.textfield.TextInputLayout

class FeedbackFragment : Fragment() {

    /**
     * The block calls requireContext(), so viewModel must not be read before the fragment is
     * attached.
     */
    private val viewModelDelegate = lazyProperty {
        ViewModelProviders.of(this, ViewModelFactory.create(appConfigProvider(requireContext()))).get(FeedbackViewModel::class.java)
    }

    private val viewModel by viewModelDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.feedback_form, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner ties renders to the current view, so updates stop
        // after onDestroyView and view lookups hit a live view.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            renderState(state)
        })
    }

    /**
     * State is nullable because LiveData can hold null, and null falls into the else branch.
     */
    private fun renderState(state: State?) {
        when (state) {
            State.DEFAULT -> showDefaultForm()
            State.FEEDBACK_EMPTY_ERROR -> showEmptyError()
            State.INVALID_EMAIL_ERROR -> showInvalidEmailError()
            State.FEEDBACK_WITH_EMAIL_RECEIVED -> showEmailReceived()
            // FEEDBACK_RECEIVED and a missing state both show the plain confirmation
            else -> showFeedbackReceived()
        }
    }

    private fun showEmptyError() {
        val emptyFeedbackErrorMessage = getString(R.string.feedback_empty_error)
        view?.findViewById<TextInputLayout>(R.id.feedbackInputViewGroup)?.error = emptyFeedbackErrorMessage
    }

    private fun showInvalidEmailError() {
        val invalidEmailError = getString(R.string.email_invalid_error)

        // Resets the feedback field's error so that only the email error is shown.
        view?.findViewById<TextInputLayout>(R.id.feedbackInputViewGroup)?.error = ""
        view?.findViewById<TextInputLayout>(R.id.emailInputViewGroup)?.error = invalidEmailError
    }

    private fun showDefaultForm() {
        // Both fields are read at click time, with an empty string used when a view or its text is
        // missing; validation is left to the view model, which answers with a new state.
        view?.findViewById<Button>(R.id.actionButton)?.setOnClickListener {
            viewModel.submitFeedback(FeedbackRequest(
                    email = view?.findViewById<TextView>(R.id.emailInput)?.text?.toString() ?: "",
                    feedback = view?.findViewById<TextView>(R.id.feedbackInput)?.text?.toString() ?: ""
            ))
        }
    }

    private fun showEmailReceived() {
        (view as ViewGroup).replaceWithLayout(R.layout.feedback_received)
        view?.findViewById<TextView>(R.id.feedbackMessageLabel)?.text = getString(R.string.feedback_received_with_email_message)

        // In the confirmation layout, the action button closes the hosting activity.
        view?.findViewById<Button>(R.id.actionButton)?.setOnClickListener { requireActivity().finish() }
    }

    private fun showFeedbackReceived() {
        (view as ViewGroup).replaceWithLayout(R.layout.feedback_received)
        view?.findViewById<Button>(R.id.actionButton)?.setOnClickListener { requireActivity().finish() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

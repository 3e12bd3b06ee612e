/*
 * Handles clicks for many unrelated views through one View.OnClickListener. kind picks which class
 * target is cast to and which action runs, so kind and target must be paired at construction, or
 * the cast throws ClassCastException on click. Many kinds just call a method of the target. Kind 1
 * moves a link test dialog through three steps, kept in dialog.step, and kinds 2 and 4 change the
 * target's edit text before calling q().
 */
package app.clicks

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import app.linktest.LinkTestDialog
import app.util.EnumHelpers
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.facebook.react.views.view.ReactViewGroup
import com.facebook.react.views.view.ReactViewManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.b_2
import com.google.android.material.textfield.d_2
import com.google.android.material.textfield.j_2
import com.osano.mobile_sdk.ui.consent_variant.timer.ConsentTimerBottomSheetDialogFragment
import com.swmansion.rnscreens.CustomSearchView
import com.swmansion.rnscreens.Screen
import com.swmansion.rnscreens.ScreenStackFragment
import com.swmansion.rnscreens.ScreenStackHeaderConfig
import com.swmansion.rnscreens.SearchBarView

/**
 * Any kind not matched below, including 13 and negative values, reaches the else branch, which
 * treats target as a Screen.
 */
class ClickDispatcher(
        val target: Any,
        val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as ConsentTimerBottomSheetDialogFragment
                fragment.Y.b()
            }

            1 -> {
                val dialog = target as LinkTestDialog
                // step is read once per click, and each branch below raises it by at most one, so
                // clicks run in order: step 1 shows the input, step 2 builds the test rows, step 3
                // dismisses. Any other step value does nothing.
                val oneTime = dialog.step
                val continueBtn = dialog.actionButton
                val desc = dialog.descriptionView
                val customKeyLayout = dialog.customKeyLayout
                val linkValueInput = dialog.linkValueInput
                if (oneTime == 1) {
                    // first step: show the input that fits the selected link type
                    dialog.step ++
                    continueBtn.text = "  Generate Links for Testing  "
                    // The options stay hidden from here on, so the link type chosen now decides
                    // which input the next click reads.
                    dialog.optionsView.visibility = View.GONE
                    // Ordinals 0 and 1 share the single linkValueInput, while 2 shows the separate
                    // key/value layout; any other ordinal shows no input.
                    when (EnumHelpers.ordinal(dialog.linkType)) {
                        0 -> {
                            //canonical link was selected
                            linkValueInput.visibility= View.VISIBLE
                            // The backslash escapes the dollar sign, so the text shows the literal
                            // $canonical_url key and not a Kotlin string template.
                            desc.text =  "Please paste in a web link for the \$canonical_url"
                        }
                        1 -> {
                            //deeplink path was selected
                            linkValueInput.visibility= View.VISIBLE
                            desc.text =  "Please paste in a value for the \$deeplink_path"

                        }
                        2 -> {
                            //other was selected
                            customKeyLayout.visibility = View.VISIBLE
                            desc.text =  "Please enter your custom key and value for routing"
                        }
                    }

                } else if (oneTime == 2) {
                    // second step: read the routing key and value, then fill in the test rows
                    when (EnumHelpers.ordinal(dialog.linkType)) {
                        // Only ordinals 0 and 1 set routingKey here, to a fixed key with the
                        // pasted value. For ordinal 2, routingKey keeps its earlier value and is
                        // filled from the custom fields below when it is empty.
                        0 -> {
                            dialog.routingKey = "\$canonical_url"
                            dialog.routingValue = linkValueInput.text.toString()
                        }
                        1 -> {
                            dialog.routingKey = "\$deeplink_path"
                            dialog.routingValue = linkValueInput.text.toString()
                        }
                    }
                    // The step becomes 3, so the next click goes to the dismiss branch.
                    dialog.step++
                    linkValueInput.visibility = View.GONE
                    desc.visibility =View.GONE
                    customKeyLayout.visibility = View.GONE
                    continueBtn.text = "Done"
                    dialog.testRowsView.visibility = View.VISIBLE

                    // These lookups can return null, and the !! reads below need both views
                    // whenever routingKey is still empty at this point.
                    val keyEditText: EditText? = dialog.findViewById<EditText>(R.id.input_key)
                    val valueEditText: EditText? = dialog.findViewById<EditText>(R.id.input_value)
                    // a custom key and value are used when no link type filled them in
                    if (dialog.routingKey.isEmpty()) {
                        dialog.routingKey = keyEditText!!.text.toString()
                        dialog.routingValue = valueEditText!!.text.toString()
                    }

                    // Each row gets a title, a description, a hint, the routing pair, a link name,
                    // a boolean and an index from 0 to 5 matching its order. The boolean is true
                    // for the four link rows and false for the two use-case rows.
                    dialog.appLinkRow.bind(
                            "Link using App Link",
                            "Verifies that Universal Links / App Links are working correctly for your Branch domain",
                            "Ensure you\u2019ve entered the correct SHA 256s on the dashboard and added your Branch domains to the Android Manifest",
                            dialog.routingKey,
                            dialog.routingValue,
                            "regularBranchLink",
                            true, 0
                    )
                    // This row and the web-only row also pass one extra key/value pair after the
                    // index: $uri_redirect_mode with "2" here, and $web_only with "true" there.
                    dialog.uriSchemeRow.bind(
                            "Link using URI scheme",
                            "Verifies that URI schemes work correctly for your Branch domain",
                            "Ensure that you\u2019ve added a unique Branch URI scheme to the dashboard and Android Manifest",
                            dialog.routingKey,
                            dialog.routingValue,
                            "uriFallbackBranchLink",
                            true,
                            1,
                            "\$uri_redirect_mode", "2"
                    )
                    dialog.webOnlyRow.bind(
                            "Web-only link",
                            "Verifies that web-only links are handled correctly to take you to the mobile web",
                            "Ensure that your code checks for \$web-only in the link data, and if it is true routes " +
                                    "the user to the mobile web",
                            dialog.routingKey,
                            dialog.routingValue,
                            "webOnlyBranchLink",
                            true,
                            2,
                            "\$web_only", "true"
                    )
                    // An empty string is passed in place of routingValue, so this row gets the
                    // routing key with no value.
                    dialog.missingDataRow.bind(
                            "Link with missing data",
                            "Verifies that your app gracefully handles Branch links missing deep link data",
                            "Ensure that your code gracefully handles missing or invalid deep link data like taking them to the home screen",
                            dialog.routingKey,
                            "",
                            "missingDataBranchLink",
                            true,
                            3
                    )
                    dialog.warmStartRow.bind(
                            "Warm start use case",
                            "Click the button to simulate a deep link click for the warm start use case",
                            "Ensure that you are initializing Branch inside of onStart() and that " +
                                    "the code is called anytime the app enters the foreground",
                            dialog.routingKey,
                            dialog.routingValue,
                            "warmStartUseCase",
                            false,
                            4
                    )
                    dialog.foregroundClickRow.bind(
                            "Foreground click use case",
                            "Click the button to simulate a deep link click for the foreground use case",
                            "Ensure that you are calling reInit() inside of onNewIntent() after " +
                                    "checking if branch_force_new_session is true",
                            dialog.routingKey,
                            dialog.routingValue,
                            "foregroundClickUseCase",
                            false,
                            5
                    )

                } else if (oneTime == 3) {
                    //done button was clicked
                    dialog.dismiss()
                }
            }

            2 -> {
                val textInputLayout = target as b_2
                // When field i is null, neither the clear nor q() runs.
                val editText = textInputLayout.i


                // Clear the text if the clear button is clicked
                if (editText != null) {
                    val text = editText.text
                    // The text is cleared in place on the existing Editable, not replaced with a
                    // new one.
                    if (text != null) {
                        text.clear()
                    }

                    textInputLayout.q()
                }
            }

            3 -> {
                val layout = target as d_2
                layout.u()
            }

            4 -> {
                // Save the current selection end so it survives the new transformationMethod
                val textInputLayout = target as j_2
                val editText = textInputLayout.f
                if (editText != null) {
                    // selectionEnd is -1 when the field has no selection, and the check below
                    // skips restoring it then.
                    val end = editText.selectionEnd

                    // Set the transformation method based on current state
                    if (textInputLayout.f != null
                        && textInputLayout.f.transformationMethod
                                is PasswordTransformationMethod
                    ) {
                        // Masked text becomes plain here; a null or non-password transformation
                        // goes to the else branch and becomes masked, so each click flips the
                        // state.
                        textInputLayout.f.transformationMethod = null
                    } else {
                        textInputLayout.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    // Restore the selection end
                    if (end >= 0) {
                        textInputLayout.f.setSelection(end)
                    }

                    // q() runs only when the edit text exists, after both the transformation and
                    // the selection are set.
                    textInputLayout.q()
                }
            }

            5 -> {
                // Kinds 5 to 8, 11 and 12 pass the target to a static method on the target's own
                // class; kinds 5 to 8 also pass the clicked view.
                WebDialog.c(target as WebDialog, view)
            }

            6 -> {
                DeviceAuthDialog.g(target as DeviceAuthDialog, view)
            }

            7 -> {
                ToolTipPopup.b(target as ToolTipPopup, view)
            }

            8 -> {
                ReactViewManager.a(target as ReactViewGroup, view)
            }

            9 -> {
                (target as MaterialDatePicker<*>).e()
            }

            10 -> {
                val searchView: CustomSearchView = target as CustomSearchView
                // k1 is optional: when it is null the click is not forwarded, but l1.b() still
                // runs after it.
                val searchClickListener: View.OnClickListener? = searchView.k1
                searchClickListener?.onClick(view)
                searchView.l1.b()
            }

            11 -> {
                ScreenStackHeaderConfig.a(target as ScreenStackHeaderConfig)
            }

            12 -> {
                SearchBarView.d(target as SearchBarView)
            }

            else -> {
                val screen = target as Screen
                // When sheetClosesOnTouchOutside is false the click does nothing; otherwise
                // screen.fragment must be a ScreenStackFragment or the cast throws.
                if (screen.sheetClosesOnTouchOutside) {
                    (screen.fragment as ScreenStackFragment).m()
                }

            }
        }
    }
}

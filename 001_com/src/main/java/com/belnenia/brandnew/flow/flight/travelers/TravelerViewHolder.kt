/*
 * Shows one traveler's booking form inside a RecyclerView row and reads what the user entered back
 * out. The init block does setup that does not depend on any traveler: it wires the dropdowns to
 * popup menus, formats the date inputs, sets up the collapsible additional-requests section and
 * attaches the nested membership list. bindModel writes a TravelerModel into the views, choosing
 * which sections to show from config, and then draws any validation errors. collectTraveler reads
 * the current view state into a TravelerInfo. It maps dropdown texts back to indices in the same
 * config option lists that bindModel used to display them, so a shown text only comes back as a
 * value if it equals one of those entries.
 */
package com.belnenia.brandnew.flow.flight.travelers

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.fp.cheapoair.R.id as ViewIds
import com.belnenia.brandnew.flow.flight.travelers.entity.PassportDetails
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerConfig
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerInfo
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerModel
import com.belnenia.brandnew.flow.flight.travelers.helper.label
import com.belnenia.brandnew.flow.flight.travelers.membership.MembershipAdapter
import com.belnenia.brandnew.flow.flight.travelers.membership.MembershipViewHolder
import com.belnenia.brandnew.view.TravelersTextInputLayout
import com.belnenia.brandnew.view.textinput.CallbackTextWatcher
import com.belnenia.brandnew.view.textinput.EditTextFormatter
import com.belnenia.data.database.converter.GenderMapper
import com.belnenia.domain.entity.common.Gender
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.interactor.EmptyResult
import com.belnenia.domain.interactor.FieldValidation
import com.belnenia.domain.interactor.InvalidResult
import com.belnenia.domain.interactor.SingleAdultAgeRule
import com.belnenia.domain.interactor.TravelerValidation
import com.belnenia.domain.interactor.ValidResult
import com.belnenia.utilities.compliance.ComplianceHelper
import com.fp.cheapoair.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.threeten.bp.LocalDate

/**
 * One holder serves one row but is rebound to different travelers as the list scrolls. So every
 * value bindModel shows has to be written on each bind, or the previous traveler's input stays on
 * screen. The config passed here is fixed for the holder's lifetime and supplies the option lists
 * and feature flags.
 */
class TravelerViewHolder(
  itemView: View,
  private val config: TravelerConfig,
) : RecyclerView.ViewHolder(itemView) {

  /**
   * Created once per holder and attached to the nested list in init. bindModel replaces its items
   * on every bind, and collectMembershipNumbers reads them back, preferring the on-screen row
   * holders.
   */
  private val membershipAdapter: MembershipAdapter = MembershipAdapter()

  /**
   * Runs once per holder. Only setup that is the same for every traveler belongs here, because
   * per-traveler values and callbacks change with each bindModel call.
   */
  init {
    with(itemView) {
      // Each dropdown is a text layout that opens a popup menu when clicked. The chosen option's
      // text is written into the layout, and collectTraveler later turns that text back into an
      // index.
      findViewById<TravelersTextInputLayout>(ViewIds.genderDropdownView).setOnClickListener {
        showGenderMenu()
      }
      findViewById<TravelersTextInputLayout>(ViewIds.seatPreferenceDropdownView).setOnClickListener {
        showSeatPreferenceMenu()
      }
      findViewById<TravelersTextInputLayout>(ViewIds.mealPreferenceDropdownView).setOnClickListener {
        showMealPreferenceMenu()
      }
      findViewById<TravelersTextInputLayout>(ViewIds.specialServicesDropdownView).setOnClickListener {
        showSpecialServicesMenu()
      }

      // Inside this with block findViewById runs on the date layout, not on the whole row. All
      // three date layouts contain a child with the id textInput, so this scoping is what picks
      // the edit text that belongs to each one.
      with(findViewById<TravelersTextInputLayout>(ViewIds.birthDateInput)) {
        val inputView = findViewById<TextInputEditText>(ViewIds.textInput)
        EditTextFormatter.format(inputView)
      }

      with(findViewById<TravelersTextInputLayout>(ViewIds.passportIssuedInput)) {
        val inputView = findViewById<TextInputEditText>(ViewIds.textInput)
        EditTextFormatter.format(inputView)
      }

      with(findViewById<TravelersTextInputLayout>(ViewIds.passportExpirationInput)) {
        val inputView = findViewById<TextInputEditText>(ViewIds.textInput)
        EditTextFormatter.format(inputView)
      }

      // Without meal options the meal dropdown is hidden and left out of the collapsible group
      with(findViewById<Group>(ViewIds.additionalRequestsVisibilityGroupView)) {
        // This is decided once in init because config does not change for the holder. A Group sets
        // the visibility of every view it references, so if the meal dropdown stayed in
        // referencedIds, expanding the section would show it again.
        if (config.mealOptions.isEmpty()) {
          // The id is removed by filtering, so any other views in the group stay referenced.
          referencedIds = referencedIds
            .filter { it != itemView.findViewById<TravelersTextInputLayout>(ViewIds.mealPreferenceDropdownView).id }
            .toIntArray()
          itemView.findViewById<TravelersTextInputLayout>(ViewIds.mealPreferenceDropdownView).isVisible = false
        }
      }

      // Toggles the additional-requests section. beginDelayedTransition is called before the
      // visibility change so the layout change animates. Each click turns the arrow another 180
      // degrees, so it alternates between two orientations.
      findViewById<View>(ViewIds.additionalRequestsGroupClickableView).setOnClickListener {
        TransitionManager.beginDelayedTransition(itemView as ViewGroup)
        val arrow = findViewById<ImageView>(ViewIds.additionalRequestsGroupArrowView)
        arrow.rotation += 180
        findViewById<Group>(ViewIds.additionalRequestsVisibilityGroupView).apply {
          isVisible = !isVisible
        }
      }

      // The membership list is laid out vertically and driven by the holder's own adapter.
      with(findViewById<RecyclerView>(ViewIds.frequentFlyerMembershipListView)) {
        layoutManager = LinearLayoutManager(itemView.context)
        adapter = membershipAdapter
      }

      // Any change to the passport country text clears its error. A message set by
      // showValidationErrors therefore disappears as soon as the user edits the country.
      findViewById<AppCompatAutoCompleteTextView>(ViewIds.passportCountryInput).addTextChangedListener(
        CallbackTextWatcher {
          findViewById<TextInputLayout>(ViewIds.passportCountryInputGroup).run { isErrorEnabled = false }
        }
      )

      // All four passport inputs are passed to ComplianceHelper once, when the holder is created,
      // not on each bind.
      ComplianceHelper.applyCompliance(findViewById<TravelersTextInputLayout>(ViewIds.passportNumberInput))
      ComplianceHelper.applyCompliance(findViewById<TravelersTextInputLayout>(ViewIds.passportIssuedInput))
      ComplianceHelper.applyCompliance(findViewById<TravelersTextInputLayout>(ViewIds.passportExpirationInput))
      ComplianceHelper.applyCompliance(findViewById<TextInputLayout>(ViewIds.passportCountryInputGroup))
    }
  }

  /**
   * Writes every field from the model, then draws validation errors if the model carries any. The
   * click callbacks read adapterPosition when the click happens, not when the row is bound, so
   * they report the row's current position even after the list shifts.
   */
  fun bindModel(
    model: TravelerModel,
    showPreviousTravelers: Boolean,
    shouldFocusInvalidField: Boolean,
    onTsaRedressInfoClickListener: () -> Unit,
    onSelectTravelerClickListener: (adapterPosition: Int) -> Unit,
    onSelectInfantAssociatedAdultClickListener: (adapterPosition: Int) -> Unit,
  ) {
    with(itemView) {
      // The index is substituted into the placeholder string; for example, index 2 gives the label
      // for the second traveler.
      findViewById<TextView>(ViewIds.travelerSectionLabel).text =
        context.getString(R.string.travelers_traveler_index_placeholder, model.index)

      // model.index starts at 1 here, so only the first traveler's type label gets the
      // first-traveler wording.
      val isFirstTraveler = model.index == 1
      findViewById<TextView>(ViewIds.travelerTypeLabel).text = model.paxType.label(context, isFirstTraveler)

      // The select button's listener is only set when the group is shown; a hidden button keeps
      // whatever listener it had.
      if (showPreviousTravelers) {
        findViewById<Group>(ViewIds.previouslySelectedTravelersGroupView).isVisible = true
        findViewById<TextView>(ViewIds.previousTravelersSelectButton).setOnClickListener {
          onSelectTravelerClickListener.invoke(adapterPosition)
        }
      } else {
        findViewById<Group>(ViewIds.previouslySelectedTravelersGroupView).isVisible = false
      }

      findViewById<TravelersTextInputLayout>(ViewIds.firstNameInput).text = model.firstName
      findViewById<TravelersTextInputLayout>(ViewIds.lastNameInput).text = model.lastName

      // When the middle name is hidden, its old text is not cleared. collectTraveler still reads
      // it and turns blank text into null.
      if (config.showMiddleName) {
        findViewById<TravelersTextInputLayout>(ViewIds.middleNameInput).isVisible = true
        findViewById<TravelersTextInputLayout>(ViewIds.middleNameInput).text = model.middleName
      } else {
        findViewById<TravelersTextInputLayout>(ViewIds.middleNameInput).isVisible = false
      }

      // Uses the same dateFormatter as parseDate, so a date shown here parses back to the same
      // LocalDate when the form is collected.
      findViewById<TravelersTextInputLayout>(ViewIds.birthDateInput).text = model.birthDate?.format(dateFormatter())

      // A null gender or Gender.NONE leaves the field empty. Any other value uses its ordinal as
      // an index into config.genderOptions, so the list has to follow the order of Gender's
      // constants; ordinal 1, for example, shows the second entry.
      findViewById<TravelersTextInputLayout>(ViewIds.genderDropdownView).text =
        model.gender?.takeIf { it != Gender.NONE }?.let { config.genderOptions[it.ordinal] }

      // Only lap infants get the association dropdown. When showInfantAssociation is false,
      // neither branch runs and the dropdown keeps its layout visibility.
      if (config.showInfantAssociation) {
        if (model.paxType == PaxType.INFANT_IN_LAP) {
          findViewById<TravelersTextInputLayout>(ViewIds.infantAssociationDropdownView).isVisible = true
          model.infantAssociation?.let { infantAssociation ->
            val traveler = context.getString(R.string.travelers_traveler_index_placeholder, infantAssociation.index)
            findViewById<TravelersTextInputLayout>(ViewIds.infantAssociationDropdownView).text =
              infantAssociation.name?.let { "$it - $traveler" } ?: traveler
          }
          findViewById<TravelersTextInputLayout>(ViewIds.infantAssociationDropdownView).setOnClickListener {
            onSelectInfantAssociatedAdultClickListener.invoke(adapterPosition)
          }
        } else {
          findViewById<TravelersTextInputLayout>(ViewIds.infantAssociationDropdownView).isVisible = false
        }
      }

      // Travelers after the first get a hint that marks the email as optional.
      if (model.index != 1) {
        findViewById<TravelersTextInputLayout>(ViewIds.emailAddressInput).setHint(
          context.getString(R.string.travelers_optional_email_address_label))
      }

      // Children and infants get no email or newsletter fields, so their model values are not
      // written to the form; the hidden fields are emptied so a holder reused from an adult does
      // not hand the adult's email and newsletter choice back for them.
      if (model.paxType == PaxType.CHILD || model.paxType == PaxType.INFANT_IN_LAP || model.paxType == PaxType.INFANT_ON_SEAT) {
        // Hiding the group alone would not stop collectTraveler from reading these views, which is
        // why they are also reset.
        findViewById<Group>(ViewIds.emailVisibilityGroupView).isVisible = false
        findViewById<TravelersTextInputLayout>(ViewIds.emailAddressInput).text = null
        findViewById<CheckBox>(ViewIds.subscribeForNewsletterView).isChecked = false
      } else {
        findViewById<Group>(ViewIds.emailVisibilityGroupView).isVisible = true
        findViewById<TravelersTextInputLayout>(ViewIds.emailAddressInput).text = model.email
        findViewById<CheckBox>(ViewIds.subscribeForNewsletterView).isChecked = model.subscribeForNewsletter
      }

      // Passport fields are shown only when config asks for them. The divider above the
      // additional-requests section gets a 12dp top margin in that case and 0 otherwise, so the
      // spacing follows whichever section sits above it.
      if (config.showPassportDetails) {
        findViewById<Group>(ViewIds.passportDetailsGroupView).isVisible = true
        findViewById<View>(ViewIds.additionalRequestGroupDividerView).updateLayoutParams<ViewGroup.MarginLayoutParams> {
          topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_12dp)
        }
        // The country suggestions come from config.countries and use the themed popup style. With
        // threshold set to 1, suggestions appear after the first typed character.
        val passportCountryAdapter = ArrayAdapter(
          ContextThemeWrapper(context, R.style.AppTheme_AutocompletePopupMenu),
          android.R.layout.select_dialog_item,
          config.countries,
        )
        findViewById<AppCompatAutoCompleteTextView>(ViewIds.passportCountryInput).setAdapter(passportCountryAdapter)
        findViewById<AppCompatAutoCompleteTextView>(ViewIds.passportCountryInput).threshold = 1
        // A traveler with no passport yet empties the fields, so a reused holder keeps no other
        // traveler's passport.
        (model.passport ?: PassportDetails(null, null, null, null)).let { passport ->
          findViewById<TravelersTextInputLayout>(ViewIds.passportNumberInput).text = passport.number
          // BufferType.EDITABLE keeps the text editable. This setText also fires the country
          // watcher from init, which clears any earlier country error before validation redraws
          // it.
          findViewById<AppCompatAutoCompleteTextView>(ViewIds.passportCountryInput)
            .setText(passport.country, TextView.BufferType.EDITABLE)
          findViewById<TravelersTextInputLayout>(ViewIds.passportIssuedInput)
            .text = passport.issueDate?.format(dateFormatter())
          findViewById<TravelersTextInputLayout>(ViewIds.passportExpirationInput)
            .text = passport.expiryDate?.format(dateFormatter())
        }
      } else {
        findViewById<Group>(ViewIds.passportDetailsGroupView).isVisible = false
        findViewById<View>(ViewIds.additionalRequestGroupDividerView).updateLayoutParams<ViewGroup.MarginLayoutParams> {
          topMargin = 0
        }
      }

      // A non-null seatIndex must be a valid position in config.seatOptions. The same applies to
      // the meal and special-service indices below.
      findViewById<TravelersTextInputLayout>(ViewIds.seatPreferenceDropdownView).text =
        model.seatIndex?.let { config.seatOptions[it] }

      // Skipped when there are no meal options, because init has already hidden the meal dropdown
      // and there is nothing to index into.
      if (config.mealOptions.isNotEmpty()) {
        findViewById<TravelersTextInputLayout>(ViewIds.mealPreferenceDropdownView).text =
          model.mealIndex?.let { config.mealOptions[it] }
      }

      findViewById<TravelersTextInputLayout>(ViewIds.specialServicesDropdownView).text =
        model.specialServicesIndex?.let { config.specialServicesOptions[it] }

      findViewById<TextInputEditText>(ViewIds.tsaRedressTextInput).apply {
        // The text is set before this call registers its listener, so the listener added here does
        // not react to the value just bound.
        setText(model.tsaRedressNumber)
        addTextChangedListener(afterTextChanged = {
          itemView.findViewById<TextInputLayout>(ViewIds.tsaRedressInput).error = null
        })
      }

      // The info icon only calls back to the owner; the holder does not decide what is shown.
      findViewById<ImageView>(ViewIds.tsaRedressInfoView).setOnClickListener {
        onTsaRedressInfoClickListener.invoke()
      }

      // Binding replaces the whole membership list with the model's list, so rows from a previous
      // traveler do not remain.
      membershipAdapter.submitList(model.frequentFlyerMemberships)

      // Errors are drawn last, after all values are in place, so focusing an invalid field lands
      // on a view that already shows the bound text.
      model.validation?.let { showValidationErrors(it, model.paxType, shouldFocusInvalidField) }
    }
  }

  /**
   * Builds a TravelerInfo from whatever the views currently hold, whether or not bindModel has
   * shown a validation. For the dropdowns, indexOf returns -1 when the shown text is empty or
   * matches no option, and that becomes null below. For example, seat text equal to seatOptions[2]
   * gives seatIndex 2.
   */
  fun collectTraveler(shouldCollectPassportDetails: Boolean): TravelerInfo {
    with(itemView) {
      val genderIndex = config.genderOptions
        .indexOf(findViewById<TravelersTextInputLayout>(ViewIds.genderDropdownView).text)
      val seatIndex = config.seatOptions
        .indexOf(findViewById<TravelersTextInputLayout>(ViewIds.seatPreferenceDropdownView).text)
      val mealIndex = config.mealOptions
        .indexOf(findViewById<TravelersTextInputLayout>(ViewIds.mealPreferenceDropdownView).text)
      val specialServicesIndex = config.specialServicesOptions
        .indexOf(findViewById<TravelersTextInputLayout>(ViewIds.specialServicesDropdownView).text)
      // Only the edit text is read, so an empty or whitespace-only entry becomes a null TSA number
      // below.
      val tsaRedressNo = findViewById<TextInputEditText>(ViewIds.tsaRedressTextInput).text.toString()

      return TravelerInfo(
        firstName = findViewById<TravelersTextInputLayout>(ViewIds.firstNameInput).text,
        middleName = findViewById<TravelersTextInputLayout>(ViewIds.middleNameInput).text.let { if (it.isNullOrBlank()) null else it },
        lastName = findViewById<TravelersTextInputLayout>(ViewIds.lastNameInput).text,
        birthDate = parseDate(findViewById<TravelersTextInputLayout>(ViewIds.birthDateInput).text),
        gender = if (genderIndex == -1) null else GenderMapper.fromIndex(genderIndex),
        email = findViewById<TravelersTextInputLayout>(ViewIds.emailAddressInput).text,
        seatIndex = if (seatIndex == -1) null else seatIndex,
        mealIndex = if (mealIndex == -1) null else mealIndex,
        specialServicesIndex = if (specialServicesIndex == -1) null else specialServicesIndex,
        tsaRedressNumber = if (tsaRedressNo.isBlank()) null else tsaRedressNo,
        frequentFlyerMembershipNo = collectMembershipNumbers(),
        subscribeForNewsletter = findViewById<CheckBox>(ViewIds.subscribeForNewsletterView).isChecked,
        passport = if (shouldCollectPassportDetails) collectPassport() else null,
      )
    }
  }

  // Visible rows are read from their holders, off-screen rows from the adapter's items
  private fun collectMembershipNumbers(): List<String> {
    // Builds one entry per adapter item in adapter order. A visible row's holder supplies the
    // number, which may include unsaved edits. An item that is not visible supplies the number
    // stored in the adapter. Null numbers, and holders that are not MembershipViewHolder, are
    // dropped, so the result can be shorter than itemCount.
    return (0 until membershipAdapter.itemCount).map { position ->
      val holder = itemView.findViewById<RecyclerView>(ViewIds.frequentFlyerMembershipListView)
        .findViewHolderForAdapterPosition(position)
      if (holder != null) {
        (holder as? MembershipViewHolder)?.number
      } else {
        membershipAdapter.itemAt(position).number
      }
    }.filterNotNull()
  }

  /**
   * Reads the four passport views. Dates go through parseDate, and the country is the raw text in
   * the autocomplete field, whether or not it matches a suggestion.
   */
  private fun collectPassport(): PassportDetails {
    with(itemView) {
      return PassportDetails(
        number = findViewById<TravelersTextInputLayout>(ViewIds.passportNumberInput).text,
        issueDate = parseDate(findViewById<TravelersTextInputLayout>(ViewIds.passportIssuedInput).text),
        expiryDate = parseDate(findViewById<TravelersTextInputLayout>(ViewIds.passportExpirationInput).text),
        country = findViewById<AppCompatAutoCompleteTextView>(ViewIds.passportCountryInput).text?.toString(),
      )
    }
  }

  /**
   * Null or empty text gives null. Text that does not match dateFormatter is also caught and gives
   * null, so a malformed date is collected as missing rather than throwing.
   */
  private fun parseDate(dateText: String?): LocalDate? {
    return dateText?.takeIf { it.isNotEmpty() }?.let {
      try {
        LocalDate.parse(dateText, dateFormatter())
      } catch (e: Throwable) {
        null
      }
    }
  }

  /**
   * Pairs each labeled field with its validation result. A ValidResult turns the layout's error
   * off; any other result sets the message chosen by getErrorMessage. The TSA number, age and
   * passport country are handled separately after the loop because they use their own views or
   * messages.
   */
  private fun showValidationErrors(
    travelerValidation: TravelerValidation,
    paxType: PaxType,
    shouldFocusInvalidField: Boolean,
  ) {
    mapOf(
      LabeledInputFieldType.FIRST_NAME to travelerValidation.firstName,
      LabeledInputFieldType.MIDDLE_NAME to travelerValidation.middleName,
      LabeledInputFieldType.LAST_NAME to travelerValidation.lastName,
      LabeledInputFieldType.DATE_OF_BIRTH to travelerValidation.birthDate,
      LabeledInputFieldType.GENDER to travelerValidation.gender,
      LabeledInputFieldType.EMAIL to travelerValidation.email,
      LabeledInputFieldType.INFANT_ADULT_ASSOCIATION to travelerValidation.infantAssociation,
      LabeledInputFieldType.PASSPORT_NUMBER to travelerValidation.passportNumber,
      LabeledInputFieldType.PASSPORT_ISSUE_DATE to travelerValidation.passportIssue,
      LabeledInputFieldType.PASSPORT_EXPIRY_DATE to travelerValidation.passportExpiry,
    ).forEach { (inputFieldType, validationResult) ->
      when (validationResult) {
        is ValidResult -> getInputLayout(inputFieldType).setErrorEnabled(false)
        else -> getInputLayout(inputFieldType).setError(getErrorMessage(inputFieldType, validationResult))
      }
    }

    // Only an invalid TSA result sets an error here. A valid one leaves the field as it is, and
    // the watcher registered in bindModel clears the error when the text changes.
    if (travelerValidation.tsaRedress !is ValidResult) {
      itemView.findViewById<TextInputLayout>(ViewIds.tsaRedressInput)
        .error = itemView.context.getString(R.string.AlertInvalidTSANo)
    }

    val ageValidationResult = travelerValidation.ageValidation
    // This runs after the loop, which has already cleared the birth-date error when birthDate is
    // valid, so the age message replaces that cleared state. A format error on the date itself
    // takes precedence, because this branch needs birthDate to be valid.
    if (travelerValidation.birthDate is ValidResult && ageValidationResult is InvalidResult) {
      // The single-adult rule is checked first, so an adult who fails that rule gets its own
      // message rather than the general adult age message.
      val errorMessageId = when {
        isSingleAdultAgeError(paxType, ageValidationResult) -> R.string.alert_single_adult_invalid_age
        paxType == PaxType.ADULT -> R.string.alert_adult_invalid_age
        paxType == PaxType.CHILD -> R.string.alert_validate_child_age
        paxType == PaxType.SENIOR -> R.string.AlertValidateSeniorAge
        paxType == PaxType.INFANT_IN_LAP -> R.string.AlertValidateInfantLapAge
        else -> R.string.AlertValidateInfantSeatAge
      }
      getInputLayout(LabeledInputFieldType.DATE_OF_BIRTH).setError(itemView.context.getString(errorMessageId))
    }

    // Empty and invalid countries get different messages, and any other result type leaves the
    // field unchanged.
    when (travelerValidation.passportCountry) {
      is ValidResult -> itemView.findViewById<TextInputLayout>(ViewIds.passportCountryInputGroup).isErrorEnabled = false
      EmptyResult -> itemView.findViewById<TextInputLayout>(ViewIds.passportCountryInputGroup)
        .error = itemView.context.getString(R.string.AlertNoPassportCountry)
      is InvalidResult -> itemView.findViewById<TextInputLayout>(ViewIds.passportCountryInputGroup)
        .error = itemView.context.getString(R.string.AlertInvalidPassportCountry)
      else -> Unit
    }

    // Focusing is optional so that the caller can limit it to a single row.
    if (shouldFocusInvalidField) {
      focusFirstInvalidField(travelerValidation)
    }
  }

  /**
   * True only for an adult whose failing age result came from SingleAdultAgeRule.
   */
  private fun isSingleAdultAgeError(paxType: PaxType, invalidResult: InvalidResult): Boolean {
    return paxType == PaxType.ADULT && invalidResult.rule == SingleAdultAgeRule
  }

  /**
   * Focuses the first invalid field in form order and stops there. Birth date and age count as one
   * step: if either is not valid, the birth-date input gets focus. Gender and infant association
   * focus the additional-requests label instead of their dropdowns. The TSA number and memberships
   * live in the collapsible section, so it is expanded first by simulating a click on its header,
   * which also keeps the arrow and the animation in step. If every check passes, nothing is
   * focused.
   */
  private fun focusFirstInvalidField(travelerValidation: TravelerValidation) {
    when (travelerValidation.firstName) {
      !is ValidResult -> itemView.findViewById<TravelersTextInputLayout>(ViewIds.firstNameInput).requestFocus()
      else -> when (travelerValidation.middleName) {
        !is ValidResult -> itemView.findViewById<TravelersTextInputLayout>(ViewIds.middleNameInput).requestFocus()
        else -> when (travelerValidation.lastName) {
          !is ValidResult -> itemView.findViewById<TravelersTextInputLayout>(ViewIds.lastNameInput).requestFocus()
          else -> when {
            travelerValidation.birthDate is ValidResult && travelerValidation.ageValidation is ValidResult -> when (travelerValidation.gender) {
              !is ValidResult -> itemView.findViewById<TextView>(ViewIds.additionalRequestsGroupLabel).requestFocus()
              else -> when (travelerValidation.email) {
                !is ValidResult -> itemView.findViewById<TravelersTextInputLayout>(ViewIds.emailAddressInput).requestFocus()
                else -> when (travelerValidation.infantAssociation) {
                  !is ValidResult -> itemView.findViewById<TextView>(ViewIds.additionalRequestsGroupLabel).requestFocus()
                  else -> when (travelerValidation.passportNumber) {
                    !is ValidResult -> itemView.findViewById<TravelersTextInputLayout>(ViewIds.passportNumberInput).requestFocus()
                    else -> when (travelerValidation.passportIssue) {
                      !is ValidResult -> itemView.findViewById<TravelersTextInputLayout>(ViewIds.passportIssuedInput).requestFocus()
                      else -> when (travelerValidation.passportExpiry) {
                        !is ValidResult -> itemView.findViewById<TravelersTextInputLayout>(ViewIds.passportExpirationInput).requestFocus()
                        else -> when (travelerValidation.tsaRedress) {
                          !is ValidResult -> {
                            itemView.findViewById<TextInputLayout>(ViewIds.tsaRedressInput).requestFocus()
                            if (!itemView.findViewById<Group>(ViewIds.additionalRequestsVisibilityGroupView).isVisible) {
                              itemView.findViewById<View>(ViewIds.additionalRequestsGroupClickableView).performClick()
                            }
                          }
                          else -> when {
                            // Memberships count as failing only when at least one result is
                            // InvalidResult. A null list passes.
                            travelerValidation.memberships?.any { it is InvalidResult } == true -> {
                              itemView.findViewById<RecyclerView>(ViewIds.frequentFlyerMembershipListView).requestFocus()
                              if (!itemView.findViewById<Group>(ViewIds.additionalRequestsVisibilityGroupView).isVisible) {
                                itemView.findViewById<View>(ViewIds.additionalRequestsGroupClickableView).performClick()
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            else -> itemView.findViewById<TravelersTextInputLayout>(ViewIds.birthDateInput).requestFocus()
          }
        }
      }
    }
  }

  /**
   * Maps each field type to its layout. The when covers every constant, so adding a constant fails
   * to compile until it has a branch here.
   */
  private fun getInputLayout(labeledInputFieldType: LabeledInputFieldType): TravelersTextInputLayout {
    return when (labeledInputFieldType) {
      LabeledInputFieldType.FIRST_NAME -> itemView.findViewById(ViewIds.firstNameInput)
      LabeledInputFieldType.MIDDLE_NAME -> itemView.findViewById(ViewIds.middleNameInput)
      LabeledInputFieldType.LAST_NAME -> itemView.findViewById(ViewIds.lastNameInput)
      LabeledInputFieldType.DATE_OF_BIRTH -> itemView.findViewById(ViewIds.birthDateInput)
      LabeledInputFieldType.GENDER -> itemView.findViewById(ViewIds.genderDropdownView)
      LabeledInputFieldType.EMAIL -> itemView.findViewById(ViewIds.emailAddressInput)
      LabeledInputFieldType.PASSPORT_NUMBER -> itemView.findViewById(ViewIds.passportNumberInput)
      LabeledInputFieldType.PASSPORT_ISSUE_DATE -> itemView.findViewById(ViewIds.passportIssuedInput)
      LabeledInputFieldType.PASSPORT_EXPIRY_DATE -> itemView.findViewById(ViewIds.passportExpirationInput)
      LabeledInputFieldType.INFANT_ADULT_ASSOCIATION -> itemView.findViewById(ViewIds.infantAssociationDropdownView)
    }
  }

  /**
   * Picks a string resource for each field type and then resolves it. Several fields distinguish
   * an empty result from other failures; for example, a first name with EmptyResult gets
   * AlertEnterFirstName, and any other failure gets travelers_invalid_first_name.
   */
  private fun getErrorMessage(inputFieldType: LabeledInputFieldType, validationResult: FieldValidation): String {
    return when (inputFieldType) {
      LabeledInputFieldType.FIRST_NAME -> when (validationResult) {
        EmptyResult -> R.string.AlertEnterFirstName
        else -> R.string.travelers_invalid_first_name
      }
      LabeledInputFieldType.MIDDLE_NAME -> R.string.travelers_invalid_middle_name
      LabeledInputFieldType.LAST_NAME -> when (validationResult) {
        EmptyResult -> R.string.AlertEnterLastName
        else -> R.string.travelers_invalid_last_name
      }
      LabeledInputFieldType.DATE_OF_BIRTH -> R.string.AlertInValidFutureDateOfBirth
      LabeledInputFieldType.GENDER -> R.string.AlertInvalidGender
      LabeledInputFieldType.EMAIL -> when (validationResult) {
        EmptyResult -> R.string.EmailIdRegAlertText
        else -> R.string.EmailValidRegAlertText
      }
      LabeledInputFieldType.INFANT_ADULT_ASSOCIATION -> R.string.travelers_infant_on_lap_association_error_message
      LabeledInputFieldType.PASSPORT_NUMBER -> when (validationResult) {
        EmptyResult -> R.string.AlertNoPassportNumber
        else -> R.string.AlertInvalidPassportNumber
      }
      LabeledInputFieldType.PASSPORT_ISSUE_DATE -> when (validationResult) {
        EmptyResult -> R.string.AlertNoPassportIssueDate
        else -> R.string.AlertInvalidPassportIssueDate
      }
      LabeledInputFieldType.PASSPORT_EXPIRY_DATE -> when (validationResult) {
        EmptyResult -> R.string.AlertNoPassportFutureExpiryDate
        else -> R.string.AlertInvalidPassportFutureExpiryDate
      }
    }.let { itemView.context.getString(it) }
  }

  /**
   * Lists the two localized gender labels. Each item's id equals its position, so the click
   * handler can map id 0 or 1 back to the same string. The selected text is what collectTraveler
   * later looks up in config.genderOptions.
   */
  private fun showGenderMenu() {
    val options = listOf(
      itemView.context.getString(R.string.GlobalGenderMale),
      itemView.context.getString(R.string.GlobalGenderFemale)
    )
    with(itemView.findViewById<TravelersTextInputLayout>(ViewIds.genderDropdownView)) {
      val popupMenu = PopupMenu(
        ContextThemeWrapper(context, R.style.AppTheme_AutocompletePopupMenu),
        this,
        Gravity.BOTTOM
      )
      // Each menu item's id is set to its index in the list, which is the only link between a
      // click and the option it stands for.
      options.forEachIndexed { index, item -> popupMenu.menu.add(Menu.NONE, index, Menu.NONE, item) }
      popupMenu.setOnMenuItemClickListener { item ->
        findViewById<TravelersTextInputLayout>(ViewIds.genderDropdownView).text =
          when (item.itemId) {
            0 -> context.getString(R.string.GlobalGenderMale)
            1 -> context.getString(R.string.GlobalGenderFemale)
            else -> null
          }
        true
      }
      popupMenu.show()
    }
  }

  /**
   * The menu is rebuilt from config.seatOptions each time it opens. The item id is used directly
   * as the index, so the text written back is exactly a list entry, and indexOf in collectTraveler
   * recovers the same index.
   */
  private fun showSeatPreferenceMenu() {
    with(itemView.findViewById<TravelersTextInputLayout>(ViewIds.seatPreferenceDropdownView)) {
      val popupMenu = PopupMenu(
        ContextThemeWrapper(context, R.style.AppTheme_AutocompletePopupMenu),
        this,
        Gravity.BOTTOM
      )
      config.seatOptions.forEachIndexed { index, item -> popupMenu.menu.add(Menu.NONE, index, Menu.NONE, item) }
      popupMenu.setOnMenuItemClickListener { item ->
        findViewById<TravelersTextInputLayout>(ViewIds.seatPreferenceDropdownView).text = config.seatOptions[item.itemId]
        true
      }
      popupMenu.show()
    }
  }

  /**
   * Uses the same id-as-index scheme as the seat menu, but over config.mealOptions. It is only
   * reachable when the dropdown is visible, which init guarantees only when the list is not empty.
   */
  private fun showMealPreferenceMenu() {
    with(itemView.findViewById<TravelersTextInputLayout>(ViewIds.mealPreferenceDropdownView)) {
      val popupMenu = PopupMenu(
        ContextThemeWrapper(context, R.style.AppTheme_AutocompletePopupMenu),
        this,
        Gravity.BOTTOM
      )
      config.mealOptions.forEachIndexed { index, item -> popupMenu.menu.add(Menu.NONE, index, Menu.NONE, item) }
      popupMenu.setOnMenuItemClickListener { item ->
        findViewById<TravelersTextInputLayout>(ViewIds.mealPreferenceDropdownView).text = config.mealOptions[item.itemId]
        true
      }
      popupMenu.show()
    }
  }

  /**
   * Uses the same id-as-index scheme over config.specialServicesOptions. The chosen entry's text
   * is stored and mapped back by indexOf when the form is collected.
   */
  private fun showSpecialServicesMenu() {
    with(itemView.findViewById<TravelersTextInputLayout>(ViewIds.specialServicesDropdownView)) {
      val popupMenu = PopupMenu(ContextThemeWrapper(context, R.style.AppTheme_AutocompletePopupMenu), this, Gravity.BOTTOM)
      config.specialServicesOptions.forEachIndexed { index, item -> popupMenu.menu.add(Menu.NONE, index, Menu.NONE, item) }
      popupMenu.setOnMenuItemClickListener { item ->
        findViewById<TravelersTextInputLayout>(ViewIds.specialServicesDropdownView).text =
          config.specialServicesOptions[item.itemId]
        true
      }
      popupMenu.show()
    }
  }

  /**
   * Keys for the fields that showValidationErrors handles in its loop. The order of the constants
   * is not used, but getInputLayout and getErrorMessage must each cover every constant.
   */
  private enum class LabeledInputFieldType {
    FIRST_NAME,
    MIDDLE_NAME,
    LAST_NAME,
    DATE_OF_BIRTH,
    GENDER,
    INFANT_ADULT_ASSOCIATION,
    EMAIL,
    PASSPORT_NUMBER,
    PASSPORT_ISSUE_DATE,
    PASSPORT_EXPIRY_DATE,
  }
}

/*
 * A view model for a billing-address form. Its init coroutine loads the country list and
 * preselects the country matching the portal settings. validate runs the details through one or
 * two interactors, chosen by billingInfoType, and posts per-field states and, on request, the
 * accepted details. Address and city autocomplete are scoped to the selected country's code, and
 * responses older than the last one posted are discarded. countryList is shared by every lookup
 * and stays empty until the init coroutine finishes, so lookups made before then find no country.
 */
package com.belnenia.brandnew.common.billinginfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.InvalidFieldEvent
import com.belnenia.brandnew.common.billinginfo.model.BillingInfoDetails
import com.belnenia.brandnew.common.billinginfo.model.BillingInfoInvalid
import com.belnenia.brandnew.common.billinginfo.model.BillingInfoSkipped
import com.belnenia.brandnew.common.billinginfo.model.BillingInfoState
import com.belnenia.brandnew.common.billinginfo.model.BillingInfoValid
import com.belnenia.brandnew.common.billinginfo.model.BillingInfoValidationState
import com.belnenia.brandnew.common.billinginfo.model.toValidationRequest
import com.belnenia.core.livedata.SingleEventLiveData
import com.belnenia.core.viewmodel.BaseViewModel
import com.belnenia.data.common.extension.SettingsExtensions
import com.belnenia.data.common.settings.portal.PortalSettings
import com.belnenia.domain.entity.common.AutocompleteLocationType
import com.belnenia.domain.entity.common.CountryInfo
import com.belnenia.domain.entity.common.LocationSuggestion
import com.belnenia.domain.interactor.billinginfo.AffirmBillingInfoValidationInteractor
import com.belnenia.domain.interactor.billinginfo.BillingInfoFieldType
import com.belnenia.domain.interactor.billinginfo.BillingInfoValidationInteractor
import com.belnenia.domain.interactor.billinginfo.BillingInfoValidationResult
import com.belnenia.domain.interactor.billinginfo.ValidationFailed
import com.belnenia.domain.interactor.billinginfo.ValidationSkipped
import com.belnenia.domain.interactor.billinginfo.ValidationStatus
import com.belnenia.domain.interactor.billinginfo.ValidationValid
import com.belnenia.domain.repository.CountryDataRepository
import com.belnenia.domain.repository.autocomplete.AutocompleteRepository
import com.belnenia.feature.other.portal.PortalCountryNames
import fb.belnenia.domain.portal.portalsettings.PortalCode
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * billingInfoType is public and fixed for the model's lifetime; it decides which validation path
 * validate uses.
 */
class BillingInfoViewModel(
    val billingInfoType: BillingInfoType,
    private val countryDataRepository: CountryDataRepository,
    private val billingInfoValidationInteractor: BillingInfoValidationInteractor,
    private val affirmBillingInfoValidationInteractor: AffirmBillingInfoValidationInteractor,
    private val autocompleteRepository: AutocompleteRepository,
    private val portalSettings: PortalSettings
) : BaseViewModel() {
    /**
     * Issue times, in milliseconds, of the newest address and city queries whose results were
     * posted; they are read and written only inside the matching mutex.
     */
    private var lastAddressSearchTime = 0L
    private var lastCitySearchTime = 0L

    /**
     * Filled once by the init coroutine and never cleared. Each lookup below runs firstOrNull over
     * it, so until loading ends they all yield no country.
     */
    private val countryList = mutableListOf<CountryInfo>()

    private val _bookingDetails = MutableLiveData<List<String>>()
    val bookingDetails: LiveData<List<String>>
        get() = _bookingDetails

    private val _selectedCountry = MutableLiveData<CountryInfo?>()
    val selectedCountry: LiveData<CountryInfo?> get() = _selectedCountry

    /**
     * Seeded with an empty state because validate builds each update by copying the current value;
     * with no value the ?.let would post null.
     */
    private val _validationState = SingleEventLiveData<BillingInfoValidationState>().apply {
        value = BillingInfoValidationState()
    }

    val validationState: LiveData<BillingInfoValidationState>
        get() = _validationState

    private val _billingInfoDetails = MutableLiveData<BillingInfoDetails?>()
    val billingInfoDetails: LiveData<BillingInfoDetails?>
        get() = _billingInfoDetails

    private val _addressSuggestions = MutableLiveData<List<LocationSuggestion>>()
    val addressSuggestions: LiveData<List<LocationSuggestion>>
        get() = _addressSuggestions

    private val _citySuggestions = MutableLiveData<Set<String>>()
    val citySuggestions: LiveData<Set<String>>
        get() = _citySuggestions

    /**
     * Emits twice per selection: the suggestion's name right away, then the resolved street, city
     * and zip once details arrive.
     */
    private val _addressSelected = SingleEventLiveData<SelectedAddress>()
    val addressSelected: LiveData<SelectedAddress>
        get() = _addressSelected

    private val addressSearchMutex = Mutex()
    private val citySearchMutex = Mutex()

    init {
        launch {
            countryList.addAll(countryDataRepository.getCountries())
            val countryNames = countryList.map { it.name }
            _bookingDetails.postValue(countryNames)

            // The portal id from settings is resolved to a code whose name is compared, ignoring
            // case, against each country's code; no match leaves the selection unset.
            val portalCode = PortalCode.getPortalById(SettingsExtensions.portalCode(portalSettings))

            countryList.firstOrNull {
                it.code.equals(PortalCountryNames.nameOf(portalCode), true)
            }?.let {
                _selectedCountry.postValue(it)
            }
        }
    }

    /**
     * Matches by name ignoring case. Because it uses also rather than ?.let, an unknown name posts
     * null and clears the current selection.
     */
    fun selectCountryByName(countryName: String) {
        countryList.firstOrNull {
            it.name.equals(countryName, true)
        }.also {
            _selectedCountry.postValue(it)
        }
    }

    /**
     * A null fieldType updates all six fields. showValidationErrors set to false skips both the
     * state update and analytics. shouldSendData posts the details, or null when any field fails.
     */
    fun validate(
        details: BillingInfoDetails,
        fieldType: BillingInfoFieldType? = null,
        showValidationErrors: Boolean = true,
        shouldSendData: Boolean = false
    ) {
        launch {
            val validation = when (billingInfoType) {
                BillingInfoType.DEFAULT -> validateDefaultBillingInfo(details)
                BillingInfoType.AFFIRM -> validateAffirmBillingInfo(details)
            }

            if (showValidationErrors) {
                // Only the field named by fieldType is replaced in the current state; the others
                // keep their earlier results. For example, CITY with an invalid city changes only
                // city.
                _validationState.postValue(
                    _validationState.value?.let {
                        when (fieldType) {
                            BillingInfoFieldType.COUNTRY -> it.copy(country = validation.country)
                            BillingInfoFieldType.ADDRESS -> it.copy(address = validation.address)
                            BillingInfoFieldType.CITY -> it.copy(city = validation.city)
                            BillingInfoFieldType.STATE -> it.copy(state = validation.state)
                            BillingInfoFieldType.ZIP_CODE -> it.copy(zipCode = validation.zipCode)
                            BillingInfoFieldType.PHONE_NUMBER -> it.copy(phoneNumber = validation.phoneNumber)
                            else -> it.copy(
                                country = validation.country,
                                address = validation.address,
                                city = validation.city,
                                state = validation.state,
                                zipCode = validation.zipCode,
                                phoneNumber = validation.phoneNumber
                            )
                        }
                    }
                )
            }

            // Every one of the six fields must be BillingInfoValid, so a BillingInfoSkipped field
            // also makes the details non-actionable.
            val isActionable = listOf(
                validation.country,
                validation.address,
                validation.city,
                validation.state,
                validation.zipCode,
                validation.phoneNumber
            ).all { it is BillingInfoValid }

            if (!isActionable && showValidationErrors) {
                trackInvalidField(validation)
            }

            // Observers of billingInfoDetails receive null rather than partial details whenever
            // validation did not fully pass.
            val validDetails = if (isActionable) {
                details
            } else {
                null
            }

            if (shouldSendData) {
                _billingInfoDetails.postValue(validDetails)
            }

            // After a valid country check, the selection follows the typed name using exact,
            // case-sensitive equality, unlike selectCountryByName.
            if (fieldType == BillingInfoFieldType.COUNTRY && validation.country is BillingInfoValid) {
                countryList.firstOrNull {
                    it.name == details.country
                }?.let {
                    _selectedCountry.postValue(it)
                }
            }
        }
    }

    /**
     * Setting value directly gives the view the chosen name before the suspend lookup. If details
     * come back null, the coroutine returns and only that first emission is seen.
     */
    fun onAddressSelected(result: LocationSuggestion) {
        _addressSelected.value = SelectedAddress(result.name)

        launch {
            val address = autocompleteRepository.getLocationDetails(result.placeId)
                ?: return@launch

            // A case-insensitive name match, or the isUnitedStates special case, selects the
            // country. For example, a resolved country "USA" matches the list entry "United
            // States".
            countryList.firstOrNull {
                it.name.equals(address.country, true) ||
                        it.name.isUnitedStates(address.country.orEmpty())
            }?.let {
                _selectedCountry.postValue(it)
            }

            // A zipCode that is null stays null; otherwise its toString form is posted.
            _addressSelected.postValue(
                SelectedAddress(
                    street = address.street,
                    city = address.city,
                    zipCode = address.zipCode?.toString()
                )
            )
        }
    }

    fun getAddressAutocomplete(query: String) {
        // The timestamp is taken before launching, so ordering follows when the query was issued,
        // not when its response arrives.
        val date = System.currentTimeMillis()
        launch {
            // Read when the coroutine runs; with no selected country a null code is passed through
            // to the repository.
            val countryCode = selectedCountry.value?.code
            val suggestions = autocompleteRepository.getSuggestions(
                query,
                countryCode,
                AutocompleteLocationType.ADDRESS
            )

            // Example: query A is issued at 100 and B at 200. If B's response lands first,
            // lastAddressSearchTime becomes 200 and A's later response fails 100 > 200 and is
            // dropped. Two queries issued in the same millisecond post only the first response,
            // because the check is strict.
            addressSearchMutex.withLock {
                // Responses of requests older than the last posted one are dropped
                if (date > lastAddressSearchTime) {
                    lastAddressSearchTime = date
                    _addressSuggestions.postValue(suggestions)
                }
            }
        }
    }

    fun getCityAutocomplete(query: String) {
        val date = System.currentTimeMillis()
        launch {
            val countryCode = selectedCountry.value?.code
            val suggestions = autocompleteRepository.getSuggestions(
                query,
                countryCode,
                AutocompleteLocationType.CITY
            )

            citySearchMutex.withLock {
                // Responses of requests older than the last posted one are dropped
                if (date > lastCitySearchTime) {
                    lastCitySearchTime = date
                    // Suggestions are reduced to their names in a set, so entries sharing a name
                    // collapse into one.
                    _citySuggestions.postValue(suggestions.map { it.name }.toSet())
                }
            }
        }
    }

    /**
     * Only the exact pair "United States" and "USA" counts; the comparison is case-sensitive.
     */
    private fun String.isUnitedStates(code: String) = this == "United States" && code == "USA"

    /**
     * The default path uses the common interactor alone and maps each field status one-to-one.
     */
    internal suspend fun validateDefaultBillingInfo(
        details: BillingInfoDetails
    ): BillingInfoValidationState {
        val validationRequest = details.toValidationRequest()
        val validation = billingInfoValidationInteractor.validate(validationRequest)

        return validation.toValidationState()
    }

    /**
     * The affirm interactor receives the common result as well as a second request built from the
     * same details. Only country and state take its verdict into account; the other four fields
     * use the common result alone.
     */
    internal suspend fun validateAffirmBillingInfo(
        details: BillingInfoDetails
    ): BillingInfoValidationState {
        val request = details.toValidationRequest()
        val validation = billingInfoValidationInteractor.validate(request)
        val validationAffirm = affirmBillingInfoValidationInteractor.validate(
            details.toValidationRequest(),
            validation
        )

        return BillingInfoValidationState(
            country = validation.country.affirmState(validationAffirm.country),
            address = validation.address.toState(),
            city = validation.city.toState(),
            state = validation.state.affirmState(validationAffirm.state),
            zipCode = validation.zipCode.toState(),
            phoneNumber = validation.phoneNumber.toState(),
        )
    }

    /**
     * Precedence is common skipped, then common failure reported as COMMON, then affirm failure
     * reported as AFFIRM. For example, a common valid status with an affirm failure yields an
     * AFFIRM error.
     */
    private fun ValidationStatus.affirmState(other: ValidationStatus): BillingInfoState {
        return when {
            this is ValidationSkipped -> BillingInfoSkipped
            this is ValidationFailed -> BillingInfoInvalid(BillingInfoInvalid.ValidationError.COMMON)
            other is ValidationFailed -> BillingInfoInvalid(BillingInfoInvalid.ValidationError.AFFIRM)
            else -> BillingInfoValid
        }
    }

    /**
     * Reports one event per call: the first invalid field in the order country, address, city,
     * state, zip, phone. Skipped fields are never reported.
     */
    private fun trackInvalidField(validationState: BillingInfoValidationState) {
        when {
            validationState.country is BillingInfoInvalid -> BillingInfoFieldType.COUNTRY
            validationState.address is BillingInfoInvalid -> BillingInfoFieldType.ADDRESS
            validationState.city is BillingInfoInvalid -> BillingInfoFieldType.CITY
            validationState.state is BillingInfoInvalid -> BillingInfoFieldType.STATE
            validationState.zipCode is BillingInfoInvalid -> BillingInfoFieldType.ZIP_CODE
            validationState.phoneNumber is BillingInfoInvalid -> BillingInfoFieldType.PHONE_NUMBER
            else -> null
        }?.also {
            AnalyticsTracker.track(InvalidFieldEvent(it.name))
        }
    }

    /**
     * Failures map to BillingInfoInvalid with its default error, which differs from the COMMON or
     * AFFIRM errors chosen in affirmState.
     */
    private fun ValidationStatus.toState(): BillingInfoState {
        return when (this) {
            ValidationSkipped -> BillingInfoSkipped
            ValidationValid -> BillingInfoValid
            ValidationFailed -> BillingInfoInvalid()
        }
    }

    private fun BillingInfoValidationResult.toValidationState() = BillingInfoValidationState(
        country = country.toState(),
        address = address.toState(),
        city = city.toState(),
        state = state.toState(),
        zipCode = zipCode.toState(),
        phoneNumber = phoneNumber.toState()
    )

    /**
     * Chosen at construction and branched on inside validate.
     */
    enum class BillingInfoType {
        DEFAULT, AFFIRM
    }
}

package com.belnenia.brandnew.flow.flight.travelers.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belnenia.brandnew.flow.flight.travelers.entity.InfantAssociation
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerInfo
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerModel
import com.belnenia.core.livedata.SingleEventLiveData
import com.belnenia.data.flow.userprofile.session.SessionReader
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.price.TripPrice
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.traveler.Traveler
import com.belnenia.domain.entity.traveler.TravelerMembership
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel
import fb.belnenia.interfaces.KeyValueStore
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/** What the travellers form asks for on this trip. */
class TravelersConfig(
    val showSignInPrompt: Boolean,
    val showMealPreferences: Boolean,
    val requiresBirthDate: Boolean,
    val requiresPassport: Boolean,
    val requiresEmail: Boolean,
    val isRefundable: Boolean
)

/** The form passed its checks; a youth travelling on their own is told what that means first. */
class ValidationState(val requiresYouthNotice: Boolean)

/** A lap infant needs the adult it sits with: the infant as entered, and the adults to choose from. */
class InfantOnLap(val infantData: TravelerInfo, val travelers: List<TravelerModel>)

/**
 * The travellers step of a flight booking: one row per traveller of the search (adults, seniors,
 * children, infants in that order), the travellers known from earlier to pick from, the trip's
 * price so far, and the checks of the form. A passing form is kept in the flow for the seats and
 * payment steps.
 */
class TravelersViewModel(private val flow: FlowComponent, private val store: KeyValueStore) : ViewModel() {

    private val cache = flow.airFlowCache()

    val bookingCriteria: TripDomainModel = cache.trip ?: throw IllegalStateException("no trip chosen")
    val searchCriteria: SearchCriteria = cache.searchCriteria ?: throw IllegalStateException("no search")

    val config = TravelersConfig(
        showSignInPrompt = true,
        showMealPreferences = true,
        requiresBirthDate = true,
        requiresPassport = cache.tripVerification?.isPassportRequired == true,
        requiresEmail = true,
        isRefundable = false
    )

    val isSignedIn: Boolean get() = SessionReader.read(store).token().isNotEmpty()

    /** Prices show in US dollars. */
    val isUsdCurrency: Boolean = true

    private val paxTypes: List<PaxType> = listOf(PaxType.ADULT, PaxType.SENIOR, PaxType.CHILD, PaxType.INFANT_ON_SEAT, PaxType.INFANT_IN_LAP)
        .flatMap { type -> List(searchCriteria.passengers[type] ?: 0) { type } }

    val travelers = MutableLiveData<List<Traveler>>()
    val travelerModels = MutableLiveData<List<TravelerModel>>()
    val tripPrice = MutableLiveData<TripPrice>()
    // Each check's outcome is handed to the screen once, so a screen shown again (back from seats)
    // does not act on a check made before.
    val validationState = SingleEventLiveData<ValidationState>()
    val duplicateError = SingleEventLiveData<Unit>()
    val infantOnLap = SingleEventLiveData<InfantOnLap>()
    val stepsVisible = MutableLiveData<Boolean>()

    private var entered: List<TravelerInfo> = cache.travelers
    private val associations = mutableMapOf<Int, Int>()

    init {
        showRows(null)
    }

    /** The travellers known from earlier: a signed-in user's saved ones (none while signed out). */
    fun loadTravelers() {
        travelers.value = emptyList()
    }

    /** The trip's price so far and whether the seats step follows. */
    fun observeTrip() {
        tripPrice.value = TripPrice(cache.priceItems, cache.oldTotalPrice)
        stepsVisible.value = cache.tripVerification?.isSeatMapEnabled == true
    }

    fun saveTravelers(infos: List<TravelerInfo>) {
        entered = infos
        // The rows shown follow what was saved, so a form laid out again (back from seats) shows it.
        showRows(null)
    }

    /** Fills the row with a traveller known from earlier. */
    fun updateTraveler(index: Int, traveler: Traveler) {
        entered = paxTypes.indices.map { i ->
            val old = entered.getOrNull(i)
            if (i != index) old else TravelerInfo(traveler.firstName, traveler.middleName, traveler.lastName, traveler.birthDate,
                traveler.gender, traveler.email ?: old?.email, old?.seatIndex, old?.mealIndex, old?.specialServicesIndex,
                old?.tsaRedressNumber, old?.frequentFlyerMembershipNo.orEmpty(), old?.subscribeForNewsletter ?: false, old?.passport)
        }.map { it ?: empty() }
        showRows(null)
    }

    /** Seats the lap infant of row [index] with the [adult]th adult offered. */
    fun associateInfant(index: Int, adult: Int) {
        associations[index] = adultRows()[adult]
        showRows(null)
    }

    /** Checks one row as its fields are left. */
    fun validateTraveler(infos: List<TravelerInfo>, index: Int) {
        entered = infos
        showRows(setOf(index))
    }

    /**
     * Checks every row. A passing form goes to the flow; a lap infant with no adult asks for one, two
     * rows with one traveller are refused, and failing rows show what is wrong.
     */
    fun validateAll(infos: List<TravelerInfo>) {
        entered = infos
        val results = validations()
        val infant = paxTypes.indices.firstOrNull { paxTypes[it] == PaxType.INFANT_IN_LAP && it !in associations }
        if (infant != null && infos.getOrNull(infant) != null && results.withIndex().all { (row, validation) -> row == infant || TravelerRules.isValid(validation) }) {
            infantOnLap.value = InfantOnLap(infos[infant], travelerModels.value.orEmpty().filter { it.index - 1 in adultRows() })
            return
        }
        if (!results.all { TravelerRules.isValid(it) }) {
            showRows(paxTypes.indices.toSet())
            return
        }
        val keys = infos.map { Traveler(it.firstName?.trim()?.lowercase(), it.lastName?.trim()?.lowercase(), it.birthDate) }
        if (keys.toSet().size < keys.size) {
            duplicateError.value = Unit
            return
        }
        cache.travelers = infos
        val youth = paxTypes.size == 1 && TravelerRules.isYouth(infos[0].birthDate, departure())
        validationState.value = ValidationState(youth)
    }

    fun onSignInCompleted() {
        loadTravelers()
    }

    private fun adultRows() = paxTypes.indices.filter { paxTypes[it] == PaxType.ADULT || paxTypes[it] == PaxType.SENIOR }

    private fun validations() = paxTypes.indices.map { i ->
        val onlyAdult = adultRows().size == 1 && paxTypes.size > 1
        TravelerRules.validate(entered.getOrNull(i) ?: empty(), paxTypes[i], i + 1, config, departure(), tripEnd(),
            LocalDate.now(), onlyAdult, i in associations)
    }

    private fun showRows(checked: Set<Int>?) {
        val results = if (checked == null) null else validations()
        travelerModels.value = paxTypes.mapIndexed { i, type ->
            val info = entered.getOrNull(i)
            val adult = associations[i]
            TravelerModel(
                index = i + 1, paxType = type, firstName = info?.firstName, middleName = info?.middleName,
                lastName = info?.lastName, birthDate = info?.birthDate, gender = info?.gender, email = info?.email,
                subscribeForNewsletter = info?.subscribeForNewsletter ?: false, passport = info?.passport,
                seatIndex = info?.seatIndex, mealIndex = info?.mealIndex, specialServicesIndex = info?.specialServicesIndex,
                tsaRedressNumber = info?.tsaRedressNumber,
                frequentFlyerMemberships = info?.frequentFlyerMembershipNo.orEmpty().map { TravelerMembership("", "", it, "") },
                infantAssociation = adult?.let { InfantAssociation(it + 1, entered.getOrNull(it)?.firstName) },
                validation = if (checked != null && i in checked) results!![i] else null
            )
        }
    }

    private fun departure(): LocalDate = date(bookingCriteria.listFlights.firstOrNull()?.departureFlightDate)

    private fun tripEnd(): LocalDate = date(bookingCriteria.listFlights.lastOrNull()?.arrivalFlightDate)

    private fun date(date: java.util.Date?): LocalDate =
        date?.let { DateTimeUtils.toInstant(it).atZone(ZoneId.systemDefault()).toLocalDate() } ?: LocalDate.now()

    private fun empty() = TravelerInfo(null, null, null, null, null, null, null, null, null, null, emptyList(), false, null)
}

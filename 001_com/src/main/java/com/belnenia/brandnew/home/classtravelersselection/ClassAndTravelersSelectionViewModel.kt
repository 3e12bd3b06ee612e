package com.belnenia.brandnew.home.classtravelersselection

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belnenia.brandnew.home.classtravelersselection.entity.TravelersAmountUiModel
import com.belnenia.di.component.AppComponent
import com.belnenia.domain.entity.search.TravelClass
import com.belnenia.domain.entity.search.TravelersAmount
import com.belnenia.domain.interactor.bookingCriteria.ValidationError
import com.belnenia.domain.interactor.bookingCriteria.validateTravelersAmount

/**
 * The picker's arguments, and its result: a travel class and the travellers by type.
 */
class ClassAndTravelersSelectionFragmentArgs(val travelClass: TravelClass, val travelersAmount: TravelersAmountUiModel) {

    fun toBundle() = Bundle().apply {
        putSerializable(TRAVEL_CLASS, travelClass)
        putParcelable(TRAVELERS_AMOUNT, travelersAmount)
    }

    companion object {
        private const val TRAVEL_CLASS = "travelClass"
        private const val TRAVELERS_AMOUNT = "travelersAmount"

        @JvmStatic
        fun fromBundle(bundle: Bundle) = ClassAndTravelersSelectionFragmentArgs(
            bundle.getSerializable(TRAVEL_CLASS) as TravelClass,
            bundle.getParcelable(TRAVELERS_AMOUNT)!!
        )
    }
}

sealed class SelectionEvent {
    class Success(val selection: ClassAndTravelersSelectionFragmentArgs) : SelectionEvent()
    class ValidationFailed(val error: ValidationError) : SelectionEvent()
}

class ClassAndTravelersSelectionViewModel(
    travelClass: TravelClass,
    amount: TravelersAmount,
    val supportPhoneNumber: String?
) : ViewModel() {

    val travelclass: LiveData<TravelClass> = MutableLiveData(travelClass)
    val travelersAmount: LiveData<TravelersAmount> = MutableLiveData(amount)
    val events: LiveData<SelectionEvent> = MutableLiveData()

    fun selectTravelClass(travelClass: TravelClass) {
        (travelclass as MutableLiveData).value = travelClass
    }

    fun onAdultAmountChanged(amount: Int) = update { it.copy(adults = amount) }
    fun onChildAmountChanged(amount: Int) = update { it.copy(children = amount) }
    fun onSeniorAmountChanged(amount: Int) = update { it.copy(seniors = amount) }
    fun onInfantOnSeatAmountChanged(amount: Int) = update { it.copy(infantsOnSeat = amount) }
    fun onInfantOnLapAmountChanged(amount: Int) = update { it.copy(infantsOnLap = amount) }

    fun applyChanges() {
        val amount = travelersAmount.value!!
        val error = validateTravelersAmount(amount)
        (events as MutableLiveData).value = if (error != null) SelectionEvent.ValidationFailed(error) else SelectionEvent.Success(
            ClassAndTravelersSelectionFragmentArgs(travelclass.value!!, TravelersAmountUiModel(
                amount.adults, amount.children, amount.seniors, amount.infantsOnSeat, amount.infantsOnLap))
        )
    }

    private fun update(change: (TravelersAmount) -> TravelersAmount) {
        (travelersAmount as MutableLiveData).value = change(travelersAmount.value!!)
    }
}

object ClassAndTravelersSelectionViewModelFactory {
    fun create(appComponent: AppComponent, travelClass: TravelClass, amount: TravelersAmountUiModel) =
        ClassAndTravelersSelectionViewModel(
            travelClass,
            TravelersAmount(amount.adult, amount.child, amount.senior, amount.infantOnSeat, amount.infantOnLap),
            appComponent.portalConfiguration.applicationCallUSSupportNumber
        )
}

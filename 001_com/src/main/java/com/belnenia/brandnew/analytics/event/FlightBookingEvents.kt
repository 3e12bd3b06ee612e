package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty

/*
 * The flight booking steps' events: the review with its extras, the travellers, the seats.
 */

/** The review screen was shown. */
@EventName("ReviewScreenShown")
class ReviewScreenShownEvent : AnalyticsEvent

/** The review was left for another screen. */
@EventName("ReviewScreen")
class ReviewScreenEvent : AnalyticsEvent

/** The review page, with how the trip is verified and how often the page was reached. */
@EventName("ReviewPage")
class ReviewPageEvent(
    @EventProperty("VerificationOnBackground") private val isVerificationOnBackground: Boolean,
    resolver: (AnalyticsEvent) -> Int?
) : AnalyticsEvent {
    @EventProperty("Count")
    private val count: Int? = resolver(this)
}

/** Continue was tapped on the review. */
@EventName("ContinueClick")
class ContinueClickEvent : AnalyticsEvent

/** An extra was offered on the review. */
@EventName("AncillaryAdded")
class AncillaryAddedEvent : AnalyticsEvent

@EventName("TravelProtectionAdded")
class TravelProtectionAddedEvent : AnalyticsEvent

@EventName("TravelAssistAdded")
class TravelAssistAddedEvent : AnalyticsEvent

@EventName("FlexibleTicketAdded")
class FlexibleTicketAddedEvent : AnalyticsEvent

@EventName("SupportPackagesShown")
class SupportPackagesShownEvent : AnalyticsEvent

@EventName("BaggageShown")
class BaggageShownEvent : AnalyticsEvent

/** Seat selection was offered, as a step (the older seat map) or as a card. */
@EventName("SeatSelectionShown")
class SeatSelectionShownEvent(@EventProperty("OldSeatMap") private val isOldSeatMap: Boolean) : AnalyticsEvent

@EventName("SeatSelectClick")
class SeatSelectClickEvent : AnalyticsEvent

/** The seats chosen were dropped because the fare changed. */
@EventName("SeatResetShown")
class SeatResetShownEvent : AnalyticsEvent

/** Every traveller got a seat on every flight. */
@EventName("SeatSelected")
class SeatSelectedEvent : AnalyticsEvent

/** Some seat was chosen. */
@EventName("SeatChanged")
class SeatChangedEvent : AnalyticsEvent

/** The travellers form, with how often it was reached. */
@EventName("TravelerDetails")
class TravelerDetailsEvent(resolver: (AnalyticsEvent) -> Int?) : AnalyticsEvent {
    @EventProperty("Count")
    private val count: Int? = resolver(this)
}

@EventName("TravelersScreen")
class TravelersScreenEvent : AnalyticsEvent

@EventName("SignInPrompt")
class SignInPromptEvent : AnalyticsEvent

@EventName("SignInCompleted")
class SignInCompletedEvent : AnalyticsEvent

/** The review flow was left for sign-in. */
@EventName("ReviewNavigation")
class ReviewNavigationEvent : AnalyticsEvent

@EventName("ContinueToPayment")
class ContinueToPaymentEvent : AnalyticsEvent

/** The seat maps loaded (or not). */
@EventName("SeatsLoaded")
class SeatsLoadedEvent(@EventProperty("Loaded") private val isLoaded: Boolean) : AnalyticsEvent

/** The seats step was left before every seat was chosen; whether some were. */
@EventName("SeatsSkip")
class SeatsSkipEvent(@EventProperty("Partial") private val isPartial: Boolean) : AnalyticsEvent

@EventName("SeatsSkipNotice")
class SeatsSkipNoticeEvent : AnalyticsEvent

@EventName("SeatsConfirm")
class SeatsConfirmEvent : AnalyticsEvent

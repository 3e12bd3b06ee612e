package com.belnenia.brandnew.flow.flight.review.ancillary.baggage.model

import com.belnenia.brandnew.flow.flight.review.model.SegmentBaggage

/** The review's checked-bags card: the bags per flight, and the service fee added to each bag. */
class BaggageCardModel(val segments: List<SegmentBaggage>, val serviceFee: Float)

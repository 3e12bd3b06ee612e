package com.belnenia.brandnew.flow.flight.travelers

import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/** How the travellers form writes and reads its dates. */
fun dateFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)

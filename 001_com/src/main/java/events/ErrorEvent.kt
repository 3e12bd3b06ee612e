package events

/** An error reported to a WidgetUtils listener through onEvent. */
open class ErrorEvent(@JvmField val error: Throwable? = null)

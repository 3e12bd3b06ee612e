package analytics

/** The analytics sink WidgetUtils keeps; kind tells which client it wraps. */
class AnalyticsClient(@JvmField val target: Any? = null, @JvmField val kind: Int = 0)

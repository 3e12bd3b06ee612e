package touch

/** Pointer tilt in degrees, altitude and azimuth in radians, and pressure. */
class TouchOrientation(
    @JvmField val tiltX: Double,
    @JvmField val tiltY: Double,
    @JvmField val altitude: Double,
    @JvmField val azimuth: Double,
    @JvmField val pressure: Double,
)

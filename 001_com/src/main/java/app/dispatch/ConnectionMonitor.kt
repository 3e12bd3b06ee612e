package app.dispatch

/** A connection check posted to run later; running it only confirms its target's type. */
class ConnectionMonitor

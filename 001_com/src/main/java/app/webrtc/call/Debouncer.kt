package app.webrtc.call

/** Runs the latest submitted action once the pending run fires; flush runs it now. */
class Debouncer(@JvmField var action: Runnable?) {
    @JvmField
    var pendingTask: Runnable? = null

    fun flush() {
        action?.run()
    }
}

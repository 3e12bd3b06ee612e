package app.webrtc.call

import com.google.android.gms.tasks.OnFailureListener
import realtime.ConnectionState
import realtime.RealtimeConnection

/** A failed token fetch of the connection's current attempt sends it back to Disconnected. */
class TokenFetchFailureListener(
    @JvmField val connection: RealtimeConnection,
    @JvmField val attempt: Long,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (attempt == connection.tokenAttempt && connection.state == ConnectionState.GettingToken) {
            connection.logger.debug("Error fetching token: $e", null)
            connection.state = ConnectionState.Disconnected
        }
    }
}

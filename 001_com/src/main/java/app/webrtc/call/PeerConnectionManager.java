/*
 * Keeps one PeerConnection per contact id in a map and builds each one from the shared factory and
 * configuration, with a PeerObserver bound to that contact that forwards callbacks to the listener
 * field. createConnection closes and replaces any existing connection for the contact, stores the
 * new one, then opens an ordered "mobileApp" data channel on it and registers that channel with
 * the WebRtcDataChannelManager singleton. getConnection, closeConnection and closeAll read or tear
 * down the map entries. All failures are swallowed, so callers see null or no effect instead of an
 * exception.
 */
package app.webrtc.call;

import java.util.Collection;
import java.util.HashMap;

import org.webrtc.DataChannel;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

public final class PeerConnectionManager {

    public final PeerConnectionFactory factory;
    public final PeerConnection.RTCConfiguration config;
    /**
     * Keyed by contact id; createConnection only stores non-null connections, and every removal
     * path closes and disposes the connection it takes out.
     */
    public final HashMap<String, PeerConnection> connections = new HashMap<>();
    /**
     * Set from outside and may be null; each PeerObserver reads it at callback time and skips
     * forwarding while it is null.
     */
    public CallConnectionHandler listener;


    public final Analytics tracker = Analytics.getInstance();
    
    public PeerConnectionManager(PeerConnectionFactory factory,
                          PeerConnection.RTCConfiguration config) {
        this.factory = factory;
        this.config = config;
    }

    /**
     * Each connection is closed and disposed in its own try, so one failing connection does not
     * stop the rest, and the map is cleared even if the iteration itself throws.
     */
    public final void closeAll() {
        HashMap<String, PeerConnection> map = this.connections;

        try {
            Collection<PeerConnection> connections = map.values();

            for (PeerConnection pc : connections) {
                if (pc != null) {
                    try {
                        pc.close();
                        pc.dispose();
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            }
            map.clear();
        } catch (Exception e) {
            e.toString();
            map.clear();
        }
    }

    /**
     * Returns null for a null or empty id, a missing factory or configuration, or a null result
     * from the factory; in the last three cases any earlier connection for this contact has
     * already been closed and removed.
     */
    public final PeerConnection createConnection(String contactId) {
        PeerConnection result = null;

        if (contactId == null) return null;

        try {
            if (contactId.isEmpty()) return null;
            HashMap<String, PeerConnection> map = this.connections;

            try {
                // An existing connection for this contact is closed before it is replaced.
                if (map.containsKey(contactId)) {

                    PeerConnection existing = map.remove(contactId);
                    if (existing != null) {
                        try {
                            existing.close();
                            existing.dispose();
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                }

                PeerConnectionFactory factory = this.factory;
                if (factory == null) return null;

                PeerConnection.RTCConfiguration cfg = this.config;
                if (cfg == null)  return null;

                // The observer carries the contact id so that remote streams and state changes can
                // be attributed to this contact.
                PeerConnection pc = factory.createPeerConnection(cfg, new PeerObserver(this, contactId));
                if (pc == null) return null;

                // The connection is stored before the data channel is created, so a failure while
                // creating or registering the channel still leaves it mapped, and it is still
                // returned.
                map.put(contactId, pc);

                try {
                    WebRtcDataChannelManager dcm = WebRtcDataChannelManager.getInstance();

                    try {
                        // Create the DataChannel locally.
                        DataChannel.Init init = new DataChannel.Init();
                        init.ordered = true;
                        init.negotiated = false; // negotiated=false => initiator creates
                        // The channel is registered only when creation returns non-null; a channel
                        // the remote side opens instead arrives through
                        // PeerObserver.onDataChannel.
                        DataChannel dc = pc.createDataChannel("mobileApp", init); 

                        if (dc != null) dcm.registerChannel(dc);
                    } catch (Exception e) {
                        e.toString();
                    }
                } catch (Exception e) {
                    e.toString();
                }

                result = pc;
            } catch (Exception e) {
                e.toString();
            }
        } catch (Exception e) {
            e.toString();
        }
        return result;
    }

    /**
     * Returns null for a null or empty id and for an id with no stored connection.
     */
    public final PeerConnection getConnection(String contactId) {
        PeerConnection result = null;

        try {
            if (contactId != null && !contactId.isEmpty()) {
                result = this.connections.get(contactId);
            }
        } catch (Exception e) {
            e.toString();
        }

        return result;
    }

    public final void closeConnection(String contactId) {
        try {
            if (contactId != null && !contactId.isEmpty()) {
                HashMap<String, PeerConnection> map = this.connections;

                // Removing first drops the entry even if close or dispose throws below; an unknown
                // id is a no-op.
                PeerConnection pc = map.remove(contactId);

                if (pc != null) {
                    try {
                        pc.close();
                        pc.dispose();
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}

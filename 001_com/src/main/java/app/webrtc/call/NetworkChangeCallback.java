/*
 * Routes Android network callbacks to one of two targets, chosen by kind. Kind 0 casts target to
 * NetworkMonitor and turns events into the monitor's debounced postAvailable or postLost. In
 * available, capability, lost and unavailable events, any other kind casts target to
 * NetworkStateTracker, updates its network and capabilities fields, and notifies it. Link-property
 * and losing events are handled only for kind 1; every other kind falls back to the base callback.
 * The cast in each method means target must match kind, or the first event throws
 * ClassCastException.
 */
package app.webrtc.call;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.Objects;

import connectivity.NetworkStateTracker;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final Object target;
    /**
     * 0 selects the NetworkMonitor path. Any other value selects the NetworkStateTracker path, and
     * link and losing events also require exactly 1.
     */
    public final int kind;

    public NetworkChangeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        switch (this.kind) {
            case 0:
                Objects.toString(network);
                NetworkMonitor.postAvailable((NetworkMonitor) this.target);
                return;
            default:
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                tracker.network = network;
                // Availability goes through scheduleNotify with 250, while capability, losing and
                // lost events call notifyState directly.
                tracker.scheduleNotify(250);
                return;
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 0:
                // Only INTERNET decides the outcome here, so a network counts as available even if
                // it is not validated.
                boolean hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                NetworkMonitor networkMonitor = (NetworkMonitor) this.target;
                if (hasInternet) {
                    NetworkMonitor.postAvailable(networkMonitor);
                } else {
                    // A change that drops INTERNET is treated the same as a lost network.
                    NetworkMonitor.postLost(networkMonitor);
                }
                return;
            default:
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                tracker.network = network;
                tracker.capabilities = networkCapabilities;
                tracker.notifyState();
                return;
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        switch (this.kind) {
            case 1:
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                // The network is replaced only when one is already tracked, so a link change does
                // not restore a network that onLost or onUnavailable cleared.
                if (tracker.network != null) {
                    tracker.network = network;
                }
                tracker.scheduleNotify(250);
                return;
            default:
                super.onLinkPropertiesChanged(network, linkProperties);
                return;
        }
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        switch (this.kind) {
            case 1:
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                tracker.network = network;
                tracker.notifyState();
                return;
            default:
                super.onLosing(network, maxMsToLive);
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (this.kind) {
            case 0:
                Objects.toString(network);
                NetworkMonitor.postLost((NetworkMonitor) this.target);
                return;
            default:
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                // Both fields are cleared so that notifyState sees no current network.
                tracker.network = null;
                tracker.capabilities = null;
                tracker.notifyState();
                return;
        }
    }

    @Override
    public final void onUnavailable() {
        switch (this.kind) {
            case 0:
                // An unavailable request is reported to the monitor exactly like a lost network.
                NetworkMonitor.postLost((NetworkMonitor) this.target);
                return;
            default:
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                tracker.network = null;
                tracker.capabilities = null;
                tracker.notifyState();
                return;
        }
    }
}

package com.belnenia.common.mediator.events;

/**
 * Events posted when the app's configuration arrives.
 */
public final class AppConfigEvents {

    private AppConfigEvents() {
    }

    /**
     * The app's upgrade status (2: an upgrade is required).
     */
    public static class UpgradeStatusEvent {
        private final int status;

        public UpgradeStatusEvent(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}

package com.belnenia.common.mediator.promotion;

/**
 * The promotion the home screen shows in place of its best-price banner, as it arrives on the
 * event bus.
 */
public final class PromotionMediator {

    /**
     * The event's type when the promotion is an app update the user must take.
     */
    public static final int TYPE_FORCE_UPGRADE = 2;

    private PromotionMediator() {
    }

    /**
     * A promotion: its title and the page it opens.
     */
    public static class Promotion {
        private final String title;
        private final String url;

        public Promotion(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class PromotionEvent {
        private final int type;
        private final Promotion promotion;

        public PromotionEvent(int type, Promotion promotion) {
            this.type = type;
            this.promotion = promotion;
        }

        public int getType() {
            return type;
        }

        public Promotion getPromotion() {
            return promotion;
        }
    }
}

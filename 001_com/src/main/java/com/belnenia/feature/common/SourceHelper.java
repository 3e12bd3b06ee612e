package com.belnenia.feature.common;

import com.belnenia.feature.other.portal.models.PortalManager;

/**
 * Where a sign-up comes from, as the account services record it: the current portal's page
 * referrer.
 */
public final class SourceHelper {

    private SourceHelper() {
    }

    public static String getSourceKey() {
        return PortalManager.getInstance().getCurrentPortal().getPageReferrer();
    }
}

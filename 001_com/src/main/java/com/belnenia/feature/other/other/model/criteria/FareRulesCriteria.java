/*
 * Serializable bean carrying what a fare-rules lookup is keyed on: a contract id, a contract
 * locator key and a URL path, each set and read through plain accessors. It also holds a
 * fareRuleResponse string that is read through getFareRuleResponse.
 */
package com.belnenia.feature.other.other.model.criteria;

import java.io.Serializable;

public class FareRulesCriteria implements Serializable {
    private String contractId;
    private String contractLocatorKey;
    private String fareRuleResponse;
    private String urlPath;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractLocatorKey() {
        return contractLocatorKey;
    }

    public void setContractLocatorKey(String contractLocatorKey) {
        this.contractLocatorKey = contractLocatorKey;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getFareRuleResponse() {
        return fareRuleResponse;
    }
}

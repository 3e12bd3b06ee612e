package com.belnenia.feature.other.other.model;

import java.io.Serializable;

/**
 * The affiliate a search came through: its code and sub-code.
 */
public class Affiliate implements Serializable {

    private String code;
    private String subCode;

    public Affiliate(String code, String subCode) {
        this.code = code;
        this.subCode = subCode;
    }

    public String getCode() {
        return code;
    }

    public String getSubCode() {
        return subCode;
    }
}

/*
 * Serializable base type that holds one ErrorReportSO through its getter and setter; the field
 * starts out null.
 */
package com.belnenia.feature.other.other.model;

import java.io.Serializable;

public class DomainBase implements Serializable {
    private ErrorReportSO errorReportVO;

    public ErrorReportSO getErrorReportVO() {
        return errorReportVO;
    }

    public void setErrorReportVO(ErrorReportSO errorReportVO) {
        this.errorReportVO = errorReportVO;
    }

}

/*
 * Describes one codeshare relation as three groups of carrier data, each with a flight number, a
 * code and a name: the carrier, the operating airline and the airline operated on behalf of. Each
 * field is a private String with a getter and a setter and no checks. toString prints all nine
 * values.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class OperatedCodeShareDetails  implements Serializable {


    private String carrierFlightNo;
    private String carrierFsCode;
    private String carrierName;

    public String getCarrierFsCode() {
        return carrierFsCode;
    }

    public void setCarrierFsCode(String carrierFsCode) {
        this.carrierFsCode = carrierFsCode;
    }

    /**
     * Names in the operating group are spelled oprated, and their getters and setters keep that
     * spelling. Code must therefore call getOpratedFlightNo, getOpratedName and getOpratedFsCode
     * exactly as written.
     */
    private String opratedFlightNo;
    private String opratedName;
    private String operatedBehalfFlightNo;
    private String operatedBehalfFsCode;
    private String operatedBehalfName;
    private String opratedFsCode;

    public String getOpratedFlightNo() {
        return opratedFlightNo;
    }

    public void setOpratedFlightNo(String opratedFlightNo) {
        this.opratedFlightNo = opratedFlightNo;
    }

    public String getOpratedName() {
        return opratedName;
    }

    public void setOpratedName(String opratedName) {
        this.opratedName = opratedName;
    }

    public String getOperatedBehalfFlightNo() {
        return operatedBehalfFlightNo;
    }

    public void setOperatedBehalfFlightNo(String operatedBehalfFlightNo) {
        this.operatedBehalfFlightNo = operatedBehalfFlightNo;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getOperatedBehalfFsCode() {
        return operatedBehalfFsCode;
    }

    public void setOperatedBehalfFsCode(String operatedBehalfFsCode) {
        this.operatedBehalfFsCode = operatedBehalfFsCode;
    }

    public String getOperatedBehalfName() {
        return operatedBehalfName;
    }

    public void setOperatedBehalfName(String operatedBehalfName) {
        this.operatedBehalfName = operatedBehalfName;
    }

    public String getCarrierFlightNo() {
        return carrierFlightNo;
    }

    public void setCarrierFlightNo(String carrierFlightNo) {
        this.carrierFlightNo = carrierFlightNo;
    }

    public String getOpratedFsCode() {
        return opratedFsCode;
    }

    public void setOpratedFsCode(String opratedFsCode) {
        this.opratedFsCode = opratedFsCode;
    }


    @Override
    public String toString()
    {
        // String concatenation turns a null field into the text null instead of throwing. The
        // fields appear in an order different from their declaration, and the label reads Class
        // rather than this type's name.
        return "Class [carrierFsCode = "+carrierFsCode+", opratedFlightNo = "+opratedFlightNo+", opratedName = "+opratedName+", operatedBehalfFlightNo = "+operatedBehalfFlightNo+", carrierName = "+carrierName+", operatedBehalfFsCode = "+operatedBehalfFsCode+", operatedBehalfName = "+operatedBehalfName+", carrierFlightNo = "+carrierFlightNo+", opratedFsCode = "+opratedFsCode+"]";
    }

}

/*
 * Three flow kinds with codes 0 to 2 in declaration order, read back through getNumericValue.
 */
package com.belnenia.feature.other.other.model.enums;

public enum FlowTypeEnum{

    AIR(0),
    HOTEL(1),
    CAR(2);

    int flowType;

    private FlowTypeEnum(int flowType)
    {
        this.flowType = flowType;
    }
    //CALLERS
    public int getNumericValue() { return this.flowType; }
}

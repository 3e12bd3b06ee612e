package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

/**
 * This class holds the name and type of a seat map column
 **/

public class SeatMapColumnSO implements Serializable {
    String columnName;
    String columnType;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }


}

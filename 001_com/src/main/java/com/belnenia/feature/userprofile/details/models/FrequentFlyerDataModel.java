/*
 * Holds one frequent-flyer program membership as a Serializable bean whose three string fields are
 * bound by Gson to the JSON keys named in their SerializedName annotations.
 */
package com.belnenia.feature.userprofile.details.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrequentFlyerDataModel implements Serializable {
    /**
     * The Java field names can be renamed freely; the annotated key is what must match the JSON.
     */
    @SerializedName("FrequentProgramUserId")
    private String frequentProgramUserId;

    @SerializedName("ProgramId")
    private String programId;

    @SerializedName("ProgramName")
    private String programName;

    public String getFrequentProgramUserId() {
        return frequentProgramUserId;
    }

    public void setFrequentProgramUserId(String frequentProgramUserId) {
        this.frequentProgramUserId = frequentProgramUserId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }
}

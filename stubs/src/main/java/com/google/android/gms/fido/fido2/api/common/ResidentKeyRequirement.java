// Stand-in for Play services FIDO (play-services-fido), which cannot run here: resident key requirements.
package com.google.android.gms.fido.fido2.api.common;

public enum ResidentKeyRequirement {
  RESIDENT_KEY_DISCOURAGED("discouraged"), RESIDENT_KEY_PREFERRED("preferred"), RESIDENT_KEY_REQUIRED("required");

  private final String value;

  ResidentKeyRequirement(String value) {
    this.value = value;
  }

  public static ResidentKeyRequirement fromString(String value) throws UnsupportedResidentKeyRequirementException {
    for (ResidentKeyRequirement requirement : values()) {
      if (requirement.value.equals(value)) {
        return requirement;
      }
    }
    throw new UnsupportedResidentKeyRequirementException(value);
  }

  @Override
  public String toString() {
    return value;
  }

  public static class UnsupportedResidentKeyRequirementException extends Exception {
    public UnsupportedResidentKeyRequirementException(String value) {
      super("Resident key requirement " + value + " not supported");
    }
  }
}

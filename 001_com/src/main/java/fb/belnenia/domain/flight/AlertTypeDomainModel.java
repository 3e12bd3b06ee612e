/*
 * Carries an alert with a type string, a message text and a difference amount. The ALERT_
 * constants list named type strings, but the setter accepts any string.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;

public class AlertTypeDomainModel implements Serializable {
  public static final String ALERT_NONE = "NONE";
  public static final String ALERT_SEATSLEFT = "seats_left";
  public static final String ALERT_SUPERSAVER = "super_saver";
  public static final String ALERT_LASTMINUTEFLIGHT = "LMF";
  public static final String ALERT_ALTERNATE = "flexi_contract";
  public static final String ALERT_NEARBY = "nearby_contract";
  /**
   * The literal equals ALERT_NONE, so an instance whose type was never set reports the no-alert
   * type.
   */
  private String alertMessageType = "NONE";
  private String alertMessage;
  /**
   * Stays 0.0 until a difference is set.
   */
  private double differenceAmount = 0.0D;

  public String getAlertMessageType() {
    return alertMessageType;
  }

  public void setAlertMessageType(String alertMessageType) {
    this.alertMessageType = alertMessageType;
  }

  public String getAlertMessage() {
    return alertMessage;
  }

  public void setAlertMessage(String alertMessage) {
    this.alertMessage = alertMessage;
  }

  public double getDifferenceAmount() {
    return differenceAmount;
  }

  public void setDifferenceAmount(double differenceAmount) {
    this.differenceAmount = differenceAmount;
  }
}

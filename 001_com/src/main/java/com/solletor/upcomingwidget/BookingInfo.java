/*
 * Holds one flight booking as plain public fields and adds two formatting helpers: a static method
 * that reformats a date-time string, and an instance method that turns totalDuration minutes into
 * a short label.
 */
package com.solletor.upcomingwidget;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public final class BookingInfo {

  public long transactionID;
  public int orderID;
  public int portalID;
  public String destinationCity;
  public String departureDateTime;
  public String sourceCity;
  public String arrivalDateTime;
  public String flightNumber;
  public String airlineCode;
  public int totalDuration;
  public int stops;
  public String bound;
  public JSONArray segments;

  /**
   * Chooses the input pattern by whether the text contains a space, so both "yyyy-MM-dd HH:mm:ss"
   * and "yyyy-MM-dd'T'HH:mm:ss" are accepted. inputDate must be non-null, and text that cannot be
   * parsed returns null instead of throwing.
   */
  public static String formatDateTime(String inputDate, String outputFormat) {
    try {
      String inputFormat = inputDate.contains(" ") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss";
      SimpleDateFormat inputSdf = new SimpleDateFormat(inputFormat);

      Date date = inputSdf.parse(inputDate);

      SimpleDateFormat outputSdf = new SimpleDateFormat(outputFormat);
      DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
      // Fixed AM/PM markers replace the locale's own, so the "a" pattern letter always prints AM
      // or PM, while month and day names still follow the default locale.
      dfs.setAmPmStrings(new String[] { "AM", "PM" });
      outputSdf.setDateFormatSymbols(dfs);

      return outputSdf.format(date);

    } catch (ParseException e) {
      e.toString();
      return null;
    }
  }

  /**
   * Splits the minutes into days, hours and minutes and skips any part that is zero. For 1505:
   * days = floor(1505/1440) = 1, hours = floor(65/60) = 1, minutes = 5, giving "1d 1h 5m". 120
   * gives "2h " with a trailing space, and zero or negative totals give "".
   */
  public final String formatDuration() {
    int totalMinutes = this.totalDuration;
    int days = (int) Math.floor(totalMinutes / (24.0 * 60));
    int hours = (int) Math.floor((totalMinutes % (24 * 60)) / 60.0);
    int minutes = totalMinutes % 60;

    String valueText = "";
    if (days > 0) {
      valueText += days + "d ";
    }
    if (hours > 0) {
      valueText += hours + "h ";
    }
    if (minutes > 0) {
      valueText += minutes + "m";
    }
    return valueText;
  }

  @Override
  public String toString() {
    return "[ transactionID= " + transactionID + " " +
        "orderID= " + orderID + ", " +
        "portalID=" + portalID + ", " +
        "destinationCity= " + destinationCity + ", " +
        "departureDateTime= " + departureDateTime + ", " +
        "sourceCity=" + sourceCity + ", " +
        "arrivalDateTime=" + arrivalDateTime + ", " +
        "flightNumber=" + flightNumber + ", " +
        "airlineCode=" + airlineCode + ", " +
        "totalDuration= " + totalDuration + ", " +
        "stops= " + stops + ", " +
        "bound=" + bound + " ]";
  }
}

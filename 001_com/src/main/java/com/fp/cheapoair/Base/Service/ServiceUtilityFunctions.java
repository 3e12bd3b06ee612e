/*
 * Static helpers, mostly for converting date and time strings between the formats used by the
 * flight, car, weather and traveler code. Most converters parse with one SimpleDateFormat and
 * print with another. Several converters take a month field that counts from zero and shift it
 * before formatting. Most date methods call Locale.setDefault(Locale.ENGLISH) before building
 * their formats; this changes the default for the whole process. Other helpers deep-copy objects
 * and persist them with Java serialization under the shared FilePath directory, reach the window
 * manager by reflection, test the device build strings, and schedule a one-shot broadcast alarm.
 */
package com.fp.cheapoair.Base.Service;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.KeyEvent;

import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ServiceUtilityFunctions {

    /**
     * Message for the UnsupportedOperationException that the strict converters throw on a null
     * argument; the lenient converters return "NA" instead.
     */
    final static String INVALID_METHOD_PARAMETER = "Invalid value passed for method parameter";

    /**
     * Expects "month-day-year" with a month that counts from zero, and builds an ISO-style
     * midnight timestamp by string work alone, with no calendar check. Example: "0-5-2015" gives
     * month 1, padded to "01", and day "05", so the result is "2015-01-05T00:00:00".
     */
    public static String convertDateToUTCFormatOne(String date, String time) throws NumberFormatException, UnsupportedOperationException {

        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        // Input with fewer than three dash-separated parts throws ArrayIndexOutOfBoundsException,
        // and a non-numeric month throws NumberFormatException; neither is caught here.
        String[] temp = date.split("-");
        int month = Integer.parseInt(temp[0]);
        month++;
        temp[0] = month + "";
        if (temp[0].trim().length() < 2) {
            temp[0] = "0" + temp[0];
        }
        if (temp[1].length() < 2) {
            temp[1] = "0" + temp[1];
        }
        return temp[2] + "-" + temp[0] + "-" + temp[1] + "T00:00:00";

    }

    /**
     * Same reshaping as convertDateToUTCFormatOne, but the month is taken as already one-based, so
     * it is only padded. Example: "3-7-1980" gives "1980-03-07T00:00:00".
     */
    public static String convertTravelersDOBToUTCFormatOne(String date) throws NumberFormatException, UnsupportedOperationException {
        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        String[] temp = date.split("-");
        // Parsing and printing the month strips any leading zeros, so "03" and "3" both end up as
        // "03" after padding.
        int month = Integer.parseInt(temp[0]);
        temp[0] = month + "";
        if (temp[0].trim().length() < 2) {
            temp[0] = "0" + temp[0];
        }
        if (temp[1].length() < 2) {
            temp[1] = "0" + temp[1];
        }
        return temp[2] + "-" + temp[0] + "-" + temp[1] + "T00:00:00";

    }

    /**
     * Reads the fields as month, day, year and passes the month straight to GregorianCalendar,
     * which counts months from zero. So "0-15-2020" with "-" gives 15 January 2020. Returns null
     * on a null argument or on any parse or index failure, because the catch swallows the
     * exception. The separator is used as a regular expression by String.split, so characters such
     * as "." or "|" must be escaped.
     */
    public static GregorianCalendar getDate(String strdate, String saperator) {
        GregorianCalendar calendar = null;

        if (strdate == null || saperator == null) {
            return calendar;
        }

        try {
            String[] temp = strdate.split(saperator);
            calendar = new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
        } catch (Exception e) {
        }
        return calendar;
    }

    public static GregorianCalendar getDate(Date date) {

        if (date == null) {
            return null;
        }
        // The deprecated getters return the year minus 1900 and a zero-based month, hence the
        // +1900. The time of day is dropped, so the calendar is set to midnight in the default
        // zone.
        return new GregorianCalendar((date.getYear() + 1900), date.getMonth(), date.getDate());
    }

    public static Date getDateFormatForFlightDuration(String strDate) throws ParseException, UnsupportedOperationException {
        if (strDate == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date date;
        // This must run before the formats are built, because SimpleDateFormat takes the default
        // locale at construction; otherwise "MMM" and "a" would expect month and AM/PM names in
        // the device language.
        Locale.setDefault(Locale.ENGLISH);
        // Replaces every capital T, which turns the date-time separator into the space that the
        // patterns expect.
        strDate = strDate.replaceAll("T", " ");
        SimpleDateFormat curFormater;
        // Picks the pattern by length. "31Mar10 09:45 AM" is 16 characters and is parsed with a
        // two-digit year; "31Mar2010 09:45 AM" is 18 characters and takes the four-digit branch.
        if (strDate.length() == 16) {
            curFormater = new SimpleDateFormat("ddMMMyy hh:mm a");
        } else {
            curFormater = new SimpleDateFormat("ddMMMyyyy hh:mm a");
        }
        date = curFormater.parse(strDate);
        return date;
    }

    public static String getDateFormatForFlightTimes(Date date) throws Exception {
        String dateValue;
        Locale.setDefault(Locale.ENGLISH);
        // Prints only the 12-hour time with its marker, for example 21:45 gives "09:45 PM".
        SimpleDateFormat curFormater = new SimpleDateFormat("hh:mm a");
        dateValue = curFormater.format(date);
        return dateValue;// hh:mm am/pm
    }

    public static String getDateFormatFor24Hour(Date date) throws Exception {
        String dateValue;
        Locale.setDefault(Locale.ENGLISH);
        SimpleDateFormat curFormater = new SimpleDateFormat("HHmm");
        dateValue = curFormater.format(date);
        return dateValue;// HHmm
    }

    /**
     * Accepts only the two-digit-year input form. For example, "31Mar10T09:05 PM" becomes "31Mar10
     * 09:05 PM" and is printed as "2105". A null argument fails at replaceAll with a
     * NullPointerException instead of the UnsupportedOperationException used elsewhere.
     */
    public static String getDateFormatFor24Hour(String date) throws Exception {
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        date = date.replaceAll("T", " ");
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyy hh:mm a");
        SimpleDateFormat outputFormat = new SimpleDateFormat("HHmm");

        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);

        return outputText; // HHmm
    }

    public static String getDefaultDateFormat(String date) throws ParseException, UnsupportedOperationException {
        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        date = date.replaceAll("T", " ");
        // Input and output share one pattern, so this round trip normalizes the text rather than
        // changing its layout. For example, "1Mar10T9:05 AM" comes back as "01Mar10 09:05 AM",
        // with a space in place of the T.
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyy hh:mm a");
        SimpleDateFormat outputFormat = new SimpleDateFormat("ddMMMyy hh:mm a");

        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);

        return outputText;
    }

    /**
     * Unlike the methods above, this one does not replace the T, so the input must already
     * separate date and time with a space.
     */
    public static String dateFormatForFlightTimes(String date, boolean truncate) throws ParseException, UnsupportedOperationException {
        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyy hh:mm a"); // 31Mar10
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mma");

        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);
        // Drops the final character of "hh:mma", so "09:45AM" becomes "09:45A".
        if (truncate) {
            outputText = outputText.substring(0, outputText.length() - 1);
        }
        return outputText; // hh:mm am/pm
    }

    public static String dateFormatForFlightDates(String date) throws ParseException, UnsupportedOperationException {

        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date inputText;
        String outputText;

        Locale.setDefault(Locale.ENGLISH);
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyy hh:mm a"); // 31Mar10
        // Example: "31Mar10 09:45 AM" gives "Mar 31"; the time is parsed but not printed.
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd");

        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);
        return outputText;
    }

    public static String dateFormatForGooglewallet(String date) throws ParseException, UnsupportedOperationException {

        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date inputText;
        String outputText;

        Locale.setDefault(Locale.ENGLISH);
        // Here the T is part of the pattern as a quoted literal, so the raw "31Mar10T09:45 AM"
        // parses directly and is printed as "03/31/10".
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyy'T'hh:mm a"); // 31Mar10
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yy");

        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);
        return outputText;
    }

    public static String dateFormatForDuplicateBooking(String date) throws ParseException, UnsupportedOperationException {
        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date inputText;
        String outputText;

        Locale.setDefault(Locale.ENGLISH);
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyy'T'hh:mm a"); // 31Mar10
        // Converts to a 24-hour ISO-style timestamp. Example: "31Mar10T09:45 PM" gives
        // "2010-03-31T21:45:00".
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);
        return outputText;
    }

    /**
     * dd-MMM-yyyy to MMM, dd
     */
    public static String dateFormatForWeatherInfo(String date)
            throws ParseException {

        // Null gives "NA" instead of throwing, but a malformed non-null string still throws
        // ParseException. Example: "05-Mar-2015" gives "Mar, 05".
        if (date == null) {
            return "NA";
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM, dd");

        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);
        return outputText;
    }

    /**
     * yyyy-MM-dd'T'HH:mm:ss to MM-dd-yyyy
     */
    public static String getDOBFormatForCarSearch(String date) throws ParseException {

        // Null gives "NA". The time part has to be present for the parse to succeed, but it is
        // dropped from the output, so "1990-07-04T00:00:00" gives "07-04-1990".
        if (date == null) {
            return "NA";
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputDate = new SimpleDateFormat("MM-dd-yyyy");

        inputText = inputDate.parse(date);
        outputText = outputDate.format(inputText);
        return outputText;
    }

    /**
     * Converts a "month-day-year" date with a zero-based month into
     * "MM-dd-year" with a one-based, zero-padded month and day.
     */
    public static String convertDateFromCalenderMonthFormatToDateFormat(String date) {
        // There is no null check, so a null date throws NullPointerException at split. Example:
        // "2-5-2015" gives "03-05-2015".
        String[] temp = date.split("-");
        int month = Integer.parseInt(temp[0]);
        month++;
        temp[0] = month + "";
        if (temp[0].trim().length() < 2) {
            temp[0] = "0" + temp[0];
        }
        if (temp[1].trim().length() < 2) {
            temp[1] = "0" + temp[1];
        }
        return temp[0] + "-" + temp[1] + "-" + temp[2];
    }

    public static String dateFormatForCarSearch(String date, String Time) throws ParseException {

        if (date == null) {
            return "NA";
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        // The zero-based month is shifted first, so that the joined string matches the one-based
        // "MM" patterns below.
        date = convertDateFromCalenderMonthFormatToDateFormat(date);
        date = date + "T" + Time;

        SimpleDateFormat inputDate;
        // The year width is inferred from the total length. "03-05-15T10:30 AM" is 17 characters
        // and takes "yy"; "03-05-2015T10:30 AM" is 19 characters and takes "yyyy". Both give
        // "2015-03-05T10:30:00" once ":00" is added.
        if (date.length() <= 17) {
            inputDate = new SimpleDateFormat("MM-dd-yy'T'hh:mm a");
        } else {
            inputDate = new SimpleDateFormat("MM-dd-yyyy'T'hh:mm a");
        }

        SimpleDateFormat outputDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

        inputText = inputDate.parse(date);
        outputText = outputDate.format(inputText);
        return outputText + ":00";
    }

    public static GregorianCalendar getCarDate(String strdate, String saperator) {

        // Unlike getDate, this expects year-month-day with a one-based month and subtracts 1, so
        // "2015-03-05" with "-" gives 5 March. A null or short input throws.
        String[] temp = strdate.split(saperator);
        return new GregorianCalendar(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]) - 1, Integer.parseInt(temp[2]));

    }

    /**
     * Parameters: month-day-year date with zero-based month, hh:mm a time
     * Output: GregorianCalendar
     */
    public static GregorianCalendar getCalenderForCarSearch(String sDate, String sTime) throws ParseException {

        GregorianCalendar calendar = null;
        if (sDate == null) {
            return calendar;
        }

        Locale.setDefault(Locale.ENGLISH);
        // Takes the same path as dateFormatForCarSearch: shift the month, join with "T" and the
        // time, then choose the year width by length.
        sDate = convertDateFromCalenderMonthFormatToDateFormat(sDate);
        sDate = sDate + "T" + sTime;

        SimpleDateFormat inputDate;
        if (sDate.length() <= 17) {
            inputDate = new SimpleDateFormat("MM-dd-yy'T'hh:mm a");
        } else {
            inputDate = new SimpleDateFormat("MM-dd-yyyy'T'hh:mm a");
        }

        SimpleDateFormat outputDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

        Date date = inputDate.parse(sDate);

        // Rebuilds the parsed instant field by field from the deprecated Date getters, so the
        // seconds come out as zero and the default time zone applies.
        calendar = new GregorianCalendar((date.getYear() + 1900), date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());

        return calendar;

    }

    /**
     * Parameters: HH:mm
     * Output: hh:mm a
     */

    public static String timeFormatForCarSearch(String Time) throws ParseException {

        // Converts a 24-hour time to 12-hour form. Example: "14:30" gives "02:30 PM"; null gives
        // "NA".
        if (Time == null) {
            return "NA";
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        SimpleDateFormat inputDate = new SimpleDateFormat("HH:mm");

        SimpleDateFormat outputDate = new SimpleDateFormat("hh:mm a");
        inputText = inputDate.parse(Time);
        outputText = outputDate.format(inputText);
        return outputText;
    }

    public static String getFlexibleDateFormat(String date) throws ParseException, UnsupportedOperationException {
        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        // Example: "31Mar10" gives "2010-03-31".
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyy"); // 31Mar10
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);
        return outputText;
    }

    public static String getDateFormatForAdxEvent(String date) throws ParseException, UnsupportedOperationException {
        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        // Example: "03-31-2010" gives "2010-03-31".
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);
        return outputText;
    }

    public static String getFlightStatsDateForServiceRequest(String date) throws ParseException, UnsupportedOperationException {
        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        date = date.replaceAll("T", " ");
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyy hh:mm a");
        // Example: "31Mar10T09:45 PM" gives "2010-03-31T21:45". The seconds are then added as
        // literal text, giving "2010-03-31T21:45:00".
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);
        return outputText + ":00";
    }

    public static String getTimeFormatForFlightStats(String date) throws ParseException {

        if (date == null) {
            return "NA";
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        // Example: "2010-03-31T21:45:00" gives "09:45 PM"; null gives "NA".
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputDate = new SimpleDateFormat("hh:mm a");
        inputText = inputDate.parse(date);
        outputText = outputDate.format(inputText);
        return outputText;
    }

    public static String getDateFormatForFlightStats(String date) throws ParseException {

        if (date == null) {
            return "NA";
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // "E" prints the short day name, so "2010-03-31T21:45:00" gives "Wed Mar, 31".
        SimpleDateFormat outputDate = new SimpleDateFormat("E MMM, dd");

        inputText = inputDate.parse(date);
        outputText = outputDate.format(inputText);
        return outputText;
    }

    public static String getDateFormatedbyDayAndDate(String date) throws ParseException {

        // The signature declares only ParseException, but a null argument still throws the
        // unchecked UnsupportedOperationException.
        if (date == null) {
            throw new UnsupportedOperationException(INVALID_METHOD_PARAMETER);
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        date = date.replaceAll("T", " ");
        SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyy hh:mm a");
        // Example: "31Mar10T09:45 AM" gives "Wed 03/31".
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE MM/dd");
        inputText = inputFormat.parse(date);
        outputText = outputFormat.format(inputText);
        return outputText;
    }

    public static String getDateFormattedInISO(Calendar date) {

        String outputText;
        // This is the only formatter here that does not reset the default locale first; it prints
        // the calendar's instant in the default time zone, for example "2015-03-05".
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        outputText = outputFormat.format(date.getTime());
        return outputText;
    }

    public static String convertTimeValuesToTwoDigit(int digit) {
        String TwoDigit = "";
        TwoDigit = Integer.toString(digit);
        // Pads values below 10 to two characters, so 7 gives "07" and 12 stays "12".
        if (digit < 10) {
            TwoDigit = "0" + digit;
        }

        return TwoDigit;
    }

    public static String correctYearInDateFormat(String date) throws ParseException {

        if (date == null) {
            return "NA";
        }
        Date inputText;
        String outputText;
        Locale.setDefault(Locale.ENGLISH);
        SimpleDateFormat inputDate;
        // Normalizes the year to four digits. "03-05-15" (8 characters) is read with "yy" and
        // printed as "03-05-2015", while "03-05-2015" passes through unchanged. SimpleDateFormat
        // places a two-digit year within 80 years before and 20 years after the current date.
        if (date.length() <= 8) {
            inputDate = new SimpleDateFormat("MM-dd-yy");
        } else {
            inputDate = new SimpleDateFormat("MM-dd-yyyy");
        }
        SimpleDateFormat outputDate = new SimpleDateFormat("MM-dd-yyyy");

        inputText = inputDate.parse(date);
        outputText = outputDate.format(inputText);
        return outputText;
    }

    public static String getMultilinguleDate(Context context, String strDate) {

        String[] DateArray = strDate.split("-");

        // Pads the first two fields to two digits and keeps the year as given. No month shift
        // happens here, so "3-5-2015" gives "03-05-2015" under either language setting.
        if (DateArray[1].trim().length() <= 1) {
            DateArray[1] = "0" + DateArray[1];
        }
        if (DateArray[0].trim().length() <= 1) {
            DateArray[0] = "0" + DateArray[0];
        }

        if (AppPreference.getAppPreference(context, "Language",
                "English").equalsIgnoreCase(
                "Spanish")) {

            strDate = DateArray[0] + "-" + DateArray[1] + "-" + DateArray[2];

        } else {

            strDate = DateArray[0] + "-" + DateArray[1] + "-" + DateArray[2];
        }

        return strDate;
    }

    public static String getCMBMultilinguleDate(Context context, String strDate) {

        String[] DateArray = strDate.split("-");
        if (DateArray[1].trim().length() <= 1) {
            DateArray[1] = "0" + DateArray[1];
        }
        // Expects a year-first ISO-style date, for example "2015-3-05T00:00:00". The third field
        // is cut to its first two characters, so it must start with a two-digit day, and the
        // result is then reordered to "03-05-2015".
        DateArray[2] = DateArray[2].substring(0, 2);
        if (AppPreference.getAppPreference(context, "Language",
                "English").equalsIgnoreCase(
                "Spanish")) {
            strDate = DateArray[1] + "-" + DateArray[2] + "-" + DateArray[0];

        } else {

            strDate = DateArray[1] + "-" + DateArray[2] + "-" + DateArray[0];
        }

        return strDate;
    }

    public static String capitalizeString(String string) {

        // Lowercases everything, then capitalizes the first character if it is a letter and every
        // character that follows whitespace, '.', '\'' or '-'. For example, "o'NEIL-smith" gives
        // "O'Neil-Smith". An empty string comes back empty.
        char[] chars = string.toLowerCase().toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (Character.isLetter(chars[0])) {
                chars[0] = Character.toUpperCase(chars[0]);

            }
            if (Character.isWhitespace(chars[i]) || chars[i] == '.'
                    || chars[i] == '\'' || chars[i] == '-') { // You can add other chars here
                chars[i + 1] = Character.toUpperCase(chars[i + 1]);
            }
        }
        return String.valueOf(chars);
    }

    /**
     * Makes a deep copy by serializing to memory and reading the bytes back. The object and
     * everything reachable from it must be Serializable. A NotSerializableException is an
     * IOException, so that case is printed and null is returned.
     */
    public static Object copyObject(Object orig) {
        Object obj = null;
        try {
            // Write the object out to a byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(orig);
            out.flush();
            out.close();

            // Make an input stream from the byte array and read
            // a copy of the object back in.
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(bos.toByteArray()));
            obj = in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        }
        return obj;
    }

    /**
     * A fixed directory shared by writeSerializeData, readSerilizableData and deletefile; each of
     * them addresses a file as this path plus the name plus ".ser".
     */
    private static String FilePath = "/data/data/com.fp.cheapoair/files/";

    public static void writeSerializeData(Object obj, String FileName) {
        String outFileName = FilePath + FileName + ".ser";
        File file = new File(FilePath);
        // Creates the directory on first use. FileOutputStream replaces any earlier file with the
        // same name.
        if (!file.exists())
            file.mkdirs();

        try {
            OutputStream fout = new FileOutputStream(outFileName);
            ObjectOutputStream oos = new ObjectOutputStream(fout);
            oos.writeObject(obj);
            oos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same shift and padding as convertDateFromCalenderMonthFormatToDateFormat. Example:
     * "11-3-2015" gives "12-03-2015".
     */
    public static String getFormatedDate(String date) {
        String[] temp = date.split("-");
        int month = Integer.parseInt(temp[0]);
        month++;
        temp[0] = month + "";
        if (temp[0].trim().length() < 2) {
            temp[0] = "0" + temp[0];
        }
        if (temp[1].length() < 2) {
            temp[1] = "0" + temp[1];
        }
        return temp[0] + "-" + temp[1] + "-" + temp[2];
    }

    public static long getTimeDifferenceinSeconds(Date departDate, String dob) {
        long seconds = -1;
        try {
            // Turns the departure date into the same one-based "month-day-year" text as dob, so
            // that both sides go through getDateFromString and are compared without time of day.
            String depart = (departDate.getMonth() + 1) + "-"
                    + departDate.getDate() + "-"
                    + (departDate.getYear() + 1900);

            Date departDay = getDateFromString(depart);
            Date birthDate = getDateFromString(dob);
            // A dob earlier than the departure day gives a positive value. One day apart gives
            // 86400 when no clock change falls between the two days.
            long diffInMs = departDay.getTime() - birthDate.getTime();
            long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs);

            seconds = diffInSec;
        } catch (Exception e) {
        }
        return seconds;
    }

    public static long getTimeDifferenceinDob(Date currentDate, String dob) {
        long seconds = -1;
        try {
            // Only the birth date goes through getDateFromString; currentDate keeps its time of
            // day, so the difference includes hours since midnight. The result is -1 on any
            // failure.
            Date birthDate = getDateFromString(dob);
            long diffInMs = currentDate.getTime() - birthDate.getTime();
            long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs);

            seconds = diffInSec;
        } catch (Exception e) {
        }
        return seconds;
    }

    public static GregorianCalendar getGreDateFromString(String date) {
        String[] temp = date.split("-");

        // Example: "3-5-2015" gives a calendar for 5 March 2015; the one-based month is
        // decremented for GregorianCalendar.
        return new GregorianCalendar(Integer.parseInt(temp[2]),
                Integer.parseInt(temp[0]) - 1, Integer.parseInt(temp[1]));

    }

    public static Date getDateFromString(String date) throws Exception {

        String[] temp = date.split("-");
        // Reads month-day-year with a one-based month and hands the year field to the deprecated
        // Date constructor as is. The declared Exception covers parse and index failures that
        // reach the caller.
        return new Date(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]) - 1, Integer.parseInt(temp[1]));

    }

    public static String getDayName(int day, Hashtable<String, String> hashTable) {
        // Maps Calendar.DAY_OF_WEEK constants to localized short names through the table keys. Any
        // other value gives "Day", and a key missing from the table gives null.
        switch (day) {
            case Calendar.SUNDAY:
                return hashTable.get("dateScreen_dayShort_sun");
            case Calendar.MONDAY:
                return hashTable.get("dateScreen_dayShort_mon");
            case Calendar.TUESDAY:
                return hashTable.get("dateScreen_dayShort_tue");
            case Calendar.WEDNESDAY:
                return hashTable.get("dateScreen_dayShort_wed");
            case Calendar.THURSDAY:
                return hashTable.get("dateScreen_dayShort_thu");
            case Calendar.FRIDAY:
                return hashTable.get("dateScreen_dayShort_fri");
            case Calendar.SATURDAY:
                return hashTable.get("dateScreen_dayShort_sat");

        }
        return "Day";
    }

    public static Object readSerilizableData(String fileName) {
        String inFileName = FilePath + fileName + ".ser";
        Object object = null;
        File f = new File(inFileName);
        // A missing file gives null without touching the stream code.
        if (!f.exists()) {
            return null;
        }
        try {
            InputStream file = new FileInputStream(inFileName);
            InputStream buffer = new BufferedInputStream(file);
            ObjectInput input = new ObjectInputStream(buffer);
            // The inner finally closes the stream whether readObject succeeds or throws; read and
            // class errors are printed and turned into null.
            try {
                object = input.readObject();
                return object;
            } finally {
                input.close();
            }
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

    }

    public static void deletefile(String fileName) {
        String deleteFilePath = FilePath + fileName + ".ser";
        File file = new File(deleteFilePath);
        // The boolean result of delete is ignored, so a missing file passes silently.
        file.delete();
    }


    // Disables or enables the Home key through the hidden window manager API
    public static void disableEnableHomeKey(Context objContext, boolean flag) {
        try {
            // Reflection path: ServiceManager.getService("window") yields the binder, the first
            // nested class of IWindowManager is taken as the stub whose asInterface wraps it, and
            // then every method named requestSystemKeyEvent is invoked with the Home key code, the
            // activity's component and the flag.
            if (DeviceInfoManager.getDeviceAPILevel() >= 14) {
                Class serviceManagerClass = Class
                        .forName("android.os.ServiceManager");

                Class<?> iWindowManagerClass = Class
                        .forName("android.view.IWindowManager");

                Class iWindowManagerStubClass = iWindowManagerClass
                        .getClasses()[0];

                Method asInterfaceMethod = iWindowManagerStubClass.getMethod(
                        "asInterface", IBinder.class);
                Method getService = serviceManagerClass.getMethod("getService",
                        String.class);

                IBinder ib = (IBinder) getService.invoke(serviceManagerClass,
                        "window");
                Object iwindowManagerObject = asInterfaceMethod
                        .invoke(iWindowManagerStubClass, ib);

                Method[] m = iWindowManagerClass.getMethods();

                for (int i = 0; i < m.length; i++) {
                    if (m[i].getName().equalsIgnoreCase("requestSystemKeyEvent")) {
                        // objContext must be an Activity. A ClassCastException is not among the
                        // caught exceptions, so it reaches the caller, while reflection failures
                        // are only printed.
                        m[i].invoke(iwindowManagerObject,
                                KeyEvent.KEYCODE_HOME,
                                ((Activity) objContext).getComponentName(), flag);
                    }
                }
            }

        } catch (NoSuchMethodException e) {

            e.printStackTrace();

        } catch (ClassNotFoundException e) {

            e.printStackTrace();

        } catch (IllegalArgumentException e) {

            e.printStackTrace();

        } catch (IllegalAccessException e) {

            e.printStackTrace();

        } catch (InvocationTargetException e) {

            e.printStackTrace();

        }
    }

    public static boolean isKindleFireDevice() {
        // Returns true only when the manufacturer string and one of the two model tests match. The
        // equality checks ignore case, but the "KF" prefix check is case-sensitive.
        if (
                Build.MANUFACTURER.equalsIgnoreCase("Amazon") &&
                        (Build.MODEL.equalsIgnoreCase("Kindle Fire") || Build.MODEL.startsWith("KF"))
        ) {
            return true;
        } else {
            return false;
        }


    }

    public static void drawXml(String response, String filename){

    }

    public static String[] getPreviousPassengersDisplayArray(
            ArrayList<TravelerIconDetails> sourceData) {

        // Builds one "First Last" entry per traveler in list order; an empty list gives an empty
        // array.
        String[] tempTraveleData = new String[sourceData.size()];
        for (int i = 0; i < sourceData.size(); i++) {
            tempTraveleData[i] = sourceData.get(i).getFirstName() + " "
                    + sourceData.get(i).getLastName();
        }
        return tempTraveleData;
    }

    public static long getTimeDiff(Calendar date1, Calendar date2) {

        long milliseconds1 = date1.getTimeInMillis();
        long milliseconds2 = date2.getTimeInMillis();
        long diff = milliseconds1 - milliseconds2;
        // Whole days from date2 to date1. Integer division truncates toward zero, so 36 hours
        // gives 1 and minus 36 hours gives -1.
        long diffinDays = diff / (24 * 60 * 60 * 1000);
        return diffinDays;
    }


    public static void scheduleAlarm(Context context) {

        Intent intent = new Intent();
        // The intent names only an action and no component, so any receiver registered for that
        // action gets the broadcast.
        intent.setAction("com.fp.cheapoair.testalarm");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 15);
        // A one-shot alarm that wakes the device 15 seconds from now. Request code 1 with
        // FLAG_UPDATE_CURRENT reuses the same PendingIntent on each call, and AlarmManager.set
        // replaces an alarm with a matching PendingIntent, so repeated calls move the alarm rather
        // than add more.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));

    }

}

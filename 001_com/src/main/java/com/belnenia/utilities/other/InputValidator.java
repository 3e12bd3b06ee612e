package com.belnenia.utilities.other;

import java.util.regex.Pattern;

/**
 * The checks the account forms make before anything is sent.
 */
public final class InputValidator {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@([\\w-]+\\.)+[A-Za-z]{2,}$");
    private static final Pattern NAME = Pattern.compile("^[A-Za-z]+([ '-][A-Za-z]+)*$");
    /**
     * 6 to 32 visible characters (no spaces), with at least one letter and one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7e]{6,32}$");

    private InputValidator() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Letters, with single spaces, hyphens or apostrophes between them.
     */
    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}

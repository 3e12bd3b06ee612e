package com.belnenia.feature.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnenia.common.card.CardNumberFormatter;
import com.belnenia.feature.userprofile.cotravelers.views.helpers.CoTravelerAddView;
import com.belnenia.utilities.other.InputValidator;

import org.junit.Test;

/**
 * The account forms' rules: passwords, e-mail addresses, names, dates of birth, and how saved
 * card numbers are written.
 */
public class ProfileRulesTest {

    @Test
    public void aPasswordHasSixToThirtyTwoVisibleCharactersWithALetterAndADigit() {
        assertTrue(InputValidator.isValidPassword("Beach2026"));
        assertTrue(InputValidator.isValidPassword("a1!a1!"));
        assertFalse(InputValidator.isValidPassword("a1b2c"));
        assertFalse(InputValidator.isValidPassword("beachbeach"));
        assertFalse(InputValidator.isValidPassword("20262026"));
        assertFalse(InputValidator.isValidPassword("Beach 2026"));
        assertFalse(InputValidator.isValidPassword("a1" + "x".repeat(31)));
    }

    @Test
    public void emailsAndNames() {
        assertTrue(InputValidator.isValidEmail(" ana.lopez+trips@mail.example.co.uk "));
        assertFalse(InputValidator.isValidEmail("ana.lopez@example"));
        assertFalse(InputValidator.isValidEmail("ana lopez@example.com"));
        assertTrue(InputValidator.isValidName("Mary-Ann O'Neil"));
        assertFalse(InputValidator.isValidName("Ana  Lopez"));
        assertFalse(InputValidator.isValidName("Ana3"));
        assertFalse(InputValidator.isValidName("-Ana"));
    }

    @Test
    public void aDateOfBirthIsARealPastDate() {
        assertTrue(CoTravelerAddView.isPastDate("02/29/2024"));
        assertFalse(CoTravelerAddView.isPastDate("02/29/2023"));
        assertFalse(CoTravelerAddView.isPastDate("13/01/2000"));
        assertFalse(CoTravelerAddView.isPastDate("01/01/2999"));
        assertFalse(CoTravelerAddView.isPastDate("2000-01-01"));
    }

    @Test
    public void cardNumbersAreGroupedAsPrinted() {
        assertEquals("4111 1111 1111 1111", CardNumberFormatter.formatCardNumber("VISA", "4111111111111111"));
        assertEquals("**** **** **** 1111", CardNumberFormatter.formatCardNumber("VISA", "************1111"));
        assertEquals("3782 822463 10005", CardNumberFormatter.formatCardNumber("American Express", "378282246310005"));
        assertEquals("3056 9309 0259 04", CardNumberFormatter.formatCardNumber("Diners Club", "30569309025904"));
    }
}

package com.prinetix.juhunpin.utils;

import java.util.regex.Pattern;

/**
 * Input rules of the account and bank forms.
 */
public class Validator {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** 6-16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("[0-9A-Za-z]{6,16}");
    /** A bank card number: 16-19 digits. */
    private static final Pattern BANK_CARD = Pattern.compile("\\d{16,19}");

    public static boolean isPhoneNumber(String text) {
        return PHONE.matcher(text).matches();
    }

    public static boolean isPassword(String text) {
        return PASSWORD.matcher(text).matches();
    }

    public static boolean isBankCard(String text) {
        return BANK_CARD.matcher(text).matches();
    }
}

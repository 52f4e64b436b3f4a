package com.prinetix.juhunpin.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(Validator.isPhoneNumber("13800138000"));
        assertFalse(Validator.isPhoneNumber("1380013800"));
        assertFalse(Validator.isPhoneNumber("138001380001"));
        assertFalse(Validator.isPhoneNumber("23800138000"));
        assertFalse(Validator.isPhoneNumber("1380013800a"));
        assertFalse(Validator.isPhoneNumber(""));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(Validator.isPassword("abc123"));
        assertTrue(Validator.isPassword("123456"));
        assertTrue(Validator.isPassword("abcdefghABCDEFGH"));
        assertFalse(Validator.isPassword("abc12"));
        assertFalse(Validator.isPassword("abcdefghABCDEFGH1"));
        assertFalse(Validator.isPassword("abc 123"));
        assertFalse(Validator.isPassword("密码abc123"));
    }
}

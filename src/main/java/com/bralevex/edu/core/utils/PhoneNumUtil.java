package com.bralevex.edu.core.utils;

/**
 * Checks mainland mobile numbers: 11 digits starting with 1.
 */
public class PhoneNumUtil {

    public static boolean isValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}

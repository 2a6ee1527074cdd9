package com.evrovan.login.error;

/**
 * The phone number as the login pages show and store it: masked in the middle, the first three
 * and last four digits kept (13800000003 gives 138****0003), so it keeps its length.
 */
public final class PhoneNumberFormatter {
    private PhoneNumberFormatter() {
    }

    /**
     * A number too short to mask (or null) comes back as it is.
     */
    public static String format(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}

/*
 * Callback that hands back the name and number of a picked contact.
 */
package com.lordenor.myphotomydialer.Interfaceclick;

public interface PhotoEffect_ContactSelectedClick {
    void oncontactselected(String name, String number);
}

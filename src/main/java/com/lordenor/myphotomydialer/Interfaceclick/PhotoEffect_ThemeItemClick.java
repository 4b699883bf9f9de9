/*
 * Callback raised when a keypad theme is tapped; it carries no data.
 */
package com.lordenor.myphotomydialer.Interfaceclick;

public interface PhotoEffect_ThemeItemClick {
    void onThemeItemClick();
}

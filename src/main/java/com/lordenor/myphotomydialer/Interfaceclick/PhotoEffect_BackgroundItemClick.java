/*
 * Callback that a background grid raises with the tapped item's position.
 */
package com.lordenor.myphotomydialer.Interfaceclick;

public interface PhotoEffect_BackgroundItemClick {
    void onBackgroundItemClick(int position);
}

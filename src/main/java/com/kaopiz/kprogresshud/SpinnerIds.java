/*
 * Holds the spinner's resource id as a compile-time int constant.
 */
package com.kaopiz.kprogresshud;

public final class SpinnerIds {
    public static final int kprogresshud_spinner = 0x7f070195;
}

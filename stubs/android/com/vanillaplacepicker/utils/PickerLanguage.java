/* Stand-in for com.vanillaplacepicker's PickerLanguage: only the value that the app passes. */
package com.vanillaplacepicker.utils;

public enum PickerLanguage {
    ENGLISH
}

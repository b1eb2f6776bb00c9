/* Stand-in for com.vanillaplacepicker's PickerType: only the value that the app passes. */
package com.vanillaplacepicker.utils;

public enum PickerType {
    MAP_WITH_AUTO_COMPLETE
}

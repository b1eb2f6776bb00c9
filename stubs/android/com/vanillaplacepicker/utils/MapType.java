/* Stand-in for com.vanillaplacepicker's MapType: only the value that the app passes. */
package com.vanillaplacepicker.utils;

public enum MapType {
    NORMAL
}

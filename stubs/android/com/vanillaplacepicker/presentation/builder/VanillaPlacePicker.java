/*
 * Stand-in for com.vanillaplacepicker's VanillaPlacePicker, whose map and place search need Google
 * services: build() gives an intent for VanillaPickerActivity, a plain picker that starts at the
 * given point, and Companion.onActivityResult reads the point and address that it returns.
 */
package com.vanillaplacepicker.presentation.builder;

import android.content.Context;
import android.content.Intent;

import com.vanillaplacepicker.data.VanillaAddress;
import com.vanillaplacepicker.utils.MapType;
import com.vanillaplacepicker.utils.PickerLanguage;
import com.vanillaplacepicker.utils.PickerType;

public class VanillaPlacePicker {

    static final String LATITUDE = "latitude", LONGITUDE = "longitude", ADDRESS = "address";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The picked place from the picker's result. */
        public VanillaAddress onActivityResult(Intent data) {
            return new VanillaAddress(data.getStringExtra(ADDRESS),
                    data.hasExtra(LATITUDE) ? data.getDoubleExtra(LATITUDE, 0) : null,
                    data.hasExtra(LONGITUDE) ? data.getDoubleExtra(LONGITUDE, 0) : null);
        }
    }

    public static class Builder {
        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, VanillaPickerActivity.class);
        }

        public Builder withLocation(double latitude, double longitude) {
            intent.putExtra(LATITUDE, latitude).putExtra(LONGITUDE, longitude);
            return this;
        }

        /** The map, its type, its language and the search are the real picker's; this one has none. */
        public Builder with(PickerType pickerType) {
            return this;
        }

        public Builder setMapType(MapType mapType) {
            return this;
        }

        public Builder setPickerLanguage(PickerLanguage language) {
            return this;
        }

        public Builder enableShowMapAfterSearchResult(boolean show) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}

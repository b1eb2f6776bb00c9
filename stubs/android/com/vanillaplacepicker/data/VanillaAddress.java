/* Stand-in for com.vanillaplacepicker's VanillaAddress: the picked point and its address line. */
package com.vanillaplacepicker.data;

public class VanillaAddress {

    private final String formattedAddress;
    private final Double latitude, longitude;

    public VanillaAddress(String formattedAddress, Double latitude, Double longitude) {
        this.formattedAddress = formattedAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}

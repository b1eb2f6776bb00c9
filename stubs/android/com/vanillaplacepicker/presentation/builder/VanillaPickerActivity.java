/*
 * Stand-in for com.vanillaplacepicker's map picker: two fields with the start point's coordinates
 * that the user can change, and a button that returns the point with the geocoder's address line.
 */
package com.vanillaplacepicker.presentation.builder;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

public class VanillaPickerActivity extends Activity {

    public EditText latitude, longitude;
    public Button pick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        latitude = field(layout, "Latitude", VanillaPlacePicker.LATITUDE);
        longitude = field(layout, "Longitude", VanillaPlacePicker.LONGITUDE);
        pick = new Button(this);
        pick.setText("Pick this place");
        pick.setOnClickListener(v -> pick());
        layout.addView(pick);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint, String extra) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        if (getIntent().hasExtra(extra)) {
            field.setText(String.valueOf(getIntent().getDoubleExtra(extra, 0)));
        }
        layout.addView(field);
        return field;
    }

    private void pick() {
        double lat, lng;
        try {
            lat = Double.parseDouble(latitude.getText().toString());
            lng = Double.parseDouble(longitude.getText().toString());
        } catch (NumberFormatException e) {
            latitude.setError("Enter a number");
            return;
        }
        Intent result = new Intent().putExtra(VanillaPlacePicker.LATITUDE, lat)
                .putExtra(VanillaPlacePicker.LONGITUDE, lng);
        try {
            List<Address> addresses = new Geocoder(this).getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                result.putExtra(VanillaPlacePicker.ADDRESS, addresses.get(0).getAddressLine(0));
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        setResult(RESULT_OK, result);
        finish();
    }
}

package com.NorsaRa.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** A screen that Home starts; it is not part of this code, so it opens bare. */
public class Profile_Activity extends AppCompatActivity {
}

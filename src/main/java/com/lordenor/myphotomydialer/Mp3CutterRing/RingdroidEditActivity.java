package com.lordenor.myphotomydialer.Mp3CutterRing;

import androidx.appcompat.app.AppCompatActivity;

public class RingdroidEditActivity extends AppCompatActivity {
}

package com.lordenor.myphotomydialer.sdkad;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {
}

package com.lordenor.myphotomydialer.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class MainWorkActivity extends AppCompatActivity {
}

package com.lordenor.myphotomydialer.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class PhotoEffect_AddWidgetActivity extends AppCompatActivity {
}

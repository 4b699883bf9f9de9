package com.lordenor.myphotomydialer.NameRingtone;

import androidx.appcompat.app.AppCompatActivity;

public class Player extends AppCompatActivity {
}

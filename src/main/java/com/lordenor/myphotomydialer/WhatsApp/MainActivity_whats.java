package com.lordenor.myphotomydialer.WhatsApp;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity_whats extends AppCompatActivity {
}

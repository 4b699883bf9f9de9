/*
 * A single screen whose button asks the launcher to pin the PhotoEffect_DialpadWidget app widget.
 * When pinning is unavailable, it shows a long toast with the steps to add the widget by hand.
 */
package com.lordenor.myphotomydialer.Activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_DialpadWidget;

/**
 * Offers the dialpad widget: asks the launcher to pin it where supported; otherwise the screen's
 * line tells how to add it by hand.
 */
public class PhotoEffect_AddWidgetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoeffect_activity_add_widget);
        ((TextView) findViewById(R.id.tvtitle)).setText("Add Widget");
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_add_widget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppWidgetManager manager = AppWidgetManager.getInstance(PhotoEffect_AddWidgetActivity.this);
                // requestPinAppWidget exists only from API 26, and even there the launcher may not
                // support pinning, so both checks are needed. The version test comes first, so
                // isRequestPinAppWidgetSupported is never called on older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
                    // Null extras and a null success callback mean the result of the request is
                    // not observed here. The launcher shows its own confirmation before placing
                    // the widget.
                    manager.requestPinAppWidget(new ComponentName(PhotoEffect_AddWidgetActivity.this, PhotoEffect_DialpadWidget.class), null, null);
                } else {
                    Toast.makeText(PhotoEffect_AddWidgetActivity.this, R.string.settings_widget_by_hand, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}

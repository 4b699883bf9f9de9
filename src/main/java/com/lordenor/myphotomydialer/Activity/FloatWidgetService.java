/*
 * Puts a small inflated view over other apps as an overlay window for as long as the service
 * exists. onCreate builds the window parameters, wires a tap to open the dial screen, and adds the
 * view through the WindowManager. onDestroy removes that same view, so the two methods share the
 * floatView and windowManager fields. The service cannot be bound.
 */
package com.lordenor.myphotomydialer.Activity;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lordenor.myphotomydialer.R;

/**
 * While running, shows a floating dial button over other apps; a tap opens the dialpad.
 */
public class FloatWidgetService extends Service {
    WindowManager windowManager;
    View floatView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatView = LayoutInflater.from(this).inflate(R.layout.photoeffect_float_dial, null);
        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26 (O) on, and older releases
        // take TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // The button is anchored to the top right corner, and y then moves it 200 pixels down from
        // the top edge.
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = 200;
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FloatWidgetService.this, PhotoEffect_DialpadActivity.class);
                // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK, or
                // startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatView, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatView != null) {
            windowManager.removeView(floatView);
            // Clearing the field after removal means the view is removed from the window at most
            // once.
            floatView = null;
        }
    }
}

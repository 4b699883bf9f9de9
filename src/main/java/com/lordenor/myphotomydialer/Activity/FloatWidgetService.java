package com.lordenor.myphotomydialer.Activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FloatWidgetService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Home-screen widget provider. For every widget id in an update, it builds the widget layout,
 * makes its text view open the dialpad activity when tapped, and pushes that view to the widget.
 * The enable and disable callbacks do nothing.
 */
package com.lordenor.myphotomydialer.Utility;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lordenor.myphotomydialer.Activity.PhotoEffect_DialpadActivity;
import com.lordenor.myphotomydialer.R;

public class PhotoEffect_DialpadWidget extends AppWidgetProvider {

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        Intent i = new Intent(context, PhotoEffect_DialpadActivity.class);
        // Request code 0 and flags 0 with the same intent give every widget one shared
        // PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.photoeffect_dialpad_widget);
        views.setOnClickPendingIntent(R.id.appwidget_text, pi);
        // Replaces the widget's displayed views with this set.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}

/*
 * Robolectric tests for the home-screen dialpad widget. One test creates the widget and taps its
 * text, which must start the dialpad. The other goes from the settings row to the add-widget
 * screen. It checks that the add button shows a manual-setup toast and adds no widget when pinning
 * is unsupported, and that it pins exactly one widget when pinning is supported.
 */
package com.lordenor.myphotomydialer.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_DialpadWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PhotoEffect_WidgetTest {
    Application app = RuntimeEnvironment.getApplication();
    AppWidgetManager manager = AppWidgetManager.getInstance(app);
    ComponentName widget = new ComponentName(app, PhotoEffect_DialpadWidget.class);

    @Test
    public void widgetTapOpensDialpad() {
        ShadowAppWidgetManager shadow = shadowOf(manager);
        // createWidget inflates the widget layout through the provider class, so the click below
        // fires the intent that the provider attached to the text.
        int id = shadow.createWidget(PhotoEffect_DialpadWidget.class, R.layout.photoeffect_dialpad_widget);
        shadow.getViewFor(id).findViewById(R.id.appwidget_text).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoEffect_DialpadActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void widgetRowOpensAddWidgetWhoseButtonAsksForPin() {
        PhotoEffect_SettingActivity settings = Robolectric.buildActivity(PhotoEffect_SettingActivity.class).setup().get();
        settings.findViewById(R.id.lytwidget).performClick();
        // The settings row starts its screen only after its animation, so one simulated second
        // passes before the started intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PhotoEffect_AddWidgetActivity.class.getName(), next.getComponent().getClassName());
        PhotoEffect_AddWidgetActivity screen = Robolectric.buildActivity(PhotoEffect_AddWidgetActivity.class, next).setup().get();

        shadowOf(manager).setRequestPinAppWidgetSupported(false);
        screen.findViewById(R.id.btn_add_widget).performClick();
        // With pinning unsupported, the tap must leave no widget instance for this provider and
        // must show the manual-setup text as a toast.
        assertEquals(0, manager.getAppWidgetIds(widget).length);
        assertEquals(screen.getString(R.string.settings_widget_by_hand), ShadowToast.getTextOfLatestToast());

        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        screen.findViewById(R.id.btn_add_widget).performClick();
        assertEquals(1, manager.getAppWidgetIds(widget).length);
    }
}

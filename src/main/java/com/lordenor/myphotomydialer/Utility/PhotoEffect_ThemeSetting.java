/*
 * Keeps user settings in the app's default SharedPreferences behind one shared instance. Each
 * setting pairs a key string with a setter that writes it with commit and a getter that supplies a
 * default when nothing is stored, so a changed key string loses values saved under the old one.
 * Callers must read each key with the type its setter wrote, since reading it with another type
 * throws ClassCastException.
 */
package com.lordenor.myphotomydialer.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class PhotoEffect_ThemeSetting {

    private SharedPreferences pref;
    private static PhotoEffect_ThemeSetting store;

    private String PRE_FIRST_TIME = "firsttime";
    private String PRE_CONTACT_PERMISSSION = "contact_permission";
    private String PRE_No_THANKS = "is_false";
    private String PRE_APP_OPEN_COUNTER = "app_open_counter";
    private String PRE_THEME = "theme";
    private String PRE_IS_SOUND = "is_sound";
    private String PRE_WIDGET_SEARCH = "search";
    private String PRE_DIALPAD_PHOTO = "dialpad_photo";
    private String PRE_BG_POS = "bg_pos";
    private String PRE_OPA_COLOR = "opa_color";
    private String PRE_OPACITY1 = "opacity1";
    private String PRE_OPACITY = "opacity";


    private PhotoEffect_ThemeSetting(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The instance is created on the first call; later calls ignore their Context and return this
     * object. Only the preferences object is kept, not the Context.
     */
    public static PhotoEffect_ThemeSetting getInstance(Context c) {
        if (store == null) {
            store = new PhotoEffect_ThemeSetting(c);
        }
        return store;
    }

    public void setFirsttime(boolean firsttime) {
        // commit writes synchronously on the calling thread and returns success as a boolean,
        // which these setters discard.
        pref.edit().putBoolean(PRE_FIRST_TIME, firsttime).commit();
    }

    public boolean getFirsttime() {
        // Reads true until setFirsttime(false) has been saved.
        return pref.getBoolean(PRE_FIRST_TIME, true);
    }

    public void setContactPermission(boolean is_true) {
        pref.edit().putBoolean(PRE_CONTACT_PERMISSSION, is_true).commit();
    }

    public boolean getContactPermission() {
        return pref.getBoolean(PRE_CONTACT_PERMISSSION, false);
    }
    public void setNoThanks(boolean is_true) {
        pref.edit().putBoolean(PRE_No_THANKS, is_true).commit();
    }

    public boolean getNoThanks() {
        return pref.getBoolean(PRE_No_THANKS, false);
    }

    public void setAppOpenCounter(int count) {
        pref.edit().putInt(PRE_APP_OPEN_COUNTER, count).commit();
    }

    public int getAppOpenCounter() {
        // Defaults to 1, not 0, when no count is saved.
        return pref.getInt(PRE_APP_OPEN_COUNTER, 1);
    }

    public void setIsSound(boolean is_sound) {
        pref.edit().putBoolean(PRE_IS_SOUND, is_sound).commit();
    }

    public boolean getIsSound() {
        return pref.getBoolean(PRE_IS_SOUND, true);
    }

    public void setThemeNo(int position) {
        pref.edit().putInt(PRE_THEME, position).commit();
    }

    public int getThemeNo() {
        // Defaults to theme number 2.
        return pref.getInt(PRE_THEME, 2);
    }
    public void setWIDGETSEARCH(String search) {
        pref.edit().putString(PRE_WIDGET_SEARCH, search).commit();
    }

    public String getWIDGETSEARCH() {
        return pref.getString(PRE_WIDGET_SEARCH, "");
    }
    public void setDialpadPhoto(String photo) {
        pref.edit().putString(PRE_DIALPAD_PHOTO, photo).commit();
    }

    public String getDialpadPhoto() {
        return pref.getString(PRE_DIALPAD_PHOTO, "");
    }
    public void setbgpos(String position) {
        pref.edit().putString(PRE_BG_POS, position).commit();
    }

    public String getbgpos() {
        // The default "1" matches the initial PhotoEffect_AppConst.bgpos.
        return pref.getString(PRE_BG_POS, "1");
    }

    public void setopacity1(String step) {
        pref.edit().putString(PRE_OPACITY1, step).commit();
    }

    public String getopacity1() {
        // Opacity values are stored as text: this one defaults to "0" and getopacity to "0.0", so
        // callers must parse them.
        return pref.getString(PRE_OPACITY1, "0");
    }

    public void setopacity(String alpha) {
        pref.edit().putString(PRE_OPACITY, alpha).commit();
    }

    public String getopacity() {
        return pref.getString(PRE_OPACITY, "0.0");
    }

    public void setopacolor(int color) {
        pref.edit().putInt(PRE_OPA_COLOR, color).commit();
    }

    public int getopacolor() {
        // The default #ffffff parses with full alpha to 0xFFFFFFFF, which is -1 as an int.
        return pref.getInt(PRE_OPA_COLOR, Color.parseColor("#ffffff"));
    }

}

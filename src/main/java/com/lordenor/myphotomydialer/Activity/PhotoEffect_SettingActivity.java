/*
 * Runs a settings screen over a live preview of the dialpad: it loads ads, paints the preview from
 * the stored theme (background photo, tint color and alpha, key drawables and key text colors),
 * and lets the user change each setting. Every setting is read and written through the
 * PhotoEffect_ThemeSetting instance. setTheme reapplies that state in onCreate and again in each
 * onResume, so changes made on the background and theme screens appear when the user comes back.
 * Tapping a row plays one shared jump animation and acts in its end callback. The Done button asks
 * for confirmation, starts or stops the floating widget service, and requests a pinned home-screen
 * shortcut. Keypad taps append to a text buffer and play a click when sound is on.
 */
package com.lordenor.myphotomydialer.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.lordenor.myphotomydialer.AdsFlowWise.AllBannerAds;
import com.lordenor.myphotomydialer.AdsFlowWise.AllIntertitial;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_AppConst;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_ThemeSetting;

/**
 * Implements View.OnClickListener so bindKey can register the activity itself on all twelve keypad
 * frames, with onClick telling them apart by view id.
 */
public class PhotoEffect_SettingActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgbg, ivback, img_0, img_1, img_2, img_3, img_4, img_5, img_6, img_7, img_8, img_9, img_star, img_hash, img_keypad_call, imgopacity, ivDone;
    /**
     * These are static, so each onCreate overwrites them with the views of the newest instance,
     * and they keep pointing at those views after the activity is gone.
     */
    public static TextView txt_0, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8, txt_9, txt_star, txt_hash;
    SharedPreferences appPreferences;
    boolean shorcutEffect;
    boolean floatWidgetEnabled = true;
    boolean isFirstRun = false;

    static SharedPreferences mSharedPreference;
    SharedPreferences.Editor mEditor;
    SeekBar seekopacity;
    public Animation animjump;
    SwitchCompat switchsound;
    ToggleButton ServiceOnOff;
    /**
     * The color starts as white until onCreate loads the stored tint color. The first setTheme
     * call in onCreate runs before that load, so imgopacity is painted white first and then
     * repainted with the stored color once the seek bar is set up.
     */
    int click = 0, currentBackgroundColor = Color.parseColor("#ffffff");
    boolean ServiceOnOffEffect;
    PhotoEffect_ThemeSetting photoEffectThemeSetting;
    LinearLayout lytwidget, lytchangebg, lytkyeboardtheme, lytkeysound, lytchangeopacity, seekbarLL, soundLL, lytchangecolor;
    TextView tvtitle;
    MediaPlayer mediaPlayer = null;
    /**
     * Only ever appended to, one character per keypad tap; onClick shows how it grows.
     */
    String search_txt = "";
    /**
     * Created once in onCreate and reused on every Done tap; each tap sets the message and buttons
     * again before create().
     */
    AlertDialog.Builder builder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoeffect_activity_setting);
        builder = new AlertDialog.Builder(this);
        // Ads are loaded before showAds is called on the same activity.
        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        FrameLayout mainContainer = findViewById(R.id.MainContainer);
        ImageView imgSquare = findViewById(R.id.img_square);

        FrameLayout banner = findViewById(R.id.ban);
        // Two banner slots are filled: one in the main container, with the square image view
        // passed along, and one in the bottom ban frame.
        AllBannerAds.Small_Banner(this, mainContainer,imgSquare);
        AllBannerAds.Small_Banner(this, banner);

        // This one Animation object is shared by every row that animates, and each tap replaces
        // its listener.
        animjump = AnimationUtils.loadAnimation(this, R.anim.jump);

        // Must be assigned before bindKey, because bindKey reads the stored opacity through it.
        photoEffectThemeSetting = PhotoEffect_ThemeSetting.getInstance(this);
        ivback = findViewById(R.id.ivback);
        tvtitle = findViewById(R.id.tvtitle);
        tvtitle.setText("Setting");
        lytchangebg = findViewById(R.id.lytchangebg);
        lytkyeboardtheme = findViewById(R.id.lytkyeboardtheme);
        lytkeysound = findViewById(R.id.lytkeysound);
        lytchangeopacity = findViewById(R.id.lytchangeopacity);

        soundLL = findViewById(R.id.soundLL);
        seekbarLL = findViewById(R.id.seekbarLL);

        lytchangecolor = findViewById(R.id.lytchangecolor);
        lytwidget = findViewById(R.id.lytwidget);

        seekopacity = findViewById(R.id.seekopacity);
        switchsound = findViewById(R.id.switchsound);

        // Binds imgbg, imgopacity and the key views. setTheme and the opacity setup further down
        // use them, so this call has to stay before both.
        bindKey();
        ivDone = findViewById(R.id.ivDone);

        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.setMessage(R.string.dialog_message);
                // setCancelable(false) means back and outside taps do nothing, so the user has to
                // answer Yes or No.
                builder.setMessage("Are You Sure Create ShortCut?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // If the widget flag is off, the stored float-dial flag is cleared
                                // and the service is stopped. Otherwise the service is started
                                // only once drawing over other apps is allowed.
                                if (!floatWidgetEnabled) {

                                    SharedPrefApi.settfloatdial(false, PhotoEffect_SettingActivity.this);
                                    stopService(new Intent(PhotoEffect_SettingActivity.this, FloatWidgetService.class));
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (Settings.canDrawOverlays(PhotoEffect_SettingActivity.this)) {
                                        SharedPrefApi.settfloatdial(true, PhotoEffect_SettingActivity.this);
                                        startService(new Intent(PhotoEffect_SettingActivity.this, FloatWidgetService.class));
                                        // finish only schedules the close, so control still
                                        // returns here and the shortcut request below runs.
                                        // finishAffinity also closes the activities below this one
                                        // in the task that share its affinity.
                                        finish();
                                        finishAffinity();
                                    } else {
                                        String packageName = getPackageName();
                                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
                                        // Opens the system overlay-permission screen for this
                                        // package under request code 102. The service is not
                                        // started on this path, but the shortcut request below
                                        // still runs.
                                        startActivityForResult(myIntent, 102);
                                    }
                                } else {
                                    // Before API 23 the overlay permission is granted at install
                                    // time, so the service starts with no check.
                                    SharedPrefApi.settfloatdial(true, PhotoEffect_SettingActivity.this);
                                    startService(new Intent(PhotoEffect_SettingActivity.this, FloatWidgetService.class));
                                    finish();
                                    finishAffinity();
                                }
                                // Runs after whichever of the three branches was taken, so every
                                // Yes asks for a shortcut.
                                addShortcutToHomeScreen(PhotoEffect_SettingActivity.this);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes the dialog and only shows a toast; no setting changes.
                                dialog.cancel();
                                Toast.makeText(getApplicationContext(),
                                        "you choose no action for alertbox",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                //Creating dialog box
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        setTheme();
        // One player is created for the whole activity. setvalues plays it on each key tap and
        // onDestroy releases it.
        mediaPlayer = MediaPlayer.create(this, R.raw.buttonclick);

        lytchangebg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener can be set after startAnimation because onAnimationEnd fires later.
                // Since the animation is shared, the row tapped last decides what runs when it
                // ends.
                lytchangebg.startAnimation(animjump);
                animjump.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Opens the background-photo screen once the jump ends. onResume then
                        // redraws the preview with any new photo.
                        startActivity(new Intent(PhotoEffect_SettingActivity.this, PhotoEffect_ChangePhotoEffectBackgroundActivity.class));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        lytkyeboardtheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lytkyeboardtheme.startAnimation(animjump);
                animjump.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Opens the theme picker after the animation. The chosen theme number is
                        // applied by setTheme in onResume.
                        callThemes();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
        lytchangeopacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The opacity and sound panels are shown one at a time: this row shows the seek
                // bar and hides the sound switch.
                soundLL.setVisibility(View.GONE);
                seekbarLL.setVisibility(View.VISIBLE);
            }
        });

        lytkeysound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the sound switch and hides the seek bar, the reverse of the opacity row.
                soundLL.setVisibility(View.VISIBLE);
                seekbarLL.setVisibility(View.GONE);
            }
        });


        // The switch is synced to the stored value before its listener is attached, so this
        // initial setChecked writes nothing and shows no toast.
        if (photoEffectThemeSetting.getIsSound()) {
            switchsound.setChecked(true);
        } else {
            switchsound.setChecked(false);
        }


        switchsound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle saves the new value at once, and setvalues reads it on the next key
                // tap.
                if (isChecked) {
                    photoEffectThemeSetting.setIsSound(true);
                    Toast.makeText(PhotoEffect_SettingActivity.this, "Key Touch Sound On", Toast.LENGTH_SHORT).show();
                } else {
                    photoEffectThemeSetting.setIsSound(false);
                    Toast.makeText(PhotoEffect_SettingActivity.this, "Key Touch Sound Off", Toast.LENGTH_SHORT).show();
                }
            }
        });

        lytwidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lytwidget.startAnimation(animjump);
                animjump.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Opens the widget screen when the jump animation ends.
                        callWidget();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });


        // Progress runs from 0 to 9. It is stored as a string in opacity1, and the alpha derived
        // from it is stored in opacity. For example, progress 7 gives an alpha of about 0.7, and
        // the maximum of 9 gives 0.9, so the tint never becomes fully opaque.
        seekopacity.setMax(9);
        // The stored opacity1 string has to parse as an integer. Because the listener is attached
        // only after this call, setting the initial progress saves nothing.
        seekopacity.setProgress(Integer.parseInt(photoEffectThemeSetting.getopacity1()));
        currentBackgroundColor = photoEffectThemeSetting.getopacolor();
        imgopacity.setBackgroundColor(currentBackgroundColor);
        imgopacity.setAlpha(Float.parseFloat(photoEffectThemeSetting.getopacity()));

        seekopacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Both values are saved on every step of a drag, not just when the drag stops, and
                // the preview alpha is reread from the value just saved.
                photoEffectThemeSetting.setopacity1("" + i);
                photoEffectThemeSetting.setopacity("" + getConvertedValue(i));
                imgopacity.setAlpha(Float.parseFloat(photoEffectThemeSetting.getopacity()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        lytchangecolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lytchangecolor.startAnimation(animjump);
                animjump.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Opens a flower-wheel color picker that starts at the current tint color.
                        // Nothing happens while picking; the color is applied only when OK is
                        // pressed.
                        ColorPickerDialogBuilder
                                .with(PhotoEffect_SettingActivity.this)
                                .setTitle("Choose color")
                                .initialColor(currentBackgroundColor)
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(12)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {
                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        Log.e("---color", selectedColor + "");
                                        // The color is saved first, then copied into the field, so
                                        // the next picker starts from it and setTheme paints it on
                                        // resume.
                                        photoEffectThemeSetting.setopacolor(selectedColor);
                                        currentBackgroundColor = selectedColor;
                                        imgopacity.setBackgroundColor(currentBackgroundColor);

                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .build()
                                .show();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });


        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, so the first-time flag is checked
                // here too.
                onBackPressed();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Frees the player's native resources. The null check covers the case where onCreate never
        // reached the create call.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Inflates the permission layout into a plain Dialog. One option closes it and opens the
     * system accessibility settings; the other only closes it.
     */
    public void show_exit_dialog() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.jsbrlwos_dialog_permission, null);

        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.show();

        TextView intent_accessibility = view.findViewById(R.id.intent_accessibility);
        intent_accessibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        });

        TextView system_alert = view.findViewById(R.id.system_alert);
        system_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    public boolean checkSystemAlertWindowPermission() {
        return true;
    }

    /**
     * Looks up the preview views and registers this activity as the click listener for the twelve
     * key frames. The last line needs photoEffectThemeSetting to be set already, and the stored
     * opacity has to parse as a float.
     */
    private void bindKey() {
        imgbg = findViewById(R.id.imgbg);
        imgopacity = findViewById(R.id.imgopacity);


        txt_0 = findViewById(R.id.txt_0);
        txt_1 = findViewById(R.id.txt_1);
        txt_2 = findViewById(R.id.txt_2);
        txt_3 = findViewById(R.id.txt_3);
        txt_4 = findViewById(R.id.txt_4);
        txt_5 = findViewById(R.id.txt_5);
        txt_6 = findViewById(R.id.txt_6);
        txt_7 = findViewById(R.id.txt_7);
        txt_8 = findViewById(R.id.txt_8);
        txt_9 = findViewById(R.id.txt_9);
        txt_star = findViewById(R.id.txt_star);
        txt_hash = findViewById(R.id.txt_hash);

        img_0 = findViewById(R.id.img_0);
        img_1 = findViewById(R.id.img_1);
        img_2 = findViewById(R.id.img_2);
        img_3 = findViewById(R.id.img_3);
        img_4 = findViewById(R.id.img_4);
        img_5 = findViewById(R.id.img_5);
        img_6 = findViewById(R.id.img_6);
        img_7 = findViewById(R.id.img_7);
        img_8 = findViewById(R.id.img_8);
        img_9 = findViewById(R.id.img_9);
        img_hash = findViewById(R.id.img_hash);
        img_star = findViewById(R.id.img_star);

        img_keypad_call = findViewById(R.id.img_keypad_call);

        // Clicks on the frames around each key, not on their images or labels, are what reach
        // onClick.
        findViewById(R.id.fl_0).setOnClickListener(this);
        findViewById(R.id.fl_1).setOnClickListener(this);
        findViewById(R.id.fl_2).setOnClickListener(this);
        findViewById(R.id.fl_3).setOnClickListener(this);
        findViewById(R.id.fl_4).setOnClickListener(this);
        findViewById(R.id.fl_5).setOnClickListener(this);
        findViewById(R.id.fl_6).setOnClickListener(this);
        findViewById(R.id.fl_7).setOnClickListener(this);
        findViewById(R.id.fl_8).setOnClickListener(this);
        findViewById(R.id.fl_9).setOnClickListener(this);
        findViewById(R.id.fl_star).setOnClickListener(this);
        findViewById(R.id.fl_hash).setOnClickListener(this);
        imgopacity.setAlpha(Float.parseFloat(photoEffectThemeSetting.getopacity()));
    }

    /**
     * Redraws the preview from the stored settings. The background photo is kept as a Base64
     * string, decoded to a bitmap here; a null or empty value falls back to default_bg.
     */
    public void setTheme() {

        if (photoEffectThemeSetting.getDialpadPhoto() != null && !photoEffectThemeSetting.getDialpadPhoto().isEmpty()) {
            imgbg.setBackgroundDrawable(new BitmapDrawable(getResources(), PhotoEffect_AppConst.decodeBase64(photoEffectThemeSetting.getDialpadPhoto())));

        } else {

            imgbg.setBackgroundResource(R.drawable.default_bg);
        }
        // Uses the field, not the stored color. On the first call from onCreate the field is still
        // white.
        imgopacity.setBackgroundColor(currentBackgroundColor);
        imgopacity.setAlpha(Float.parseFloat(photoEffectThemeSetting.getopacity()));

        // The stored theme number indexes both button_selector and button_txt_color, so it has to
        // be a valid index into each array. Every key gets the same selector drawable.
        img_0.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_1.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_2.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_3.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_4.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_5.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_6.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_7.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_8.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_9.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_star.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_hash.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);

        // button_txt_color holds color resource ids, so each entry is resolved through
        // getResources().getColor before it is applied.
        txt_0.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_1.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_2.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_3.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_4.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_5.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_6.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_7.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_8.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_9.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_hash.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_star.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));

    }

    /**
     * Each key appends its character and plays the click. For example, tapping 1, # and 2 leaves
     * "1#2" in search_txt. Ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_0:
                search_txt = search_txt + "0";
                setvalues();
                break;
            case R.id.fl_1:
                search_txt = search_txt + "1";
                setvalues();
                break;
            case R.id.fl_2:
                search_txt = search_txt + "2";
                setvalues();
                break;
            case R.id.fl_3:
                search_txt = search_txt + "3";
                setvalues();
                break;
            case R.id.fl_4:
                search_txt = search_txt + "4";
                setvalues();
                break;
            case R.id.fl_5:
                search_txt = search_txt + "5";
                setvalues();
                break;
            case R.id.fl_6:
                search_txt = search_txt + "6";
                setvalues();
                break;
            case R.id.fl_7:
                search_txt = search_txt + "7";
                setvalues();
                break;
            case R.id.fl_8:
                search_txt = search_txt + "8";
                setvalues();
                break;
            case R.id.fl_9:
                search_txt = search_txt + "9";
                setvalues();
                break;
            case R.id.fl_hash:
                search_txt = search_txt + "#";
                setvalues();
                break;
            case R.id.fl_star:
                search_txt = search_txt + "*";
                setvalues();
                break;
        }
    }

    /**
     * Opens the theme picker. The new theme shows when this screen resumes.
     */
    public void callThemes() {
        startActivity(new Intent(this, PhotoEffect_ChangePhotoEffectThemeActivity.class));
    }

    /**
     * Opens the widget screen.
     */
    public void callWidget() {
        startActivity(new Intent(this, PhotoEffect_AddWidgetActivity.class));
    }

    /**
     * Plays the click only when sound is on. Calling start on a player that has finished playing
     * restarts it from the beginning, and calling it while the sound is still playing has no
     * effect.
     */
    public void setvalues() {
        if (photoEffectThemeSetting.getIsSound()) {
            mediaPlayer.start();
        } else {
            Log.i("media player", "nothing to do");
        }
    }

    /**
     * With the first-time flag set, the activity just finishes; otherwise the default back
     * handling runs.
     */
    public void onBackPressed() {
        if (photoEffectThemeSetting.getFirsttime()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTheme();
    }

    /**
     * Returns true only when accessibility is turned on globally and this package's name appears
     * in the list of enabled services. If the global flag is missing, the caught exception leaves
     * it at 0, so the method returns false.
     */
    public boolean isAccessibilitySettingsOn() {
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(this.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException ignored) {

        }

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                // Case-insensitive substring test on the colon-separated list. For example, a list
                // holding "x.y/.A:com.lordenor.myphotomydialer/.S" matches this package.
                return settingValue.toLowerCase().contains(this.getPackageName().toLowerCase());
            }
        }
        return false;
    }

    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;

    /**
     * Builds a launcher intent for the shortcut dialpad screen with the MAIN action and asks the
     * launcher to pin it. If the launcher cannot pin shortcuts, nothing happens.
     */
    public void addShortcutToHomeScreen(Context mContext) {
        Intent shortcutIntent = new Intent(mContext, PhotoEffect_DialpadActivityShrotcut.class);
        shortcutIntent.setAction("android.intent.action.MAIN");

        if (ShortcutManagerCompat.isRequestPinShortcutSupported(mContext)) {
            // The fixed id "#1" means every request describes the same shortcut rather than adding
            // a new one.
            ShortcutInfoCompat pinShortcutInfo =
                    new ShortcutInfoCompat.Builder(mContext, "#1").setIntent(shortcutIntent)
                            .setShortLabel("Photo Phone Dialer - shortcut")
                            .setIcon(IconCompat.createWithResource(mContext, R.drawable.logo))
                            .build();

            // No callback is passed, so this code gets no signal when the user accepts or declines
            // the pin request.
            ShortcutManagerCompat.requestPinShortcut(mContext, pinShortcutInfo, null);
        }
    }

    /**
     * Maps seek bar progress to an alpha at 0.1 per step. For example, 3 gives about 0.3 and 0
     * gives 0, which hides the tint.
     */
    public float getConvertedValue(int intVal) {
        return .1f * intVal;
    }
}

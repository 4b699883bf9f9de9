/*
 * Runs the home screen: it starts interstitial and banner ads, drives a chain of runtime
 * permission requests and opens a feature screen for each tile tapped. onCreate sends at most one
 * request. That is code 100 or code 10, or else, when any of the six permissions checked by
 * CheckingPermissionIsEnabledOrNot is missing, the code 7 request from RequestMultiplePermission
 * directly. The local flag requested stops the later checks in onCreate from sending a second
 * request. onRequestPermissionsResult turns a code 100 or 10 result into the code 7 request while
 * any of those six is still missing, and reports the code 7 result with a toast. Write-settings
 * and overlay access are asked for by opening system settings screens rather than by runtime
 * requests.
 */
package com.lordenor.myphotomydialer.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lordenor.myphotomydialer.AdsFlowWise.AllBannerAds;
import com.lordenor.myphotomydialer.AdsFlowWise.AllIntertitial;
import com.lordenor.myphotomydialer.CallerTune.RingtoneModuleActivity;
import com.lordenor.myphotomydialer.Mp3CutterRing.RingdroidSelectActivity;
import com.lordenor.myphotomydialer.NameRingtone.CreateRingtone;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.WhatsApp.MainActivity_whats;

/**
 * Home screen. It loads ads, asks for permissions in several passes, one at a time, and then wires
 * each tile to its feature screen.
 */
public class PhotoEffect_HomeActivity extends AppCompatActivity {


    /**
     * Sent from onCreate with request code 100. Only one request can be pending, so its result in
     * onRequestPermissionsResult goes on to the code 7 request.
     */
    String[] permissionList =
            {Manifest.permission.INTERNET,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    "android.permission.ACTION_MANAGE_OVERLAY_PERMISSION",
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECEIVE_BOOT_COMPLETED,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_NETWORK_STATE};


    LinearLayout btndialpad , btncontact , btnsetting ;
    LinearLayout btnwhatsapp,nameringtone,mywork;

    LinearLayout mp3cutter, callertune;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoeffect_activity_home);
        // Set once a request is sent, so the later blocks in onCreate skip theirs; below API M it
        // stays false, leaving the choice to the try block further down.
        boolean requested = false;

        AllIntertitial.loadAds(this);
        AllIntertitial.diffAds(this);


        FrameLayout MainContainer = findViewById(R.id.MainContainer);
        ImageView img_square = findViewById(R.id.img_square);
        FrameLayout ban = findViewById(R.id.ban);
        AllBannerAds.Small_Banner(PhotoEffect_HomeActivity.this, MainContainer, img_square);
        AllBannerAds.Small_Banner(PhotoEffect_HomeActivity.this, ban);



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Write-settings access is a special permission that a runtime request cannot grant,
            // so the system screen for this package is opened; the activity does not wait for it
            // and goes straight on to the runtime checks below.
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }

            // If any one of these is missing, the whole permissionList is requested again.
            if (ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PhotoEffect_HomeActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The array sent here holds more than the ten entries tested above, among them
                // ACCESS_FINE_LOCATION and the overlay string.
                requestPermissions(permissionList, 100);
                requested = true;
            }

        }

        // Reached only when the block above sent nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !requested) {
            // Because && binds tighter than ||, this reads as SYSTEM_ALERT_WINDOW denied, or else
            // the overlay string granted together with any of the eight listed permissions denied.
            // Example: SYSTEM_ALERT_WINDOW granted and the overlay string not granted makes the
            // whole test false, whatever else is missing.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    "android.permission.ACTION_MANAGE_OVERLAY_PERMISSION") == PackageManager.PERMISSION_GRANTED && (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                // Like code 100, the result of code 10 goes on to the code 7 request.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                        .SYSTEM_ALERT_WINDOW, "android.permission.ACTION_MANAGE_OVERLAY_PERMISSION", Manifest.permission.WRITE_SETTINGS,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                        .READ_PHONE_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        10);
                requested = true;
            }
        }

        // Any exception from the check or the request is caught and dropped, so the tile setup
        // below still runs.
        try {
            // With all six granted this only logs; otherwise the code 7 request goes out here, but
            // only when neither earlier request was sent, since their results already lead to code
            // 7.
            if (CheckingPermissionIsEnabledOrNot()) {
                Log.e("FirstActivity.this", "onCreate: All CheckPermissions Granted Successfully");
            } else if (!requested) {
                RequestMultiplePermission();
            }
        } catch (Exception e) {
        }


        // Each lookup must find a view in the layout set above, because its listener is attached
        // without a null check.
        btndialpad = findViewById(R.id.dialpadRL);
        btncontact = findViewById(R.id.contactRL);
        btnsetting = findViewById(R.id.settingRL);
        btnwhatsapp = findViewById(R.id.wpstatussever);

        nameringtone = findViewById(R.id.nameringtone);

        mywork = findViewById(R.id.mywork);


        mp3cutter = findViewById(R.id.mp3cutter);
        callertune = findViewById(R.id.callertune);

        // Three tiles go through the call helpers further down and the other five start their
        // screens inline; either way the tile only launches an activity with no extras.
        btndialpad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDialpad();
            }
        });

        btncontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callContact();
            }
        });
        btnsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callSetting();
            }
        });

        callertune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PhotoEffect_HomeActivity.this, RingtoneModuleActivity.class));
            }
        });

        mp3cutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PhotoEffect_HomeActivity.this, RingdroidSelectActivity.class));
            }
        });

        mywork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PhotoEffect_HomeActivity.this, MainWorkActivity.class));

            }
        });


        nameringtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PhotoEffect_HomeActivity.this, CreateRingtone.class));
            }
        });


        btnwhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PhotoEffect_HomeActivity.this, MainActivity_whats.class));
            }
        });


    }

    /**
     * Codes 100 and 10 go on to the code 7 request from RequestMultiplePermission, which has the
     * toast. Indexes 0 to 5 follow the first six entries of that array, in order: INTERNET,
     * ACCESS_NETWORK_STATE, ACCESS_WIFI_STATE, SYSTEM_ALERT_WINDOW, the overlay string and
     * READ_EXTERNAL_STORAGE. The two overlay entries are granted on a settings screen, never here,
     * and WRITE_EXTERNAL_STORAGE and WAKE_LOCK, at 6 and 7, do not affect the toast either.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
            case 10:
                // The code 7 request goes out only while some of the six checked permissions are
                // missing, so a full grant ends the chain here with no toast.
                if (!CheckingPermissionIsEnabledOrNot()) {
                    RequestMultiplePermission();
                }
                break;
            case 7: {
                // Android delivers an empty grantResults when the request is cancelled, and then
                // no toast is shown.
                if (grantResults.length > 0) {
                    boolean Accessinternet = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean AccessNetworkState = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean AccessWifiState = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean ReadExternalStorage = grantResults[5] == PackageManager.PERMISSION_GRANTED;

                    // Example: INTERNET, ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE granted but
                    // READ_EXTERNAL_STORAGE denied at index 5 shows Permission Denied.
                    if (Accessinternet && AccessNetworkState && AccessWifiState && ReadExternalStorage) {
                        Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Overlay drawing is granted on a system settings screen, not by a runtime request. When it is
     * missing, this opens that screen for this package with request code 5469, the code that
     * onActivityResult looks for. Below API M nothing happens.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (!Settings.canDrawOverlays(this)) {
                String package_name = getPackageName();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + package_name));
                startActivityForResult(intent, 5469);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 5469 code sent by checkPermission; other codes, including 200 from the
        // write-settings dialog, get only the superclass handling.
        if (requestCode == 5469) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        }
    }




    /**
     * Shows a dialog when write-settings access is missing and then, without waiting for the
     * user's choice, sends the code 7 runtime request, so both can be on screen together. Yes
     * opens the write-settings screen with code 200; No only dismisses the dialog.
     */
    private void RequestMultiplePermission() {

        //android m or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                new AlertDialog.Builder(this)
                        .setTitle("Allow Permission to change ringtone settings")
                        .setMessage("Please allow permission to change audio settings of your phone.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                final String packageName = getPackageName();
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + packageName)), 200);
                            }
                        }).setNegativeButton("No", null)
                        .show();
            }
        }

        // The order of this array fixes the grantResults indexes read in the code 7 case of
        // onRequestPermissionsResult, so inserting or moving an entry shifts them.
        ActivityCompat.requestPermissions(PhotoEffect_HomeActivity.this, new String[]
                {
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        "android.permission.ACTION_MANAGE_OVERLAY_PERMISSION",
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK
                }, 7);
    }


    /**
     * True only when all six are granted. They are the array sent by RequestMultiplePermission
     * without its two overlay entries, so true means the code 7 request is not needed.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE);
        int ThirdPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE);
        int FourthPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int FifthPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int SixthPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WAKE_LOCK);


        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ThirdPermissionResult == PackageManager.PERMISSION_GRANTED &&
                FourthPermissionResult == PackageManager.PERMISSION_GRANTED &&
                FifthPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SixthPermissionResult == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Each of the three call helpers starts one screen with a plain explicit intent and no extras.
     */
    public void callDialpad() {
        startActivity(new Intent(PhotoEffect_HomeActivity.this, PhotoEffect_DialpadActivity.class));
    }

    public void callContact() {
        startActivity(new Intent(PhotoEffect_HomeActivity.this, PhotoEffect_PhotoEffect_ContactActivity.class));
    }

    public void callSetting(){
        startActivity(new Intent(PhotoEffect_HomeActivity.this, PhotoEffect_SettingActivity.class));
    }

    @Override
    public void onBackPressed() {
        // finish is called in place of the superclass handling, so back always closes this screen.
        finish();
    }


}

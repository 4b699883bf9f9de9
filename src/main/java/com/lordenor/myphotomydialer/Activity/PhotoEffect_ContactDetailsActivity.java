/*
 * Reads a contact's name and number from the launching intent and shows them with a round letter
 * avatar whose color is derived from the name. The call button first runs the Dexter permission
 * check, which calls callPhone only when CALL_PHONE is granted. callPhone sends ACTION_CALL, which
 * places the call directly rather than opening a dialer.
 */
package com.lordenor.myphotomydialer.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.TextImageView.PhotoEffect_ColorGenerator;
import com.lordenor.myphotomydialer.TextImageView.PhotoEffect_TextDrawable;

import java.util.List;

/**
 * Shows the contact passed in the "name" and "number" extras, with its lettered avatar, and dials
 * the number the way the dialpad does.
 */
public class PhotoEffect_ContactDetailsActivity extends AppCompatActivity {

    String name, number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoeffect_activity_contact_details);

        // Both extras must be present. The avatar takes the first character of name, so a null
        // name throws a NullPointerException and an empty one throws a
        // StringIndexOutOfBoundsException.
        name = getIntent().getStringExtra("name");
        number = getIntent().getStringExtra("number");

        ((TextView) findViewById(R.id.tvname)).setText(name);
        ((TextView) findViewById(R.id.tvnumber)).setText(number);
        ((ImageView) findViewById(R.id.imgText)).setImageDrawable(PhotoEffect_TextDrawable.builder()
                .buildRound(String.valueOf(name.charAt(0)), PhotoEffect_ColorGenerator.MATERIAL.getColor(name)));

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves the same as the system back key.
                onBackPressed();
            }
        });
        findViewById(R.id.details_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MpermissionCall();
            }
        });
    }

    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        // ACTION_CALL needs CALL_PHONE granted at run time, so callers should go through
        // MpermissionCall, as the button does.
        startActivity(intent);
    }

    /**
     * Dials only once CALL_PHONE is granted; a refusal ends the attempt.
     */
    public void MpermissionCall() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CALL_PHONE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            callPhone();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the request shows the system permission dialog again without
                        // first showing an explanation.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}

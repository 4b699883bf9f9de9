/*
 * Start screen that, on creation, fetches the promoted-app lists in the background and then either
 * blocks the screen with a link dialog or shows interstitial and banner ads, depending on
 * Const.cf. Its buttons open the photo-effect home screen, share the app, show a rate dialog, or
 * open MoreActivity. loadAppData refills the static lists in AllCommonKeyPlace that MoreActivity
 * reads later, so a grid opened before the response arrives shows the earlier contents. Back
 * presses never close the activity directly; they open an exit dialog whose "yes" button starts
 * ExitActivity.
 */
package com.lordenor.myphotomydialer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lordenor.myphotomydialer.Activity.PhotoEffect_HomeActivity;
import com.lordenor.myphotomydialer.AdsFlowWise.AllBannerAds;
import com.lordenor.myphotomydialer.AdsFlowWise.AllIntertitial;
import com.lordenor.myphotomydialer.AdsFlowWise.Const;
import com.lordenor.myphotomydialer.sdkad.APIInterface;
import com.lordenor.myphotomydialer.sdkad.AllCommonKeyPlace;
import com.lordenor.myphotomydialer.sdkad.AppData;
import com.lordenor.myphotomydialer.sdkad.Common;
import com.lordenor.myphotomydialer.sdkad.ExitActivity;
import com.lordenor.myphotomydialer.sdkad.MainAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FirstActivity extends AppCompatActivity {

    LinearLayout rltv_btn_strt;
    ImageView btn_rate;
    ImageView btn_share;
    ImageView btn_more;
    /**
     * Holds the most recently built rate dialog so its close button's listener can dismiss it;
     * each tap on the rate button replaces it with a new Dialog.
     */
    Dialog dialog;

    private RecyclerView recycler_view;
    private TextView txt_no_internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        loadAppData();


        // String.matches tests the whole string as a regular expression, so only the exact text
        // "true" takes this branch; "TRUE" or "true " go to the ad branch.
        if (Const.cf.matches("true")){
            final Dialog dialog1=new Dialog(FirstActivity.this,R.style.Theme_Dialog);
            dialog1.setContentView(R.layout.dig_rd);
            // The dialog cannot be cancelled, and the download button opens Const.curl without
            // dismissing it, so the dialog is still showing when the user comes back.
            dialog1.setCancelable(false);
            dialog1.findViewById(R.id.down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Const.curl));
                    startActivity(intent);

                }});
            dialog1.show();

        }else {

            AllIntertitial.loadAds(FirstActivity.this);
            AllIntertitial.showAds(FirstActivity.this);


            FrameLayout frameLayout = findViewById(R.id.MainContainer);
            ImageView imgsquare = findViewById(R.id.img_square);
            AllBannerAds.Small_Banner(FirstActivity.this, frameLayout, imgsquare);

        }

        // The buttons are wired after the if/else, so they get their listeners in both branches,
        // even while the blocking dialog covers them.
        rltv_btn_strt = findViewById(R.id.btn_start);
        btn_rate = findViewById(R.id.btn_rate);
        btn_share = findViewById(R.id.btn_share);
        btn_more = findViewById(R.id.btn_more);


        rltv_btn_strt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstActivity.this, PhotoEffect_HomeActivity.class));
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.shareApp(FirstActivity.this);
            }
        });

        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, so no state carries over from an earlier
                // rate dialog.
                dialog = new Dialog(FirstActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                dialog.setCancelable(true);
                dialog.setContentView(R.layout.rate_dialoog);
                TextView ratenoww = dialog.findViewById(R.id.ratenoww);

                TextView dialog_close = dialog.findViewById(R.id.dialog_close);
                dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                ratenoww.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Common.rateApp(FirstActivity.this);
                    }
                });
                dialog.show();

            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstActivity.this, MoreActivity.class));

            }
        });

    }

    /**
     * Loads the promoted apps from the cross-promotion service into AllAppData and HotData, which
     * More apps and the exit screen show. On failure the lists are left as they are.
     */
    private void loadAppData() {
        // Callbacks are delivered on the main thread, so the shared lists are changed on the same
        // thread the activities use to read them.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.ad_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build();
        // enqueue returns at once; onCreate goes on while the request runs, and the lists change
        // only when onResponse is called later.
        retrofit.create(APIInterface.class).doGetListResources().enqueue(new Callback<MainAd>() {
            @Override
            public void onResponse(Call<MainAd> call, Response<MainAd> response) {
                MainAd mainAd = response.body();
                // null when the service answers with an HTTP error: the lists stay as they are.
                if (mainAd == null) {
                    return;
                }
                // Each list is rebuilt in full, not merged, so entries from an earlier response do
                // not survive a new one.
                fill(AllCommonKeyPlace.AllAppData, mainAd.getAccountwiseApps());
                fill(AllCommonKeyPlace.HotData, mainAd.getAllHotlinks());
            }

            @Override
            public void onFailure(Call<MainAd> call, Throwable t) {
            }
        });
    }

    /**
     * AppData's field names are the records' JSON keys, so Gson copies every field across.
     */
    private static void fill(ArrayList<AppData> list, List<?> records) {
        // Round-trips each record through a JSON tree, so records of any type become AppData;
        // three records in yield three AppData objects, in the same order.
        Gson gson = new Gson();
        // Clearing first means an empty records list leaves the target list empty.
        list.clear();
        for (Object record : records) {
            list.add(gson.fromJson(gson.toJsonTree(record), AppData.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * super.onBackPressed is not called, so Back never closes this activity by itself; each press
     * opens a new exit dialog.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(FirstActivity.this);
        dialog.setContentView(R.layout.exit_dialog);
        // Not cancellable, so only the yes and no buttons close the dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        FrameLayout frameLayout = dialog.findViewById(R.id.MainContainer);
        ImageView imageView = dialog.findViewById(R.id.img_square);
        AllBannerAds.Large_Banner(FirstActivity.this, frameLayout,imageView);

        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here; it stays on the back stack under
                // ExitActivity.
                FirstActivity.this.startActivity(new Intent(FirstActivity.this.getApplicationContext(), ExitActivity.class));
                dialog.dismiss();
            }
        });
    }

}

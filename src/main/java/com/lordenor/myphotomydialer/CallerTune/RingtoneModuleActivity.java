/*
 * Shows five tabs of ringtone categories, each with its own RecyclerView filled from a JSON list
 * fetched over HTTP. onCreate wires the views, ads and tab buttons, then selects the first tab
 * after a short delay. Each tab click queues a category request, shows only that tab's list,
 * recolours the labels and stops the player held in PopularAdapter's static field. Every loader
 * posts to the shared Volley queue; its response listener turns the "data" array into strings and
 * attaches a fresh PopularAdapter to one list, while failures go to loadFailed. The queue must
 * exist before any load, which onCreate ensures by creating it before the delayed first load and
 * the listeners; onDestroy stops it.
 */
package com.lordenor.myphotomydialer.CallerTune;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lordenor.myphotomydialer.AdsFlowWise.AllBannerAds;
import com.lordenor.myphotomydialer.AdsFlowWise.AllIntertitial;
import com.lordenor.myphotomydialer.MoreActivity;
import com.lordenor.myphotomydialer.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the framework Activity directly, so both the toolbar back view and the system back key
 * end up in the overridden onBackPressed below.
 */
public class RingtoneModuleActivity extends Activity {

    /**
     * Rebuilt as a new list on each successful response, so it holds only the category whose
     * response arrived last; that list is handed to the new adapter.
     */
    ArrayList<String> ringtoneData_list;
    RecyclerView ringtone_data_list;

    /**
     * Points at the adapter built by the most recent response of any category; each RecyclerView
     * keeps its own adapter once set, so overwriting this field does not clear other tabs.
     */
    PopularAdapter mAdapter;

    ImageView tvBack;
    private ProgressBar progressBar;
    String newString;
    /**
     * Base address ending in an open category query parameter; each loader appends a fixed
     * category word, for example JSON_URL + "Alarm".
     */
    private String JSON_URL = "http://ringtones.example/app/app/JustCallTuneData.php?catname=";
    /**
     * The five tabs line up by position across these labels, buttons and lists: new, bollywood,
     * alarm, guitar and bird. The bird tab loads the "Love" category and the guitar tab loads
     * "Instrument".
     */
    public TextView txtnew, txt_bollywood, txt_alarm, txt_guitar, txt_bird;
    public LinearLayout btnnew, btn_bollywood, btn_alarm, btn_guitar, btn_bird;
    /**
     * One list per tab. Hidden lists are only made INVISIBLE, so they keep their adapters, and
     * returning to a tab shows its old rows until the new response replaces the adapter.
     */
    RecyclerView rlnew, rlbollywood, rlalarm, rlguitar, rlbird;
    /**
     * Blinking view that opens MoreActivity when tapped.
     */
    LinearLayout icnads;
    /**
     * One queue for every category load, stopped when the screen is destroyed.
     */
    RequestQueue requestQueue;
    /**
     * Shared by every category load. On network and HTTP failures the current list is unchanged.
     */
    final Response.ErrorListener loadFailed = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Volley delivers this callback on the main thread, so touching the progress bar and
            // showing a Toast here is allowed.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(RingtoneModuleActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_module);

        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        FrameLayout LayoutBanner = findViewById(R.id.MainContainer);
        ImageView img_square = findViewById(R.id.img_square);
        FrameLayout LayoutBanner_ab = findViewById(R.id.ban);
        AllBannerAds.Small_Banner(RingtoneModuleActivity.this, LayoutBanner, img_square);
        AllBannerAds.Small_Banner(RingtoneModuleActivity.this, LayoutBanner_ab);

        btnnew = findViewById(R.id.btn_new);
        btn_bollywood = findViewById(R.id.btn_bollywood);
        btn_alarm = findViewById(R.id.btn_alarm);
        btn_bird = findViewById(R.id.btn_bird);
        btn_guitar = findViewById(R.id.btn_guitar);

        txtnew = findViewById(R.id.txtnew);
        txt_bollywood = findViewById(R.id.txtbollywood);
        txt_alarm = findViewById(R.id.txtalarm);
        txt_bird = findViewById(R.id.txtbird);
        txt_guitar = findViewById(R.id.txtguitar);
        tvBack = findViewById(R.id.tvBack);
        icnads = findViewById(R.id.tvads);

        // Fades the ads icon from transparent to opaque over 500 ms and back again, repeating
        // forever, so one fade-in and fade-out pair takes about 1000 ms.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.tvads).setAnimation(anim);

        // Assigned before any request can be queued, so loadFailed and every response listener
        // find it set.
        progressBar = findViewById(R.id.progress1);

        rlnew = findViewById(R.id.rlnew);
        rlbollywood = findViewById(R.id.rlbollawood);
        rlalarm = findViewById(R.id.rlalarm);
        rlbird = findViewById(R.id.rlbird);
        rlguitar = findViewById(R.id.rlguitar);
        // Created before the delayed first load and before any tab listener is set, so every
        // loader finds a queue to add to.
        requestQueue = Volley.newRequestQueue(this);


        // The Handler is bound to the main looper here, so this runs on the UI thread 300 ms later
        // and selects the first tab the same way btnnew does, without touching the player.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFeturedListHindi("Hindi");
                rlnew.setVisibility(View.VISIBLE);
                rlbollywood.setVisibility(View.INVISIBLE);
                rlalarm.setVisibility(View.INVISIBLE);
                rlbird.setVisibility(View.INVISIBLE);
                rlguitar.setVisibility(View.INVISIBLE);
                // The selected tab's label takes tabredclr and the other four go white; every tab
                // handler below repeats this pattern for its own label.
                txtnew.setTextColor(getResources().getColor(R.color.tabredclr));
                txt_bollywood.setTextColor(getResources().getColor(R.color.white));
                txt_alarm.setTextColor(getResources().getColor(R.color.white));
                txt_bird.setTextColor(getResources().getColor(R.color.white));
                txt_guitar.setTextColor(getResources().getColor(R.color.white));

            }
        }, 300);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RingtoneModuleActivity.super.onBackPressed();
            }
        });

        icnads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RingtoneModuleActivity.this, MoreActivity.class));
            }
        });

        // The request is only queued here; the list switch and colours below take effect at once,
        // while the rows arrive later in the response listener.
        btnnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadFeturedListHindi("Hindi");
                rlnew.setVisibility(View.VISIBLE);
                rlbollywood.setVisibility(View.INVISIBLE);
                rlalarm.setVisibility(View.INVISIBLE);
                rlbird.setVisibility(View.INVISIBLE);
                rlguitar.setVisibility(View.INVISIBLE);
                txtnew.setTextColor(getResources().getColor(R.color.tabredclr));
                txt_alarm.setTextColor(getResources().getColor(R.color.white));
                txt_bollywood.setTextColor(getResources().getColor(R.color.white));
                txt_bird.setTextColor(getResources().getColor(R.color.white));
                txt_guitar.setTextColor(getResources().getColor(R.color.white));
                // Stops whatever row is playing in any tab, because mp is a static field shared by
                // all PopularAdapter instances. Exceptions from the player, such as
                // IllegalStateException when it is not in a stoppable state, are printed and
                // swallowed so the tab switch still completes.
                try {
                    if (PopularAdapter.mp != null) {
                        PopularAdapter.mp.stop();
                        PopularAdapter.mp.reset();
                        PopularAdapter.mp.release();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Same steps as btnnew, for the Bollywood category and rlbollywood.
        btn_bollywood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFeturedBollywood("Bollywood");
                rlnew.setVisibility(View.INVISIBLE);
                rlbollywood.setVisibility(View.VISIBLE);
                rlalarm.setVisibility(View.INVISIBLE);
                rlbird.setVisibility(View.INVISIBLE);
                rlguitar.setVisibility(View.INVISIBLE);
                txt_bollywood.setTextColor(getResources().getColor(R.color.tabredclr));
                txtnew.setTextColor(getResources().getColor(R.color.white));
                txt_alarm.setTextColor(getResources().getColor(R.color.white));
                txt_bird.setTextColor(getResources().getColor(R.color.white));
                txt_guitar.setTextColor(getResources().getColor(R.color.white));
                try {
                    if (PopularAdapter.mp != null) {
                        PopularAdapter.mp.stop();
                        PopularAdapter.mp.reset();
                        PopularAdapter.mp.release();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same steps as btnnew, for the Alarm category and rlalarm.
        btn_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFeturedListAlarm("Alarm");
                rlnew.setVisibility(View.INVISIBLE);
                rlbollywood.setVisibility(View.INVISIBLE);
                rlalarm.setVisibility(View.VISIBLE);
                rlbird.setVisibility(View.INVISIBLE);
                rlguitar.setVisibility(View.INVISIBLE);
                txt_alarm.setTextColor(getResources().getColor(R.color.tabredclr));
                txtnew.setTextColor(getResources().getColor(R.color.white));
                txt_bollywood.setTextColor(getResources().getColor(R.color.white));
                txt_bird.setTextColor(getResources().getColor(R.color.white));
                txt_guitar.setTextColor(getResources().getColor(R.color.white));
                try {
                    if (PopularAdapter.mp != null) {
                        PopularAdapter.mp.stop();
                        PopularAdapter.mp.reset();
                        PopularAdapter.mp.release();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The bird tab requests the "Love" category and shows rlbird.
        btn_bird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFeturedListLove("Love");
                rlnew.setVisibility(View.INVISIBLE);
                rlbollywood.setVisibility(View.INVISIBLE);
                rlalarm.setVisibility(View.INVISIBLE);
                rlbird.setVisibility(View.VISIBLE);
                rlguitar.setVisibility(View.INVISIBLE);
                txt_bird.setTextColor(getResources().getColor(R.color.tabredclr));
                txt_bollywood.setTextColor(getResources().getColor(R.color.white));
                txt_alarm.setTextColor(getResources().getColor(R.color.white));
                txtnew.setTextColor(getResources().getColor(R.color.white));
                txt_guitar.setTextColor(getResources().getColor(R.color.white));
                try {
                    if (PopularAdapter.mp != null) {
                        PopularAdapter.mp.stop();
                        PopularAdapter.mp.reset();
                        PopularAdapter.mp.release();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The guitar tab requests the "Instrument" category and shows rlguitar.
        btn_guitar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFeturedListInstrument("Instrument");
                rlnew.setVisibility(View.INVISIBLE);
                rlbollywood.setVisibility(View.INVISIBLE);
                rlalarm.setVisibility(View.INVISIBLE);
                rlbird.setVisibility(View.INVISIBLE);
                rlguitar.setVisibility(View.VISIBLE);
                txt_guitar.setTextColor(getResources().getColor(R.color.tabredclr));
                txt_bollywood.setTextColor(getResources().getColor(R.color.white));
                txt_alarm.setTextColor(getResources().getColor(R.color.white));
                txtnew.setTextColor(getResources().getColor(R.color.white));
                txt_bird.setTextColor(getResources().getColor(R.color.white));
                try {
                    if (PopularAdapter.mp != null) {
                        PopularAdapter.mp.stop();
                        PopularAdapter.mp.reset();
                        PopularAdapter.mp.release();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A view holds a single click listener, so this one takes the place of the listener set on
        // tvBack earlier. A tap goes through the overridden onBackPressed, which stops playback
        // before finishing.
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Queues a POST for the "Love" category and fills rlbird when it answers. contname is only
     * written to the log; the category word in the URL is fixed in the code.
     */
    public void loadFeturedListLove(String contname) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Log.v("catname", "" + contname);
            // The category travels in the URL query even though the method is POST; no getParams
            // override is present, so no form body is sent.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    JSON_URL + "Love",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A fresh list on every response, so rows from earlier reloads of this
                            // tab never pile up.
                            ringtoneData_list = new ArrayList<>();
                            try {
                                //converting the string to json array object
                                JSONObject obj = new JSONObject(response);
                                // getJSONArray throws JSONException when "data" is absent or is
                                // not an array, which sends control to the catch below.
                                JSONArray array = obj.getJSONArray("data");

                                // Each element becomes its string form: {"data":["a","b"]} gives
                                // the list ["a","b"], and an element that is a JSON object becomes
                                // its JSON text. An empty array gives an empty list and an adapter
                                // with no rows, and the spinner still hides.
                                for (int i = 0; i < array.length(); i++) {
                                    ringtoneData_list.add(array.get(i).toString());

                                }
                                //creating adapter object and setting it to recyclerview
                                mAdapter = new PopularAdapter(RingtoneModuleActivity.this, ringtoneData_list);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                rlbird.setLayoutManager(mLayoutManager);
                                rlbird.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);

                                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                                        DividerItemDecoration.VERTICAL);
                                // This guard keeps a single divider. Without it, every reload of
                                // the tab would add another decoration and the gaps between rows
                                // would stack up.
                                if (rlbird.getItemDecorationCount() == 0) {
                                    rlbird.addItemDecoration(mDividerItemDecoration);
                                }

                            } catch (JSONException e) {
                                // On malformed JSON or a missing "data" key, the shown list keeps
                                // its old adapter.
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    },
                    loadFailed);


            // Sent asynchronously: this method returns before any response, and the outer catch
            // only covers building and queuing the request, not parsing.
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as loadFeturedListLove for the "Alarm" category, filling rlalarm.
     */
    public void loadFeturedListAlarm(String contname) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Log.v("catname", "" + contname);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    JSON_URL + "Alarm",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Replaced even if parsing then fails, in which case the new empty
                            // list is attached to no adapter.
                            ringtoneData_list = new ArrayList<>();
                            try {
                                //converting the string to json array object
                                JSONObject obj = new JSONObject(response);
                                JSONArray array = obj.getJSONArray("data");

                                for (int i = 0; i < array.length(); i++) {
                                    ringtoneData_list.add(array.get(i).toString());

                                }
                                //creating adapter object and setting it to recyclerview
                                mAdapter = new PopularAdapter(RingtoneModuleActivity.this, ringtoneData_list);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                rlalarm.setLayoutManager(mLayoutManager);
                                rlalarm.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                                        DividerItemDecoration.VERTICAL);
                                if (rlalarm.getItemDecorationCount() == 0) {
                                    rlalarm.addItemDecoration(mDividerItemDecoration);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    },
                    loadFailed);


            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow for the "Bollywood" category, filling rlbollywood.
     */
    public void loadFeturedBollywood(String contname) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Log.v("catname", "" + contname);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    JSON_URL + "Bollywood",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ringtoneData_list = new ArrayList<>();
                            try {
                                //converting the string to json array object
                                JSONObject obj = new JSONObject(response);
                                JSONArray array = obj.getJSONArray("data");

                                for (int i = 0; i < array.length(); i++) {
                                    ringtoneData_list.add(array.get(i).toString());

                                }
                                //creating adapter object and setting it to recyclerview
                                mAdapter = new PopularAdapter(RingtoneModuleActivity.this, ringtoneData_list);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                rlbollywood.setLayoutManager(mLayoutManager);
                                rlbollywood.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                                        DividerItemDecoration.VERTICAL);
                                // Checked per list, so the Bollywood list gets its own single
                                // divider whatever the other tabs hold.
                                if (rlbollywood.getItemDecorationCount() == 0) {
                                    rlbollywood.addItemDecoration(mDividerItemDecoration);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    },
                    loadFailed);


            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills rlnew, the first tab, and is the loader used by both the delayed start and btnnew.
     * Here the divider is added before notifyDataSetChanged and the spinner is hidden last.
     */
    public void loadFeturedListHindi(String contname) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Log.v("catname", "" + contname);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    JSON_URL + "Hindi",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ringtoneData_list = new ArrayList<>();
                            try {
                                //converting the string to json array object
                                JSONObject obj = new JSONObject(response);
                                JSONArray array = obj.getJSONArray("data");

                                for (int i = 0; i < array.length(); i++) {
                                    ringtoneData_list.add(array.get(i).toString());

                                }
                                //creating adapter object and setting it to recyclerview
                                mAdapter = new PopularAdapter(RingtoneModuleActivity.this, ringtoneData_list);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                rlnew.setLayoutManager(mLayoutManager);
                                rlnew.setAdapter(mAdapter);
                                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                                        DividerItemDecoration.VERTICAL);
                                // Keeps rlnew at one divider across repeated taps on the first
                                // tab.
                                if (rlnew.getItemDecorationCount() == 0) {
                                    rlnew.addItemDecoration(mDividerItemDecoration);
                                }
                                mAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    },
                    loadFailed);


            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the "Message" category into rlnew, the same list the first tab uses, so its rows
     * replace the Hindi rows there. Unlike the other loaders, it adds no divider.
     */
    public void loadFeturedListmsg(String contname) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            Log.v("catname", "" + contname);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    JSON_URL + "Message",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ringtoneData_list = new ArrayList<>();
                            try {
                                //converting the string to json array object
                                JSONObject obj = new JSONObject(response);
                                JSONArray array = obj.getJSONArray("data");

                                for (int i = 0; i < array.length(); i++) {
                                    ringtoneData_list.add(array.get(i).toString());

                                }
                                //creating adapter object and setting it to recyclerview
                                mAdapter = new PopularAdapter(RingtoneModuleActivity.this, ringtoneData_list);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                rlnew.setLayoutManager(mLayoutManager);
                                // Swaps rlnew's adapter; whichever of this load and the Hindi load
                                // answers last decides which rows rlnew shows.
                                rlnew.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    },
                    loadFailed);


            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs under the tag catname1 and shows the spinner after logging. Otherwise it works like the
     * other loaders, filling rlguitar with the "Instrument" category.
     */
    public void loadFeturedListInstrument(String contname) {
        try {
            Log.v("catname1", "" + contname);
            progressBar.setVisibility(View.VISIBLE);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    JSON_URL + "Instrument",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ringtoneData_list = new ArrayList<>();
                            try {
                                //converting the string to json array object
                                JSONObject obj = new JSONObject(response);
                                JSONArray array = obj.getJSONArray("data");

                                for (int i = 0; i < array.length(); i++) {
                                    ringtoneData_list.add(array.get(i).toString());

                                }
                                //creating adapter object and setting it to recyclerview
                                mAdapter = new PopularAdapter(RingtoneModuleActivity.this, ringtoneData_list);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                rlguitar.setLayoutManager(mLayoutManager);
                                rlguitar.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getApplicationContext(),
                                        DividerItemDecoration.VERTICAL);
                                // Keeps rlguitar at one divider no matter how often the guitar tab
                                // is tapped.
                                if (rlguitar.getItemDecorationCount() == 0) {
                                    rlguitar.addItemDecoration(mDividerItemDecoration);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    },
                    loadFailed);


            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops, resets and releases the shared static player before leaving, so sound started from
     * any tab does not continue after this screen closes. A player exception is printed and
     * ignored, so finish() runs in every case; finish is called directly instead of the superclass
     * back handling.
     */
    @Override
    public void onBackPressed() {
        try {
            if (PopularAdapter.mp != null) {
                PopularAdapter.mp.stop();
                PopularAdapter.mp.reset();
                PopularAdapter.mp.release();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads so no further queued category request is sent once
        // the screen is gone.
        requestQueue.stop();
        super.onDestroy();
    }
}

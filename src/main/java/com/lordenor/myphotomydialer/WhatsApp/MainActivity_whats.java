/*
 * Shows a two-page pager with a pair of tab labels above it. A tab click only sets the pager's
 * page; the page-change listener then calls showTab, so highlighting follows both clicks and
 * swipes. showTab colours the active tab white with red text and the other one the reverse.
 */
package com.lordenor.myphotomydialer.WhatsApp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.WhatsApp.Download.MyAdapter;

/**
 * Status saver: an Images tab and a Videos tab over a pager of the two download grids.
 */
public class MainActivity_whats extends AppCompatActivity {

    ViewPager viewPager;
    TextView tab_images, tab_videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_whats);

        viewPager = findViewById(R.id.viewPager);
        tab_images = findViewById(R.id.tab_images);
        tab_videos = findViewById(R.id.tab_videos);

        // The tab handlers treat page 0 as images and page 1 as videos.
        viewPager.setAdapter(new MyAdapter(this, getSupportFragmentManager(), 2));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });

        tab_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting the page already shown does not fire onPageSelected, and nothing needs
                // to change then.
                viewPager.setCurrentItem(0);
            }
        });
        tab_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // onPageSelected does not fire for the starting page, so the first highlight is set here.
        showTab(viewPager.getCurrentItem());
    }

    private void showTab(int position) {
        int red = ContextCompat.getColor(this, R.color.tabredclr);
        int white = ContextCompat.getColor(this, R.color.white);
        // Any position other than 0 or 1 leaves both tabs unselected in red.
        tab_images.setSelected(position == 0);
        tab_images.setBackgroundColor(position == 0 ? white : red);
        tab_images.setTextColor(position == 0 ? red : white);
        tab_videos.setSelected(position == 1);
        tab_videos.setBackgroundColor(position == 1 ? white : red);
        tab_videos.setTextColor(position == 1 ? red : white);
    }
}

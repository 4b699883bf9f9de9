/*
 * Shows the apps from AllCommonKeyPlace.AllAppData in a three-column grid. Both the Exit button
 * and Back end the app instead of returning to the previous screen.
 */
package com.lordenor.myphotomydialer.sdkad;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.R;

/**
 * Opened by the exit dialog's Yes: shows the promoted apps, and Exit (or Back) closes the app.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_view.setAdapter(new AppDataAdapterExit(this, AllCommonKeyPlace.AllAppData));

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is overridden so it cannot return to the screen underneath.
        finishAffinity();
    }
}

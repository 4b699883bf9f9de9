/*
 * Lists the rows of the recent table read through DBManager, plays one in the Player screen on a
 * tap, and deletes entries by path. loadWork fills the static Comon.recentlist and attaches a
 * fresh adapter, and that adapter reads the same static list for its count and its rows. loadWork
 * runs in onResume, so the table is reread each time the screen comes back, and again after every
 * delete. The empty text shows whenever the list has no rows.
 */
package com.lordenor.myphotomydialer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Comon;
import com.lordenor.myphotomydialer.Database.DBManager;
import com.lordenor.myphotomydialer.Database.DatabaseHelper;
import com.lordenor.myphotomydialer.Database.PictureDetail;
import com.lordenor.myphotomydialer.NameRingtone.Player;
import com.lordenor.myphotomydialer.R;

/**
 * My Work: the saved name ringtones of the Recent table. A tap plays one, Delete removes every row of its path.
 */
public class MainWorkActivity extends AppCompatActivity {
    RecyclerView recycler_view;
    TextView tvempty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.nr_my_work);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvempty = findViewById(R.id.tvempty);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up rows that changed while another screen was
        // on top.
        loadWork();
    }

    void loadWork() {
        // The adapter holds no list of its own and reads Comon.recentlist, so this assignment must
        // come before setAdapter.
        Comon.recentlist = new DBManager(this).getAllRecent();
        recycler_view.setAdapter(new WorkAdapter());
        tvempty.setVisibility(Comon.recentlist.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mywork, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The entry is captured at bind time, so both listeners below act on the row this
            // holder shows now.
            final PictureDetail work = Comon.recentlist.get(position);
            holder.songname.setText(work.getName());
            holder.duration.setText(work.getDuration());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainWorkActivity.this, Player.class);
                    // The saved file's path is handed over under the audiourl extra.
                    intent.putExtra("audiourl", work.getPath());
                    startActivity(intent);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatabaseHelper dbHelper = new DatabaseHelper(MainWorkActivity.this);
                    dbHelper.deleteEntry(work.getPath());
                    // The helper is opened only for this one delete, so it is closed at once.
                    // loadWork then rereads the table and swaps in a new adapter, which redraws
                    // the whole list rather than a single row.
                    dbHelper.close();
                    loadWork();
                }
            });
        }

        @Override
        public int getItemCount() {
            return Comon.recentlist.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView songname, duration, delete;

            ViewHolder(View itemView) {
                super(itemView);
                songname = itemView.findViewById(R.id.songname);
                duration = itemView.findViewById(R.id.duration);
                delete = itemView.findViewById(R.id.delete);
            }
        }
    }
}

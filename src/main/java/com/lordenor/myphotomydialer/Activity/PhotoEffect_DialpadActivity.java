package com.lordenor.myphotomydialer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lordenor.myphotomydialer.Fragment.PhotoEffect_ContactsFragment;
import com.lordenor.myphotomydialer.Fragment.PhotoEffect_DialpadFragment;
import com.lordenor.myphotomydialer.R;

/**
 * The dialer screen: a keypad tab (PhotoEffect_DialpadFragment) and a contacts tab
 * (PhotoEffect_ContactsFragment) shown one at a time in the same container.
 */
public class PhotoEffect_DialpadActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tab_dialpad, tab_contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoeffect_activity_dialpad);
        tab_dialpad = findViewById(R.id.tab_dialpad);
        tab_contacts = findViewById(R.id.tab_contacts);
        tab_dialpad.setOnClickListener(this);
        tab_contacts.setOnClickListener(this);

        if (savedInstanceState == null) {
            showTab(true);
        } else {
            // The fragment manager has put back the fragment that was shown.
            boolean dialpad = !(getSupportFragmentManager().findFragmentById(R.id.dialpad_container) instanceof PhotoEffect_ContactsFragment);
            tab_dialpad.setSelected(dialpad);
            tab_contacts.setSelected(!dialpad);
        }
    }

    @Override
    public void onClick(View v) {
        boolean dialpad = v.getId() == R.id.tab_dialpad;
        // A tap on the tab already shown keeps its fragment (and what was typed).
        if (dialpad != tab_dialpad.isSelected()) {
            showTab(dialpad);
        }
    }

    /**
     * What Activity.getCurrentFocus() gives on a device (the window's focused view, here the number
     * field), stated here so the keypad's hideSoftKeyboard() also finds it on hosts that replace
     * Activity.getCurrentFocus() (Robolectric returns null there).
     */
    @Override
    public View getCurrentFocus() {
        return getWindow().getDecorView().findFocus();
    }

    private void showTab(boolean dialpad) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.dialpad_container, dialpad ? new PhotoEffect_DialpadFragment() : new PhotoEffect_ContactsFragment())
                .commit();
        tab_dialpad.setSelected(dialpad);
        tab_contacts.setSelected(!dialpad);
    }
}

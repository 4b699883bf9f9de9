package com.lordenor.myphotomydialer.NameRingtone;

import android.os.Bundle;

import com.lordenor.myphotomydialer.Database.DBManager;

import java.io.File;

/**
 * The player opened after Save: it also records the saved file in My Work.
 */
public class Player2 extends Player {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DBManager dbManager = new DBManager(this).open();
        dbManager.insert(new File(path).getName(), path, duration);
        dbManager.close();
    }
}

package com.draririo.app.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draririo.app.entity.app.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens an account's database (ZaiApp.initDatabase). Unlike DaoMaster.DevOpenHelper it keeps the
 * stored rows on a schema upgrade and only adds the tables that are missing.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}

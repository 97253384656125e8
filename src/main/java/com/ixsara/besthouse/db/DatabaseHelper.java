/*
 * Keeps one ORMLite SQLite helper per application and builds the MsgBean table in it. getInstance
 * returns the shared helper and makes a new one when none exists or when the caller's application
 * context differs from the held one. onCreate makes the table on a new database, and onUpgrade
 * drops it (ignoring errors) and calls onCreate again, so a version change discards every stored
 * message.
 */
package com.ixsara.besthouse.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixsara.besthouse.bean.MsgBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's local database (system messages), one helper per application.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "besthouse.db";
    /**
     * Raising this makes the framework run onUpgrade on an existing database, which empties the
     * message table.
     */
    private static final int DB_VERSION = 1;
    private static DatabaseHelper instance;
    private final Context app;

    private DatabaseHelper(Context app) {
        super(app, DB_NAME, null, DB_VERSION);
        this.app = app;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // a new application (a new process) opens its own helper
        if (instance == null || instance.app != app) {
            instance = new DatabaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, MsgBean.class);
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so a failed table creation surfaces as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, MsgBean.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}

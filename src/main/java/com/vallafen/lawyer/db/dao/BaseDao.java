/*
 * Base class for data access objects. Each instance takes the shared writable database from
 * DatabaseHelper.getInstance and keeps it in a public field for subclasses to query.
 */
package com.vallafen.lawyer.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallafen.lawyer.db.DatabaseHelper;

public class BaseDao {

    public SQLiteDatabase mDatabase;

    /**
     * constructor
     *
     * @param context
     */
    public BaseDao(Context context) {
        mDatabase = DatabaseHelper.getInstance(context);
    }
}

/*
 * Opens the app's SQLite database file and creates the im_user table the first time the file is
 * created. One writable handle is shared across the process through a lazily set static field.
 * getInstance uses double-checked locking on that volatile field, so concurrent first calls open
 * the database only once.
 */
package com.vallafen.lawyer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * 数据库版本
     */
    private static final int version = 1;

    /**
     * 数据库名称
     */
    private static final String DB_NAME = "naoxinlawyer.db";

    /**
     * 单例模式实现database对象
     */
    private static volatile SQLiteDatabase mSQLiteDatabase = null;

    /**
     * constructor
     *
     * @param context
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, version);
    }

    /**
     * 获取database（外部调用获取数据库操作对象）
     *
     * @param context
     * @return
     */
    public static SQLiteDatabase getInstance(Context context) {
        // The first check skips locking once the handle exists. The second check, inside the lock,
        // stops two threads that both saw null from each opening a handle.
        if (mSQLiteDatabase == null) {
            synchronized (DatabaseHelper.class) {
                if (mSQLiteDatabase == null) {
                    // The helper object is dropped and only the writable database is kept. The
                    // context from the first call is the one used.
                    mSQLiteDatabase = new DatabaseHelper(context).getWritableDatabase();
                }
            }
        }
        return mSQLiteDatabase;
    }

    /**
     * on create table
     *
     * @param sqLiteDatabase
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is first created. The table has no primary key or
        // unique constraint, so one phone can appear in several rows.
        String sql = "create table im_user (" + "phone text,username text,url text)";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}

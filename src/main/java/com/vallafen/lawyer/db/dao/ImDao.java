/*
 * Reads, counts, inserts and deletes rows in the im_user table, matching on the phone column and
 * using the database handle inherited from BaseDao. getInstance hands out one lazily created
 * instance. queryData maps the first matching row to an ImUserInfo and stores the phone as its id.
 */
package com.vallafen.lawyer.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.vallafen.lawyer.db.entity.ImUserInfo;

public class ImDao extends BaseDao {

    private final String TABLE = "im_user";

    private static ImDao instance;

    /**
     * 单例模式实例化 dao
     *
     * @param context
     * @return
     */
    public static ImDao getInstance(Context context) {
        // The context from the first call reaches BaseDao, and contexts passed on later calls are
        // ignored.
        if (instance == null) {
            synchronized (ImDao.class) {
                if (instance == null)
                    instance = new ImDao(context);
            }
        }
        return instance;
    }

    private ImDao(Context context) {
        super(context);
    }

    /**
     * 按手机号查询IM用户信息
     *
     * @return
     */
    public ImUserInfo queryData(String id) {
        ImUserInfo imUserInfo = null;
        // A null column list selects every column, and id is bound to the ? placeholder. No order
        // is given, so when several rows share a phone, SQLite decides which one comes first.
        Cursor cursor = mDatabase.query(TABLE, null, "phone = ?", new String[] {id}, null, null, null);
        // moveToFirst returns false when nothing matches, so the method then returns null.
        if (cursor.moveToFirst()) {
            imUserInfo = new ImUserInfo();
            // Columns are found by name, so the order of columns in the table does not matter
            // here.
            String phone = cursor.getString(cursor.getColumnIndex("phone"));
            String name = cursor.getString(cursor.getColumnIndex("username"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            imUserInfo.setId(phone);
            imUserInfo.setName(name);
            imUserInfo.setUrl(url);
        }
        cursor.close();
        return imUserInfo;
    }

    /**
     * get count of the matching users
     *
     * @param id
     * @return
     */
    public int getCount(String id) {
        Cursor cursor = mDatabase.query(TABLE, null, "phone = ?", new String[] {id}, null, null, null);
        // Counts every row with this phone. For example, two insertData calls with the same phone
        // give 2, because insertData does not check for an existing row.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * insert data
     */
    public void insertData(String phone, String username, String url) {
        ContentValues values = new ContentValues();
        values.clear();
        values.put("phone", phone);
        values.put("username", username);
        values.put("url", url);
        // insert returns the new row id, or -1 on failure, and this method discards that result.
        mDatabase.insert(TABLE, null, values);
    }

    /**
     * delete data
     *
     * @param id
     */
    public void deleteByData(String id) {
        // Removes every row whose phone equals id, duplicates included.
        mDatabase.delete(TABLE, "phone = ?", new String[] {id});
    }
}

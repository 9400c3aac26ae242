/*
 * Opens a private SQLite database holding one table of shipping companies, seeds it from the
 * COMPANIES rows when the table is empty, and reads all rows back as CompanyData sorted by letter.
 * The method that opens the database must run before query, which takes the handle it returns;
 * neither method closes that handle.
 */
package com.vallafen.lawyer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallafen.lawyer.activity.letter.bean.CompanyData;

import java.util.ArrayList;

/**
 * 快递公司库：首次打开时建表并写入常用快递公司（首字母、简称、全称、快递100编码），按首字母读出
 */
public class DBManager {

    private static final String DB_NAME = "express_company.db";
    /**
     * Each row holds the letter, short name, full name and code, in the same order as the columns
     * filled by the inserts below.
     */
    private static final String[][] COMPANIES = {
            {"B", "百世快递", "百世快递", "huitongkuaidi"},
            {"D", "德邦快递", "德邦物流", "debangwuliu"},
            {"E", "EMS", "中国邮政EMS", "ems"},
            {"J", "京东物流", "京东物流", "jd"},
            {"S", "顺丰速运", "顺丰速运", "shunfeng"},
            {"S", "申通快递", "申通快递", "shentong"},
            {"T", "天天快递", "天天快递", "tiantian"},
            {"Y", "圆通速递", "圆通速递", "yuantong"},
            {"Y", "韵达快递", "韵达快递", "yunda"},
            {"Y", "邮政快递包裹", "中国邮政快递包裹", "youzhengguonei"},
            {"Y", "优速快递", "优速快递", "youshuwuliu"},
            {"Z", "中通快递", "中通快递", "zhongtong"},
            {"Z", "宅急送", "宅急送", "zhaijisong"},
    };

    private final Context mContext;

    public DBManager(Context context) {
        mContext = context;
    }

    /**
     * 打开本应用（包名 packName）databases 目录下的快递公司库，没有数据时先写入
     */
    public SQLiteDatabase DBManager(String packName) {
        SQLiteDatabase db = mContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        // "if not exists" lets repeated opens keep the existing table and its rows.
        db.execSQL("create table if not exists company (letter text, short_name text, name text, number text)");
        Cursor cursor = db.rawQuery("select count(*) from company", null);
        cursor.moveToFirst();
        // Seeding happens only when the table is empty, so reopening does not duplicate rows.
        boolean empty = cursor.getInt(0) == 0;
        cursor.close();
        if (empty) {
            for (String[] c : COMPANIES) {
                ContentValues values = new ContentValues();
                values.put("letter", c[0]);
                values.put("short_name", c[1]);
                values.put("name", c[2]);
                values.put("number", c[3]);
                db.insert("company", null, values);
            }
        }
        return db;
    }

    /**
     * 全部快递公司，按首字母排序
     */
    public ArrayList<CompanyData> query(SQLiteDatabase db) {
        ArrayList<CompanyData> list = new ArrayList<>();
        // Rows are sorted by the letter column only, so the query does not define the order among
        // companies that share a letter.
        Cursor cursor = db.query("company", null, null, null, null, null, "letter");
        while (cursor.moveToNext()) {
            CompanyData data = new CompanyData();
            // Columns are looked up by name, so reading does not depend on the column order.
            data.letter = cursor.getString(cursor.getColumnIndex("letter"));
            data.shortName = cursor.getString(cursor.getColumnIndex("short_name"));
            data.name = cursor.getString(cursor.getColumnIndex("name"));
            data.number = cursor.getString(cursor.getColumnIndex("number"));
            list.add(data);
        }
        cursor.close();
        return list;
    }
}

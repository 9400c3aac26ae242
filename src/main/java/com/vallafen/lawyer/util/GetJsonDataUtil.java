/*
 * Reads a whole asset file as UTF-8 text and returns it as one string.
 */
package com.vallafen.lawyer.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 目录下的 json 文件（省市数据 province.json）
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with none; JSON still
                // parses.
                stringBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            // On a read error it returns whatever was read so far, possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}

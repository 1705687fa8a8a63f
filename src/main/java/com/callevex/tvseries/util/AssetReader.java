/*
 * Reads a whole file from the app's assets as UTF-8 text and returns it as one string.
 */
package com.callevex.tvseries.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAsset(Context context, String fileName) {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so lines are joined with nothing between them:
                // "a\nb" comes back as "ab".
                sb.append(line);
            }
            inputStreamReader.close();
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when opening or reading fails, so a missing asset and an empty asset both
        // give "".
        return "";
    }
}

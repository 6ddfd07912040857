/*
 * Copies every entry of a string map into a private SharedPreferences file named by dataName, then
 * commits the edits synchronously.
 */
package app.codec;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public class PreferenceWriter {
    public static void savePreferences(Context c, String dataName, Map<String, String> datas) {
        SharedPreferences settings = c.getSharedPreferences(dataName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if (editor != null) {
            Iterator<String> iterator = datas.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                editor.putString(key, datas.get(key));
            }

            // commit writes to storage before returning, so the values are saved when the method
            // returns; nothing happens if edit returned null.
            editor.commit();
        }
    }
}

/*
 * Wraps one private SharedPreferences file behind a lazily created singleton built from the
 * application. It reads and writes strings and booleans, and stores any Serializable object as
 * Base64 text of its serialised bytes. Every write uses apply, so each change is queued and saved
 * asynchronously.
 */
package love.wintrue.com.agr.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import love.wintrue.com.agr.base.MApplication;

/**
 * The app's settings in SharedPreferences; objects are kept Java-serialised as Base64 text.
 */
public class PrefersUtil {

    private static final String FILE_NAME = "agr_prefs";
    private static PrefersUtil instance;
    private final SharedPreferences sp;

    private PrefersUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PrefersUtil getInstance() {
        if (instance == null) {
            instance = new PrefersUtil(MApplication.getInstance());
        }
        return instance;
    }

    public String getStrValue(String key) {
        // An absent key reads the same as a stored empty string, so the two cannot be told apart.
        return sp.getString(key, "");
    }

    public void setValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    /**
     * A null value removes the key.
     */
    public void saveObject(String key, Object value) {
        if (value == null) {
            sp.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The value and everything it references must be Serializable. Otherwise writeObject
            // throws, the error is only printed, and the earlier stored value stays.
            oos.writeObject(value);
            oos.close();
            sp.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is stored under the key or it can no longer be read.
     */
    public Object readObject(String key) {
        String s = sp.getString(key, null);
        if (s == null) {
            return null;
        }
        try {
            // NO_WRAP matches the encoding used in saveObject. Text that fails to decode, or a
            // class that no longer deserialises, yields null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

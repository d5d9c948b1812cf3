/*
 * Reads one entry from the remote config map that FirstActivity holds statically and returns it as
 * text. String.valueOf turns a non-text value into text, so an Integer 5 becomes "5".
 */
package config;

import com.fenvolin.tools.activity.FirstActivity;

public final class Config {
    public static final class Keys {
        /** A key from the remote config that FirstActivity fetched; "" when it has none. */
        public static String get(String name) {
            Object value = FirstActivity.config.get(name);
            return value == null ? "" : String.valueOf(value);
        }
    }
}

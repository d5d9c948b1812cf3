/*
 * Pretty-prints JSON by parsing it into a tree and writing it back with indentation.
 */
package kotlinx.coroutines.internal;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/** Indents a JSON text for display; malformed text throws JsonSyntaxException. */
public final class JsonFormatter {
    public static String format(String json) {
        // disableHtmlEscaping keeps <, > and & as literal characters instead of Unicode escapes.
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(JsonParser.parseString(json));
    }
}

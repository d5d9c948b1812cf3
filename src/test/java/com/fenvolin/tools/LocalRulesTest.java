/*
 * Checks, under Robolectric, the fixed rules behind several offline tools: the Morse table and its
 * binary fallback, the RC4 hex round trip and its blank-key handling, the JSON formatter on
 * malformed input, the inclusive integer range of the random drawer, and the kinship calculator.
 * The format and draw helpers each start a new activity through LocalToolsTest.start, fill its
 * inputs and click, so no call sees state left by an earlier one. The relation test instead reuses
 * one screen and LocalToolsTest.relate, which clears the chain before each query.
 */
package com.fenvolin.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fenvolin.tools.activity.JsonFormatActivity;
import com.fenvolin.tools.activity.RandomActivity;
import com.fenvolin.tools.activity.RelationActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityJsonFormatBinding;
import com.fenvolin.tools.databinding.ActivityRandomBinding;
import com.fenvolin.tools.databinding.ActivityRelationBinding;
import com.fenvolin.tools.utils.MorseCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.crypto.FeedUtil;

/** The rules the LOCAL tools rest on: Morse table, RC4, the JSON formatter, the random range, the kinship table. */
@RunWith(RobolectricTestRunner.class)
public class LocalRulesTest {

    @Test
    public void morseTableIsOneToOneAndUnknownCharactersGoBinary() {
        MorseCodec codec = new MorseCodec();
        // Equal map sizes, together with every character surviving encode then decode below, show
        // that no two characters share a code.
        assertEquals(MorseCodec.morseByChar.size(), MorseCodec.charByMorse.size());
        for (Object c : MorseCodec.morseByChar.keySet()) {
            // Keys are code points held as Integer, so Character.toChars rebuilds characters
            // outside the basic plane as well.
            String s = new String(Character.toChars((Integer) c));
            assertEquals(s, codec.decode(codec.encode(s)));
        }
        // Every character's code ends with "/", including the last one.
        assertEquals(".-/-.../", codec.encode("ab"));
        assertEquals(".--.-./", codec.encode("@"));
        // '#' (35 = 100011) has no entry: its code point in binary.
        assertEquals("-...--/", codec.encode("#"));
        // Decoding reverses the fallback: "-...--" read with "-" as 1 and "." as 0 is 100011,
        // which is 35, the code point of '#'.
        assertEquals("#", codec.decode("-...--"));
        // Empty groups between slashes add nothing to the output, and letters decode in upper
        // case.
        assertEquals("E", codec.decode("//./"));
        // A group that is neither in the table nor made only of dots and dashes ends in a
        // NumberFormatException, not a blank result.
        assertThrows(NumberFormatException.class, () -> codec.decode(".x-"));
    }

    @Test
    public void rc4MatchesTheTestVectorAndRefusesABlankKey() throws Exception {
        // An empty charset argument still gives the standard RC4 vector for this ASCII input and
        // key.
        assertEquals("bbf316e8d940af0ad3", FeedUtil.encode("Plaintext", "Key", ""));
        String hex = FeedUtil.encode("Grüße", "k", "UTF-8");
        // With a named charset, non-ASCII text survives the trip to hex and back under the same
        // key.
        assertEquals("Grüße", FeedUtil.decryptHexString(hex, "k", "UTF-8"));
        // Input that is not hex decodes to an empty string instead of throwing.
        assertEquals("", FeedUtil.decryptHexString("zz", "k", ""));
        // An empty key gives empty output in both directions through these two wrappers.
        assertEquals("", FeedUtil.encode("abc", "", ""));
        assertEquals("", FeedUtil.decryptHexString("0a0b", "", ""));
        // The bare cipher routine, unlike the wrappers, throws on an empty key; in Java an
        // ArithmeticException here comes from an integer division or remainder by zero.
        assertThrows(ArithmeticException.class, () -> FeedUtil.rc4Crypt("", new byte[]{1}));
    }

    /**
     * If the output view never fills, await gives up after about five seconds and an empty string
     * is returned, which the caller's assertion then reports.
     */
    static String format(String json) throws InterruptedException {
        ActivityJsonFormatBinding b = LocalToolsTest.start(JsonFormatActivity.class).binding;
        b.textInputEditText.setText(json);
        b.button2.performClick();
        LocalToolsTest.await(() -> b.textview.length() > 0);
        return b.textview.getText().toString();
    }

    @Test
    public void jsonFormatterTakesBadInputWithoutFailing() throws Exception {
        // The space outside quotes is dropped; otherwise non-JSON text passes through unchanged.
        assertEquals("notjson", format("not json"));
        // Each unmatched closing bracket starts a new line with no indent, since the depth has
        // nothing to step back from.
        assertEquals("\n}\n]", format("}]"));
        // An unterminated string ending in a backslash still produces output; the "4" is the
        // indent width written out literally.
        assertEquals("[\n4\"a\\", format("[\"a\\"));
    }

    /**
     * A null return means the click set no adapter, which the range test reads as the input being
     * refused.
     */
    static BaseAdapter<HashMap<String, Object>> draw(String low, String high, int count) {
        ActivityRandomBinding b = LocalToolsTest.start(RandomActivity.class).binding;
        b.textInputEditText1.setText(low);
        b.textInputEditText2.setText(high);
        b.seekbar1.setValue(count);
        b.button2.performClick();
        return (BaseAdapter) b.rv.getAdapter();
    }

    @Test
    public void randomRangeIncludesBothBoundsAndRejectsBadRanges() {
        Set<String> seen = new HashSet<>();
        // With 100 draws over two values, the chance of one never appearing is 2 × 0.5^100, so
        // both are expected; each row keeps its number under the empty key.
        for (HashMap<String, Object> item : draw("-1", "0", 100).getData()) {
            seen.add((String) item.get(""));
        }
        assertEquals(Set.of("-1", "0"), seen);
        // Equal bounds are allowed and can only yield that one value.
        assertEquals(Set.of("3"), new HashSet<>(draw("3", "3", 5).getData().stream().map(m -> m.get("")).toList()));
        assertNull(draw("7", "5", 5)); // low above high
        assertNull(draw("1.5", "4", 5)); // not whole numbers
        assertNull(draw("-", "4", 5)); // a lone sign
        // The span from -2000000000 to 2000000000 holds 4000000001 values, more than
        // Integer.MAX_VALUE of 2147483647.
        assertNull(draw("-2000000000", "2000000000", 5)); // wider than an int
    }

    @Test
    public void relationTableNamesEveryTwoStepChainAndReducesLongerOnesStepByStep() {
        ActivityRelationBinding b = LocalToolsTest.start(RelationActivity.class).binding;
        // Buttons 0 to 9 are the ten relations, so these loops cover all 100 two-step chains.
        for (int first = 0; first < 10; first++) {
            for (int second = 0; second < 10; second++) {
                String name = LocalToolsTest.relate(b, first, second);
                assertTrue(first + "," + second + ": " + name, !name.isEmpty() && !name.equals("No name for this relative"));
            }
        }
        // Some answers name two possibilities, since an elder brother's younger brother may be the
        // speaker.
        assertEquals("brother, or you", LocalToolsTest.relate(b, 6, 7)); // elder brother's younger brother
        assertEquals("sister, or you", LocalToolsTest.relate(b, 6, 6, 9)); // elder brother's elder brother's younger sister
        assertEquals("son", LocalToolsTest.relate(b, 3, 4, 6)); // wife's son's elder brother
        assertEquals("maternal grandfather", LocalToolsTest.relate(b, 1, 8, 1, 2)); // mother's elder sister's mother's husband
        assertEquals("you", LocalToolsTest.relate(b, 2, 3, 2, 3));
        assertEquals("niece", LocalToolsTest.relate(b, 6, 6, 5)); // elder brother's elder brother's daughter
        // Child 10 removes only the last step, leaving the chain 6, 6; elder brother's elder
        // brother is named elder brother.
        b.grid.getChildAt(10).performClick(); // undo the last step
        b.grid.getChildAt(12).performClick();
        assertEquals("elder brother", LocalToolsTest.text(b.result));
    }
}

/*
 * Converts text to and from a Morse-style notation using two static maps kept in step: one from
 * code point to pattern, one from pattern back to code point. A static initialiser fills the maps
 * before any call by chaining calls to an external helper and finishing with a register call on a
 * pattern from unscramble. encode writes each code point as a dot-dash pattern followed by '/',
 * and decode splits on '/' and reverses the lookup. Code points without an entry fall back to
 * their binary form in both directions, so unmapped text can still round-trip.
 */
package com.fenvolin.tools.utils;

import androidx.appcompat.graphics.drawable.SharedHelpers;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Morse code
 *
 */
public final class MorseCodec
{
	
	/**
	 * Keys are Integer code points, so a lookup must pass an int or an Integer rather than a
	 * Character to find a match.
	 */
	public static final HashMap morseByChar = new HashMap();
	/**
	 * decode converts dots and dashes to '0' and '1' before looking a token up here, so only
	 * patterns stored in that form can match.
	 */
	public static final HashMap charByMorse = new HashMap();
	
	/**
	 * Adds the pair in both directions; a repeated pattern or character overwrites the earlier
	 * entry in its map, so the two maps can disagree after duplicates.
	 */
	public static void register(String morseString, Character character)
	{
		morseByChar.put(Integer.valueOf(character.charValue()), morseString);
		charByMorse.put(morseString, Integer.valueOf(character.charValue()));
	}
	
	static 
	{
	// Chained registration: each call gets the character returned by the previous one
	Character character = SharedHelpers.registerMorse("215a", 'A', 'B');
	character = SharedHelpers.registerMorse("205a5b5b", character, 'C');
	character = SharedHelpers.registerMorse("205a5a5a", character, 'D');
	character = SharedHelpers.registerMorse("205a5b", character, 'E');
	character = SharedHelpers.registerMorse("21", character, 'F');
	character = SharedHelpers.registerMorse("215b5a5a", character, 'G');
	character = SharedHelpers.registerMorse("205b5a", character, 'H');
	character = SharedHelpers.registerMorse("215b5b5b", character, 'I');
	character = SharedHelpers.registerMorse("215b", character, 'J');
	character = SharedHelpers.registerMorse("215a5b5b", character, 'K');
	character = SharedHelpers.registerMorse("205a5a", character, 'L');
	character = SharedHelpers.registerMorse("215a5a5b", character, 'M');
	character = SharedHelpers.registerMorse("205b", character, 'N');
	character = SharedHelpers.registerMorse("205a", character, 'O');
	character = SharedHelpers.registerMorse("205b5b", character, 'P');
	character = SharedHelpers.registerMorse("215a5b5a", character, 'Q');
	character = SharedHelpers.registerMorse("205b5a5a", character, 'R');
	character = SharedHelpers.registerMorse("215a5a", character, 'S');
	character = SharedHelpers.registerMorse("215b5b", character, 'T');
	character = SharedHelpers.registerMorse("20", character, 'U');
	character = SharedHelpers.registerMorse("215b5a", character, 'V');
	character = SharedHelpers.registerMorse("215b5b5a", character, 'W');
	character = SharedHelpers.registerMorse("215a5b", character, 'X');
	character = SharedHelpers.registerMorse("205a5b5a", character, 'Y');
	character = SharedHelpers.registerMorse("205a5a5b", character, 'Z');
	character = SharedHelpers.registerMorse("205b5a5b", character, '0');
	character = SharedHelpers.registerMorse("205b5b5b5b", character, '1');
	character = SharedHelpers.registerMorse("215a5b5b5b", character, '2');
	character = SharedHelpers.registerMorse("215b5a5b5b", character, '3');
	character = SharedHelpers.registerMorse("215b5b5a5b", character, '4');
	character = SharedHelpers.registerMorse("215b5b5b5a", character, '5');
	character = SharedHelpers.registerMorse("215b5b5b5b", character, '6');
	character = SharedHelpers.registerMorse("205a5b5b5b", character, '7');
	character = SharedHelpers.registerMorse("205b5a5b5b", character, '8');
	character = SharedHelpers.registerMorse("205b5b5a5b", character, '9');
	character = SharedHelpers.registerMorse("205b5b5b5a", character, '.');
	character = SharedHelpers.registerMorse("215a5a5a5a5a", character, ',');
	character = SharedHelpers.registerMorse("205b5a5b5a5b", character, '?');
	character = SharedHelpers.registerMorse("215b5a5b5a5b", character, '\'');
	character = SharedHelpers.registerMorse("215a5b5b5b5a", character, '!');
	character = SharedHelpers.registerMorse("205a5a5a5a5b", character, '/');
	character = SharedHelpers.registerMorse("205a5b5a5a", character, '(');
	character = SharedHelpers.registerMorse("205a5a5b5a", character, ')');
	character = SharedHelpers.registerMorse("205a5a5b5a5a", character, '&');
	character = SharedHelpers.registerMorse("215a5a5b5b", character, ':');
	character = SharedHelpers.registerMorse("205b5b5a5b5b", character, ';');
	character = SharedHelpers.registerMorse("205a5a5a5a5a", character, '=');
	character = SharedHelpers.registerMorse("205a5b5b5a", character, '+');
	character = SharedHelpers.registerMorse("215a5a5a5a", character, '-');
	character = SharedHelpers.registerMorse("205a5b5b5b5a", character, '_');
	character = SharedHelpers.registerMorse("215b5a5b5a5a", character, '"');
	character = SharedHelpers.registerMorse("215a5a5b5a5a", character, '$');
	character = SharedHelpers.registerMorse("215b5b5a5a5b5a", character, '@');

	// The Character returned by the last chained call is registered here directly, with its
	// pattern produced by unscramble.
	register(unscramble("215a5b5a5a5a"), character);
	}
	
	/**
	 * Upper-cases the input first, so lower-case and upper-case letters share one pattern. For a
	 * code point with no entry, such as 196, the fallback is its binary form 11000100, which is
	 * written as --...-.. .
	 */
	public final String encode(String s)
	{
		StringBuilder sb = new StringBuilder();
		String uppercase = s.toUpperCase();
		
		// The count and offset are recomputed from the start on each pass, so a supplementary
		// character counts as one code point rather than two chars.
		for (int i = 0; i < uppercase.codePointCount(0, uppercase.length()); i++)
		{
			int offset = uppercase.offsetByCodePoints(0, i);
			int code = uppercase.codePointAt(offset);
			String morse = (String) morseByChar.get(code);
			if (morse == null)
			{
				morse = Integer.toBinaryString(code);
			}
			// The replacement also runs on mapped patterns, so entries stored as strings of '0'
			// and '1' come out as dots and dashes.
			morse = morse.replace('0', '.').replace('1', '-');
			
			// Every pattern, including the last, is followed by '/', so the output ends with a
			// slash, and an empty input gives an empty string.
			sb.append(morse).append('/');
		}
		
		return sb.toString();
	}
	
	/**
	 * Reverses encode; the trailing slash and any doubled slashes produce no tokens, because
	 * StringTokenizer skips empty ones.
	 */
	public final String decode(String s)
	{
		StringBuilder sb = new StringBuilder();
		
		for (StringTokenizer st = new StringTokenizer(s, String.valueOf('/')); st.hasMoreTokens();)
		{
			String morse = st.nextToken();
			morse = morse.replace('.','0').replace('-','1');
			Integer code = (Integer) charByMorse.get(morse);
			if (code == null)
			{
				// An unmapped token is read as a binary number, so --...-.. becomes 11000100 and
				// then code point 196. A token with any other character makes valueOf throw a
				// NumberFormatException, which is not caught here.
				code = Integer.valueOf(morse, 2);
			}
			// appendCodePoint rejects values outside the Unicode range with an
			// IllegalArgumentException, which a long binary token can produce.
			sb.appendCodePoint(code);
		}
		
		return sb.toString();
	}

	/**
	 * Uses the same chained-XOR scheme as the other decoders, with start mask 0x11 and chaining
	 * constant 91. Failures print a stack trace and return an empty string, and an empty input
	 * fails at out[0].
	 */
	public static String unscramble(final String src) {
        try {
        	final String TABLE = "0123456789abcdef";
        	final int peer = 0x11;
        	final int modifier = 91;
        	
            int len = src.length() / 2;
            char[] chars = src.toCharArray();

            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                out[i] = (byte) ((TABLE.indexOf(chars[i * 2]) << 4) | TABLE.indexOf(chars[i * 2 + 1]));
            }

            // Dec
            out[0] ^= peer;
            
            for (int i = 1; i < len; i++) {
                out[i] ^= out[i-1] ^ (byte) modifier;
            }
            return new String(out, "UTF-8");
        } catch (Exception e) {
        	e.printStackTrace();
        	return "";
        }
    }

	
}

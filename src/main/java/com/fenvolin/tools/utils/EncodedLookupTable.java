/*
 * Resolves a lookup string to a mapped value through a table of string pairs whose entries are all
 * produced by decode when the class initialises. lookup takes the tail of its input from the last
 * occurrence of a decoded delimiter, lower-cases it and compares it against the first column of
 * TABLE. It returns the matching second column, or a decoded default. decode turns a lowercase hex
 * string into bytes and undoes a chained XOR before reading them as UTF-8. TABLE is built in a
 * static initialiser, so every decode call in it runs once at class load, and any failing entry
 * becomes an empty string rather than an exception.
 */
package com.fenvolin.tools.utils;

/**
 * Lookup table of encoded strings
 *
 */
public final class EncodedLookupTable {
	/**
	 * Each row is a key and its value, and the array and its rows are public and mutable, so every
	 * caller shares and can change one instance. Keys are compared exactly, so they must already
	 * be lower case to match the normalised input that lookup builds.
	 */
	public static final String[][] TABLE = 
    {
        { decode("5e0d4407"), decode("060f1d111a500c440710") },
        { decode("5e5f010b"), decode("1101100c151a12050d16115149081a5a5f1f1a060d161d5a4e0112181a1612585c03011b110f03") },
        { decode("5e5f0205"), decode("060f1d111a504745500e4e5c0205") },
        { decode("5e5f070f"), decode("060f1d111a504745500e150f1d111a") },
        { decode("5e5c1b17"), decode("1101100c151a12050d161151501c070101494e171607141c") },
        { decode("5e5c1f0d"), decode("19141c16125a5d1f0d") },
        { decode("5e5d"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e5d1f1d0210"), decode("1101100c151a12050d161151501c070101494e171607141c") },
        { decode("5e5d1c1118"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e5d0310"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e5a1b1c"), decode("1101100c151a12050d161151520e14080d06") },
        { decode("5e5a1b1c0b"), decode("1101100c151a12050d161151520e14080d06") },
        { decode("5e5b0d0d"), decode("1101100c151a12050d161151501c070101494e171607141c") },
        { decode("5e591e1f"), decode("19141c16125a581e1f") },
        { decode("5e59030503"), decode("1101100c151a12050d16115147455a030503") },
        { decode("5e590d"), decode("1101100c151a12050d16115147455a0d0309") },
        { decode("5e56"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e560c09"), decode("04010d1c4b570c0911") },
        { decode("5e560c0911"), decode("04010d1c4b570c0911") },
        { decode("5e541b03"), decode("1101100c151a12050d161151551b07075c5c03011b110f03") },
        { decode("5e541b0707"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e540a0512"), decode("19141c16125a550a0512") },
        { decode("5e540a07"), decode("19141c16125a550a0512") },
        { decode("5e5409"), decode("1101100c151a12050d1611514745571b07070200010b0914") },
        { decode("5e521318"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e534e56"), decode("1104011d16504745500d051202170e") },
        { decode("5e534945"), decode("1104011d1650520d54455c511d0509") },
        { decode("5e534946"), decode("1104011d1650520d54455c511d0509") },
        { decode("5e534954"), decode("1104011d1650520d54455c511d0509") },
        { decode("5e534951"), decode("060f1d111a5049081a5a530d051202170e") },
        { decode("5e534952"), decode("060f1d111a504745504952") },
        { decode("5e531209"), decode("060f1d111a504e140c1a180f0d1418") },
        { decode("5e530d52"), decode("1104011d16504745500d0512") },
        { decode("5e530d53"), decode("1104011d16504745500d0512") },
        { decode("5e530d54"), decode("060f1d111a50520d54") },
        { decode("5e530d03"), decode("1101100c151a12050d16115149081a5a530d0f170d0b505d1607160d1f1f1a120501") },
        { decode("5e530d05"), decode("060f1d111a50520d0512") },
        { decode("5e530d0512"), decode("060f1d111a50520d0512") },
        { decode("5e530d07"), decode("060f1d111a50520d0512") },
        { decode("5e530d0743"), decode("060f1d111a50520d54") },
        { decode("5e530d0716"), decode("1104011d1650520d0512") },
        { decode("5e530e04"), decode("1101100c151a12050d16115149081a5a530e4e520a1108131014") },
        { decode("5e511810"), decode("1104011d1650501810") },
        { decode("5e4e0412"), decode("1101100c151a12050d1611514f0412") },
        { decode("5e4e0e19"), decode("19141c16125a4f0e19") },
        { decode("5e4e1013"), decode("1101100c151a12050d16115149081a5a530e4e4d0f080207120f16170a") },
        { decode("5e4e1014"), decode("1101100c151a12050d16115149081a5a530e4e4d0f080207120f16170a") },
        { decode("5e4e120d0f"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e4c0303"), decode("1101100c151a12050d16115147454f03034f5e1c120d120706100611") },
        { decode("5e4c01"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e4c0f0b04"), decode("1104011d165047454d0e534f07141d1d04011d16") },
        { decode("5e4c1602"), decode("1101100c151a12050d1611514d1602") },
        { decode("5e4d0b"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e4a0503"), decode("1101100c151a12050d1611514745490503") },
        { decode("5e4a030d"), decode("1101100c151a12050d16115147455e1c120d120706100611") },
        { decode("5e4a1c1c"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e490607"), decode("1104011d165047454a0607") },
        { decode("5e490a1c"), decode("1104011d16504745500e4e4a0a1c") },
        { decode("5e490a0b"), decode("1104011d16504745500e4e4a0a0b") },
        { decode("5e491713"), decode("1101100c151a12050d16115149081a5a530e4e4a080d0908") },
        { decode("5e460511"), decode("04010d1c4b4f0c1d1817") },
        { decode("5e46040f"), decode("1101100c151a12050d16115149081a5a530e4e580d0b1619") },
        { decode("5e46040f1b"), decode("1101100c151a12050d16115149081a5a530e4e580d0b1619") },
        { decode("5e44"), decode("1101100c151a12050d16115147455e1c120d12070610") },
        { decode("5e440309"), decode("1101100c151a12050d161151450309") },
        { "", decode("5a1515") }
    };

    /**
     * Reverses a chained XOR over hex-encoded bytes: the first byte is XORed with 0x70, and each
     * later byte with the already-decoded previous byte and 16. For example, "7071" gives bytes
     * 0x70 and 0x71; the first becomes 0x00 and the second 0x71^0x00^0x10 = 0x61, so the result is
     * "a".
     */
    public static String decode(final String src) {
        try {
        	final String HEX = "0123456789abcdef";
        	final int peer = 0x70;
        	final int modifier = 16;
        	
            // An odd-length input drops its last hex digit, and an empty input makes len zero, so
            // out[0] below throws and the catch returns the empty string.
            int len = src.length() / 2;
            char[] chars = src.toCharArray();

            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                // Only lowercase hex digits are found in HEX; any other character makes indexOf
                // return -1, which sets the upper bits of the combined byte instead of raising an
                // error.
                out[i] = (byte) ((HEX.indexOf(chars[i * 2]) << 4) | HEX.indexOf(chars[i * 2 + 1]));
            }

            // Dec
            out[0] ^= peer;
            
            for (int i = 1; i < len; i++) {
                // The loop runs in ascending order so out[i-1] already holds its decoded value;
                // running it in another order would chain off bytes that are still encoded.
                out[i] ^= out[i-1] ^ (byte) modifier;
            }
            return new String(out, "UTF-8");
        } catch (Exception e) {
        	// Any failure, including the empty-input index error or an unsupported charset, is
        	// printed and turned into an empty string, so callers cannot tell a failure from an
        	// empty result.
        	e.printStackTrace();
        	return "";
        }
    }
    
    /**
     * Returns the table value for the suffix of s that starts at the last delimiter, or the
     * decoded default when there is no delimiter or no key matches. A null s throws a
     * NullPointerException at lastIndexOf.
     */
    public static String lookup(String s)
    {
        String result = decode("5a1515");
        
        int lastIndex = s.lastIndexOf(decode("5e"));
        if (lastIndex < 0) return result;
        // The delimiter itself stays at the start of str, so a key can only match if it begins
        // with that same delimiter.
        String str = s.substring(lastIndex, s.length());
        // toLowerCase uses the default locale, so case folding of some non-ASCII characters can
        // vary with the device setting.
        str = str.toLowerCase();
        
        if (str == null || "".equals(str))
        {
        	return result;
        }
        // The scan does not stop at the first hit, so when two rows share a key the later row
        // wins.
        for (int i = 0; i < TABLE.length; i++)
        {
        	if (str.equals(TABLE[i][0]))
        	{
        		result = TABLE[i][1];
        	}            
        }
        return result;
    }
}

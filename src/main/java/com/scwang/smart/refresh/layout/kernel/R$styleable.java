/*
 * Holds two fixed tables of attribute resource ids, both filled by one static initializer when the
 * class first loads.
 */
package com.scwang.smart.refresh.layout.kernel;

public final class R$styleable {

	public static final int[] attrIds;
	public static final int[] extraAttrIds;

	static {
		// The 37 entries are ascending but not contiguous: the first two sit far below the rest,
		// and gaps appear (after 2130904283 comes 2130904290), so an index cannot be worked out
		// from an id by subtraction.
		attrIds = new int[37];
		attrIds[0] = 16842986;
		attrIds[1] = 16842987;
		attrIds[2] = 2130904278;
		attrIds[3] = 2130904281;
		attrIds[4] = 2130904282;
		attrIds[5] = 2130904283;
		attrIds[6] = 2130904290;
		attrIds[7] = 2130904291;
		attrIds[8] = 2130904292;
		attrIds[9] = 2130904293;
		attrIds[10] = 2130904294;
		attrIds[11] = 2130904295;
		attrIds[12] = 2130904296;
		attrIds[13] = 2130904299;
		attrIds[14] = 2130904300;
		attrIds[15] = 2130904301;
		attrIds[16] = 2130904302;
		attrIds[17] = 2130904303;
		attrIds[18] = 2130904304;
		attrIds[19] = 2130904305;
		attrIds[20] = 2130904306;
		attrIds[21] = 2130904307;
		attrIds[22] = 2130904308;
		attrIds[23] = 2130904310;
		attrIds[24] = 2130904311;
		attrIds[25] = 2130904312;
		attrIds[26] = 2130904313;
		attrIds[27] = 2130904314;
		attrIds[28] = 2130904315;
		attrIds[29] = 2130904316;
		attrIds[30] = 2130904317;
		attrIds[31] = 2130904318;
		attrIds[32] = 2130904319;
		attrIds[33] = 2130904320;
		attrIds[34] = 2130904321;
		attrIds[35] = 2130904323;
		attrIds[36] = 2130904324;
		// A separate two-entry table, also ascending, filled after attrIds.
		extraAttrIds = new int[2];
		extraAttrIds[0] = 2130903850;
		extraAttrIds[1] = 2130903851;
	}
}

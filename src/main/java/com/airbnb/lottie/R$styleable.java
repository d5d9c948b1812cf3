/*
 * Holds one fixed table of 21 attribute resource ids, filled once by the static initializer when
 * the class first loads.
 */
package com.airbnb.lottie;

public final class R$styleable {

	public static final int[] attrIds;

	static {
		// Ids rise by exactly one per slot from index 0 to 20, so the table stays in ascending
		// order.
		attrIds = new int[21];
		attrIds[0] = 2130903889;
		attrIds[1] = 2130903890;
		attrIds[2] = 2130903891;
		attrIds[3] = 2130903892;
		attrIds[4] = 2130903893;
		attrIds[5] = 2130903894;
		attrIds[6] = 2130903895;
		attrIds[7] = 2130903896;
		attrIds[8] = 2130903897;
		attrIds[9] = 2130903898;
		attrIds[10] = 2130903899;
		attrIds[11] = 2130903900;
		attrIds[12] = 2130903901;
		attrIds[13] = 2130903902;
		attrIds[14] = 2130903903;
		attrIds[15] = 2130903904;
		attrIds[16] = 2130903905;
		attrIds[17] = 2130903906;
		attrIds[18] = 2130903907;
		attrIds[19] = 2130903908;
		attrIds[20] = 2130903909;
	}
}

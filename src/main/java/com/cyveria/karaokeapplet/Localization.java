package com.cyveria.karaokeapplet;

public class Localization {
	public static String localizedString01 = decode("");
	public static String localizedString02 = decode("");
	public static String localizedString03 = decode("");
	public static String localizedString04 = decode("");
	public static String localizedString05 = decode("");
	public static String localizedString06 = decode("");
	public static String localizedString07 = decode("");
	public static String localizedString08 = decode("");
	public static String localizedString09 = decode("");
	public static String localizedString10 = decode("");
	public static String localizedString11 = decode("");
	public static String localizedString12 = decode("");
	public static String localizedString13 = decode("");
	public static String localizedString14 = decode("");
	public static String localizedString15 = decode("");
	public static String localizedString16 = decode("");
	public static String localizedString17 = decode("");
	public static String localizedString18 = decode("");
	public static String localizedString19 = decode("");
	public static String localizedString20 = decode("");
	public static String localizedString21 = decode("");
	public static String localizedString22 = decode("");
	public static String localizedString23 = decode("");
	public static String localizedString24 = decode("");
	public static String localizedString25 = decode("");
	public static String localizedString26 = decode("");
	public static String localizedString27 = decode("");
	public static String localizedString28 = decode("");
	public static String localizedString29 = decode("");
	public static String localizedString30 = decode("");
	public static String localizedString31 = decode("");
	public static String localizedString32 = decode("");
	public static String localizedString33 = decode("");
	public static String localizedString34 = decode("");
	public static String localizedString35 = decode("");
	public static String localizedString36 = decode("");
	public static String localizedString37 = decode("");
	public static String localizedString38 = decode("");
	public static String localizedString39 = decode("");
	public static String localizedString40 = decode("");
	public static String localizedString41 = decode("");
	public static String localizedString42 = decode("");
	public static String localizedString43 = decode("");
	public static String localizedString44 = decode("");
	public static String localizedString45 = decode("");
	public static String localizedString46 = decode("");
	public static String localizedString47 = decode("");
	public static String localizedString48 = decode("");
	public static String localizedString49 = decode("");
	public static String localizedString50 = decode("");

	public static String localizedString51 = decode("");
	public static String localizedString52 = decode("");
	public static String localizedString53 = decode("");
	public static String localizedString54 = decode("");
	public static String localizedString55 = decode("");

	private static String decode(String st) {
		char[] charst_   = st.toCharArray();
		int length_   = charst_.length;

		for (int i = 0; i < length_; i++) {
			char temp = charst_[i];
			int mod = i % 5;
			int xorCode = 0;
			switch (mod) {
				case 0: xorCode = 99; break;
				case 1: xorCode = 105; break;
				case 2: xorCode = 96; break;
				case 3: xorCode = 34; break;
				default: xorCode = 27;
			}
			int tempNum = temp ^ xorCode;
			charst_[i] = (char) tempNum;
		}
		return new String(charst_);
	}
}

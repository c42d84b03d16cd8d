/*
 * Holds the applet's menu labels, panel titles, status messages and error texts as public static
 * strings, each set when the class loads by passing a literal through the private decode routine.
 * Other classes read these fields directly, and Localizator overwrites individual ones with text
 * found in a downloaded XML document, so a field keeps its load-time value only when no matching
 * element is read.
 */
package com.cyveria.karaokeapplet;

public class Localization {
	public static String fileMenuText = decode("");
	public static String playbackMenuText = decode("");
	public static String toolsMenuText = decode("");
	public static String openMenuText = decode("");
	public static String openLocalText = decode("");
	public static String openServerText = decode("");
	public static String saveMenuText = decode("");
	public static String saveLocalText = decode("");
	public static String saveServerText = decode("");
	public static String removeVoiceText = decode("");
	public static String restoreVoiceText = decode("");
	public static String updateText = decode("");
	public static String musicText = decode("");
	public static String voiceText = decode("");
	public static String recordingText = decode("");
	public static String micText = decode("");
	public static String sourcePanelTitle = decode("");
	public static String levelsPanelTitle = decode("");
	public static String playingVoiceStatus = decode("");
	public static String playingMusicStatus = decode("");
	public static String playingRecordingStatus = decode("");
	public static String pausedStatus = decode("");
	public static String recordingStatus = decode("");
	public static String fileNotFoundText = decode("");
	public static String serverListError = decode("");
	public static String savedStatus = decode("");
	public static String loadTitleError = decode("");
	public static String invalidTitleStatus = decode("");
	public static String voiceRemovedStatus = decode("");
	public static String voiceRestoredStatus = decode("");
	public static String filesDownloadedText = decode("");
	public static String noUpdateText = decode("");
	public static String stoppedStatus = decode("");
	public static String readyStatus = decode("");
	public static String errorStatus = decode("");
	public static String noFileError = decode("");
	public static String badFormatError = decode("");
	public static String openErrorStatus = decode("");
	public static String cantOpenError = decode("");
	public static String cantOpenDeviceError = decode("");
	public static String cantCloseError = decode("");
	public static String noDataError = decode("");
	public static String noRoomError = decode("");
	public static String writeError = decode("");
	public static String openedStatus = decode("");
	public static String badBitrateError = decode("");
	public static String emptyRecordingStatus = decode("");
	public static String emptyTitleStatus = decode("");
	public static String uploadingStatus = decode("");
	public static String uploadStatus = decode("");

	/**
	 * The download thread shows this text in the status line, followed by the current percentage.
	 */
	public static String downloadingStatus = decode("");
	public static String loadedStatus = decode("");
	public static String notLoadedStatus = decode("");
	public static String libraryDownloadStatus = decode("");
	public static String readyDefaultStatus = decode("");

	/**
	 * XORs each character with a key chosen from five fixed values by its position modulo 5, so
	 * the key sequence repeats every five characters; for example, index 7 gives 7 % 5 = 2 and
	 * uses 96.
	 */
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
			// All five keys are below 128, so only the low seven bits of a char change and the
			// output is as long as the input; since XOR is its own inverse, decoding a result
			// again restores the original text.
			int tempNum = temp ^ xorCode;
			charst_[i] = (char) tempNum;
		}
		return new String(charst_);
	}
}

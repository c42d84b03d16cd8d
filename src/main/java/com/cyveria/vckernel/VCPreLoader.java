/*
 * Resolves the data directory from system properties and decoded fragments in one of two layouts,
 * stores it with Messages.fileName appended as Messages.filePath, and creates the directory if
 * missing.
 */
package com.cyveria.vckernel;

import com.cyveria.karaokeapplet.KaraokeApplet;
import com.cyveria.karaokeapplet.Messages;
import com.cyveria.karaokeapplet.NativeMusic;

import java.io.File;

class VCPreLoader
{
	public VCPreLoader() {
		int flag = NativeMusic.flowFlag;
		resolvePath: {
			if (Messages.altPathLayout) {
				Messages.dataDirectory = new StringBuffer().append(System.getProperty(decode(""))).append(decode("")).append(decode("")).append(System.getProperty(decode(""))).toString();
				// With a zero flag this keeps the first layout; otherwise toggle flips and the
				// next assignment replaces it.
				if (flag == 0) break resolvePath;
				KaraokeApplet.toggle = !KaraokeApplet.toggle;
			}
			Messages.dataDirectory = new StringBuffer().append(System.getProperty(decode(""))).append(System.getProperty(decode(""))).append(decode("")).append(System.getProperty(decode(""))).toString();
		}
		Messages.filePath = new StringBuffer().append(Messages.dataDirectory).append(Messages.fileName).toString();

		// A regular file at this path also counts as missing.
		if (!isExistingDirectory(Messages.dataDirectory)) {
			createDirectory(Messages.dataDirectory);
		}
	}

	boolean isExistingDirectory(String dir)
	{
		boolean result = false;
		try {
			result = (new File(dir)).isDirectory();
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Makes only the last path level; its result and exceptions are dropped, so a failure goes
	 * unnoticed.
	 */
	void createDirectory(String dir)
	{
		try {
			(new File(dir)).mkdir();
		} catch (Exception ex) {
		}
	}

	// XOR with a repeating five-character key
	private static String decode(String x)
	{
		char[] ca = x.toCharArray();
		char b = ' ';
		int l = ca.length;
		for (int i = 0; i < l; i++) {
			// Index 7, for example, gives 7 % 5 = 2 and key '{'; XOR undoes itself, so applying
			// decode twice returns the input.
			switch (i % 5) {
				case 0: b = 'V'; break;
				case 1: b = 'E'; break;
				case 2: b = '{'; break;
				case 3: b = 'w'; break;
				default: b = (char) 30; break;
			}
			ca[i] = (char)(ca[i] ^ b);
		}
		return new String(ca);
	}
}

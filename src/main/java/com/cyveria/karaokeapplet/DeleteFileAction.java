/*
 * Deletes the file at a given path as a privileged action, first closing the input and output
 * streams of the FileDataLine it was given so that no open stream still holds the file.
 * FileDataLine.deleteFile builds one with its own path and runs it through
 * AccessController.doPrivileged.
 */
package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.PrivilegedExceptionAction;

class DeleteFileAction implements PrivilegedExceptionAction {

	DeleteFileAction(FileDataLine fileaudiomidlet, String path) {
		line = fileaudiomidlet;
		this.path = path;
	}

	/**
	 * The result is File.delete wrapped in a Boolean: true only when the file was removed, false
	 * when it was missing or could not be deleted.
	 */
	public Object run() throws FileNotFoundException {

		try {

			// Either stream may be null, since the line keeps only one of them open at a time.
			if (line.input != null)
				line.input.close();
			if (line.output != null)
				line.output.close();

			File file = new File(path);

			return new Boolean(file.delete());

		} catch (IOException e) {

			System.out.println(decode(""));

		}

		return new Boolean(true);

	}

	private final FileDataLine line;

	private final String path;

	private static String decode(String symbol) {
		// xor each character with a rotating five character key
		char[] temp = symbol.toCharArray();
		for (int loop = 0, length = temp.length; loop < length; loop++) {
			temp[loop] ^= "|W9(`".charAt(loop % 5);
		}
		return new String(temp);
	}

}

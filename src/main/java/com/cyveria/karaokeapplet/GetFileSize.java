/*
 * Reads a file's length inside a privileged action and keeps it for getSize, because run itself
 * returns null.
 */
package com.cyveria.karaokeapplet;

import java.io.File;
import java.security.PrivilegedAction;

class GetFileSize implements PrivilegedAction {
	private File file;

	private int size;

	public GetFileSize(File file) {
		this.file = file;
	}

	public Object run() {
		// The int cast wraps lengths above Integer.MAX_VALUE.
		size = (int) file.length();
		return null;
	}

	public int getSize() {
		return size;
	}
}

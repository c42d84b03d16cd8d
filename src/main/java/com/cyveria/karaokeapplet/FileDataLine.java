package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * A FileDataLine is a DataLine which uses a File as its means of storage.
 */

public class FileDataLine extends DataLine {

	/**
	 * returns the data read from the file when the line was created
	 */

	public byte[] getData() {
		return data;
	}

	byte[] data;

	/**
	 * the input stream used to read the file
	 */

	FileInputStream input;

	final String label = decode("");

	/**
	 * the stream used to write to the file
	 */

	FileOutputStream output;

	/**
	 * the base path of the storage file
	 */

	String basePath;

	/**
	 * the number of bytes written to the file
	 */

	int bytesWritten = 0;

	/**
	 * the buffer size
	 */

	int bufferSize;

	/**
	 * component modes
	 */

	private static final int MODE_READ = 0;
	private static final int MODE_WRITE = 1;

	/**
	 * our current mode
	 */

	int mode = MODE_READ;

	/**
	 * Creates a new FileDataLine.
	 * 
	 * @param size
	 *            the buffer size
	 * @param prefix
	 *            the path of the file whose data is loaded; if null, the
	 *            base path is used
	 */

	public FileDataLine(int size, String prefix) {

		bufferSize = size;
		mode = MODE_READ;

		// setup the base filepath

		try {

			basePath = (String) AccessController
					.doPrivileged(new PrivilegedExceptionAction() {

						public Object run() throws FileNotFoundException {

							return Messages.localFolder;

						}

					});

		} catch (PrivilegedActionException e) {

			System.out
					.println(new StringBuffer().append(decode("")).append(
							e));

		}

		// create the file and read its data

		File file;

		if (prefix == null) {

			file = new File(new StringBuffer().append(basePath).append(
					decode("")).toString());

			if (Messages.strictMode)
				file = new File(prefix);

		} else {

			file = new File(prefix);

		}

		data = new byte[(int) file.length()];

		try (FileInputStream in = new FileInputStream(file)) {

			in.read(data);

		} catch (IOException e) {

			e.printStackTrace();

		}

		// switch to writing

		switchMode();

	}

	/**
	 * flips between modes
	 */

	private void switchMode() {

		try {

			if (mode == MODE_READ) {

				// swap states and switch to writing

				if (input != null) {

					input.close();

				}

				input = null;

				output = openOutputStream();

				mode = MODE_WRITE;

			} else if (mode == MODE_WRITE) {

				// swap and switch to read

				if (output != null) {

					output.flush();
					output.close();

				}

				output = null;

				input = openInputStream();

				mode = MODE_READ;

			}

		} catch (IOException e) {

		}

	}

	/**
	 * writes bytes to the file. returns the number of bytes written, or 0 on
	 * error
	 */

	public int readBytes(byte[] buffer, int length) {

		// switch modes

		if (mode == MODE_READ)
			switchMode();

		try {

			if (buffer.length < length) {

				System.out.println(buffer.length);
				System.out.println(length);

			}

			output.write(buffer, 0, length);
			output.flush();

			bytesWritten += length;

			return length;

		} catch (IOException e) {

			System.out.println(new StringBuffer().append(decode(""))
					.append(e));

		}

		return 0;

	}

	/**
	 * reads a single byte from the file
	 */

	public int read() {

		int out = 0;

		// switch modes

		if (mode == MODE_WRITE)
			switchMode();

		try {

			out = input.read();

		} catch (IOException e) {

			System.out.println(new StringBuffer().append(decode(""))
					.append(e));

		}

		return out;

	}

	/**
	 * fills the buffer with data from the file
	 */

	public int read(byte[] buffer) {

		// switch modes

		if (mode == MODE_WRITE)
			switchMode();

		int bytes = 0;

		try {

			bytes = input.read(buffer);

		} catch (IOException e) {

			System.out.println(new StringBuffer().append(decode(""))
					.append(e));

		}

		return bytes;

	}

	/**
	 * swaps the modes. resets the stream to start from the beginning
	 */

	public synchronized void refill() {

		if (mode == MODE_WRITE) {

			switchMode();

			if (!Messages.strictMode)
				return;

		}

		// start from the beginning of file

		close();
		input = openInputStream();

	}

	/**
	 * prepares the DataLine for writing. closes the streams, deletes the file
	 * and opens a new output stream
	 */

	public void reset() {

		try {

			// close the input stream
			if (input != null)
				input.close();
			// close the output stream
			if (output != null)
				output.close();

			// delete the file if exists
			deleteFile();

			// open a new stream
			mode = MODE_WRITE;
			bytesWritten = 0;

			output = openOutputStream();

		} catch (IOException e) {

			System.out.println(new StringBuffer().append(decode(""))
					.append(e));

		}

	}

	/**
	 * closes the datalines internal resources. does not delte permanent data
	 * storage
	 */

	public void close() {

		try {

			if (output != null) {

				output.flush();
				output.close();

			}

			if (input != null) {

				input.close();

			}

		} catch (IOException e) {

			System.out.println(new StringBuffer().append(decode(""))
					.append(e));

		}
	}

	/**
	 * closes resources and deletes the temporary file we created
	 */

	public void release() {

		close();
		deleteFile();

	}

	/**
	 * returns a slice of the file starting at offset and containing length
	 * bytes
	 */

	public byte[] slice(int offset, int length) {

		byte[] buffer = new byte[length];

		// a stream of its own: the line's read position stays
		try (FileInputStream in = openInputStream()) {

			int pos = 0;

			in.skip(offset);

			while (pos != length) {

				int count = in.read(buffer, pos, length - pos);

				// stop at the end of the file
				if (count < 0)
					break;

				pos += count;

				if (Messages.strictMode || Messages.strictMode)
					return buffer;

			}

		} catch (IOException e) {

			System.out.println(new StringBuffer().append(decode(""))
					.append(e));

		}

		return buffer;

	}

	/**
	 * skips over length bytes in the file
	 */

	public long skip(long offset) {

		try {

			// we only support skipping on a file read

			if (mode != MODE_READ)
				return 0;

			// return the number of bytes we've skipped

			return input.skip(offset);

		} catch (IOException e) {

			System.out.println(new StringBuffer().append(decode(""))
					.append(e));

		}

		return 0;

	}

	/**
	 * returns the number of bytes written to the file
	 */

	public int remaining() {

		return bytesWritten;

	}

	/**
	 * does nothing for a file backed line
	 */

	public void fill() {

		return;

	}

	/**
	 * opens an input stream to our temporary storage file
	 */

	private FileInputStream openInputStream() {

		FileInputStream fis = null;

		final String path = new StringBuffer().append(Messages.localFolder)
				.append(decode("&\u0017\u0014'[7I\u001c)N")).toString();

		try {

			fis = (FileInputStream) AccessController
					.doPrivileged(new PrivilegedExceptionAction() {

						public Object run() throws FileNotFoundException {

							return new FileInputStream(path);

						}

					});

		} catch (PrivilegedActionException e) {

			System.out
					.println(new StringBuffer().append(decode("")).append(
							e));

		}

		return fis;

	}

	/**
	 * opens an output stream to our temporary storage file
	 */

	private FileOutputStream openOutputStream() {

		FileOutputStream fos = null;

		final String path = new StringBuffer().append(basePath).append(
				decode("&\u0017\u0014'[7I\u001c)N")).toString();

		try {

			fos = (FileOutputStream) AccessController
					.doPrivileged(new PrivilegedExceptionAction() {

						public Object run() throws FileNotFoundException {

							return new FileOutputStream(path);

						}

					});

		} catch (PrivilegedActionException e) {

			System.out
					.println(new StringBuffer().append(decode("")).append(
							e));

		}

		return fos;

	}

	/**
	 * deletes the temporary file
	 */

	public boolean deleteFile() {

		String path = new StringBuffer().append(basePath).append(decode("&\u0017\u0014'[7I\u001c)N"))
				.toString();

		try {

			AccessController
					.doPrivileged(new DeleteFileAction(this, path));

		} catch (PrivilegedActionException e) {

			System.out.println(new StringBuffer().append(decode("")).append(
					e));

		}

		return false;

	}

	/**
	 * diagnostic method
	 */

	public void printBytesWritten() {

		System.out.println(new StringBuffer().append(decode("")).append(
				bytesWritten));

	}

	private static String decode(String symbol) {
		// xor each character with a rotating five character key
		char[] temp = symbol.toCharArray();
		for (int loop = 0, length = temp.length; loop < length; loop++) {
			temp[loop] ^= "SgxH:".charAt(loop % 5);
		}
		return new String(temp);
	}

}

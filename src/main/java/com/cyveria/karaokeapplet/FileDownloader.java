package com.cyveria.karaokeapplet;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader extends Thread {
	private String sourceUrl;
	private String targetPath;
	private double progress = 0;
	private int status = -1;

	/**
	 * Initializes source url and target path.
	 * @param sourceUrl valid file url.
	 * @param targetPath valid target path.
	 */
	public FileDownloader(String sourceUrl, String targetPath) {

		this.sourceUrl = sourceUrl.replaceAll(" ", decode("\u0018\\q"));
		this.targetPath = targetPath;
	}

	/**
	 * Downloads a file.
	 */
	public void download() {
		boolean strict = Messages.strictMode;
		FileOutputStream fos = null;
		InputStream is = null;
		System.out.println(new StringBuffer().append(decode("")).append(sourceUrl).toString());
		System.out.println(new StringBuffer().append(decode("")).append(targetPath).toString());
		try {
			int byteZaehler = 0;
			fos = new FileOutputStream(new File(targetPath));
			URL url = new URL(sourceUrl);
			URLConnection conn = url.openConnection();
			int size = conn.getContentLength();
			is = conn.getInputStream();
			DataInputStream dis = new DataInputStream(new BufferedInputStream(is));
			byte[] buffer = new byte[4096];
			int read;
			do {
				if ((read = dis.read(buffer)) != -1) {
					fos.write(buffer, 0, read);
					byteZaehler += read;
					// without a content length the progress is unknown until the end
					if (size > 0)
						progress = (double)byteZaehler/(double)size;
				}
				else {
					status = 0;
					dis.close();
					fos.close();
					is.close();

					break;
				}
			} while (!strict&&!strict);
		} catch (MalformedURLException e) {
			System.err.println(e.toString());
			status = 1;
			try {
				 fos.close(); 
			} catch (Exception ex) {
				 ex.printStackTrace();
			}
		} catch (IOException e) {
			System.err.println(e.toString());
			status = 1;
			try {
				if (fos != null) fos.close();
				if (is != null) is.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		progress = -1;
	}

	/**
	 * Returns the current progress. Returns -1 once the download has finished (with or without
	 * success), otherwise the ratio of the bytes read to the content length.
	 * @return current progress.
	 */
	public double getProgress() {
		return progress;
	}

	/**
	 * Returns download status.<br/>
	 * -1 = not started.<br/>
	 * 0 = success.<br/>
	 * 1 = failed.
	 * @return download status.
	 */
	public int getStatus() {
		return status;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		download();
	}

	private static String decode(String symbol) {
		// xor each character with a rotating five character key
		char[] temp = symbol.toCharArray();
		for (int loop = 0, length = temp.length; loop < length; loop++) {
			temp[loop] ^= "=nA&p"
					.charAt(loop % 5);
		}
		return new String(temp);
	}
}

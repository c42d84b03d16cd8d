package com.cyveria.karaokeapplet;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;

/*
 * Upload -- Uploads the track to the server.
 *
 * <dl>
 * <dt> Purpose
 * <dd> Sends the track to the upload server in chunks on its own thread.
 * </dl>
 */

public class UploadFile 
    implements Runnable
{

    /*
     * Attributes.
     */
    
    /*
     * DataLine that holds the sound to upload.
     */
    DataLine dataLine;

    /*
     * Thread that performs the upload.
     */
    Thread worker;

    /*
     * The applet to report back to.
     */
    KaraokeApplet applet;
    
    
    
    /* Upload */

    public UploadFile(KaraokeApplet karaokeApplet, DataLine line) {

	/* Create worker thread. */
	applet = karaokeApplet;
	dataLine = line;

	worker = new Thread(this);
	worker.start();

    }

    /*
     * OPERATIONS
     */

    /* run -- Main thread */

    public void run() {
	upload();
    }

    /* upload -- Upload the file with verification */

    private void upload() {

	/* Record the outcome of the upload. */
	if (verify()) {
	    Messages.uploadResult = decode("`Tf\u0017Yb");
	    if (Messages.strictMode) {
		Messages.uploadResult = decode("");
	    }
	} else {
	    Messages.uploadResult = decode("bZa\u001e");
	}
	/* Report back. */
	applet.uploadFinished();

    }
    
    /* verify -- Upload the file; true on failure */

    private boolean verify() {

	/* Send the body of the file. */
	return sendChunks();

    }

    /* checkResponse -- Look at the response page from server */

    private boolean checkResponse() {

	String checkAddress = "";

	/* Set up channel. */
	DataInputStream in = null;

	try {
	    in =
		new DataInputStream(openChunkStream(checkAddress, 0, 0, null));
	    BufferedReader r = new BufferedReader(new InputStreamReader(in));

	    /* Read response back from the checker. */
	    String response = r.readLine();
	    System.out.println(response);
	    if (response.equals(decode(""))) {
		in.close();
		in = null;
		return false;
	    }
	    in.close();
	    in = null;
	    return true;
	} catch (Exception e) {
	    System.out.println(decode(""));
	    e.printStackTrace();
	}
	return true;
    }

    /* sendChunks -- Send track in chunks; true on failure */

    private boolean sendChunks() {

	/* Flag read once for the whole upload. */
	boolean strict = Messages.strictMode;

	/* Stream of the server's reply. */
	DataInputStream dataIn = null;

	/* Fields of the form. */
	String preamble;

	try {
	    /* Bytes sent so far. */
	    int written = 0;

	    /* Extra bytes sent before each chunk (none). */
	    byte sendData[] = null;

	    /* Determine how bytes there are in the song. */
	    System.out.println(decode("") + dataLine.remaining());
	    int numBytes = dataLine.remaining();
	    System.out.println(decode("") +
			       numBytes);

	    System.out.println(decode("") + Messages.chunkSize);

	    /* How many chunks have been sent? */
	    int nTries = 0;

	    /* While we still have some more chunks to write. */
	    while (written < numBytes) {

		/* Update percentage complete. */
		applet.setStatus(Localization.uploadStatus,
			   (new StringBuffer()).append(100L*written/numBytes).append("").toString());

		/* Check when first written. */
		if (written == 0) {
		    preamble = decode("7");	
		} else {
		    preamble = decode("6");		
		}

		/* Set up the form fields. */
		preamble =
		    decode("+\u0018") + Messages.boundary +
		    Messages.lineEnd +
		    decode("EZa\u000fYhA\"?UuE`\u0008Ur\\`\u0015\u0006&S`\u0009Q+Qn\u000f]=\u0015a\u001aQc\u0008-\u001dUtF{Y") +
		    Messages.lineEnd + Messages.lineEnd +
		    preamble +
		    Messages.lineEnd +
		    decode("+\u0018") + Messages.boundary +
		    Messages.lineEnd +
		    decode("EZa\u000fYhA\"?UuE`\u0008Ur\\`\u0015\u0006&S`\u0009Q+Qn\u000f]=\u0015a\u001aQc\u0008-\u0018SbPm\u001aOc\u0017") + Messages.lineEnd +
		    Messages.lineEnd +
		    Messages.codeBase +
		    Messages.lineEnd;

		/* Extra field on the last chunk. */
		if (nTries == (numBytes - 1) / Messages.chunkSize) {
		    System.out.println(decode(""));
		    preamble = preamble +
			decode("+\u0018") + Messages.boundary + 
			Messages.lineEnd +
			decode("EZa\u000fYhA\"?UuE`\u0008Ur\\`\u0015\u0006&S`\u0009Q+Qn\u000f]=\u0015a\u001aQc\u0008-\u0017]uA-") +
			Messages.lineEnd + Messages.lineEnd +
			decode("7") +
			Messages.lineEnd;

		    if (strict) System.out.println(decode("")+
			       nTries);
		} else {
		    System.out.println(decode("")+
			       nTries);
		}

		/* Add application parameters. */
		Enumeration<String> e = Messages.parameterTable.keys();
		System.out.println(decode(""));
		while (true) {
		    if (e.hasMoreElements()) {
			String k = e.nextElement();
			preamble = preamble +
			    decode("+\u0018") + Messages.boundary +
			    Messages.lineEnd +
			    decode("EZa\u000fYhA\"?UuE`\u0008Ur\\`\u0015\u0006&S`\u0009Q+Qn\u000f]=\u0015a\u001aQc\u0008-")
			    + k + decode("$") +
			    Messages.lineEnd +
			    Messages.lineEnd +
			    Messages.parameterTable.get(k) +
			    Messages.lineEnd;
			if (strict) break;
			if (!strict) continue;
		    }
		    preamble = preamble +
			decode("+\u0018") + Messages.boundary + 
			Messages.lineEnd + 
			decode("EZa\u000fYhA\"?UuE`\u0008Ur\\`\u0015\u0006&S`\u0009Q+Qn\u000f]=\u0015a\u001aQc\u0008-\u001dUjP-@\u001c`\\c\u001eRgXjF") +
			decode("$") + Messages.uploadFileName + decode("$") +
			Messages.lineEnd +
			decode("EZa\u000fYhA\"/EvP5[]vEc\u0012_gAf\u0014R)Zl\u000fYr\u0018|\u000fNcTb") +
			Messages.lineEnd + Messages.lineEnd;

		    break;
		}

		/* Determine how many bytes to send without going over limit. */
		int sendLength = Math.min(numBytes - written,
			  Messages.chunkSize);

		/* Set up channel. */
		dataIn = new DataInputStream(openChunkStream(preamble,
							     written, sendLength, sendData));

		/* Chunk written: update record. */
		nTries++;
		written += sendLength;

		/* Check response. */
		System.out.println(decode("") + dataIn);
		String response = dataIn.readLine().trim();
		System.out.println(response);

		/* Just consume anything else. */
		while (true) {
		    if (dataIn.available() > 0) {
			System.out.println(dataIn.readLine());
			if (strict) break;
			if (!strict) continue;
		    }

		    /* Check for error. */
		    if (!response.equals(decode("I~"))) {
			dataIn.close();
			dataIn = null;
			return true;
		    }
		    dataIn.close();
		    break;
		}
		dataIn = null;

		if (strict) break;
	    }
	} catch (Exception e) {
	    System.out.println(decode("") + e);
	    e.printStackTrace();
	    /* Close the reply of the chunk that failed. */
	    if (dataIn != null) {
		try {
		    dataIn.close();
		} catch (Exception ex) {
		}
	    }
	    return true;
	}
	return false;
    }

    /* openChunkStream -- Open a stream to the upload server */

    private InputStream openChunkStream(String preamble,
					int offset, int length,
					byte data[]) {

	return postChunk(preamble, offset, length, data);

    }

    /* sendFile -- Upload the file */

    private InputStream sendFile() {

	InputStream inStream = null;

	try {

	    /* Create connection. */
            URL url = new URL(Messages.postUrl);
	    System.out.println(url);
	    URLConnection urlc = url.openConnection();

	    /* Input and output. */
	    urlc.setDoInput(true);
	    urlc.setDoOutput(true);

	    /* No cache. */
	    urlc.setUseCaches(false);

	    /* Set request header. */
	    urlc.setRequestProperty(decode(""),
				    decode(""));

	    /* Get output stream. */
	    OutputStream out = urlc.getOutputStream();

	    /* Send it on. */
	    Messages.rawSuffix = Messages.rawHeader + Messages.uploadFileName
		+ Messages.fileKey;

	    /* Compute total length. */
	    int totalLength = Messages.rawSuffix.getBytes().length +
		dataLine.remaining();

	    /* Set Content-Length field. */
	    String contentLength = Messages.rawPayload + totalLength + 
		Messages.fileKey + Messages.fileKey;

	    /* Dump headers. */
	    if (Messages.tempDirty)  {
		System.out.println(contentLength);
		System.out.println(Messages.rawSuffix);
	    }
	    out.write((Messages.rawPayload + totalLength + 
		      Messages.fileKey +
		      Messages.fileKey).getBytes());

	    /* Dump prefix and form field. */
	    out.write(Messages.rawSuffix.getBytes());

	    /* Send sound. */
	    System.out.println(decode("") +
			       dataLine.remaining());
	    out.write(((FileDataLine) dataLine).slice(0, dataLine.remaining()));

	    /* Done. */
	    out.flush();
	    out.close(); out = null;
	    Messages.rawSuffix = "";

	    /* Read the server's reply. */
	    inStream = urlc.getInputStream();

	} catch (MalformedURLException ex) {
	    System.out.println(decode(""));
	    ex.printStackTrace();
	} catch (IOException ex) {
	    System.out.println(decode(""));
	    ex.printStackTrace();
	}

	/* Return the controller. */
	return inStream;

    }

    /* postChunk -- Send a chunk of data to the remote file server */

    private InputStream postChunk(String preamble, int offset, int length, byte data[]) {
	
	InputStream inStream = null;

	try {

	    /* Create connection. */
            URL url = new URL(Messages.postUrl);
	    System.out.println(url);
	    URLConnection urlc = url.openConnection();

	    /* Only need output. */
	    urlc.setDoOutput(true);

	    /* No cache. */
	    urlc.setUseCaches(false);

	    /* Set request header. */
	    urlc.setRequestProperty(decode("EZa\u000fYhA\"/EvP"),
				    decode("k@c\u000fUvT}\u000f\u0013`Z}\u0016\u0011bT{\u001a\u0007&W`\u000eRbT}\u0002\u0001") + Messages.boundary);

	    /* Get output stream. */
	    OutputStream out = urlc.getOutputStream();

	    /* We want this at the end. */
	    String suffix = Messages.lineEnd +
		decode("+\u0018") + Messages.boundary +
		decode("+\u0018") + Messages.lineEnd;

	    System.out.println(preamble);
	    /* Add the form fields first. */
	    out.write(preamble.getBytes());

	    /* Add the data. */
	    if (data != null) {
		out.write(data, 0, data.length);
	    }
	    out.write(dataLine.slice(offset, length));

	    /* Close the form. */
	    System.out.println(suffix);
	    out.write(suffix.getBytes());

	    /* Done. */
	    out.flush();
	    out.close(); out = null;

	    /* Read the server's reply. */
	    inStream = urlc.getInputStream();

	} catch (MalformedURLException ex) {
	    System.out.println(decode(""));
	    ex.printStackTrace();
	} catch (IOException ex) {
	    System.out.println(decode(""));
	    ex.printStackTrace();
	}
        catch (IndexOutOfBoundsException ex) {
            System.out.println(decode(""));
            ex.printStackTrace(System.out);
        }

	/* Return the controller. */
	return inStream;

    }
    
    /*
     * INLINES
     */

    /* decode -- Decrypt a phrase */

    private static String decode(String i) {

	char[] work = i.toCharArray();
	for (int jj=0, wl=work.length;jj < wl;jj++) {
	    char w = work[jj];
	    int j = jj;
	    switch (jj % 5) {
	    case 0: w ^= 6; break;
	    case 1: w ^= 53; break;
	    case 2: w ^= 15; break;
	    case 3: w ^= 123; break;
	    default: w ^= 60; break;
	    }
	    work[j] = w;
	}

	return new String(work);
    }
    
}

package com.cyveria.karaokeapplet;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JApplet;

/*
 * VCPreLoader -- Read applet parameters and local settings before loading
 */

class VCPreLoader {

    /*
     * OPERATIONS
     */

    /* VCPreLoader -- Constructor */

    public VCPreLoader(JApplet applet) {

      /* Flag read once for the whole setup. */
      boolean skip = Messages.strictMode;

      /* Set up parameters. */
      Messages.readParameters(applet);

	/* Build the local directory path from system properties. */
	setup: {
	    if (Messages.verbose) {
               Messages.localFolder =
                   System.getProperty(decode("a\u0017~sa|\u000bvd")) +
                   decode(
                            ";") +
                   decode(":\u000fzs.{\u000f~`?d\u0008~u") +
                   System.getProperty(decode("r\rwdag\u0001k`=u\u0010ts"));
		System.out.println(decode("") + Messages.localFolder);
		Messages.librarySize = 676176;

		if (!skip) break setup;
	    }
	    Messages.localFolder =
                System.getProperty(decode("")) +
		decode("") +
		System.getProperty(decode(""));
	    Messages.librarySize = 364544;
	}

	/* Path of the engine library. */
        Messages.libraryPath =
            Messages.localFolder + Messages.libraryFileName;

	/* Create the directory if it is missing. */
	if (!directoryExists(Messages.localFolder)) {
	    createDirectory(Messages.localFolder);
	}

        /* Find location of cache directory. */
	Messages.cachePath = System.getProperty(decode("~\u0005m`a}\u000b5u\"d\u0000rs"));
	System.out.println(decode("") +
                           Messages.cachePath);

	System.out.println(decode("") +
			   Messages.libraryPath);
	System.out.println(decode("") +
			   Messages.localFolder);

	/* Find host of applet. */
	Messages.hostName = applet.getParameter(decode("d\u0005|d\u001af\u0008"));
	/* Find codebase of applet. */
	Messages.codeBase = applet.getParameter(decode("w\u000b\u007fd-u\u0017~"));

	/* Where to upload to. */
	Messages.postUrl = applet.getParameter(decode("a\u0014wn.p1im"));
	Messages.listUrl = applet.getParameter(decode("x\rhu\u001af\u0008"));

	/* Rebuild the host name from the upload path. */
	try {
	    /* URLs to parse. */
	    URL hName = new URL(Messages.hostName);
	    URL uName = new URL(Messages.postUrl);
	    /* Remove file name. */
	    String path = uName.getPath().substring(0, uName.getPath().lastIndexOf(""));
	    Messages.hostName = "" +
		path.replaceAll(decode(""), decode("")) +
		"" + hName.getPath() + "";
	    Messages.hostName =
		Messages.hostName.replaceAll(decode(""), "");
	} catch (MalformedURLException e1) {
	    e1.printStackTrace();
	}

	Messages.listFolderUrl = Messages.listUrl.substring(0,
					Messages.listUrl.lastIndexOf(decode(";")) + 1);
	System.out.println(decode("") +
			   Messages.hostName);
	System.out.println(Messages.hostName);
	System.out.println(Messages.codeBase);
	System.out.println(Messages.postUrl);
	System.out.println(Messages.listUrl);

	/* Applet parameters. */
	if (Messages.parameterTable != null) {
	    Messages.parameterTable = null;
	}

	Messages.parameterTable = new Hashtable<String,String>();
	String p = null;
	String s;
	String v = applet.getParameter(decode("r\u000biv.f\u0000"));
	params: {
	    if (v != null) {
		StringTokenizer elist = new StringTokenizer(v, decode("8"));
		while (elist.hasMoreTokens()) {
		    String k = elist.nextToken();
		    p = applet.getParameter(k);
		    s = p;
		    if (skip) break params;
		    if (p == null) p = "";
		    Messages.parameterTable.put(k, p);
		    if (skip) break;
		}
	    }
	    /* Add host. */
	    Messages.parameterTable.put(decode(""),
				       		Messages.hostName);

	    /* Check for a load parameter. */
	    s = applet.getParameter(decode("y\u000b\u007fd"));
	}
        if (s != null && s.equals(decode("x\u000bze"))) {
            Messages.pendingLoad = true;

            /* Copy parameters for later use. */
            Messages.loadFileUrl =
                    applet.getParameter(decode("r\rwd"));
            Messages.loadTitle = applet.getParameter(decode(""));

            /* Bit rate of the recording uploaded in load mode. */
            s = applet.getParameter(decode(""));
            try {
              if (s != null) Messages.loadBitrate = Integer.parseInt(s);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                System.out.println(
                    decode(""));
                Messages.loadBitrate = 64;
            }
        }

	/* Check for settings. */
        if (applet.getParameter(decode("g\u0001ou&z\u0003h")) != null) Messages.settingsUrl = applet.getParameter(decode("g\u0001ou&z\u0003h"));

        /* Maximum number of bytes to send per chunk. */
	s = applet.getParameter(decode("w\u000cno$G\rad"));
	try {
	    if (s != null) Messages.chunkSize = Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
           nfe.printStackTrace();
	   Messages.chunkSize = 10240;
        }

    }

    /* directoryExists -- Checks whether the directory exists */

    boolean directoryExists(String directoryName) {
	boolean result  = false;

	try {
	    File dir = new File(directoryName);
	    if(dir.isDirectory()){
		result = true;
	    }
	}
	catch ( Exception e ){
	}

	return result;
    }

    /* createDirectory -- Makes a new directory */

    void createDirectory(String directoryName) {
	try {
	    File dir = new File(directoryName);
	    dir.mkdir();
	}
	catch ( Exception e ){
	}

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
	    case 0: w ^= 20; break;
	    case 1: w ^= 100; break;
	    case 2: w ^= 27; break;
	    case 3: w ^= 1; break;
	    default: w ^= 79; break;
	    }
	    work[j] = w;
	}

	return new String(work);
    }

}

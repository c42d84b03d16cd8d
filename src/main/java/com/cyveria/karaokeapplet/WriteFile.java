/*
 * Writes a string to a file, either replacing its contents or adding to its end, as a
 * PrivilegedAction whose run method does the write. A caller builds it with the file and text,
 * optionally calls setAppend, then calls run.
 */
package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.PrivilegedAction;

/*
 * WriteFile -- Saves changes to a file.
 *
 * <dl>
 * <dt> Purpose
 * <dd> Handles writing a file, optionally appending.
 * </dl>
 *
 */

class WriteFile implements PrivilegedAction {

    private File file;
    private String content;
    /**
     * While false, run overwrites the file; setAppend must be called before run for the text to go
     * at the end instead.
     */
    private boolean append = false;

    public WriteFile(File file, String content) {
        this.file = file;
        this.content = content; 
    }

    public void setAppend() {
        append = true;
    }

    public Object run() {
    
	try {
            PrintWriter out = new PrintWriter
                (new FileOutputStream(file.getAbsolutePath(), append));

            out.write(content);
	    out.flush();
	    out.close(); out = null;
	}
	catch (FileNotFoundException e) {
	    // Failures are only printed; run returns null in every case, so callers cannot tell
	    // success from failure.
	    System.out.println(
			       decode("") + e);
	}
	catch (IOException e) {
	    System.out.println(
			       decode("") + e);
	}

	return null;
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
	    // Each char is XORed with one of five keys chosen by its position mod 5, so applying
	    // decode twice gives back the input.
	    switch (jj % 5) {
	    case 0: w ^= 27; break;
	    case 1: w ^= 100; break;
	    case 2: w ^= 32; break;
	    case 3: w ^= 48; break;
	    default: w ^= 127; break;
	    }
	    work[j] = w;
	}

	return new String(work);
    }  

}

/*
 * Reads a whole file into a string in the platform's default charset. It runs as a privileged
 * action: run returns null and leaves the text for getContents.
 */
package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.PrivilegedAction;

/*
 * ReadFile -- Reads a whole file as text; WriteFile's twin.
 */

class ReadFile implements PrivilegedAction {

    private File file;
    private String contents;

    public ReadFile(File file) {
        this.file = file;
    }

    public Object run() {
        try {
            contents = new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            // On a read error, the contents stay null.
            System.out.println(e);
        }
        return null;
    }

    public String getContents() {
        return contents;
    }
}

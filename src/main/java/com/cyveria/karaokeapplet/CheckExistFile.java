/*
 * Runs a file-existence check as a PrivilegedAction; run stores file.exists(), and getExists
 * returns false until run has completed.
 */
package com.cyveria.karaokeapplet;

import java.io.File;
import java.security.PrivilegedAction;

class CheckExistFile implements PrivilegedAction {
    private File file;
    private boolean exists;

    public CheckExistFile(File file) {
        this.file = file;
    }

    public Object run() {
        this.exists = this.file.exists();
        return null;
    }

    public boolean getExists() {
        return this.exists;
    }
}

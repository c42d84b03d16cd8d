package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.PrivilegedExceptionAction;

class DllLoader$3
        implements PrivilegedExceptionAction {

    DllLoader$3(DllLoader dllloader, String string) {
        this.loader = dllloader;
        this.path = string;
    }

    public Object run() throws FileNotFoundException {
        return new File(path);
    }

    private final String path;


    private final DllLoader loader;
}

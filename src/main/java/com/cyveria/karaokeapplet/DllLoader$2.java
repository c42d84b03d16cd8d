package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.PrivilegedExceptionAction;

class DllLoader$2
        implements PrivilegedExceptionAction {

    DllLoader$2(DllLoader dllloader, String s) {
        this.loader = dllloader;
        this.path = s;
    }

    public Object run() throws FileNotFoundException {
        return new File(path);
    }

    private final String path;


    private final DllLoader loader;
}

package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.PrivilegedExceptionAction;

class DllLoader$1
        implements PrivilegedExceptionAction {

    DllLoader$1(DllLoader dllloader, String s) {
        loader = dllloader;
        path = s;
    }

    public Object run() throws FileNotFoundException {
        return new File(path);
    }

    private final String path;
    private final DllLoader loader;
}

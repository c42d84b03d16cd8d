/*
 * Abstract InputStream whose subclasses implement reading, reset, slicing and remaining counts; it
 * holds the buffer state they share, with read and write offsets, position and total all starting
 * at zero.
 */
package com.cyveria.karaokeapplet;

import java.io.InputStream;

abstract class DataLine extends InputStream {

    boolean started;

    static final int BUFFER_SIZE = 50;

    int capacity;
    byte[] buffer;
    int bufferLength;
    int readOffset = 0;
    int writeOffset = 0;
    int position = 0;
    int total = 0;
    boolean finished = false;

    public abstract int readBytes(byte data[], int offset);

    public abstract int read();

    public abstract void reset();

    public abstract byte[] slice(int offset, int length);

    public abstract int remaining();

}

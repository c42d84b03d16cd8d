/*
 * Declares the Java entry points of the sound engine: opening and saving tracks, transport and
 * recording, voice removal, levels and progress. Each body lives in the engine library, so calling
 * any of them before that library is loaded throws UnsatisfiedLinkError.
 */
package com.cyveria.karaokeapplet;

/**
 * Java side of the sound engine. The engine library is loaded by DllLoader.
 */
public class NativeMusic {
    public static int flowFlag = 0;

    /**
     * Paths go to the engine as byte arrays, so the caller chooses how they are encoded.
     */
    public native int open(byte[] path);

    public native int save(byte[] path, int bitrate);

    public native int play(int source);

    public native int pause();

    public native int stop();

    public native int startRecording();

    public native int remove();

    public native int restoreVoice();

    public native boolean isVoiceRemovable();

    public native int getMaxTimeRecording(double[] seconds);

    public native int getPosition(double[] seconds);

    public native int getPlaybackPosition(double[] seconds);

    public native int setMusicPowerup(double powerup);

    public native int setVoicePowerup(double powerup);

    public native int setMicVolume(double volume);

    public native int getMicLevel();

    public native int getErrorCode();

    public native int getVersion();

    public native int deleteCodec();

    public native void resetProgress();

    // progress of the running operation, 0 to 100
    public native int getProgress();
}

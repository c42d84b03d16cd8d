/*
 * Stand-in for the applet's sound engine library (the native library DllLoader downloads from the
 * code base and loads). It exports NativeMusic's natives and KaraokeApplet.NewNativeCodec, and
 * computes its answers from its inputs: a track's duration follows from its size at a fixed bit
 * rate, positions run on a clock that pause holds, a saved file's size follows from the recorded
 * length and the bit rate. No sound is played or captured; the mic level is a generated signal.
 * Status codes: 1 no file, 2 bad format, 3 cannot open, 6 no data, 8 write error, 9 bad bit rate.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#define VERSION 2                 /* the version the Linux branch of DllLoader expects */
#define TRACK_BYTES_PER_SECOND 16000 /* tracks are taken as 128 kbit/s */

static int codec;
static char track[4096];
static double trackSeconds = -1, recordedSeconds = -1, playLength;
static int recording, playing, paused, removed;
static double clockStart, clockHeld;
static double micVolume = 1;
static volatile int progress = 100;
static int lastError;

static double now(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec + t.tv_nsec / 1e9;
}

static double elapsed(void) {
    return paused ? clockHeld : clockHeld + now() - clockStart;
}

static int fail(int code) {
    lastError = code;
    progress = 100;
    return code;
}

/* an engine operation takes a moment: progress goes from 0 to 100 */
static void work(void) {
    for (progress = 0; progress < 100; progress += 10)
        usleep(20000);
}

static void startClock(double length) {
    playLength = length;
    clockHeld = 0;
    clockStart = now();
    paused = 0;
}

static void path(JNIEnv *env, jbyteArray bytes, char *out, size_t size) {
    jsize n = (*env)->GetArrayLength(env, bytes);
    if ((size_t) n >= size) n = size - 1;
    (*env)->GetByteArrayRegion(env, bytes, 0, n, (jbyte *) out);
    out[n] = 0;
}

/* the current position; -1 once the end is passed, as the Linux branch's TimeSliderController expects */
static jint position(JNIEnv *env, jdoubleArray out) {
    double p = elapsed();
    if (p > playLength) p = -1;
    (*env)->SetDoubleArrayRegion(env, out, 0, 1, &p);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_KaraokeApplet_NewNativeCodec(JNIEnv *env, jobject self) {
    codec = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_open(JNIEnv *env, jobject self, jbyteArray bytes) {
    char name[4096];
    struct stat st;
    if (!codec) return fail(3);
    path(env, bytes, name, sizeof name);
    if (stat(name, &st) != 0) return fail(1);
    if (!S_ISREG(st.st_mode) || access(name, R_OK) != 0) return fail(3);
    if (st.st_size == 0) { trackSeconds = -1; return fail(2); }
    work();
    strcpy(track, name);
    trackSeconds = (double) st.st_size / TRACK_BYTES_PER_SECOND;
    recordedSeconds = -1;
    removed = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_getMaxTimeRecording(JNIEnv *env, jobject self, jdoubleArray out) {
    if (trackSeconds < 0) return fail(6);
    (*env)->SetDoubleArrayRegion(env, out, 0, 1, &trackSeconds);
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_isVoiceRemovable(JNIEnv *env, jobject self) {
    return trackSeconds >= 0 && !removed;
}

/* source: 0 voice, 1 music, 2 recording */
JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_play(JNIEnv *env, jobject self, jint source) {
    if (trackSeconds < 0) return fail(6);
    if (source != 1 && recordedSeconds < 0) return fail(6);
    startClock(source == 1 ? trackSeconds : recordedSeconds);
    playing = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_startRecording(JNIEnv *env, jobject self) {
    if (trackSeconds < 0) return fail(6);
    startClock(trackSeconds);
    recording = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_pause(JNIEnv *env, jobject self) {
    if (!playing) return 0;
    if (paused) clockStart = now();
    else clockHeld = elapsed();
    paused = !paused;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_stop(JNIEnv *env, jobject self) {
    if (recording) {
        recordedSeconds = elapsed() < trackSeconds ? elapsed() : trackSeconds;
        recording = 0;
    }
    playing = 0;
    paused = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_getPosition(JNIEnv *env, jobject self, jdoubleArray out) {
    return position(env, out);
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_getPlaybackPosition(JNIEnv *env, jobject self, jdoubleArray out) {
    return position(env, out);
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_save(JNIEnv *env, jobject self, jbyteArray bytes, jint bitrate) {
    char name[4096], buffer[4096];
    FILE *in, *out;
    long size, n;
    if (bitrate != 64 && bitrate != 96 && bitrate != 128 && bitrate != 192) return fail(9);
    if (recordedSeconds < 0) return fail(6);
    path(env, bytes, name, sizeof name);
    if (!(out = fopen(name, "wb"))) return fail(8);
    if (!(in = fopen(track, "rb"))) { fclose(out); return fail(3); }
    work();
    /* the file holds the recorded length at the chosen bit rate, filled from the track's bytes */
    for (size = (long) (recordedSeconds * bitrate * 1000 / 8); size > 0; size -= n) {
        n = fread(buffer, 1, size < (long) sizeof buffer ? size : (long) sizeof buffer, in);
        if (n == 0) { rewind(in); continue; }
        if (fwrite(buffer, 1, n, out) != (size_t) n) { fclose(in); fclose(out); return fail(8); }
    }
    fclose(in);
    return fclose(out) == 0 ? 0 : fail(8);
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_remove(JNIEnv *env, jobject self) {
    if (trackSeconds < 0) return fail(6);
    work();
    removed = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_restoreVoice(JNIEnv *env, jobject self) {
    if (trackSeconds < 0) return fail(6);
    removed = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_setMusicPowerup(JNIEnv *env, jobject self, jdouble powerup) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_setVoicePowerup(JNIEnv *env, jobject self, jdouble powerup) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_setMicVolume(JNIEnv *env, jobject self, jdouble volume) {
    micVolume = volume;
    return 0;
}

/* a slow wave between 0 and 32700, scaled by the mic volume */
JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_getMicLevel(JNIEnv *env, jobject self) {
    return (jint) (micVolume * 32700 * (0.5 + 0.5 * sin(now() * 3)));
}

/* the error of the last failed operation, once */
JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_getErrorCode(JNIEnv *env, jobject self) {
    int error = lastError;
    lastError = 0;
    return error;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_getVersion(JNIEnv *env, jobject self) {
    return VERSION;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_deleteCodec(JNIEnv *env, jobject self) {
    codec = 0;
    return 0;
}

JNIEXPORT void JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_resetProgress(JNIEnv *env, jobject self) {
    progress = 0;
}

JNIEXPORT jint JNICALL Java_com_cyveria_karaokeapplet_NativeMusic_getProgress(JNIEnv *env, jobject self) {
    return progress;
}

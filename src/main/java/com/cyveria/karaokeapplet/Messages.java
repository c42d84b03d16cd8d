package com.cyveria.karaokeapplet;

import java.util.Hashtable;

import javax.swing.JApplet;

/**
 * Settings shared by the parts of the applet: page parameters, paths and flags.
 */
public class Messages {

    // control-flow flags, read only
    public static boolean strictMode = false;
    public static boolean altPathLayout = false;

    // platform branch and engine library
    public static boolean verbose;
    public static String libraryFileName;
    public static String libraryUrl;
    public static String libraryPath;
    public static int librarySize;
    public static boolean ready = false; // engine loaded and codec created
    public static boolean cacheEnabled = true;

    // local folders
    public static String localFolder;
    public static String cachePath;
    public static String dataDirectory;
    public static String fileName;
    public static String filePath;

    // page parameters
    public static String hostName;
    public static String codeBase;
    public static String postUrl;        // address the upload chunks are posted to
    public static String listUrl;
    public static String listFolderUrl;
    public static String uploadUrl;
    public static String settingsUrl;
    public static String loadTitle;
    public static String loadFileUrl;
    public static boolean pendingLoad = false;
    public static Hashtable<String, String> parameterTable;
    public static int loadBitrate = 64;
    public static int chunkSize = 10240;

    // upload
    public static String uploadFileName;
    public static String defaultExtension = ".mp3"; // given to a title without one
    public static String uploadResult;
    public static String lineEnd = "\r\n";
    public static String boundary = "----KaraokeAppletBoundary";
    public static String fileKey;
    public static String rawHeader;
    public static String rawPayload;
    public static String rawSuffix;
    public static boolean tempDirty;

    // position at which a play or a recording ends, in seconds
    public static int durationSeconds = 3600;

    public static void readParameters(JApplet applet) {
        uploadUrl = applet.getParameter("uploadUrl");
    }

    public static void printInfo() {
        System.out.println("library " + libraryUrl + " -> " + libraryPath + " (" + librarySize + " bytes)");
    }
}

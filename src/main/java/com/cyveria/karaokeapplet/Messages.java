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
    public static String buildDate;      // engine library file name
    public static String buildVersion;   // engine library address
    public static String productName;    // engine library local path
    public static int errorCode;         // engine library size
    public static boolean ready = false; // engine loaded and codec created
    public static boolean cacheEnabled = true;

    // local folders
    public static String vendorName;     // applet's local folder
    public static String cachePath;      // cache folder
    public static String dataDirectory;
    public static String fileName;
    public static String filePath;

    // page parameters
    public static String hostName;
    public static String codeBase;
    public static String tempPath;       // upload address
    public static String tempName;       // server listing address
    public static String tempExtension;  // folder of the server listing
    public static String uploadUrl;
    public static String settingsText;
    public static String statusText;
    public static String lastMessage;    // file to open in load mode
    public static boolean pendingLoad = false;
    public static Hashtable<String, String> parameterTable;
    public static int bufferSize = 64;
    public static int chunkSize = 10240;

    // upload
    public static String appletName;     // name of the uploaded file
    public static String titleText = ".mp3";
    public static String trackPath;      // outcome of the last upload
    public static String fileTag = "\r\n";
    public static String fileSalt = "----KaraokeAppletBoundary";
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
        System.out.println("library " + buildVersion + " -> " + productName + " (" + errorCode + " bytes)");
    }
}

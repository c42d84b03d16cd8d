package com.cyveria.karaokeapplet;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

class DllLoader implements Runnable {
    // Boolean flag to indicate whether we have downloaded the file
    private boolean downloaded;

    private static final boolean enabled = true;
    // File object you will read information from
    private File file;
    // For multithreading the class
    private Thread worker;
    // NativeMusic whose version is reported after loading
    private NativeMusic nativeMusic;
    // This is the parent class we are serving.
    private KaraokeApplet applet;
    // Flag to indicate the thread is completed
    private boolean finished;

    public DllLoader(NativeMusic nativemusic, KaraokeApplet karaokeapplet) {
        downloaded = false;
        finished = false;
        nativeMusic = nativemusic;
        applet = karaokeapplet;
        Messages.printInfo();
        worker = new Thread(this, decodeText(""));
        worker.start();
    }

    public void run() {
        boolean strict = Messages.strictMode;
        boolean webDownload = false;
        boolean fetched = true;
        // Download the library when it is missing, has the wrong size or an unexpected version marker
        download:
        {
            if (!fileExists(Messages.libraryPath)) {
                try {
                    webDownload = true;
                    System.out.println((new StringBuffer()).append(decodeText("")).append(Messages.libraryPath)
                            .toString());
                    fetched = downloadFile(Messages.libraryUrl, Messages.libraryPath, Messages.librarySize);
                    if (fetched)
                        System.out.println(decodeText(""));
                    break download;
                } catch (Exception exception) {
                    if (!strict)
                        break download;
                }
            }
            if (fileExists(Messages.libraryPath) &&
                    Messages.librarySize != getFileSize(Messages.libraryPath) || !isVersionValid()) {
                System.out.println(decodeText(""));
                try {
                    webDownload = true;
                    fetched = downloadFile(Messages.libraryUrl, Messages.libraryPath, Messages.librarySize);
                    if (fetched)
                        System.out.println(decodeText(""));
                } catch (Exception exception1) {
                }
            }
        }
        // a failed download leaves nothing fit to load: the applet stays not ready
        if (fetched)
            loadLibrary(webDownload);
        if (Messages.ready) {
            applet.setStatus(Localization.loadedStatus, "");
            applet.onLoaded();
            if (strict)
                applet.setStatus(Localization.notLoadedStatus, "");
        } else {
            applet.setStatus(Localization.notLoadedStatus, "");
        }
        finished = true;
    }

    private boolean isVersionValid() {
        if (fileExists((new StringBuffer()).append(Messages.localFolder).append(decodeText("\u0009)H{k\u0010\"\u0014|z\u000b")).toString())) {
            String text = readFileText((new StringBuffer()).append(Messages.localFolder).append(decodeText("\u0009)H{k\u0010\"\u0014|z\u000b"))
                    .toString());
            int version = 0;
            try {
                version = Integer.parseInt(text);
            } catch (NumberFormatException numberformatexception) {
            }
            if (version == (Messages.verbose ? 2 : 111))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    private boolean downloadFile(String fileSource, String fileDest, int fileSize) {
        System.out.println((new StringBuffer()).append(decodeText("")).append(fileSource).append(decodeText(""))
                .append(fileDest).append(decodeText("")).toString());
        downloaded = true;
        return streamToFile(fileSource, fileDest, fileSize);
    }

    private boolean streamToFile(String fileSource, String fileDest, int fileSize) {
        boolean debugging = Messages.strictMode;
        byte[] localbuffer = new byte[4096];
        byte[] buff = new byte[fileSize];
        int totalBytesRead = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(fileSource);
            System.out.println((new StringBuffer()).append(decodeText("")).append(fileSource).append(decodeText(""))
                    .toString());
            is = url.openConnection().getInputStream();
            DataInputStream diStream = new DataInputStream(new BufferedInputStream(is));
            System.out.println((new StringBuffer()).append(decodeText("")).append(fileDest).toString());
            fos = new FileOutputStream(new File(fileDest));
            while (totalBytesRead != fileSize) {
                int bytesCurrentRead = diStream.read(localbuffer, 0, localbuffer.length);
                if (debugging)
                    return (bytesCurrentRead & 1) != 0;
                // a stream that ends short of the expected size, or runs past it, is not the library
                if (bytesCurrentRead == -1 || totalBytesRead + bytesCurrentRead > fileSize) {
                    System.out.println(decodeText(""));
                    if (!debugging)
                        return false;
                }
                System.arraycopy(localbuffer, 0, buff, totalBytesRead, bytesCurrentRead);
                totalBytesRead += bytesCurrentRead;
                System.out.println((new StringBuffer()).append(decodeText("")).append(totalBytesRead * 100 / fileSize)
                        .append(decodeText("")).toString());
                applet.setStatus(Localization.libraryDownloadStatus,
                        (new StringBuffer()).append(totalBytesRead * 100 / fileSize).append("").toString());
                if (debugging)
                    break;
            }
            fos.write(buff);
            diStream.close();
            is.close();
            fos.close();
            System.out.println((new StringBuffer()).append(totalBytesRead).append(decodeText("")).toString());
            return true;
        } catch (MalformedURLException me) {
            System.err.println(me.toString());
            return false;
        } catch (IOException ie) {
            System.err.println(ie.toString());
            ie.printStackTrace();
            return false;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException ie) {
            }
        }
    }

    private void loadLibrary(boolean webDownload) {

        boolean flag = Messages.strictMode;
        try {
            int i = 0;
            retry:
            while (true) {
                boolean flag1;
                try {
                    System.out.println(
                        (new StringBuffer()).append(decodeText("")).append(
                            Messages.libraryPath).append(decodeText("")).toString());
                    System.load(Messages.libraryPath);
                    flag1 = true;
                } catch (Throwable throwable) {
                    i++;
                    int j = 0;
                    String backupProductName;
                    CopyDllAgain copyDllAgain;
                    // Copy the library to a numbered backup file until a copy succeeds
                    do {
                        String fileDest = Messages.libraryPath;
                        String baseName = fileDest.substring(0,
                            fileDest.lastIndexOf(""));
                        backupProductName =
                            (new StringBuffer()).append(baseName).append(
                                    String.valueOf(j)).append(decodeText("")).toString();
                        System.out.println(
                            (new StringBuffer()).append(decodeText("")).append(
                                fileDest).append(decodeText("")).append(
                                backupProductName).toString());
                        copyDllAgain =
                            new CopyDllAgain(this, fileDest, backupProductName);
                        AccessController.doPrivileged(copyDllAgain);
                    } while ((++j <= 10 || flag) && !copyDllAgain.isCopied());
                    Messages.libraryPath = backupProductName;
                    System.out.println(decodeText(""));
                    // try again with the copy
                    flag1 = false;
                }
                do {
                    if (!flag1 && i < 20)
                        continue retry;
                    System.out.println(decodeText(""));
                    flag1 = checkLoadStatus(webDownload);
                } while (flag);
                if (flag1) {
                    if (downloaded) {
                        writeFileText((new StringBuffer()).append(Messages.localFolder).append(decodeText("\u0009)H{k\u0010\"\u0014|z\u000b")).toString(),
                            String.valueOf(getEngineVersion()));
                        if (isVersionValid()) {
                            Messages.ready = true;
                            if (!flag)
                                return;
                        }
                        System.out.println(decodeText(""));
                        Messages.ready = false;
                        if (!flag)
                            return;
                    }
                    Messages.ready = true;
                    if (!flag)
                        return;
                }
                Messages.ready = false;
                return;
            }
        } catch (Exception e) {
            System.out.println(
                (new StringBuffer()).append(decodeText("")).append(e).toString());
            return;
        } catch (Error e) {
            System.out.println(
                (new StringBuffer()).append(decodeText("")).append(e).toString());
            return;
        }
    }

    public boolean fileExists(String path) {
        try {
            file = (File)AccessController.doPrivileged(new NewFileAction(this, path));
        } catch (PrivilegedActionException exception) {
        }
        CheckExistFile checkexistfile = new CheckExistFile(file);
        AccessController.doPrivileged(checkexistfile);
        return checkexistfile.getExists();
    }

    public int getFileSize(String path) {
        try {
            file = (File)AccessController.doPrivileged(new NewFileAction(this, path));
        } catch (PrivilegedActionException exception) {
        }
        GetFileSize getfilesize = new GetFileSize(file);
        AccessController.doPrivileged(getfilesize);
        return getfilesize.getSize();
    }

    public String readFileText(String path) {
        try {
            file = (File)AccessController.doPrivileged(new NewFileAction(this, path));
        } catch (PrivilegedActionException exception) {
        }
        ReadFile readfile = new ReadFile(file);
        AccessController.doPrivileged(readfile);
        return readfile.getContents();
    }

    // Retries up to seven times at half-second intervals while the status is non-zero
    boolean checkLoadStatus(boolean flag) {
        boolean flag1 = Messages.strictMode;
        int i = getStatusCode(flag);
        int j = 0;
        int result;
        while (true) {
            if (i != 0) {
                result = j;
                if (flag1)
                    break;
                if (result < 7) {
                    try {
                        Thread.sleep(500L);
                        i = getStatusCode(flag);
                    } catch (Exception exception1) {
                    }
                    j++;
                    if (!flag1)
                        continue;
                }
            }
            result = applet.handleStatus(i) ? 1 : 0;
            break;
        }
        if (result != 0) {
            return true;
        } else {
            System.out.println(decodeText(""));
        }
        return false;
    }

    public int getStatusCode(boolean flag) {
        int status;
        synchronized (this) {
            status = applet.createCodec();
        }
        return status;
    }

    public int getEngineVersion() {
        if (nativeMusic != null) {
            int version = nativeMusic.getVersion();
            System.out.println((new StringBuffer()).append(decodeText("")).append(version).toString());
            return version;
        }
        return 0;
    }

    public String writeFileText(String path, String text) {
        try {
            file = (File)AccessController.doPrivileged(new NewFileAction(this, path));
        } catch (PrivilegedActionException exception) {
        }

        WriteFile writefile = new WriteFile(file, text);
        AccessController.doPrivileged(writefile);
        return text;
    }

    private boolean isDirectory2(String s) {
        boolean flag = false;
        try {
            File file1 = new File(s);
            flag = file1.isDirectory();
        } catch (Exception exception) {
        }

        return flag;
    }

    private void makeDirectory(String s) {
        try {
            File file1 = new File(s);
            file1.mkdir();
        } catch (Exception exception) {
        }
    }

    public boolean isFinished() {
        return finished;
    }

    private static String decodeText(String s) {
        char[] achar = s.toCharArray();
        int i = achar.length;
        for (int j = 0; j < i; j++) {
            byte byte0;
            switch (j % 5) {
                case 0:
                    byte0 = 127;
                    break;

                case 1:
                    byte0 = 76;
                    break;

                case 2:
                    byte0 = 58;
                    break;

                case 3:
                    byte0 = 8;
                    break;

                default:
                    byte0 = 2;
                    break;
            }
            achar[j] = (char)(achar[j] ^ byte0);
        }

        return new String(achar);
    }

    private static class NewFileAction
            implements PrivilegedExceptionAction {

        NewFileAction(DllLoader dllloader, String path) {
            loader = dllloader;
            this.path = path;
        }

        public Object run() throws FileNotFoundException {
            return new File(path);
        }

        private final String path;
        private final DllLoader loader;
    }

    private static class CopyDllAgain
            implements PrivilegedAction {

        public CopyDllAgain(DllLoader dllloader, String sourceFile, String destFile) {
            loader = dllloader;
            copied = false;
            this.sourceFile = sourceFile;
            this.destFile = destFile;
        }

        public Object run() {
            boolean flag = Messages.strictMode;
            copied = false;
            FileInputStream fileinputstream = null;
            FileOutputStream fileoutputstream = null;
            try {
                File file1 = new File(destFile);
                if (file1.exists() && !file1.delete()) {
                    System.out.println((new StringBuffer()).append(decodeText("")).append(destFile).append(decodeText("")).toString());
                    return null;
                }
                boolean flag1 = file1.createNewFile();
                file1.deleteOnExit();
                if (!flag1) {
                    System.out.println((new StringBuffer()).append(decodeText("")).append(destFile).toString());
                    return null;
                }
                fileinputstream = new FileInputStream(sourceFile);
                fileoutputstream = new FileOutputStream(file1);
                byte[] abyte0 = new byte[102400];
                int i;
                while (true) {
                    if ((i = fileinputstream.read(abyte0)) != -1) {
                        fileoutputstream.write(abyte0, 0, i);
                        if (flag)
                            break;
                        continue;
                    }
                    fileinputstream.close();
                    fileoutputstream.close();
                    copied = true;
                    break;
                }
            } catch (IOException ioexception) {
                return null;
            } finally {
                try {
                    if (fileinputstream != null)
                        fileinputstream.close();
                    if (fileoutputstream != null)
                        fileoutputstream.close();
                } catch (IOException ioexception) {
                }
            }
            return new Boolean(copied);
        }

        public boolean isCopied() {
            return copied;
        }

        private static String decodeText(String s) {
            char[] achar = s.toCharArray();
            int i = achar.length;
            for (int j = 0; j < i; j++) {
                byte byte0;
                switch (j % 5) {
                    case 0:
                        byte0 = 84;
                        break;

                    case 1:
                        byte0 = 106;
                        break;

                    case 2:
                        byte0 = 30;
                        break;

                    case 3:
                        byte0 = 124;
                        break;

                    default:
                        byte0 = 88;
                        break;
                }
                achar[j] = (char)(achar[j] ^ byte0);
            }

            return new String(achar);
        }

        private boolean copied;
        private String sourceFile;
        private String destFile;
        private final DllLoader loader;
    }
}

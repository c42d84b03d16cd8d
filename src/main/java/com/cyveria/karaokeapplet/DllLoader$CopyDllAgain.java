package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.PrivilegedAction;

class DllLoader$CopyDllAgain
        implements PrivilegedAction {

    public DllLoader$CopyDllAgain(DllLoader dllloader, String s, String s1) {
        loader = dllloader;
        copied = false;
        sourceFile = s;
        destFile = s1;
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

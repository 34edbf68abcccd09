/*
 * Decodes a Base64 string and writes the bytes to the file at path, replacing any earlier content
 * of that file.
 */
package com.browser.app.common;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

public class Base64FileUtils {

    public static void DecodeFile(String base64, String path) throws IOException {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(data);
        } finally {
            // The stream is closed even when write throws; invalid Base64 throws
            // IllegalArgumentException before the file is opened.
            out.close();
        }
    }
}

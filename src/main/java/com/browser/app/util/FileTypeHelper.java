/*
 * Guesses a file's type from its first bytes. Up to four bytes are read and written as upper-case
 * hex. The hex is then matched as a prefix against the signature table in order. The first match
 * gives the extension, and no match gives "bin".
 */
package com.browser.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileTypeHelper {
    // first bytes (hex) -> extension
    private static final String[][] MAGIC_NUMBERS = {
            {"89504E47", "png"},
            {"FFD8FF", "jpg"},
            {"47494638", "gif"},
            {"424D", "bmp"},
            {"25504446", "pdf"},
            {"504B0304", "zip"},
            {"52617221", "rar"},
    };

    final Context context;

    public FileTypeHelper(Context context) {
        this.context = context;
    }

    public String getFileType(File file) throws IOException {
        byte[] head = new byte[4];
        FileInputStream in = new FileInputStream(file);
        int len;
        try {
            // read may return fewer than 4 bytes, or -1 for an empty file; with -1 the hex loop
            // runs zero times, so an empty file is reported as "bin".
            len = in.read(head);
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < len; i++) {
            hex.append(String.format("%02X", head[i]));
        }
        for (String[] magic : MAGIC_NUMBERS) {
            // Prefix matching lets the shorter signatures work against four read bytes, since any
            // head that begins with a signature's bytes matches it.
            if (hex.toString().startsWith(magic[0])) {
                return magic[1];
            }
        }
        return "bin";
    }
}

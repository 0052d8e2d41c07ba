package com.google.crypto.tink.shaded.protobuf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File text helpers: N reads a whole file as UTF-8 text, W replaces a file's contents with the
 * given text in UTF-8.
 */
public final class d1_2 {
    private d1_2() {
    }

    public static String N(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void W(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}

package com.google.crypto.tink.shaded.protobuf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File text helpers: readText reads a whole file as UTF-8 text, writeText replaces a file's
 * contents with the given text in UTF-8.
 */
public final class TextFiles {
    private TextFiles() {
    }

    public static String readText(File file) throws IOException {
        // Reads the whole file into memory. Invalid UTF-8 bytes become replacement characters
        // rather than raising an error.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeText(File file, String text) throws IOException {
        // With the default options, this creates the file if it is missing and truncates it
        // otherwise.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}

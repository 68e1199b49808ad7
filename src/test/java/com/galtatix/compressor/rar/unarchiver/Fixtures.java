/*
 * Builds test input files on disk: plain UTF-8 text files and uncompressed RAR 4 and RAR 5
 * archives. Each archive is assembled in a ByteArrayOutputStream and written to the file only at
 * the end. block or block5 writes each header, and le or vint writes each number. Every file
 * entry's header carries the size and CRC32 of its text, and the text follows it unchanged.
 * Arguments to rar and rar5 come in name, text pairs; an odd count throws
 * ArrayIndexOutOfBoundsException on the missing text.
 */
package com.galtatix.compressor.rar.unarchiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Files for the tests: plain files and RAR 4 and RAR 5 archives in store mode, written byte by byte.
 */
public class Fixtures {

    /**
     * Creates any missing parent folders, then writes the text as UTF-8, replacing what an
     * existing file held.
     */
    public static File file(File dir, String name, String text) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** A RAR 4 archive holding each name (a path with '/') with its text, stored uncompressed. */
    public static File rar(File file, String... namesAndTexts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Fixed seven-byte signature that must come before the first block.
        out.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00});
        // Archive-level block whose body is six zero bytes.
        block(out, 0x73, 0, new byte[6]);
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            // Separators become backslashes, so "sub/notes.txt" is stored as "sub\notes.txt".
            byte[] name = namesAndTexts[i].replace('/', '\\').getBytes(StandardCharsets.UTF_8);
            byte[] data = namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update(data);
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // Packed and unpacked sizes are equal because the text is stored as is.
            le(head, data.length, 4);           // packed size
            le(head, data.length, 4);           // unpacked size
            head.write(0);                      // host OS: MS-DOS
            le(head, crc.getValue(), 4);
            le(head, 0x21, 4);                  // DOS time: 1980-01-01
            head.write(20);                     // version needed: 2.0
            head.write(0x30);                   // method: store
            le(head, name.length, 2);
            le(head, 0x20, 4);                  // attributes: archive
            head.write(name);
            block(out, 0x74, 0x8000, head.toByteArray());
            // The stored text follows its header directly, with nothing between.
            out.write(data);
        }
        // Closing block with an empty body, so its header is exactly seven bytes.
        block(out, 0x7B, 0x4000, new byte[0]);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file;
    }

    /** A RAR 5 archive holding each name (a path with '/') with its text, stored uncompressed. */
    public static File rar5(File file, String... namesAndTexts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Fixed eight-byte signature that opens a RAR 5 archive.
        out.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x01, 0x00});
        block5(out, 1, 0, new byte[]{0});                  // main header, no archive flags
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            // Unlike rar, names keep their forward slashes.
            byte[] name = namesAndTexts[i].getBytes(StandardCharsets.UTF_8);
            byte[] data = namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update(data);
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            vint(head, data.length);            // data size
            vint(head, 0x0004);                 // file flags: CRC32 present
            vint(head, data.length);            // unpacked size
            vint(head, 0x20);                   // attributes: archive
            le(head, crc.getValue(), 4);
            vint(head, 0);                      // compression: version 0, store
            vint(head, 0);                      // host OS: Windows
            vint(head, name.length);
            head.write(name);
            block5(out, 2, 0x0002, head.toByteArray());
            out.write(data);
        }
        block5(out, 5, 0, new byte[]{0});                  // end of archive
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file;
    }

    /**
     * Writes one RAR 5 header: a 4-byte little-endian CRC32, the header size as a vint, then type,
     * flags and rest. The size counts only type, flags and rest, while the CRC covers the size
     * field too. For the main header the body is 01 00 00, so the bytes after the CRC are 03 01 00
     * 00.
     */
    private static void block5(ByteArrayOutputStream out, int type, int flags, byte[] rest) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        vint(body, type);
        vint(body, flags);
        body.write(rest);
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        vint(head, body.size());
        body.writeTo(head);
        CRC32 crc = new CRC32();
        crc.update(head.toByteArray());
        le(out, crc.getValue(), 4);
        head.writeTo(out);
    }

    /**
     * Seven bits per byte, lowest group first, with the high bit set on every byte but the last:
     * 300 gives 0xAC (44 | 0x80), then 0x02. Values below 128 take one byte.
     */
    private static void vint(ByteArrayOutputStream out, long value) {
        for (; value >= 0x80; value >>>= 7) {
            out.write((int) (value & 0x7F) | 0x80);
        }
        out.write((int) value);
    }

    /**
     * Writes one RAR 4 header: a 2-byte CRC, the type, 2-byte flags, a 2-byte size, then rest. The
     * size 7 + rest.length includes those seven fixed bytes.
     */
    private static void block(ByteArrayOutputStream out, int type, int flags, byte[] rest) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        head.write(type);
        le(head, flags, 2);
        le(head, 7 + rest.length, 2);
        head.write(rest);
        CRC32 crc = new CRC32();
        crc.update(head.toByteArray());
        // Only the low 16 bits of the CRC32 are kept, taken over everything after the CRC field.
        le(out, crc.getValue() & 0xFFFF, 2);
        head.writeTo(out);
    }

    /**
     * Least significant byte first, and bytes above the count are dropped: 0x1234 with 2 bytes
     * gives 0x34, then 0x12.
     */
    private static void le(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >> (8 * i)) & 0xFF);
        }
    }
}

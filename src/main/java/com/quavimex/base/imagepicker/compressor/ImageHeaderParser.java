/*
 * getOrientation reads JPEG segments from the stream one after another until it finds an APP1
 * segment starting with Exif, then parseTiff reads the first IFD of the TIFF data inside it.
 * Start-of-scan, end-of-image or a byte that is not a 0xFF marker prefix ends the search with -1.
 * A stream that ends early surfaces as an EOFException from DataInputStream.
 */
package com.quavimex.base.imagepicker.compressor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation (1..8) from a JPEG header; -1 when there is none.
 */
public class ImageHeaderParser {
    /**
     * EXIF tag number for orientation, matched against the first two bytes of each IFD entry.
     */
    private static final int ORIENTATION_TAG = 0x0112;
    private final DataInputStream in;

    /**
     * The parser reads from the caller's stream and never closes it; Util closes it.
     */
    public ImageHeaderParser(InputStream is) {
        in = new DataInputStream(is);
    }

    public int getOrientation() throws IOException {
        // JPEG data must begin with the start-of-image marker.
        if (in.readUnsignedShort() != 0xFFD8) {
            return -1;
        }
        while (true) {
            if (in.readUnsignedByte() != 0xFF) {
                return -1;
            }
            int marker = in.readUnsignedByte();
            if (marker == 0xDA || marker == 0xD9) {
                return -1;
            }
            // The stored length counts its own two bytes; a stored 16 means 14 payload bytes.
            int length = in.readUnsignedShort() - 2;
            byte[] segment = new byte[length];
            in.readFully(segment);
            // The Exif identifier is followed by two zero bytes, so the TIFF header starts at
            // offset 6.
            if (marker == 0xE1 && length > 14 && new String(segment, 0, 4, "US-ASCII").equals("Exif")) {
                return parseTiff(segment, 6);
            }
        }
    }

    private static int parseTiff(byte[] b, int start) {
        // An II byte-order mark means little-endian; anything else is read as big-endian.
        boolean little = b[start] == 'I';
        // The first IFD offset, read 4 bytes into the TIFF header, counts from the TIFF start; an
        // offset of 8 puts the IFD at 14.
        int ifd = start + readInt(b, start + 4, little);
        int entries = readShort(b, ifd, little);
        for (int i = 0; i < entries; i++) {
            // Each entry is 12 bytes after the 2-byte count; with the IFD at 14, entry 1 starts at
            // 28, and its value field begins 8 bytes in.
            int entry = ifd + 2 + i * 12;
            // Entries that would run past the segment end the scan.
            if (entry + 12 > b.length) {
                break;
            }
            if (readShort(b, entry, little) == ORIENTATION_TAG) {
                return readShort(b, entry + 8, little);
            }
        }
        return -1;
    }

    private static int readShort(byte[] b, int i, boolean little) {
        // Bytes 0x12 0x01 read as 0x0112 little-endian and 0x1201 big-endian.
        return little ? (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8 : (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
    }

    private static int readInt(byte[] b, int i, boolean little) {
        return little ? readShort(b, i, true) | readShort(b, i + 2, true) << 16
                : readShort(b, i, false) << 16 | readShort(b, i + 2, false);
    }
}

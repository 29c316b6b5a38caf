/*
 * Indexes a zip archive by its central directory so stored entries can be opened as file
 * descriptors pointing straight into the archive. The constructor runs readCentralDirectory once:
 * it finds the end-of-central-directory record near the tail, maps the central directory, and
 * reads each entry's local header to find where its data starts. Results go into the entries map
 * keyed by name, which openFd then looks up.
 */
package app.zip;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.zip.ZipEntry;

public class ZipFileReader {
    private static final int EOCD_HEADER_SIZE = 22;

    private static final int ZIP_FILE_HEADER_SIZE    = 46;
    private static final int LOCAL_FILE_HEADER_SIZE = 30;

    /** Header for each entry in a zip file's central directory. */
    private static final int CENTRAL_DIRECTORY_FILE_HEADER_SIGNATURE = 0x02014b50;

    /** Header for the "end of central directory" at the end of a zip file. */
    private static final int END_OF_CENTRAL_DIRECTORY_SIGNATURE = 0x06054b50;

    /** Header for each entry in a zip file. */
    private static final int LOCAL_FILE_HEADER_SIGNATURE = 0x04034b50;

    /**
     * A later entry with the same name replaces an earlier one.
     */
    public HashMap<String, ZipEntry2> entries = new HashMap<>();

    public ZipFileReader(String zipPath) throws IOException {
        readCentralDirectory(zipPath);
    }

    public void readCentralDirectory(String zipPath) throws IOException {
        // Read the tail of the file, which holds the End Of Central Directory record
        // followed by an overall comment of at most 65535 bytes.
        File file = new File(zipPath);
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        long length = raf.length();
        if (length < EOCD_HEADER_SIZE) {
            throw new IOException();
        }

        // At most 22 + 65535 = 65557 bytes; for a 1000-byte file this clamps to 1000 and the whole
        // file is read.
        long readSize = EOCD_HEADER_SIZE + 0xffff;
        if (readSize > length) {
            readSize = length;
        }

        raf.seek(0);
        int sign = raf.readInt();
        // readInt is big-endian; swap to the little-endian order of zip signatures
        int headerSign = (sign & 0x000000FF) << 24
                | (sign & 0x0000FF00) << 8
                | (sign & 0x00FF0000) >>> 8
                | (sign >>> 24) & 0xFF;
        // An archive whose first record is the end record has no entries; anything but a local
        // header at the start is also rejected.
        if (headerSign == END_OF_CENTRAL_DIRECTORY_SIGNATURE) {
            throw new IOException();
        } else if (headerSign != LOCAL_FILE_HEADER_SIGNATURE) {
            throw new IOException();
        }

        raf.seek(length - readSize);

        ByteBuffer buffer = ByteBuffer.allocate((int) readSize);
        byte[] array = buffer.array();
        raf.readFully(array);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Start at the last offset where a 22-byte record fits, which is where it sits when the
        // comment is empty, and step back a byte at a time; the 0x50 test is the signature's first
        // little-endian byte and skips most positions cheaply.
        int pos = array.length - EOCD_HEADER_SIZE;
        while (pos >= 0 && (array[pos] != 0x50 || buffer.getInt(pos) != END_OF_CENTRAL_DIRECTORY_SIGNATURE)) {
            pos--;
        }

        // End-record fields: entry count at +8, directory size at +12, directory offset at +16,
        // the 32-bit values masked to read as unsigned.
        short numEntries = buffer.getShort(pos + 8);
        long centralDirSize = (long) buffer.getInt(pos + 12) & 0xffffffffL;
        long centralDirOffset = (long) buffer.getInt(pos + 16) & 0xffffffffL;
        if (centralDirOffset + centralDirSize > length) {
            throw new IOException();
        }
        if (numEntries == 0) {
            throw new IOException();
        }

        MappedByteBuffer dirBuf = raf.getChannel().map(FileChannel.MapMode.READ_ONLY,
                centralDirOffset, centralDirSize);
        dirBuf.order(ByteOrder.LITTLE_ENDIAN);
        // Names have 16-bit lengths, so 65535 bytes fits any name; the buffer is reused for every
        // entry.
        byte[] nameBuf = new byte[0xffff];
        int offset = 0;

        buffer = ByteBuffer.allocate(LOCAL_FILE_HEADER_SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Walk the central directory and read all entries.
        for (int i = 0; i < numEntries; ++i) {
            if (dirBuf.getInt(offset) != CENTRAL_DIRECTORY_FILE_HEADER_SIGNATURE) {
                throw new IOException();
            }

            // Unsigned 16-bit lengths at +28, +30 and +32 which, with the fixed 46 bytes, give
            // this header's full size.
            int nameLength = (dirBuf.getShort(offset + 28) & 0xffff);
            int extraLength = (dirBuf.getShort(offset + 30) & 0xffff);
            int commentByteCount = (dirBuf.getShort(offset + 32) & 0xffff);

            // Read the entry name.
            dirBuf.position(offset + ZIP_FILE_HEADER_SIZE);
            dirBuf.get(nameBuf, 0, nameLength);
            dirBuf.position(0);
            String entryName = new String(nameBuf, 0, nameLength);
            ZipEntry2 newEntry = new ZipEntry2(zipPath, file, entryName);

            newEntry.compressionMethod = (dirBuf.getShort(offset + 10) & 0xffff);
            newEntry.crc32 = dirBuf.getInt(offset + 12) & 0xffffffffL;
            newEntry.compressedSize = dirBuf.getLong(offset + 16) & 0xffffffffL;
            newEntry.modifiedTime = dirBuf.getLong(offset + 20) & 0xffffffffL;
            // openFd uses this as the descriptor length, which equals the stored bytes only for
            // uncompressed entries.
            newEntry.uncompressedSize = dirBuf.getLong(offset + 24) & 0xffffffffL;
            newEntry.localHeaderOffset = dirBuf.getInt(offset + 42) & 0xffffffffL;

            buffer.clear();
            long localHeaderOffset = newEntry.localHeaderOffset;
            // Failures here are only printed; the entry is still added with dataOffset left at -1.
            try {
                raf.seek(localHeaderOffset);
                raf.readFully(buffer.array());
                if(buffer.getInt(0) != LOCAL_FILE_HEADER_SIGNATURE) {
                    throw new IOException();
                }

                // Name and extra lengths sit at +26 and +28 of the local header and may differ
                // from the central copy, so data starts after them: header at 0, name 9, extra 0
                // gives 0 + 30 + 9 + 0 = 39.
                int localNameLength = buffer.getShort(LOCAL_FILE_HEADER_SIZE - 4) & 0xffff;
                int localExtraLength = buffer.getShort(LOCAL_FILE_HEADER_SIZE - 2) & 0xffff;

                // 找到entry数据开始的地方
                newEntry.dataOffset = localHeaderOffset + LOCAL_FILE_HEADER_SIZE + localNameLength + localExtraLength;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            entries.put(entryName, newEntry);

            // Advance to the next central header: 46 fixed bytes plus the name, extra and comment.
            offset += ZIP_FILE_HEADER_SIZE + nameLength + extraLength + commentByteCount;
        }


    }

    /**
     * Returns null when the name is absent, the entry is compressed, or the file can't be opened;
     * only stored data can be read raw through a descriptor.
     */
    public AssetFileDescriptor openFd(String assetName) {
        ZipEntry2 entry = entries.get(assetName);
        AssetFileDescriptor fd = null;
        if(entry != null && entry.compressionMethod == ZipEntry.STORED) {
            try {
                ParcelFileDescriptor parcel = ParcelFileDescriptor.open(entry.zipFile, ParcelFileDescriptor.MODE_READ_ONLY);
                fd = new AssetFileDescriptor(parcel, entry.dataOffset, entry.uncompressedSize);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return fd;
    }

    public static final class ZipEntry2 {
        public final String zipPath;
        public final File zipFile;
        public final String entryName;
        public int compressionMethod;
        public long crc32;
        public long compressedSize;
        public long modifiedTime;
        public long uncompressedSize;
        public long localHeaderOffset;
        /**
         * Stays -1 when the local header could not be read.
         */
        public long dataOffset = -1;

        public ZipEntry2(String zipPath, File zipFile, String entryName) {
            this.entryName = entryName;
            this.zipPath = zipPath;
            this.zipFile = zipFile;
        }
    }
}

/*
 * Base class for the crypto engines: create maps a type code to a concrete factory. Each factory
 * keeps its argument Bundle and hands out one cached Encryptor and one cached Decryptor, which the
 * subclass builds on first request. The static helpers run bytes through a Cipher that is already
 * initialised. They either stream the bytes through a CipherOutputStream or split them into
 * fixed-size chunks with a separate doFinal for each. The ARG_ constants name the Bundle entries
 * the AES engine reads.
 */
package com.sdk.engine.crypto;

import android.os.Bundle;

import com.sdk.engine.log2.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;

/**
 * CipherFactory is a static entry that is used to instance specified {@link Encryptor},
 * which can encrypt with given arguments.
 */
public abstract class CipherFactory {
    private Encryptor encryptor;
    private Decryptor decryptor;

    /**
     * Subclasses read this when they build their encryptor and decryptor; it may be null, which
     * AesCipherFactory tolerates.
     */
    public Bundle args;

    /**
     * Factory TAG
     */
    public static final String TAG = "ag";

    public CipherFactory(Bundle args) {
        this.args = args;
    }

    /**
     * Get {@link Encryptor}, build up it if is null.
     *
     * @return instance of {@link Encryptor}
     */
    public final Encryptor getEncryptor() {
        if (encryptor == null) {
            encryptor = createEncryptor();
        }
        return encryptor;
    }

    /**
     * Engine type for AES.
     */
    public static final int TYPE_AES = 1 << 1;

    /**
     * Key argument to build key.
     */
    public static final String ARG_KEY_STR = "k";

    /**
     * Key IV argument to build key.
     */
    public static final String ARG_KEY_IV = "version";

    /**
     * Parts of key.
     */
    public static final String ARG_KEY_PARTS = "akParts";

    /**
     * Entry method to instance implementation of {@link CipherFactory}.
     *
     * @return subclass of {@link CipherFactory}
     */
    public static CipherFactory create(int type, Bundle args) {
        // Case 1 is a bare literal and gives KeyFactory; TYPE_AES is 2 and TYPE_RSA is 3. Any
        // other type returns null, so callers must check the result.
        switch (type) {
            case 1:
                return new KeyFactory(args);
            case TYPE_AES:
                return new AesCipherFactory(args);
            case TYPE_RSA:
                return new RsaCipherProvider(args);
        }
        return null;
    }

    /**
     * Create {@link Encryptor}, it is called if {@link #getEncryptor()} is blank.
     *
     * @return instance of {@link Encryptor}
     */
    public abstract Encryptor createEncryptor();

    /**
     * Default buffer size.
     */
    public static final int DEFAULT_BUFFER_SIZE = 1024 * 8;

    /**
     * Pipe stream, read from in-stream, write to out-stream while encrypting or decrypting it.
     *
     * @param in      source
     * @param out     destination
     * @param cipher  instance of {@link Cipher}
     * @param bufSize buffer size, DEFAULT_BUFFER_SIZE is recommended.
     * @return success or failed
     * @throws IOException if reading or writing fails
     */
    public static boolean pipeStream(InputStream in, OutputStream out, Cipher cipher, int bufSize) throws IOException {
        // One buffer of bufSize bytes is reused for every read.
        byte[] buffer = new byte[bufSize];
        CipherOutputStream os = null;
        try {
            // Each write passes through the cipher as data arrives, and any partial block stays
            // inside the cipher until more input comes or the stream closes.
            os = new CipherOutputStream(out, cipher);
            int readed;
            while ((readed = in.read(buffer)) != -1) {
                os.write(buffer, 0, readed);
            }
            // This flushes only out. The cipher's final block is written when the finally block
            // closes os, which also closes out, so out is complete only after this method returns.
            out.flush();
            return true;
        } finally {
            IoUtils.closeQuietly(os);
        }
    }

    /**
     * Write given buffer to out-stream after encrypting it in blocks.
     *
     * @param cipher    instance of {@link Cipher}
     * @param src       source, stuff will be encrypted
     * @param out       destination
     * @param blockSize size of single block
     * @return success or failed
     */
    private static boolean writeBlocks(Cipher cipher, byte[] src, OutputStream out, int blockSize) throws IOException, BadPaddingException, IllegalBlockSizeException {
        // A null src returns false, which cryptBlocks turns into an empty array.
        if (src == null) {
            return false;
        }
        int srcL = src.length;
        int offset = 0;
        int dataBlock = 0;
        while (srcL - offset > 0) {
            byte[] dest;
            // Each chunk gets its own doFinal and the outputs are joined; e.g. 250 bytes with
            // blockSize 117 give chunks of 117, 117 and 16.
            if (srcL - offset > blockSize) {
                dest = cipher.doFinal(src, offset, blockSize);
            } else {
                dest = cipher.doFinal(src, offset, srcL - offset);
            }
            out.write(dest, 0, dest.length);
            ++dataBlock;
            // Recomputed from the chunk count, which equals the previous offset plus blockSize.
            offset = dataBlock * blockSize;
        }
        out.flush();
        return true;
    }

    /**
     * Encrypt or decrypt given buffer with given arguments in blocks.
     *
     * @param cipher    instance of {@link Cipher}
     * @param src       source, stuff will be encrypted or decrypted.
     * @param blockSize size of single block
     * @return processed bytes, or an empty array if src is null
     */
    public static byte[] cryptBlocks(Cipher cipher, byte[] src, int blockSize) throws IOException, BadPaddingException, IllegalBlockSizeException {
        // Starts empty so the result is never null, even for a null src.
        byte[] dest = new byte[0];
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            dest = writeBlocks(cipher, src, os, blockSize) ? os.toByteArray() : dest;
        } finally {
            IoUtils.closeQuietly(os);
        }
        return dest;
    }

    /**
     * Build up {@link Decryptor}, it is called if {@link #getDecryptor()} is blank.
     *
     * @return instance of {@link Decryptor}
     */
    public abstract Decryptor createDecryptor();

    public final Decryptor getDecryptor() {
        if (decryptor == null) {
            decryptor = createDecryptor();
        }
        return decryptor;
    }

    /**
     * Encoded cipher transformation for AES.
     */
    static final String AES_CONFIG = "4145532f454342ea8d07c2f1fa5393319f";
    /**
     * Engine type for RSA.
     */
    public static final int TYPE_RSA = 3;
    /**
     * Tag to represent AES.
     */
    public static final String ALG_AES = "AES";
}

package com.hp.asi.core.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored passwords with AES-GCM under the key held here. The text is Base64 of a random
 * nonce followed by the cipher text, so it fits a properties file.
 */
public final class Encryptor
{
    private static final byte[] KEY = { 0x3a, 0x71, -0x2c, 0x05, 0x5e, -0x77, 0x12, 0x6b, -0x09,
        0x44, 0x29, -0x61, 0x1d, 0x70, -0x36, 0x58 };

    private static final int NONCE_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private static final Encryptor INSTANCE = new Encryptor();

    private final SecretKeySpec key = new SecretKeySpec(KEY, "AES");

    private final SecureRandom random = new SecureRandom();

    private Encryptor()
    {
    }

    public static Encryptor getInstance()
    {
        return INSTANCE;
    }

    public String encrypt(String text)
        throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        byte[] nonce = new byte[NONCE_LENGTH];
        random.nextBytes(nonce);
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(
            text.getBytes(StandardCharsets.UTF_8));
        byte[] stored = Arrays.copyOf(nonce, NONCE_LENGTH + cipherText.length);
        System.arraycopy(cipherText, 0, stored, NONCE_LENGTH, cipherText.length);
        return Base64.getEncoder().encodeToString(stored);
    }

    /**
     * @throws BadPaddingException
     *             When the text was not encrypted under this key or was altered.
     */
    public String decrypt(String text)
        throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        byte[] stored = Base64.getDecoder().decode(text);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(stored, NONCE_LENGTH)).doFinal(
            stored, NONCE_LENGTH, stored.length - NONCE_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode, byte[] nonce) throws InvalidKeyException
    {
        try
        {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, key, new GCMParameterSpec(TAG_BITS, nonce));
            return cipher;
        }
        catch (InvalidKeyException e)
        {
            throw e;
        }
        catch (GeneralSecurityException e)
        {
            // AES-GCM is in every Java runtime, so this does not happen.
            throw new IllegalStateException(e);
        }
    }
}

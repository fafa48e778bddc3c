/*
 * The key is recomputed on every call from SDK.getAppKey, so SDK.init must have set it; MD5's
 * 16-byte digest makes it an AES-128 key, and SdkServer decrypts with the same derivation.
 */
package com.android.cardsdk.sdklib.util;

import com.android.cardsdk.sdklib.SDK;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The report protocol's encryption: AES/ECB/PKCS5Padding, keyed by the MD5 of the app key.
 */
public class AesUtils {
    public static byte[] encrypt(byte[] data) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(SDK.getAppKey().getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}

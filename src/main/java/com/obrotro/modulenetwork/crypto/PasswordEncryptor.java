package com.obrotro.modulenetwork.crypto;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Turns the admin password into the form the device's login takes: the MD5 digest of the bytes,
 * as 32 lower-case hex digits.
 */
public class PasswordEncryptor {

    public String encrypt(byte[] password) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        BigInteger bigInt = new BigInteger(1, digest.digest(password));
        return String.format("%032x", bigInt);
    }
}

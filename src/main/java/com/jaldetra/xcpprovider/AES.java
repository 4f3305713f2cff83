/*
 * Wraps two JCE ciphers built from the same key, one for each direction, so that a caller doing
 * its own chaining can transform single 16-byte blocks. If the JCE rejects the key, construction
 * fails with an Error instead of a checked exception.
 */
package com.jaldetra.xcpprovider;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES block cipher for CBC: each call enciphers or deciphers one 16-byte block with the key
 * given at construction.
 */
public class AES
    {
    private final Cipher encipher_ ;
    private final Cipher decipher_ ;

    AES ( byte [] key )
        {
        try
            {
            SecretKeySpec spec = new SecretKeySpec ( key, "AES" ) ;
            // ECB without padding makes each doFinal a raw, independent 16-byte block transform,
            // so any chaining is left to the caller.
            encipher_ = Cipher.getInstance ( "AES/ECB/NoPadding" ) ;
            encipher_.init ( Cipher.ENCRYPT_MODE, spec ) ;
            decipher_ = Cipher.getInstance ( "AES/ECB/NoPadding" ) ;
            decipher_.init ( Cipher.DECRYPT_MODE, spec ) ;
            }
        catch ( GeneralSecurityException e )
            {
            throw new Error ( "Invalid AES key: " + e.getMessage ( ) ) ;
            }
        }

    void encrypt ( byte [] in, byte [] out, int inOff, int outOff )
        {
        block ( encipher_, in, out, inOff, outOff ) ;
        }

    void decrypt ( byte [] in, byte [] out, int inOff, int outOff )
        {
        block ( decipher_, in, out, inOff, outOff ) ;
        }

    private static void block ( Cipher cipher, byte [] in, byte [] out, int inOff, int outOff )
        {
        try
            {
            // Exactly 16 bytes are taken from inOff. A checked failure, such as too little room in
            // the output, is rethrown as an Error.
            cipher.doFinal ( in, inOff, 16, out, outOff ) ;
            }
        catch ( GeneralSecurityException e )
            {
            throw new Error ( "AES block failed: " + e.getMessage ( ) ) ;
            }
        }
    }

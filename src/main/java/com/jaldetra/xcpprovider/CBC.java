/*
 * Encrypts and decrypts byte arrays in cipher block chaining mode on top of an AES block cipher,
 * one block at a time. Each block is XORed with the IV if it is the first block, or with the
 * ciphertext block before it. temp_ is a scratch block reused by every encrypt call, so one
 * instance must not run two encrypts at once. The padding flag chooses between a marker scheme (a
 * 1 byte after the data, then zeros) and exact-length input, and callers set it before each call.
 */
package com.jaldetra.xcpprovider;

public class CBC
    {
    AES cipher_ ;   
    int blockSize_ ;
    byte [] temp_ ;
    boolean padding=true ;

    //=====================================================================
    //
    //  ctor and init
    //
    //=====================================================================

    CBC ( AES cipher, int opt_blockSize )
        {
        cipher_ = cipher ;
        // A zero size falls back to 16 bytes, the AES block length; any other value is kept as
        // given.
        blockSize_ = ( opt_blockSize != 0 ) ? opt_blockSize : 16 ;
        temp_ = new byte[blockSize_] ;
        }

    //=====================================================================
    //
    //  encrypt - encode with IV and optional padding
    //
    //=====================================================================

    void encrypt ( byte [] plaintext, byte [] ciphertext, byte [] iv )
        {
        if ( iv.length != blockSize_ )
            throw new Error ( "Invalid IV length. Must be equal to blockSize." ) ;
        if ( ( ! padding ) && ( ( plaintext.length % blockSize_ ) != 0 ) )
            throw new Error ( "Invalid plaintext length for non-padded encryption." ) ;

        int blockstart = 0 ;        // offset to cipher plaintext
        int blocknumber = 0 ;       // current block number
        int iplen = plaintext.length ;                      // plaintext length

        // With padding, the total is rounded up so at least one byte is free for the marker: 16
        // input bytes give ceil(17/16)*16 = 32, and 15 give 16.
        int n = padding
            ? ( int ) Math.ceil ( ( iplen + 1 ) / ( double ) blockSize_ ) * blockSize_
            : iplen ;   // total bytes with padding
        while ( blockstart < n )
            {
            int j = 0 ;                 // position in current block
            int i = blockstart ;        // offset to cipher plaintext
            int c = 0 ;                 // offset to cipher text
            // Blocks after the first chain from the previous ciphertext block, which starts
            // blockSize_ bytes back in the output array.
            byte [] xorInput = ciphertext ;
            if ( blockstart == 0 )
                {
                c = 0 ;
                xorInput = iv ;
                }
            else
                c = blockstart - blockSize_ ;
            while ( ( j < blockSize_ ) && ( i < iplen ) )
                temp_[j++] = ( byte ) ( plaintext[i++] ^ xorInput[c++] ) ;
            // The marker goes right after the last plaintext byte. When the data ends exactly on a
            // block edge, j is blockSize_ here, so the marker lands at the start of the next
            // block, which the rounded total guarantees exists.
            if ( ( i == iplen ) && padding && ( j < blockSize_ ) )
                temp_[j++] = ( byte ) ( 1 ^ xorInput[c++] ) ;      // end marker for simple padding
            // The remaining bytes are the chaining bytes XORed with zero.
            while ( j < blockSize_ )
                temp_[j++] = xorInput[c++] ;                        // zeros after the end marker
            // ciphertext must hold n bytes, because the next iteration reads this block's output
            // range as its chaining input.
            cipher_.encrypt ( temp_, ciphertext, 0, blockstart ) ;
            blockstart += blockSize_ ;
            blocknumber++ ;
            }
        }

    //=====================================================================
    //
    //  decrypt - decode with IV and optional padding
    //
    //=====================================================================

    void decrypt ( byte [] ciphertext, byte [] plaintext, byte [] iv )
        {
        if ( iv.length != blockSize_ )
            throw new Error ( "Invalid IV length. Must be equal to block size." ) ;
        if ( ( ciphertext.length % blockSize_ ) != 0 )
            throw new Error ( "Invalid ciphertext length. Must be multiple of block size." ) ;

        int blockstart = 0 ;
        int blocknumber = 0 ;
        while ( blockstart < ciphertext.length )
            {
            // Decrypt first, then XOR. Chaining reads from ciphertext, so plaintext and ciphertext
            // must be separate arrays, or the previous block would already be overwritten.
            cipher_.decrypt ( ciphertext, plaintext, blockstart, blockstart ) ;
            if ( blockstart == 0 )
                {
                for ( int i = 0 ; i < blockSize_ ; i++ ) 
                    plaintext[i] ^= iv[i] ;
                } 
            else
                {
                int i = blockstart ;
                int c = blockstart - blockSize_ ;
                for ( int j = 0 ; j < blockSize_ ; j++ ) 
                    plaintext[i++] ^= ciphertext[c++] ;
                }
            blockstart += blockSize_ ;
            blocknumber++ ;
            }

        //  remove padding

        if ( ! padding )
            return ;


        // This only validates the padding: it scans back through the final block over zero bytes
        // to the 1 marker and throws on any other byte. The plaintext array keeps its full length,
        // so callers must locate the marker themselves.
        int i = plaintext.length - 1 ;
        while ( i >= plaintext.length - blockSize_ )
            {
            if ( plaintext[i] == 0 )
                i-- ;
            else if ( plaintext[i] == 1 )
                break ;
            else
                throw new Error ( "Invalid padding start " + plaintext[i] + " at pos " + i ) ;
            }
        if ( i == ciphertext.length - blockSize_ - 1 )
            throw new Error ( "Could not find end of padding." ) ;
        }
    }

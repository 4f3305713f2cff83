/*
 * Turns bytes or strings into uppercase hex ciphertext, and back, using one shared AES key and a
 * fixed 16-byte IV. prep first frames each message as a 4-byte little-endian length, then the
 * data, then zeros up to a multiple of 16, so CBC runs with padding off. The AES and CBC objects
 * are built lazily from key on first use and dropped by setKey. setKey, enc and dec are static
 * synchronized, so they share the class lock guarding this state and the CBC padding flag.
 */
package com.jaldetra.xcpprovider;

public class EQEncrypter {
    
    public static byte[] asByte(String data, int index) {
        // Skips index leading bytes: "0A1B2C" with index 1 gives 3 - 1 = 2 bytes, 0x1B and 0x2C.
        // An odd trailing character is ignored.
        byte[] d = new byte[(data.length() / 2) - index];
        for (int x = 0; x < d.length; x++) {
            int y = (index * 2) + (x * 2);
            String t = data.substring(y, y + 2);
            int r = Integer.parseInt(t, 16);
            d[x] = (byte) r;
        }
        return d;
    }

    static byte [] key ={ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00 };    
    public static synchronized void setKey ( byte[] keyParm ) {
        // The array is stored as passed, not copied. Clearing aes makes the next enc or dec build
        // AES and CBC from it.
        key = keyParm ;
        aes = null ;
    }    
    /**
     * The shared IV for every call; its length must equal size, or CBC throws.
     */
    static final byte [] iv = new byte [16] ;
    static final int size = 16 ;
    
    private static AES aes;
    private static CBC cbc;
    static byte [] buildPaddedByteArray ( int length, int blocksize, byte pad ) {
        // Rounds length up to a multiple of blocksize: length 15 gives padding 1 and 16 bytes,
        // while length 32 gives padding 0.
        int padding = ( blocksize - ( length % blocksize ) ) % blocksize ;
        byte[] temp = new byte[length + padding];

        for ( int i = 0 ; i < padding ; i++ )
        {
            temp[temp.length - 1 - padding] = pad;
        }
        return temp ;
    }

    public static String asHex (byte buf[]) {
        StringBuffer strbuf = new StringBuffer(buf.length * 2);
        int i;

        for (i = 0; i < buf.length; i++) {
            // Bytes below 0x10 get a leading zero so each byte is exactly two lowercase hex
            // digits; 0x0A becomes "0a".
            if ((buf[i] & 0xff) < 0x10)
                strbuf.append('0');
            strbuf.append(Integer.toString(buf[i] & 0xff, 16));
        }

        return strbuf.toString();
    }    
    
    static byte [] prep ( byte[] data, int pad ) {
        // The stored length counts the extra zero bytes requested by pad, but not the 4-byte
        // header.
        int length = data.length + pad ; 
        // Ten data bytes with pad 1 give length 11 and a 16-byte array: byte 0 is 11, bytes 4 to
        // 13 hold the data, and bytes 14 and 15 stay zero from allocation.
        byte [] bytes = buildPaddedByteArray( length + 4, 16, (byte)0 ) ;

        //  Build 32bit Int32 with length

        int ql = length ;
        int i ;
        for ( i = 0 ; i < 4; i++ ) {
            // The length is written least significant byte first.
            bytes[i] = ( byte ) ql ;
            ql >>=  8 ;           
        }
        for ( i = 0 ; i < data.length ; i++ ) {
            bytes[i + 4] = data [i] ;
        } 
        return bytes ;       
    }
  
    public static synchronized byte [] enc ( byte [] array, int pad ){
        byte [] plaintext = prep ( array, pad ) ;            
        byte [] ciphertext = new byte[plaintext.length] ;            
                                
        if ( aes == null ) {
            aes = new AES ( key ) ;
            cbc = new CBC ( aes, size ) ;                        
            }
        // prep already aligned the input to 16 bytes, so the non-padded length check always
        // passes.
        cbc.padding = false ;            
        cbc.encrypt ( plaintext , ciphertext, iv ) ;
        return ciphertext ;
        }
    static byte [] prepareMessage ( byte [] array ) {
        return prep ( array, 1 ) ;
        }
    
    private static byte [] utf8Encode ( String s ) {    
        return s.getBytes ( java.nio.charset.StandardCharsets.UTF_8 ) ;
    }

    static byte [] prepareMessage ( String m ) {
        // Unlike the byte-array overload, this only encodes to UTF-8 and adds no length header.
        return utf8Encode ( m ) ;
        }

    //==========================================================================
    //
    //  raw : no extra 0x00 byte
    //
    //==========================================================================

    public static String encryptRaw ( byte [] array ) {
        // Raw means pad 0, so only the header and the alignment zeros surround the data.
        return asHex ( enc ( array, 0 ) ).toUpperCase ( ) ;
        }

    public static String encryptRaw ( String text ) {
        return encryptRaw ( utf8Encode ( text ) ).toUpperCase ( ) ;
        }

    //==========================================================================
    //
    //  length includes an extra 0x00 byte after the data
    //
    //==========================================================================

    public static String encryptWithNullByte ( byte[] array ) {
        return asHex ( enc ( array, 1 ) ).toUpperCase ( ) ;
        }

    public static String encryptWithNullByte ( String text ) {
        return encryptWithNullByte ( utf8Encode ( text ) ) ;
        }

    //==========================================================================
    //    
    //  hard coded choice of the variant per input type
    //
    //==========================================================================

    public static String encrypt ( byte[] array ) {
        return encryptRaw ( array );
        }

    public static String encrypt ( String text ) {
        return encryptWithNullByte ( text );
        }
    //==========================================================================
    //
    //  utility functions
    //
    //==========================================================================
    public static byte[] hexStringToBytes(String hexString) {
        int length = hexString.length() / 2;
        byte[] b = new byte[length];
        for (int i = 0, pos = 0; i < length; i++) {
            // Each pair of characters is parsed as base 16. A non-hex pair throws
            // NumberFormatException, and "FF" becomes byte -1.
            int x = Integer.parseInt(hexString.substring(pos, pos += 2), 16);
            b[i] = (byte) x;
            }
        return b;
    }
    
    static synchronized byte [] dec ( byte [] array ){
        // The output has the same length as the input. For ciphertext from enc, it still holds the
        // 4-byte length header and the trailing zeros.
        byte [] plaintext = new byte[array.length] ;            
        if ( aes == null ) {
            aes = new AES ( key ) ;
            cbc = new CBC ( aes, size ) ;                        
            }
        // Padding is off, so the input length must be a multiple of 16, or CBC throws.
        cbc.padding = false ;            
        cbc.decrypt(array, plaintext, iv ) ;        
        return plaintext;
    }
}

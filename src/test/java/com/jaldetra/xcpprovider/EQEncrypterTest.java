/*
 * Checks EQEncrypter against a reference message enciphered directly with the JCE's AES/CBC and a
 * zero IV, checks that text is turned into UTF-8 bytes before enciphering, and checks that CBC
 * rejects wrong lengths. The key set through setKey is static state shared by the tests, so each
 * test that enciphers sets it first.
 */
package com.jaldetra.xcpprovider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class EQEncrypterTest {

	private static final byte[] KEY = EQEncrypter.hexStringToBytes("000102030405060708090a0b0c0d0e0f");

	@Test
	public void encryptsLengthPrefixedBlocksWithAesCbcAndDecryptsBack() throws Exception {
		byte[] swipe = ";1234567890123456=2512?".getBytes("ASCII");
		EQEncrypter.setKey(KEY);

		String hex = EQEncrypter.encrypt(swipe);

		// the prepared message: 4-byte little-endian length, the data, zeros up to whole blocks
		byte[] prepared = new byte[32];
		// The 23-byte swipe fits in the low length byte, so the other three length bytes stay
		// zero. 4 + 23 = 27 bytes round up to two blocks, 32.
		prepared[0] = (byte) swipe.length;
		System.arraycopy(swipe, 0, prepared, 4, swipe.length);
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(new byte[16]));
		// The assertion expects EQEncrypter's hex to be in upper case.
		assertEquals(EQEncrypter.asHex(cipher.doFinal(prepared)).toUpperCase(), hex);

		// dec gives back the whole prepared buffer, length prefix and zero fill included, not just
		// the swipe.
		assertArrayEquals(prepared, EQEncrypter.dec(EQEncrypter.hexStringToBytes(hex)));
	}

	@Test
	public void encryptsAllUtf8BytesOfText() throws Exception {
		EQEncrypter.setKey(KEY);

		// Round trip: encipher the String, then decipher the hex, to see exactly which bytes were
		// enciphered.
		byte[] plain = EQEncrypter.dec(EQEncrypter.hexStringToBytes(EQEncrypter.encrypt("M\u00fcller")));

		// length 8: the 7 UTF-8 bytes and the extra 0x00
		assertArrayEquals(new byte[] { 8, 0, 0, 0, 'M', (byte) 0xc3, (byte) 0xbc, 'l', 'l', 'e', 'r', 0, 0, 0, 0, 0 }, plain);
	}

	@Test
	public void cbcRejectsBadIvAndCiphertextLengths() {
		CBC cbc = new CBC(new AES(KEY), 16);
		cbc.padding = false;
		// Each call passes an array shorter than 16 bytes, and each must fail with Error.
		assertThrows(Error.class, () -> cbc.encrypt(new byte[16], new byte[16], new byte[8]));
		assertThrows(Error.class, () -> cbc.encrypt(new byte[15], new byte[16], new byte[16]));
		assertThrows(Error.class, () -> cbc.decrypt(new byte[15], new byte[15], new byte[16]));
	}
}

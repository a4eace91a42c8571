/*
 * Checks that MagicCrypt with key "magickey" at 256 bits decrypts the given Base64 text to a URL,
 * and that a different key makes decrypt throw IllegalArgumentException.
 */
package com.renrevan.tv.Libs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MagicCryptTest {

    @Test
    public void decryptsThePublishedCheckValue() {
        assertEquals("http://magiclen.org", new MagicCrypt("magickey", 256).decrypt("DS/2U8royDnJDiNY2ps3f6ZoTbpZo8ZtUGYLGEjwLDQ="));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anotherKeyDoesNotDecrypt() {
        new MagicCrypt("anotherkey", 256).decrypt("DS/2U8royDnJDiNY2ps3f6ZoTbpZo8ZtUGYLGEjwLDQ=");
    }
}

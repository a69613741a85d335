/*
 * JUnit 5 tests for DecryptionTool's static methods: single and batch decryption to known
 * plaintexts, null and empty pass-through, and the exception messages for values that cannot be
 * decrypted.
 */
package com.solderia.servicenow.tool;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DecryptionToolTest {

    @Test
    void decryptsOneValue() {
        assertEquals("hello world", DecryptionTool.decryptValue("18oZLgDZZnfDOqOoIHF+qQ=="));
        // Expects a plaintext with punctuation and a non-ASCII character, not only plain ASCII
        // letters.
        assertEquals("p@ssw0rd \u00e9", DecryptionTool.decryptValue("AOOt6GhID9/mZnYkml76HQ=="));
    }

    @Test
    void decryptsSeveralValuesInOrder() {
        // The middle value must decrypt to an empty string, and results must keep input order.
        assertArrayEquals(new String[] { "p@ssw0rd \u00e9", "", "hello world" }, DecryptionTool.decryptMultipleValues(
                new String[] { "AOOt6GhID9/mZnYkml76HQ==", "si26JjAeLOE=", "18oZLgDZZnfDOqOoIHF+qQ==" }));
    }

    @Test
    void returnsNullAndEmptyInputAsItIs() {
        assertNull(DecryptionTool.decryptValue(null));
        assertEquals("", DecryptionTool.decryptValue(""));
        assertNull(DecryptionTool.decryptMultipleValues(null));
        final String[] empty = new String[0];
        // assertSame, not assertArrayEquals: an empty array must come back as the same instance.
        assertSame(empty, DecryptionTool.decryptMultipleValues(empty));
    }

    @Test
    void namesValueAndReasonWhenItCannotBeDecrypted() {
        assertFailure("AAAA", "Length of data provided to a block cipher is incorrect");
        assertFailure("AAAAAAAAAAA=", "data is not padded properly");
        assertFailure("not base64!", "Generic error");
        // In a batch, one bad value fails the whole call even after a good one, and the message
        // names the bad value.
        final RuntimeException e = assertThrows(RuntimeException.class,
                () -> DecryptionTool.decryptMultipleValues(new String[] { "18oZLgDZZnfDOqOoIHF+qQ==", "AAAA" }));
        assertTrue(e.getMessage().contains("[AAAA]"), e.getMessage());
    }

    /**
     * Requires the message to contain both the value in brackets and the reason text.
     */
    private static void assertFailure(String value, String reason) {
        final RuntimeException e = assertThrows(RuntimeException.class, () -> DecryptionTool.decryptValue(value));
        assertTrue(e.getMessage().contains("[" + value + "]") && e.getMessage().contains(reason), e.getMessage());
    }
}

/*
 * Throws IllegalArgumentException naming the argument when a required value is null.
 */
package com.zalnorel.acrash.util;

public class AssertUtil {

    public static void assertNotNull(String name, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}

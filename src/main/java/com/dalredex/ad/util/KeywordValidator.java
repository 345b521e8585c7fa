/*
 * Treats a keyword as empty when it is null or only whitespace, such as "  ".
 */
package com.dalredex.ad.util;

public class KeywordValidator {
    public static boolean isEmpty(String keyword) {
        return keyword == null || keyword.trim().isEmpty();
    }
}

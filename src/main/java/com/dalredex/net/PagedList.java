/*
 * Holds one page of results as Gson fills it: the items plus the total count across all pages.
 */
package com.dalredex.net;

import java.util.*;

public class PagedList<T> {
    private List<T> content;
    private long totalElements;

    public List<T> getContent() {
        return content;
    }

    public long getTotalElements() {
        return totalElements;
    }
}

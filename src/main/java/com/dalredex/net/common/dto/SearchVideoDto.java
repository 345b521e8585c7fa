/*
 * The search request body. Gson serialises the fields by name, so renaming a field changes its
 * JSON key.
 */
package com.dalredex.net.common.dto;

public class SearchVideoDto {
    private int pageNum;
    private int pageSize;
    private String keyword;
    private String region;

    public SearchVideoDto(int pageNum, int pageSize, String keyword, String region) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.region = region;
    }
}

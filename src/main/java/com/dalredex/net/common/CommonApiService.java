/*
 * Posts a search to video/search with the DTO as the JSON body; through HttpUtils' adapter, the
 * call blocks.
 */
package com.dalredex.net.common;

import com.dalredex.net.*;
import com.dalredex.net.common.dto.*;
import com.dalredex.net.common.vo.*;

import retrofit2.http.*;

public interface CommonApiService {
    @POST("video/search")
    DataResponse<PagedList<VideoSourceVO>> searchVideos(@Body SearchVideoDto dto);
}

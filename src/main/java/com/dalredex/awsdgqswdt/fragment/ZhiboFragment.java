/*
 * Shows a two-column grid of videos fetched page by page from CommonApiService, with an optional
 * keyword search. initView, a search, closing the search bar and load-more all end in loadVideos,
 * which sends the request on a network thread and passes the response to handleVideoResponse on
 * the UI thread. pageNum and keyword are the shared state: a new search or closing the bar resets
 * the page to 0 and replaces the list, load-more increments the page and appends, and a failed
 * load rolls the page back. Without a keyword, the first page gets an extra overview entry in
 * front.
 */
package com.dalredex.awsdgqswdt.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.a.j;
import com.dalredex.ad.util.KeywordValidator;
import com.dalredex.awsddt.R;
import com.dalredex.awsdgqswdt.activity.JindianPlayerActivity;
import com.dalredex.awsdgqswdt.adapter.VideoListAdapter;
import com.dalredex.awsdgqswdt.base.BaseFragment;
import com.dalredex.awsdgqswdt.databinding.FragmentZhiboBinding;
import com.dalredex.awsdgqswdt.name.ActionGuard;
import com.dalredex.awsdgqswdt.name.ToastUtils;
import com.dalredex.awsdgqswdt.view.GridSpaceItemDecoration;
import com.dalredex.net.AppExecutors;
import com.dalredex.net.CacheUtils;
import com.dalredex.net.DataResponse;
import com.dalredex.net.HttpUtils;
import com.dalredex.net.PagedList;
import com.dalredex.net.common.CommonApiService;
import com.dalredex.net.common.dto.SearchVideoDto;
import com.dalredex.net.common.vo.VideoSourceVO;
import com.dalredex.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ZhiboFragment extends BaseFragment<FragmentZhiboBinding> {
    private VideoListAdapter adapter;
    private GridLayoutManager layoutManager;
    //当前页码
    private int pageNum = 0;
    //每页数据
    private int pageSize = 20;

    /**
     * Empty means no search; it decides whether the overview entry is inserted and how the
     * load-more flag is computed.
     */
    private String keyword = "";
    /**
     * Always sent as empty here, because nothing in this class assigns it.
     */
    private String region = "";

    @Override
    public int getLayoutResId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_zhibo;
    }

    @Override
    protected void initView() {
        mDatabind.btnSearchToggle.setOnClickListener(this::onSearchToggleClick);

        mDatabind.btnBack.setOnClickListener(this::onBackClick);

        // With the config flag at its default of true the back button is hidden; only when the
        // flag is false does the button show, and tapping it finishes the host activity.
        boolean showJiejing = CacheUtils.getConfigBoolean("mapvr_show_jiejing", true);
        mDatabind.btnBack.setVisibility(showJiejing ? View.GONE : View.VISIBLE);

        initRecyclerView();
        initSearchListeners();
        loadVideos();
    }

    private void onBackClick(View v) {
        Objects.requireNonNull(getActivity()).finish();
    }

    private void initRecyclerView() {

        layoutManager = new GridLayoutManager(mContext, 2);
        mDatabind.recyclerView.setLayoutManager(layoutManager);
        // Two columns with 15dp spacing converted to pixels; the span count given to the
        // decoration matches the layout manager's.
        mDatabind.recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, SizeUtils.dp2px(15.0F), true));

        adapter = new VideoListAdapter(R.layout.item_video, new ArrayList<>());
        adapter.setEmptyView(R.layout.empty_view);
        mDatabind.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onVideoItemClick);
        mDatabind.refreshLayout.F(false);
        mDatabind.refreshLayout.D(true);
        mDatabind.refreshLayout.I(this::onLoadMore);
    }

    private void initSearchListeners() {
        mDatabind.etSearch.setOnEditorActionListener(this::onEditorAction);
        mDatabind.btnSearch.setOnClickListener(this::onSearchClick);
    }

    private void loadVideos() {
        AppExecutors.runNetworkIO(this::requestVideos);
    }

    /**
     * A blocking call on the network thread that reads pageNum and keyword when it runs, so both
     * must be set before loadVideos is called.
     */
    private void requestVideos() {
        CommonApiService apiService = HttpUtils.getInstance().getService(CommonApiService.class);
        DataResponse<PagedList<VideoSourceVO>> response =
                apiService.searchVideos(new SearchVideoDto(pageNum, pageSize, keyword, region));
        AppExecutors.runOnUi(() -> handleVideoResponse(response));
    }

    private void handleVideoResponse(DataResponse<PagedList<VideoSourceVO>> response) {
        if (response.success()) {
            if (pageNum == 0) {
                if (keyword.isEmpty()) {
                    // 无关键词时在列表首位插入全国风景总览
                    Parcel parcel = Parcel.obtain();
                    parcel.writeString("全国风景总览");
                    parcel.writeString("https://gcalic.v.myalicdn.com/gc/wgw05_1/index.m3u8?contentid=2820180516001");
                    parcel.writeString("https://p4.img.cctvpic.com/photoAlbum/page/performance/img/2022/5/13/1652404562584_430.jpg");
                    parcel.writeString("全国");
                    parcel.writeByte((byte) 0);
                    parcel.setDataPosition(0);
                    VideoSourceVO videoSourceVO = VideoSourceVO.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    // Without a keyword, every fetched item on the first page is marked VIP; later
                    // pages appended by load-more are not.
                    for (VideoSourceVO item : response.getData().getContent()) {
                        item.setVip(true);
                    }
                    List<VideoSourceVO> dataList = new ArrayList<>();
                    dataList.add(videoSourceVO);
                    dataList.addAll(response.getData().getContent());
                    adapter.setList(dataList);
                } else {
                    adapter.setList(response.getData().getContent());
                }
                // A totalElements of 0 installs the empty view again for the first page.
                if (response.getData().getTotalElements() == 0) {
                    adapter.setEmptyView(R.layout.empty_view);
                }
            } else {
                adapter.addData(response.getData().getContent());
            }
            if (!TextUtils.isEmpty(keyword)) {
                // With a keyword, the value passed is whether this page came back full: 20 results
                // against a pageSize of 20 gives true, and 7 gives false. Without a keyword it is
                // always true.
                mDatabind.refreshLayout.D(response.getData().getContent().size() >= pageSize);
            } else {
                mDatabind.refreshLayout.D(true);
            }
        } else {
            ToastUtils.show(response.getMessage());
            // A failed page is undone so the next load-more asks for the same page again; a
            // failure on page 0 leaves the page at 0.
            if (pageNum > 0) pageNum--;
        }
        mDatabind.refreshLayout.m();
    }

    // --- 事件处理方法 ---

    private void onSearchToggleClick(View v) {
        toggleSearchBar();
    }

    private void toggleSearchBar() {
        // Hiding the bar also clears the keyword and reloads page 0 of the unfiltered list;
        // showing it only opens the keyboard.
        if (mDatabind.searchBar.getVisibility() == View.VISIBLE) {
            PublicUtil.closeKeyboard(mDatabind.etSearch, mContext);
            mDatabind.searchBar.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(requireActivity());
            keyword = "";
            pageNum = 0;
            loadVideos();
        } else {
            mDatabind.searchBar.setVisibility(View.VISIBLE);
            KeyboardUtils.showSoftInput(mDatabind.etSearch);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
            // Returning true consumes the search action; other editor actions fall through to the
            // default handling.
            return true;
        }
        return false;
    }

    private void onSearchClick(View v) {
        doSearch();
    }

    private void doSearch() {
        // performSearch runs through ActionGuard.run rather than being called directly.
        ActionGuard.run(mContext, 0, this::performSearch);
    }

    private void performSearch() {
        String text = mDatabind.etSearch.getText().toString();
        // Text that KeywordValidator.isEmpty rejects leaves keyword and page unchanged and only
        // shows a toast.
        if (!KeywordValidator.isEmpty(text)) {
            keyword = text;
            pageNum = 0;
            loadVideos();
        } else {
            ToastUtils.show("请输入关键词搜索");
        }
    }

    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        PublicUtil.closeKeyboard(mDatabind.etSearch, mContext);
        VideoSourceVO item = this.adapter.getItem(position);
        // With more than ten items, the item at position 0 opens without ActionGuard; for example,
        // 21 items (20 fetched plus the inserted entry) at position 0 opens directly. Any other
        // position, or a list of ten or fewer items, goes through ActionGuard.run. The handler
        // reads this.adapter because the parameter shadows the field.
        if (this.adapter.getItemCount() > 10 && position == 0) {
            JindianPlayerActivity.start(item);
        } else {
            ActionGuard.run(mContext, 0, () -> JindianPlayerActivity.start(item));
        }

    }

    private void onLoadMore(j refreshLayout) {
        // The page counter is advanced before the request; handleVideoResponse steps it back if
        // the request fails.
        pageNum++;
        loadVideos();
    }
}

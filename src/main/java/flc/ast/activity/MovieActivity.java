/*
 * Loads an online tag resource list ten items at a time into a vertical list, with pull-to-refresh
 * starting over at page 1 and load-more asking for the next page. Each loaded item is marked
 * selected when a stored collect's path equals its thumb URL. The collect icon on a row toggles
 * that collect in CollectStore and redraws the row. A row tap puts the item in
 * DetailActivity.detail and opens it.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.refresh.header.ClassicsHeader;

import flc.ast.BaseAc;
import flc.ast.adapter.MovieAdapter;
import flc.ast.bean.MyCollectBean;
import flc.ast.databinding.ActivityMovieBinding;

import gzry.yysp.lopqr.R;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.blankj.utilcode.util.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import store.CollectStore;

import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;

import resapi.ResApiCallback;

public class MovieActivity extends BaseAc<ActivityMovieBinding> {

    public MovieAdapter movieAdapter;

    /**
     * One-based page number; the request is given page - 1, so page 3 asks for index 2 with 10
     * items.
     */
    private int page = 1;

    /**
     * Milliseconds passed to finishRefresh and finishLoadMore; the header or footer closes after
     * this delay whether or not the response has come back.
     */
    private int refreshTime = 200;

    @Override
    public void initData() {
        getData();

        // pull-to-refresh header, footer and listeners
        SmartRefreshLayout refreshLayout = mDataBinding.refreshLayout;
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page moves forward before the request; a failed load moves it back in the
                // callback.
                page++;
                getData();
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }

    private void getData() {
        // The page this call asked for, since page may change before the callback runs. It decides
        // whether the result replaces the list or is appended, and a failed load-more rolls page
        // back only while page still equals it, so a refresh started in between is not undone.
        final int requested = page;
        StkResApi.getTagResourceList(null, "https://biteapi.starkos.cn/api/tag/getTagResourceList/NXIOpaDj8CX", StkApi.createParamMap(page - 1, 10), false, new ResApiCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> data) {
                if (success) {
                    for (StkResBean resBean : data) {
                        // The store is read again for each item; when it is null or empty the loop
                        // ends and no item is marked.
                        List<MyCollectBean> collects = CollectStore.getCollects();
                        if (collects == null || collects.size() == 0) {
                            break;
                        }
                        for (MyCollectBean collect : collects) {
                            if (collect.getPath().equals(resBean.getThumbUrl())) {
                                resBean.setSelected(true);
                                break;
                            }
                        }
                    }
                    // Page 1, from the first load or a refresh, replaces the list; later pages are
                    // appended.
                    if (requested == 1) {
                        movieAdapter.setList(data);
                    } else {
                        movieAdapter.addData(data);
                    }
                } else if (requested > 1 && requested == page) {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    page--;
                }
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.rvMovie.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        movieAdapter = new MovieAdapter();
        mDataBinding.rvMovie.setAdapter(movieAdapter);
        movieAdapter.addChildClickViewIds(R.id.ivRecommendItemCollect);
        movieAdapter.setOnItemChildClickListener(this);
        movieAdapter.setOnItemClickListener(this);
        movieAdapter.notifyDataSetChanged();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_movie;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        StkResBean resBean = movieAdapter.getItem(position);
        if (view.getId() == R.id.ivRecommendItemCollect) {
            List<MyCollectBean> collects = CollectStore.getCollects();
            if (movieAdapter.getItem(position).isSelected()) {
                // Removes only the first collect whose path equals the thumb URL; the break stops
                // the for-each before it can throw ConcurrentModificationException.
                for (MyCollectBean collect : collects) {
                    if (collect.getPath().equals(resBean.getThumbUrl())) {
                        collects.remove(collect);
                        break;
                    }
                }
                CollectStore.saveCollects(collects);
                resBean.setSelected(false);
            } else {
                List<MyCollectBean> list = new ArrayList<>();
                try {
                    String json = new Gson().toJson(resBean.getExtra());
                    JSONObject jsonObject = new JSONObject(json);
                    String releaseDate = jsonObject.optString("releaseDate");
                    String date = releaseDate.split("\\(", 2)[0];
                    // The text before "(" is tried as yyyy-MM-dd, then as a bare year. For
                    // example, "2019" parses to 1 January 2019 in the default time zone. A date
                    // that parses as neither gives the time of collecting.
                    Date parse = TimeUtils.string2Date(date, new SimpleDateFormat("yyyy-MM-dd"));
                    if (parse == null) {
                        parse = TimeUtils.string2Date(date, new SimpleDateFormat("yyyy"));
                    }

                    // The collect's time is the parsed release date in epoch milliseconds, or the
                    // time of collecting when neither pattern matched.
                    MyCollectBean myCollectBean = new MyCollectBean(resBean.getName(), resBean.getThumbUrl(), parse == null ? System.currentTimeMillis() : parse.getTime());
                    list.add(myCollectBean);

                    // A null or empty store is replaced by the new one-item list; otherwise the
                    // collect goes at the end.
                    if (collects == null || collects.size() == 0) {
                        CollectStore.saveCollects(list);
                    } else {
                        collects.addAll(list);
                        CollectStore.saveCollects(collects);
                    }
                    resBean.setSelected(true);

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            // Redraws only this row so its icon follows the new selected flag.
            movieAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Hands over the adapter's own object, so a collect toggle in DetailActivity changes this
        // row's flag too.
        DetailActivity.detail = movieAdapter.getItem(position);
        startActivity(DetailActivity.class);
    }
}

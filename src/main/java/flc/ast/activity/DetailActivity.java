/*
 * Shows one resource handed over through the static detail field: cover, name, description, actor
 * line, release date and a horizontal cast list read from its extra data. The collect icon toggles
 * a MyCollectBean keyed by the resource's thumb URL in CollectStore and flips the resource's
 * selected flag to match. The share button sends the resource's URL as text. MovieActivity sets
 * detail to the same object its list holds, so a flag change here also shows on that object there.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import flc.ast.BaseAc;
import flc.ast.adapter.ActorAdapter;
import flc.ast.bean.MyActorBean;
import flc.ast.bean.MyCollectBean;
import flc.ast.databinding.ActivityDetailBinding;

import gzry.yysp.lopqr.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.blankj.utilcode.util.TimeUtils;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import store.CollectStore;

import stark.common.basic.utils.IntentUtil;
import stark.common.bean.StkResBean;

public class DetailActivity extends BaseAc<ActivityDetailBinding> {

    /**
     * Must be set before the activity starts; when null, initData returns without filling any
     * view.
     */
    public static StkResBean detail;

    private ActorAdapter actorAdapter;

    @Override
    public void initData() {
        if (detail == null) {
            return;
        }
        Glide.with(mContext).load(detail.getThumbUrl()).into(mDataBinding.ivCover);

        mDataBinding.tvName.setText(detail.getName());

        mDataBinding.tvDesc.setText(detail.getDesc());

        // Sets the collect icon from the selected flag before the extra data is read.
        getSelect();

        mDataBinding.tvActor.setText(getString(R.string.actor) + detail.getActor());

        // extra goes through Gson into a JSONObject so keys can be read by name. A missing
        // releaseDate or actorList key reads as empty; an extra that is no object throws
        // JSONException, rethrown unchecked.
        String json = new Gson().toJson(detail.getExtra());
        try {
            JSONObject jsonObject = new JSONObject(json);

            String releaseDate = jsonObject.optString("releaseDate");

            // Keeps the text before the first "(", e.g. "2019-05-30(note)" gives "2019-05-30".
            // With no "(", the whole text is kept.
            String date = releaseDate.split("\\(", 2)[0];

            // TimeUtils.string2Date gives null when the text does not match, so "2019-05-30" shows
            // as "2019年05月30日" while a bare "2019" fails here and is shown unchanged.
            Date parse = TimeUtils.string2Date(date, new SimpleDateFormat("yyyy-MM-dd"));
            if (parse != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                mDataBinding.tvReleaseDate.setText(getString(R.string.release_date) + format.format(parse));
            } else {
                mDataBinding.tvReleaseDate.setText(getString(R.string.release_date) + date);
            }

            // optString gives an empty string when actorList is missing; otherwise the text is
            // parsed by Gson as a JSON array of MyActorBean.
            String actorList = jsonObject.optString("actorList");

            List<MyActorBean> listActor = new Gson().fromJson(actorList, new TypeToken<List<MyActorBean>>() {
            }.getType());
            actorAdapter.setList(listActor);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks the collected or not-collected drawable from detail's selected flag; called again
     * after each toggle.
     */
    private void getSelect() {
        if (detail.isSelected()) mDataBinding.ivDetailCollect.setImageResource(R.drawable.ysc1);
        else mDataBinding.ivDetailCollect.setImageResource(R.drawable.wsc1);
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivDetailCollect.setOnClickListener(this);
        mDataBinding.ivShare.setOnClickListener(this);

        mDataBinding.rvActor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        actorAdapter = new ActorAdapter();
        mDataBinding.rvActor.setAdapter(actorAdapter);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_detail;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivDetailCollect:
                List<MyCollectBean> collects = CollectStore.getCollects();
                if (detail.isSelected()) {
                    // Removes only the first collect whose path equals the thumb URL; the break
                    // ends the for-each at once, since going on after remove would throw
                    // ConcurrentModificationException.
                    for (MyCollectBean collect : collects) {
                        if (collect.getPath().equals(detail.getThumbUrl())) {
                            collects.remove(collect);
                            break;
                        }
                    }
                    // The list without the match is saved as the new store contents before the
                    // flag is cleared.
                    CollectStore.saveCollects(collects);
                    detail.setSelected(false);
                } else {
                    List<MyCollectBean> list = new ArrayList<>();
                    try {
                        String json = new Gson().toJson(detail.getExtra());
                        JSONObject jsonObject = new JSONObject(json);
                        String releaseDate = jsonObject.optString("releaseDate");
                        String date = releaseDate.split("\\(", 2)[0];
                        Date parse = TimeUtils.string2Date(date, new SimpleDateFormat("yyyy-MM-dd"));
                        // A year-only date such as "2018" is taken as 1 January, as MovieActivity does.
                        if (parse == null) {
                            parse = TimeUtils.string2Date(date, new SimpleDateFormat("yyyy"));
                        }

                        // The collect's time is the release date in epoch milliseconds, or the
                        // time of collecting when the date does not parse.
                        MyCollectBean myCollectBean = new MyCollectBean(detail.getName(), detail.getThumbUrl(), parse == null ? System.currentTimeMillis() : parse.getTime());
                        list.add(myCollectBean);

                        // A null or empty store is replaced by the one-item list; otherwise the
                        // new collect goes at the end of the existing ones.
                        if (collects == null || collects.size() == 0) {
                            CollectStore.saveCollects(list);
                        } else {
                            collects.addAll(list);
                            CollectStore.saveCollects(collects);
                        }
                        detail.setSelected(true);

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                // Refreshes the icon after either branch so it matches the new flag.
                getSelect();
                break;
            case R.id.ivShare:
                IntentUtil.shareText(mContext, detail.getUrl());
                break;
        }
    }
}

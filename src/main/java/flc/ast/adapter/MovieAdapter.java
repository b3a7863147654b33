/*
 * Binds StkResBean resources to item_recommend cards with a thumbnail, a name, a collect icon and
 * a release-date line. The date is pulled from the bean's extra data: Gson serialises the extra
 * object to JSON, and org.json rereads it to fetch the releaseDate string. That string is then
 * cut, parsed and reformatted. A StkSingleSpanProvider built with 126 is registered before
 * MovieItemProvider.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import gzry.yysp.lopqr.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.blankj.utilcode.util.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;

public class MovieAdapter extends StkProviderMultiAdapter<StkResBean> {

    public MovieAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new MovieItemProvider());
    }

    /**
     * Row provider for view type 1, inflating item_recommend.
     */
    public class MovieItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_recommend;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            StkResBean bean = (StkResBean) item;
            // Glide is scoped to the adapter's context, not the row view.
            Glide.with(getContext()).load(bean.getThumbUrl()).into((ImageView) helper.getView(R.id.ivRecommendItemImg));
            helper.setText(R.id.tvRecommendItemName, bean.getName());
            // The selected flag picks the ysc1 drawable and the unselected state picks wsc1, so
            // the icon mirrors whatever isSelected holds at bind time.
            helper.setImageResource(R.id.ivRecommendItemCollect, bean.isSelected() ? R.drawable.ysc1 : R.drawable.wsc1);
            try {
                // The round trip lets the extra be any object Gson can write and still be read by
                // key. A null extra serialises to "null", which JSONObject rejects with a
                // JSONException.
                String json = new Gson().toJson(bean.getExtra());
                JSONObject jsonObject = new JSONObject(json);
                // getString throws a JSONException when the key is absent and turns a non-string
                // value into its text.
                String date = jsonObject.getString("releaseDate");
                // Keeps the text before the first "(", or the whole text when there is none.
                date = date.split("\\(", 2)[0];
                // string2Date yields null when the text does not match the year-month-day pattern.
                Date parse = TimeUtils.string2Date(date, new SimpleDateFormat("yyyy-MM-dd"));
                // A parsed date is shown in the Chinese year, month and day form after the
                // release_date label. If parsing failed, the raw text cut at "(" is shown after
                // the label instead.
                helper.setText(R.id.tvRecommendItemDate, parse != null ?
                        getContext().getString(R.string.release_date) + new SimpleDateFormat("yyyy年MM月dd日").format(parse)
                        : getContext().getString(R.string.release_date) + date);
            } catch (JSONException e) {
                // A missing releaseDate key or a non-object extra leaves the date blank.
                helper.setText(R.id.tvRecommendItemDate, getContext().getString(R.string.release_date));
            }
        }
    }
}

package store;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stark.picselect.entity.SelectMediaEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import flc.ast.bean.MyCollectBean;
import stark.common.basic.media.bean.AudioBean;

/**
 * Keeps the collects, the played links, and the played or cast audio, pictures and videos in
 * shared preferences as JSON, so they last across restarts. Each load gives a new mutable list.
 */
public class CollectStore {

    public static List<MyCollectBean> getCollects() {
        return load("collects", new TypeToken<List<MyCollectBean>>() {
        }.getType());
    }

    public static void saveCollects(List<MyCollectBean> list) {
        save("collects", list);
    }

    public static List<String> loadLinks() {
        return load("links", new TypeToken<List<String>>() {
        }.getType());
    }

    public static void saveLinks(List<String> list) {
        save("links", list);
    }

    public static List<AudioBean> loadAudios() {
        return load("audios", new TypeToken<List<AudioBean>>() {
        }.getType());
    }

    public static void saveAudios(List<AudioBean> list) {
        save("audios", list);
    }

    /**
     * type 1 holds cast pictures, 2 cast videos.
     */
    public static List<SelectMediaEntity> loadMedias(int type) {
        return load("medias" + type, new TypeToken<List<SelectMediaEntity>>() {
        }.getType());
    }

    public static void saveMedias(int type, List<SelectMediaEntity> list) {
        save("medias" + type, list);
    }

    private static <T> List<T> load(String key, Type type) {
        List<T> list = new Gson().fromJson(SPUtils.getInstance().getString(key), type);
        return list == null ? new ArrayList<>() : list;
    }

    private static void save(String key, List<?> list) {
        SPUtils.getInstance().put(key, new Gson().toJson(list));
    }
}

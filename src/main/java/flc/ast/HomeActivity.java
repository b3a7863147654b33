/*
 * Sets up the home screen. initView makes this activity the click listener for the five entry
 * labels and puts a new ProFragment in the flPro container. flPro is not held by the binding, so
 * it is reached by id through the fragment manager. onClickCallback routes each tap by view id to
 * the matching screen through BaseAc.startActivity(Class); an id that is not listed falls through
 * and nothing happens.
 */
package flc.ast;

import android.view.View;

import flc.ast.activity.CollectActivity;
import flc.ast.activity.LocalVideoActivity;
import flc.ast.activity.MovieActivity;
import flc.ast.activity.PlayLinkActivity;
import flc.ast.activity.RecordActivity;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.ProFragment;

import gzry.yysp.lopqr.R;

/**
 * The start screen: entries to every screen, and the cast tab below them.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvLocalVideo.setOnClickListener(this);
        mDataBinding.tvPlayLink.setOnClickListener(this);
        mDataBinding.tvMovie.setOnClickListener(this);
        mDataBinding.tvCollect.setOnClickListener(this);
        mDataBinding.tvRecord.setOnClickListener(this);
        // replace() swaps out any fragment already in flPro, and commit() schedules the change
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.flPro, new ProFragment()).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvLocalVideo:
                startActivity(LocalVideoActivity.class);
                break;
            case R.id.tvPlayLink:
                startActivity(PlayLinkActivity.class);
                break;
            case R.id.tvMovie:
                startActivity(MovieActivity.class);
                break;
            case R.id.tvCollect:
                startActivity(CollectActivity.class);
                break;
            case R.id.tvRecord:
                startActivity(RecordActivity.class);
                break;
        }
    }
}

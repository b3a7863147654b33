/*
 * Gives each screen a shared start-up. onCreate(Bundle) inflates the layout id that the subclass
 * returns from onCreate() and makes it the content view. It then builds the binding class named as
 * T through its View constructor, and only after that calls initView and then initData, so both
 * can use mDataBinding and mContext. Clicks reach onClickCallback and adapter item clicks reach
 * onItemClickCallback, which subclasses override. One progress dialog is kept for showDialog and
 * dismissDialog.
 */
package flc.ast;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.ParameterizedType;

import flc.ast.databinding.BaseBinding;

/**
 * Base screen: inflates the layout that onCreate() returns, binds it to T, then runs initView and
 * initData. It listens for clicks and list item clicks and hands them to the callbacks below.
 */
public abstract class BaseAc<T extends BaseBinding> extends FragmentActivity implements View.OnClickListener,
        OnItemClickListener, OnItemChildClickListener {

    protected T mDataBinding;
    protected Context mContext;
    private ProgressDialog dialog;

    protected abstract int onCreate();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View root = LayoutInflater.from(this).inflate(onCreate(), null);
        setContentView(root);
        // T is read from the generic superclass, so a screen must extend BaseAc directly with a
        // concrete binding type. A deeper subclass gets a plain Class here, and the cast to
        // ParameterizedType fails.
        Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // getConstructor finds public constructors only. The binding needs a public
            // constructor taking one View, or onCreate stops with IllegalStateException.
            mDataBinding = type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    protected void onClickCallback(View view) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    protected void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showDialog(String text) {
        // The dialog is made on first use and reused after that. It is not cancelable, so only
        // dismissDialog closes it, and dismissDialog does nothing if showDialog never ran.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
        }
        dialog.setMessage(text);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

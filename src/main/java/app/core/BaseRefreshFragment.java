package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.mvp.base.Presenter;
import app.mvp.base.PresenterHolder;

/**
 * A lazily loaded list page run by a presenter: the presenter is created and given this page
 * before the views are set up, and let go with the views.
 */
public abstract class BaseRefreshFragment extends BaseLazyFragment {

    private Presenter presenter;

    public abstract Presenter<?> createPresenter();

    public Presenter<?> getPresenter() {
        return presenter;
    }

    public RxAppCompatActivity getRxActivity() {
        return (RxAppCompatActivity) requireActivity();
    }

    public void setupViews() {
    }

    public void onFirstShow() {
    }

    public void clearCache() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) presenter.attachView((PresenterHolder) this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void initData() {
        onFirstShow();
    }

    @Override
    public void releaseViews() {
        clearCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
    }
}

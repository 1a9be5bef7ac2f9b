/*
 * Base fragment that inflates its layout once, builds a presenter in onCreate, and defers the
 * subclass's initViews, initListeners and initData until the view exists and the user-visible hint
 * is true. onViewCreated and setUserVisibleHint both try initView, and needInit makes a successful
 * run happen once per inflated view. onDestroy releases the presenter and the NetworkApi objects
 * held in the subclass's own fields.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.net.NetworkApi;
import app.net.core.LogUtils;

import java.lang.reflect.Field;

public abstract class BaseFragment<P extends NetworkApi> extends Fragment {
  public P presenter = null;
  public View rootView;
  public Unbinder unbinder;
  public boolean needInit = true;//是否需要初始化
  public boolean userVisible = false;//上次可见状态
  public CharSequence title;
  public Context context;

  public CharSequence getTitle() {
    return title;
  }

  /**
   * Returns the context saved in onAttach rather than the host's, so it is null before the first
   * attach.
   */
  @Override public Context getContext() {
    return context;
  }

  public final synchronized void initView() {
    // In a pager, a page created off screen has hint false and returns here; a later
    // setUserVisibleHint(true) repeats the call and initializes it then.
    if (!needInit || !getUserVisibleHint() || rootView == null) {
      return;
    }
    try {
      //绑定注解ButterKnife
      unbinder = ButterKnife.bind(this, rootView);

      //初始化事件
      initViews();
      initListeners();
      initData();
      //设置状态
      needInit = false;
    } catch (Exception e) {
      //记录日志
      LogUtils.logThrowable(LogUtils.tag, e);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = createPresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    //初始化控件
    if (rootView == null) {
      needInit = true;
      rootView = inflater.inflate(getLayoutId(), container, false);
    }
    return rootView;
  }

  public abstract int getLayoutId();

  public abstract P createPresenter();

  public abstract void initViews();

  public abstract void initListeners();

  public abstract void initData();

  @Override public void onDestroy() {
    super.onDestroy();
    Log.e("BaseFragment", "onDestroy");
    if (presenter != null) {
      presenter.release();
    }
    // getDeclaredFields covers only the concrete class, so fields declared in intermediate base
    // classes are not scanned; presenter, declared here, is released above.
    for (Field field : getClass().getDeclaredFields()) {
      if (!field.isAccessible()) {
        field.setAccessible(true);
      }
      try {
        Object object = field.get(this);
        if (object instanceof NetworkApi) {
          LogUtils.info("销毁", object);
          ((NetworkApi) object).release();
        }
      } catch (IllegalAccessException e) {
        LogUtils.logThrowable(LogUtils.tag, e);
      }
    }

    if (unbinder != null) {
      unbinder.unbind();
    }
    rootView = null;
  }

  @Override public void onStart() {
    super.onStart();
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    initView();
    // userVisible starts false, so the first true hint fires the callback and a repeated identical
    // hint fires nothing.
    if (isVisibleToUser != userVisible) {
      userVisible = isVisibleToUser;
      onUserVisibilityChanged(isVisibleToUser);
    }
  }

  /**
   * 用户可见状态改变时调用。
   */
  public void onUserVisibilityChanged(boolean visible) {

  }
}

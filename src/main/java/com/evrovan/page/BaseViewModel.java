package com.evrovan.page;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.evrovan.page.event.MessageEvent;

/**
 * Base for page view models. The lifecycle and event callbacks are empty hooks for subclasses to
 * override.
 */
public class BaseViewModel extends AndroidViewModel implements IBaseViewModel, b.a.a.e.d_2 {

  /**
   * A single static lock is shared by every instance.
   */
  private static final Object lock = new Object();

  private b.a.a.c.a_2 disposables;

  /**
   * Accepts only a b_2. Any other argument fails the cast with a ClassCastException.
   */
  @Override
  public void accept(Object disposable) {
    dispatchEvent((b.a.a.c.b_2) disposable);
  }

  public BaseViewModel(Application application) {
    super(application);
  }

  protected void addDisposable(b.a.a.c.b_2 disposable) {
    // The container is created on first use, so a view model that never adds one allocates
    // nothing.
    if (disposables == null) {
      synchronized (lock) {
        if (disposables == null) {
          disposables = new b.a.a.c.a_2();
        }
      }
    }
    disposables.a(disposable);
  }

  public void dispatchEvent(b.a.a.c.b_2 disposable) {
    addDisposable(disposable);
  }

  @Override
  public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
  }

  @Override
  public void onCreate() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void onSyncMessageEvent(MessageEvent messageEvent) {
  }

  @Override
  public void onMainThreadEventReceived(MessageEvent messageEvent) {
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // This is still null when nothing was ever added, so c() runs only on a created container.
    if (disposables != null) {
      disposables.c();
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }
}

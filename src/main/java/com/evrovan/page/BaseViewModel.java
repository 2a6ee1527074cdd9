/*
 * Base view model that holds RxJava subscriptions in a lazily created CompositeDisposable and
 * disposes them all in onCleared. It also acts as an RxJava Consumer, so it can be passed where a
 * Disposable consumer is expected. It gives empty defaults for the lifecycle, event and
 * activity-result callbacks that the base pages call.
 */
package com.evrovan.page;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.evrovan.page.event.MessageEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BaseViewModel extends AndroidViewModel implements IBaseViewModel, Consumer<Object> {

  /**
   * Static, so one lock is shared by every BaseViewModel instance.
   */
  private static final Object lock = new Object();

  private CompositeDisposable disposables;

  @Override
  public void accept(Object disposable) {
    // Any argument that is not a Disposable fails this cast with ClassCastException.
    dispatchEvent((Disposable) disposable);
  }

  public BaseViewModel(Application application) {
    super(application);
  }

  protected void addDisposable(Disposable disposable) {
    // Double-checked creation means only the first add builds the container.
    if (disposables == null) {
      synchronized (lock) {
        if (disposables == null) {
          disposables = new CompositeDisposable();
        }
      }
    }
    disposables.add(disposable);
  }

  public void dispatchEvent(Disposable disposable) {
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
    // This is still null when nothing was ever added, so dispose() runs only on a created container.
    if (disposables != null) {
      disposables.dispose();
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }
}

/*
 * Lifecycle observer contract for the base view models. The annotated methods are called for the
 * matching lifecycle events of whichever owner registers the model, and the two MessageEvent
 * methods are called directly by the base pages.
 */
package com.evrovan.page;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evrovan.page.event.MessageEvent;

public interface IBaseViewModel extends LifecycleObserver {

  /**
   * Called for every lifecycle event, alongside the method for that specific event.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
  void onAny(LifecycleOwner owner, Lifecycle.Event state);

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreate();

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  void onResume();

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  void onPause();

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void onDestroy();

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  void onStop();

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  void onStart();

  void onSyncMessageEvent(MessageEvent messageEvent);

  void onMainThreadEventReceived(MessageEvent messageEvent);

}

/*
 * Process-wide registry that collects ReactItemViews as rows create them, so all of them can be
 * unmounted in one releaseAll call. The list is created lazily on the first register and emptied
 * after each release.
 */
package com.evrovan.work.impl.detail.corpus;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.work.impl.detail.view.ReactItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: registry for {@link ReactItemView }
 */

public class ReactItemViewRegistry {
    /**
     * Stays null until the first register call; releaseAll checks for null before clearing it.
     */
    private List<ReactItemView> views;

    private ReactItemViewRegistry() {

    }

    /**
     * The nested holder class makes the instance get created on the first getInstance call,
     * through JVM class initialisation.
     */
    private static class SingletonHolder {
        private static final ReactItemViewRegistry instance = new ReactItemViewRegistry();
    }

    public static ReactItemViewRegistry getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * There is no duplicate check. A view registered twice is unmounted twice.
     */
    public void register(ReactItemView view) {
        if (views == null) {
            views = new ArrayList<>(4);
        }

        views.add(view);
    }

    public void releaseAll() {
        // Walks the list by index and skips null entries, unmounting each view's React
        // application.
        for (int i = 0; i < CollectionUtils.size(views); i++) {
            ReactItemView itemView = CollectionUtils.get(views, i);
            if (itemView != null) {
                itemView.unmountReactApplication();
            }
        }

        if (views != null) {
            // Clearing the list means a second releaseAll does not unmount the same views again,
            // and the registry starts empty for views registered afterwards.
            views.clear();
        }
    }
}

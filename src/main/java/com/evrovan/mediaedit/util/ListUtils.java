package com.evrovan.mediaedit.util;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.mediaedit.model.Copyable;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * A new list of each item's copy; null stays null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Copyable> List<T> copyList(List<T> list) {
        if (list == null) {
            return null;
        }
        List<T> copy = new ArrayList<>(list.size());
        for (T item : list) {
            copy.add(item == null ? null : (T) item.copy());
        }
        return copy;
    }

    /**
     * Equal items in the same order. A null list counts as empty.
     */
    public static boolean equalsList(List<?> l1, List<?> l2) {
        if (CollectionUtils.isEmpty(l1) || CollectionUtils.isEmpty(l2)) {
            return CollectionUtils.isEmpty(l1) && CollectionUtils.isEmpty(l2);
        }
        if (l1.size() != l2.size()) {
            return false;
        }
        for (int i = 0; i < l1.size(); i++) {
            if (!ObjectUtils.equalsSafe(l1.get(i), l2.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * "[a;b]" from the items' toString, "null" for a null list.
     */
    public static String listToString(List<?> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            builder.append(i > 0 ? ";" : "").append(list.get(i));
        }
        return builder.append("]").toString();
    }
}

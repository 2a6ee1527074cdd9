package com.tencent.news.boot.util;

import com.tencent.news.boot.Task;

import java.util.Collections;
import java.util.List;

public final class TaskSorter {
    private TaskSorter() {
    }

    /**
     * Lowest execute priority first (BootManager negates the configured priority, so a higher
     * configured value runs earlier); equal priorities keep their order.
     */
    public static void sort(List<Task> tasks) {
        Collections.sort(tasks, (a, b) -> Integer.compare(a.getExecutePriority(), b.getExecutePriority()));
    }
}

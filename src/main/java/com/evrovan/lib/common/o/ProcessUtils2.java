/*
 * Finds the name of the current process in two independent ways, each with its own static cache.
 * The deprecated readProcessName reads /proc/<pid>/cmdline and falls back to the ActivityManager
 * list of running processes; isMainProcess builds on it. getProcessName tries
 * Application.getProcessName on API 28 and later, then ActivityThread.currentProcessName through
 * reflection, then an ActivityManager lookup by pid, and stops at the first non-empty answer.
 */
package com.evrovan.lib.common.o;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.io.IoUtils;
import com.evrovan.lib.common.text.StringUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils2 {
  private static String cachedProcessName; //缓存 getProcessName 的结果

  @Deprecated
  public static String readProcessName() {
    // Only a non-empty cached name short-circuits, so an empty result from an earlier call leads
    // to a fresh read.
    if (!TextUtils.isEmpty(processName)) return processName;
    int pid = Process.myPid();
    StringBuilder sb = new StringBuilder();
    FileInputStream localFileInputStream = null;
    InputStreamReader localInputStreamReader = null;
    BufferedReader localBufferedReader = null;
    try {
      // cmdline holds the process name followed by a NUL byte, and the loop stops at that NUL or
      // at end of stream. ISO-8859-1 maps each byte to one char.
      localFileInputStream = new FileInputStream("/proc/" + pid + "/" + "cmdline");
      localInputStreamReader = new InputStreamReader(localFileInputStream, "iso-8859-1");
      localBufferedReader = new BufferedReader(localInputStreamReader);
      int k;
      while ((k = localBufferedReader.read()) > 0) {
        sb.append((char) k);
      }
      processName = sb.toString();
      return processName;
    } catch (Throwable e) {
      final Context context = AppContext.getContext();
      if (context != null) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
          List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
          if (infos != null && !infos.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo appProcess : infos) {
              if (appProcess.pid == pid) {
                processName = appProcess.processName;
                return processName;
              }
            }
          }
        }
        // No pid matched here, so this returns processName, which at this point is null or empty.
        return processName;
      }
    } finally {
      IoUtils.closeQuietly(localBufferedReader);
      IoUtils.closeQuietly(localInputStreamReader);
      IoUtils.closeQuietly(localFileInputStream);
    }
    return "";
  }

  /**
   * True only when the process name equals the package name exactly, so a secondary process such
   * as "pkg:remote" gives false.
   */
  public static boolean isMainProcess(Context context) {
    return context.getPackageName().equals(readProcessName());
  }

  public static String getProcessName() {
    // Each attempt stores its result in the cache even when it is null or empty, and the next call
    // then retries every source.
    if (StringUtils.isNotEmpty(cachedProcessName)) {
      return cachedProcessName;
    }
    if (StringUtils.isNotEmpty(cachedProcessName = getApplicationProcessName())) {
      return cachedProcessName;
    }
    if (StringUtils.isNotEmpty(cachedProcessName = getActivityThreadProcessName())) {
      return cachedProcessName;
    }
    return StringUtils.nullToEmpty(cachedProcessName = findProcessNameByPid(AppContext.getContext()));
  }

  private static String processName;

  private static String getApplicationProcessName() {
    // Application.getProcessName exists only from API 28, so older versions return null and move
    // on to the next source.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Application.getProcessName();
    }
    return null;
  }

  private static String getActivityThreadProcessName() {
    //ActivityThread.currentProcessName
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      try {
        // The class is loaded without running its initializer. Any throwable or a non-String
        // result gives null.
        Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
        Method methodCurrentProcessName = activityThread.getDeclaredMethod("currentProcessName");
        methodCurrentProcessName.setAccessible(true);
        Object processNameObj = methodCurrentProcessName.invoke(null);
        return processNameObj instanceof String ? (String) processNameObj : null;
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
    return null;
  }

  //find the current process name by pid
  private static String findProcessNameByPid(Context context) {
    // A null context gives null, because the system service cannot be reached without one.
    if (context == null) {
      return null;
    }

    int pid = Process.myPid();
    ActivityManager manager = (ActivityManager)
        context.getSystemService(Context.ACTIVITY_SERVICE);
    if (manager != null) {
      List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList =
          manager.getRunningAppProcesses();
      if (runningAppProcessInfoList != null) {
        // The first running process whose pid matches wins. A null list gives null.
        for (ActivityManager.RunningAppProcessInfo item : runningAppProcessInfoList) {
          if (item.pid == pid) {
            return item.processName;
          }
        }
      }
    }
    return null;
  }
}

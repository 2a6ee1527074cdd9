/*
 * Status bar helpers for Activities. They make the bar transparent with content drawn under it,
 * switch its icons between dark and light, pad content below it, and offer two reflective helpers
 * that act only on API 26. Dark icons go through one of three paths: MIUI window extra flags,
 * Meizu layout-param flags, or the standard light-status-bar flag on API 23+. The static
 * statusBarMode records the chosen path (1, 2 or 3, with 0 meaning none yet), and later dark and
 * clear calls reuse it for every activity in the process.
 */
package com.evrovan.page.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.lib.device.RomInfo;
import com.evrovan.lib.device.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtils {
    //厂商名字
    private static final String romName;
    //记录之前成功设置的状态栏模式
    private static int statusBarMode = 0;

    static {
        // The ROM name is read once at class load; isEssentialRom only substring-matches it.
        romName = RomInfo.getRomName();
    }

    /**
     * 设置沉浸式透明状态栏
     */
    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        applyTranslucentStatusBar(activity.getWindow());
    }

    private static void applyTranslucentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT < 21) return;

        // Nothing changes below API 19, or on an Essential ROM below API 26.
        if (!supportsTranslucentStatusBar()) return;

        // On API 28+ this changes the cutout mode on the window's current attributes object.
        setCutoutMode(window);

        final boolean shouldUseTranslucentStatus;

        // 部分 ROM 只使用半透明状态栏标志
        if (RomUtils.needsTranslucentStatus() || RomUtils.needsTranslucentStatusBeforeM() && Build.VERSION.SDK_INT < 23) {
            // Java binds && tighter than ||, so this branch runs on ROMs needing the translucent
            // flag at any API level, or on ROMs needing it before M when running below API 23.
            shouldUseTranslucentStatus = true;
        } else {
            shouldUseTranslucentStatus = false;
        }

        if (shouldUseTranslucentStatus) {
            // In this branch no UI-visibility flags or bar colour are set, and statusBarMode is
            // left as it is.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                // This replaces the whole visibility value, so the light-status-bar bit below has
                // to be ORed in afterwards rather than set first.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                // API 23+ ROMs that RomUtils flags neither as needing a dimmed bar nor as lacking
                // dark icons get a fully transparent bar; the rest get 0x40000000, black at alpha
                // 0x40, about 25%.
                if (Build.VERSION.SDK_INT >= 23 && isOtherRom()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be on, and the translucent flag
                    // off, for setStatusBarColor to show.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0x40000000);
                }
            }
            if (Build.VERSION.SDK_INT >= 23) {
                // Recording mode 3 here means later dark and clear calls go straight to the
                // standard flag without probing vendor paths.
                statusBarMode = 3;
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public static boolean setDarkStatusBarIcons(Activity activity){
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        // ROMs flagged as lacking dark-icon support get false without the window being touched.
        if (RomUtils.isDarkIconUnsupported()) return false;
        //保证系统后续只一直走当时一样的逻辑
        if (statusBarMode != 0) {
            return applyDarkIconsByMode(activity, statusBarMode);
        }
        // The MIUI path is tried only when hasDarkModeSupport agrees. The Meizu call goes through
        // setDefaultDarkIcons first, so on other ROMs it applies the standard flag before its
        // field lookup fails and it returns false.
        if (Build.VERSION.SDK_INT >= 19) {
            //如果是xiaomi,并且明确支持字体颜色
            if (hasDarkModeSupport() && setMiuiDarkIcons(activity.getWindow(), true)) {
                statusBarMode = 1;
                return true;
            }
            //如果是meizu,并且明确支持字体颜色
            if (setMeizuDarkIcons(activity.getWindow(), true)) {
                statusBarMode = 2;
                return true;
            }
            //Android M直接使用6.0代码处理
            if (Build.VERSION.SDK_INT >= 23) {
                // Only API 23+ reaches this. Below that, if neither vendor path worked, false is
                // returned and the mode stays 0, so the next call probes again.
                setDefaultDarkIcons(activity.getWindow(), true);
                statusBarMode = 3;
                return true;
            }
        }
        return false;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // 1. 因为小米魅族修改状态栏字体颜色不一定支持，因此不支持则不处理即可
    // 2. 第一次进入首先确定是哪种方案之后，后续都尝试重新使用这一方案, 调用clear 方案也是
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private static boolean applyDarkIconsByMode(Activity activity, int mode) {
        //如果是xiaomi,并且明确支持字体颜色
        if (mode == 1) {
            // Re-runs only the recorded path; an unknown mode gives false.
            return setMiuiDarkIcons(activity.getWindow(), true);
        }
        //如果是meizu,并且明确支持字体颜色
        else if (mode == 2) {
            return setMeizuDarkIcons(activity.getWindow(), true);
        }
        //Android M直接使用6.0代码处理
        else if (mode == 3) {
            return setDefaultDarkIcons(activity.getWindow(), true);
        }
        return false;
    }

    /**
     * 清除状态栏深色图标，修改字色为默认颜色
     */
    public static boolean clearDarkStatusBarIcons(Activity activity){
        // Mode 0 means dark icons were never set through this class, so there is nothing to undo
        // and true is returned.
        if (statusBarMode == 0) {
            return true;
        } else if (statusBarMode == 1) {
            return setMiuiDarkIcons(activity.getWindow(), false);
        } else if (statusBarMode == 2) {
            return setMeizuDarkIcons(activity.getWindow(), false);
        } else if (statusBarMode == 3) {
            return setDefaultDarkIcons(activity.getWindow(), false);
        }
        return true;
    }
    
    /**
     * 设置MIUI状态栏字体颜色
     */
    private static boolean setMiuiDarkIcons(Window window, final boolean dark) {
        //是否支持小米状态栏模式
        boolean success = window != null;
        // A null window yields false without any reflection. On ROMs without the vendor class,
        // Class.forName throws and the result is false. The second setExtraFlags argument is the
        // dark-mode bit in both calls; the first is that bit to set it or 0 to clear it.
        Class<? extends Window> clz = null;
        int darkModeFlag = 0;
        try {
            if (window != null) {
                clz = window.getClass();
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is not used.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            }
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * 设置魅族状态栏字体图标颜色
     */
    private static boolean setMeizuDarkIcons(Window window, final boolean dark){
        // The standard flag is applied first, then one bit is set or cleared in the Meizu
        // meizuFlags field. The result is false whenever that reflective step fails, whatever the
        // first step returned.
        boolean success = false;
        if (window != null) {
            success = setDefaultDarkIcons(window, dark);

            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the changed attributes back is what makes the window apply the new field
                // value.
                window.setAttributes(lp);
            } catch (Exception e) {
                success = false;
            }
        }
        return success;
    }
    
    /**
     * 设置6.0+ 系统的状态栏字体颜色
     */
    private static boolean setDefaultDarkIcons(Window window, final boolean dark) {
        // Dark uses LIGHT_STATUS_BAR as the base and clearing uses LAYOUT_STABLE. Fullscreen,
        // hide-navigation and immersive bits already on the decor view are carried over, and every
        // other existing bit is dropped; for example, LAYOUT_STABLE is dropped when going dark.
        int newVisibility = buildSystemUiFlags(window,
                dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.getDecorView().setSystemUiVisibility(newVisibility);

        // On MIUI the vendor flag is also set and its result ignored, so this method returns true
        // in every case.
        if (RomUtils.isMiui()) {
            setMiuiDarkIcons(window, dark);
        }
        
        return true;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // 下面是封装一些手机差异性判断
    // ///////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 其他厂商，状态栏可设置为全透明
     */
    private static boolean isOtherRom() {
        // True unless RomUtils marks the ROM as needing a dimmed bar or as lacking dark-icon
        // support.
        return !(RomUtils.needsDimmedStatusBar() || RomUtils.isDarkIconUnsupported());
    }

    private static boolean supportsTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT < 19) return false;
        if (isEssentialRom() && Build.VERSION.SDK_INT < 26) return false;
        return true;
    }
    
    private static boolean isEssentialRom() {
        // Case-sensitive substring match against the stored ROM name.
        return romName.contains("essential");
    }

    private static void setCutoutMode (Window window) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = 1;
        }
    }

    // 保留窗口当前已设置的全屏、隐藏导航栏等标志
    private static int buildSystemUiFlags(Window window, int oldStatusBarVisibility) {
        // Example: with HIDE_NAVIGATION currently on and a base of LIGHT_STATUS_BAR, the result is
        // LIGHT_STATUS_BAR | HIDE_NAVIGATION.
        int visibility = addFlagIfSet(window,
                oldStatusBarVisibility, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        visibility = addFlagIfSet(window,
                visibility, View.SYSTEM_UI_FLAG_FULLSCREEN);
        visibility = addFlagIfSet(window,
                visibility, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        visibility = addFlagIfSet(window,
                visibility, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        visibility = addFlagIfSet(window,
                visibility, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        visibility = addFlagIfSet(window,
                visibility, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return visibility;
    }


    private static int addFlagIfSet(Window window, int visibility, int flag) {
        // The test reads the decor view's live visibility on each call, so it checks the window's
        // state before this update, not the value being built. A flag counts only if all of its
        // bits are set.
        if ((window.getDecorView().getSystemUiVisibility() & flag) == flag) {
            return visibility | flag;
        }
        return visibility;
    }

    private static boolean hasDarkModeSupport() {
        //如果是xiaomi,并且明确支持字体颜色
        if (!RomUtils.isMiui() || Build.VERSION.SDK_INT >= 23) {
            // Non-MIUI ROMs, and MIUI on API 23+, pass only if RomUtils reports MIUI V6 to V9;
            // MIUI below API 23 always passes.
            if (RomUtils.isMiuiV6() || RomUtils.isMiuiV7() || RomUtils.isMiuiV8()|| RomUtils.isMiuiV9()) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 通过调整paddingtop 适配 状态栏颜色
     *
     * @param enterOrExit       沉浸态转换情况
     * @param originStatusColor 状态栏背景转沉浸态时替换的颜色值
     */
    public static void applyStatusBarPadding(boolean enterOrExit, Activity activity, int originStatusColor) {
        // Only entering does anything; passing false returns at once and leaves earlier padding
        // and colour as they were.
        if (!enterOrExit) return;
        if (Build.VERSION.SDK_INT >= 19) {
            final ViewGroup preview = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // The top padding equals the status bar height, and the left, right and bottom padding
            // are reset to 0.
            preview.setPadding(0, ScreenUtil.getStatusBarHeight(activity), 0, 0);

            if (Build.VERSION.SDK_INT >= 21) {
                activity.getWindow().setStatusBarColor(originStatusColor);
            } else {
                // Below API 21 there is no status bar colour setter, so a bar-height view in the
                // colour is added to the decor view; each such call adds another view.
                ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
                View statusBarView = new View(activity);
                ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(activity));
                statusBarView.setBackgroundColor(originStatusColor);
                decorViewGroup.addView(statusBarView, vlp);
            }
        }
    }

    public static int getStatusBarHeight (Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }

    /**
     * Android 8.0 上判断 Activity 是否为透明或浮动窗口
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        // Only on API 26, this reads the window style attributes through the internal styleable
        // array and passes them to the hidden static ActivityInfo.isTranslucentOrFloating. Any
        // reflective failure prints a stack trace and yields false, and the TypedArray is recycled
        // in finally even when the call throws.
        boolean isTranslucentOrFloating = false;
        if (Build.VERSION.SDK_INT == 26) {
            Method m;
            try {
                int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
                final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
                try {
                    m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                    m.setAccessible(true);
                    Object result = m.invoke(null, ta);
                    if (result instanceof Boolean) {
                        isTranslucentOrFloating = ((Boolean) result).booleanValue();
                    }
                } finally {
                    ta.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return isTranslucentOrFloating;
            }
            try {
                // Reached only when the lookup succeeded, so m is set here; a failure at this step
                // is ignored.
                m.setAccessible(false);
            } catch (Exception e) {
            }
        }
        return isTranslucentOrFloating;
    }

    /**
     * Android 8.0 上将 Activity 的屏幕方向重置为未指定
     */
    public static void resetScreenOrientation(Activity activity) {
        // Only on API 26, this writes SCREEN_ORIENTATION_UNSPECIFIED into the activity's private
        // mActivityInfo by reflection; failures are printed and otherwise ignored.
        if (Build.VERSION.SDK_INT == 26) {
            try {
                Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
                activityInfoField.setAccessible(true);
                ((ActivityInfo) activityInfoField.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                activityInfoField.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

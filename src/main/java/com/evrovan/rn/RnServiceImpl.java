/*
 * Prepares the React Native runtime. start loads the native libraries, builds the package list,
 * and makes sure the bundled android.zip asset has been extracted into the react directory before
 * building a ReactInstanceManager that loads common.android.bundle from there. A key-value store
 * remembers whether extraction succeeded and the asset digest at that time, so extraction runs
 * again only when it has not yet succeeded or the asset content has changed. The host and the
 * instance manager both use the same packages list, which exists only after start has run.
 */
package com.evrovan.rn;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.soloader.SoLoader;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.codec.DigestUtils;
import com.evrovan.lib.common.io.IoUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.lib.common.zip.ZipUtils;
import com.evrovan.lib.kv.KeyValueStoreProvider;
import com.evrovan.lib.kv.store.KeyValueStore;
import com.evrovan.path.PathProvider;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.List;

@RServiceImpl(bindInterface = IRnService.class)
public class RnServiceImpl implements IRnService {
    /**
     * Resolved once when the class loads; it is both the extraction target and the folder holding
     * common.android.bundle.
     */
    private static final String bundleDir = PathProvider.getDirPath("react");

    private final boolean useDevSupport = false;
    private ReactInstanceManager reactInstanceManager;
    private List<ReactPackage> packages;
    private ReactPackage extraPackage;
    /**
     * Holds the react_native_unzip_result flag and react_native_unzip_md5 digest, so extraction
     * state survives app restarts.
     */
    private KeyValueStore prefs = KeyValueStoreProvider.getStore("react_native_service");

    /**
     * Built when the service is constructed, but getPackages returns the packages field, which
     * stays null until start calls loadPackages.
     */
    private final ReactNativeHost reactNativeHost =
            new ReactNativeHost((Application) AppContext.getContext()) {
                @Override
                public boolean getUseDeveloperSupport() {
                    return useDevSupport;
                }

                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    return packages;
                }
            };

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void setExtraPackage(ReactPackage reactPackage) {
        extraPackage = reactPackage;
    }

    /**
     * Adds whatever setExtraPackage last stored, so that call must come before start for the extra
     * package to be included.
     */
    private void loadPackages() {
        packages = new PackageList((Application) AppContext.getContext()).getPackages();
        packages.add(extraPackage);
    }

    @Override
    public void start() {
        SoLoader.init(AppContext.getContext(), false);
        loadPackages();

        // Runs before the isUnzipped check so a changed asset clears the flag and forces a fresh
        // extraction in the same start.
        invalidateStaleUnzip();
        if (!isUnzipped() && !unzipAssets()) {
            // If extraction fails after its retries, start ends here and reactInstanceManager
            // keeps its previous value, null on a first start.
            return;
        }

        reactInstanceManager =
                ReactInstanceManager.builder()
                        .setApplication((Application) AppContext.getContext())
                        .setJSBundleFile(bundleDir + "/common.android.bundle")
                        .setJSMainModulePath("index")
                        .setUseDeveloperSupport(useDevSupport)
                        .addPackages(packages)
                        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                        .build();
    }


    /**
     * Tries extraction up to three times; the counter rises whether unzip returns false or throws,
     * so three failures end the loop, for example fail, fail, fail gives retryCnt 3 and returns
     * false.
     */
    public boolean unzipAssets() {
        boolean isSucc = false;
        int retryCnt = 0;
        do {
            try {
                InputStream androidZip = AppContext.getContext().getResources().getAssets().open("android.zip");
                isSucc = ZipUtils.unzip(androidZip, bundleDir);
                retryCnt++;
            } catch (Exception e) {
                retryCnt++;
            }

        } while (!isSucc && retryCnt != 3);
        if (isSucc) {
            // The digest is stored only on success, so a failed run leaves the old digest and the
            // next start compares against it.
            prefs.putString("react_native_unzip_md5", readAssetsMd5());
        }
        // The result is written on every run, so a failure clears any earlier success flag.
        prefs.putBoolean("react_native_unzip_result", isSucc);
        return isSucc;
    }

    private boolean isUnzipped() {
        return prefs.getBoolean("react_native_unzip_result", false);
    }

    private String readAssetsMd5() {
        // Returns null when the asset cannot be opened or hashed, since the exception is
        // swallowed.
        String md5 = null;
        BufferedInputStream bin = null;
        try {
            bin = new BufferedInputStream(AppContext.getContext().getResources().getAssets().open("android.zip"));
            md5 = DigestUtils.md5(bin, Integer.MAX_VALUE);
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(bin);
        }
        return md5;
    }

    /**
     * On a first launch nothing is stored, so the default never equals a non-empty digest and the
     * flag is cleared; if the digest cannot be read, the flag is left as it was.
     */
    private void invalidateStaleUnzip() {
        String newMd5 = readAssetsMd5();
        String oldMd5 = prefs.getString("react_native_unzip_md5", "");
        if (StringUtils.isNotEmpty(newMd5) && !newMd5.equals(oldMd5)) {
            prefs.putBoolean("react_native_unzip_result", false);
        }
    }
}

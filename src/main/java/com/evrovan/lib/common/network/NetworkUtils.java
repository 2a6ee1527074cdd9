package com.evrovan.lib.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.evrovan.lib.common.context.AppContext;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * Whether the active network reaches the internet over a transport in the mask, bit n being
     * NetworkCapabilities' transport n (Integer.MAX_VALUE takes any).
     */
    public static boolean isNetworkAvailable(int transportMask) {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false;
        }
        for (int transport = 0; transport < 31; transport++) {
            if ((transportMask & (1 << transport)) != 0 && capabilities.hasTransport(transport)) {
                return true;
            }
        }
        return false;
    }
}

package com.tencent.lu

import android.net.Network
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException
import java.net.URL
import java.net.URLConnection

/** Robolectric's Network opens no connections: here a cellular network is the host's own. */
@Implements(Network::class)
class CellularNetworkShadow {
    @Implementation
    fun openConnection(url: URL): URLConnection = url.openConnection()
}

/** A cellular network that carries nothing: every connection over it fails. */
@Implements(Network::class)
class DeadCellularNetworkShadow {
    @Implementation
    fun openConnection(url: URL): URLConnection = throw IOException("no route over cellular")
}

/*
 * Sends a pager's scroll-state string to React Native JavaScript as topPageScrollStateChanged. On
 * dispatch it builds a one-entry map under pageScrollState, keyed to the view tag, and passes the
 * string through unchanged.
 */
package com.drasazo.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class PageScrollStateEvent(
    viewTag: Int,
    private val pageScrollState: String
) : Event<PageScrollStateEvent>(
    viewTag,
) {

    override fun dispatch(rctEventEmitter: RCTEventEmitter) =
        rctEventEmitter.receiveEvent(viewTag, eventName, buildEventData())

    override fun getEventName() = "topPageScrollStateChanged"
    private fun buildEventData(): WritableMap = Arguments.createMap().apply {
        putString("pageScrollState", pageScrollState)
    }

    companion object
}

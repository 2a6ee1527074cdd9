/*
 * Sends a pager's scroll position and fractional offset to React Native JavaScript as
 * topPageScroll. Both values are packed into a map, keyed to the view tag, when the emitter
 * dispatches the event.
 */
package com.drasazo.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class PageScrollEvent(
    viewTag: Int,
    private val position: Int,
    offset: Float
) : Event<PageScrollEvent>(
    viewTag,
) {
    /**
     * Infinite or NaN offsets are replaced with 0, so the map only ever receives a finite number.
     */
    private val offset: Float = if (offset.isInfinite() || offset.isNaN()) 0f else offset

    override fun dispatch(rctEventEmitter: RCTEventEmitter) =
        rctEventEmitter.receiveEvent(viewTag, eventName, buildEventData())

    override fun getEventName() = "topPageScroll"
    private fun buildEventData(): WritableMap = Arguments.createMap().apply {
        putInt("position", position)
        putDouble("offset", offset.toDouble())
    }

    companion object
}

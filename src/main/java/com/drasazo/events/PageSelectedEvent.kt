/*
 * Reports a pager's newly selected page index to React Native JavaScript as topPageSelected. On
 * dispatch it wraps the position in a one-entry map under the key position, addressed by the view
 * tag.
 */
package com.drasazo.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class PageSelectedEvent(
  viewTag: Int,
  private val position: Int
) : Event<PageSelectedEvent>(
  viewTag,
) {

  override fun dispatch(rctEventEmitter: RCTEventEmitter) =
    rctEventEmitter.receiveEvent(viewTag, eventName, buildEventData())

  override fun getEventName() = "topPageSelected"

  private fun buildEventData(): WritableMap = Arguments.createMap().apply {
    putInt("position", position)
  }

  companion object
}

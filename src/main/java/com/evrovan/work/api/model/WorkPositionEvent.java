/*
 * Carries a list position plus the inherited data field. CorpusFeelingFragment posts one on
 * destroy.
 */
package com.evrovan.work.api.model;

import com.evrovan.page.event.MessageEvent;

public class WorkPositionEvent extends MessageEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

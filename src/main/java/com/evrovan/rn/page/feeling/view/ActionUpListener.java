package com.evrovan.rn.page.feeling.view;

/**
 * ActionUp监听器
 */
public interface ActionUpListener {

    /**
     * Action_Up
     */
    void actionUp();
}

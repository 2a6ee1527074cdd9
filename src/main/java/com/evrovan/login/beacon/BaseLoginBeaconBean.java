/*
 * Common base for the login module's beacon beans; it only passes each subclass's event code on to
 * BaseBeaconBean.
 */
package com.evrovan.login.beacon;

import com.evrovan.datareport.BaseBeaconBean;

/**
 * 打点数据父类
 */
public class BaseLoginBeaconBean extends BaseBeaconBean {

    public BaseLoginBeaconBean(String code) {
        super(code);
    }

}

/*
 * Opens the local album picker in a new task and, once items are picked, routes to the expression
 * edit page with the whole selection. The picker shows the camera, allows multi-select, has
 * setAllowGif and setAllowImage both false, and uses sort type 1. When a non-empty list arrives,
 * the first item decides which click beacon is reported. The list is then put in a Bundle under
 * "SELECT_ITEM" and sent to "/expression/edit" through the router. Clearing the selection reports
 * a separate beacon.
 */
package com.evrovan.expressionedit.impl;

import android.os.Bundle;

import com.evrovan.datareport.ClickBeaconBean;
import com.evrovan.expressionedit.api.IExpressionEditService;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.tencent.libav.LocalAlbumActivity;
import com.tencent.libav.model.AlbumParam;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.view.ImageSelectListener;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.ArrayList;

/**
 * 表情编辑的外部对象，负责页面的跳转
 */
@RServiceImpl(bindInterface = IExpressionEditService.class)
public class ExpressionEditServiceImpl implements IExpressionEditService {

  @Override
  public void start() {
    AlbumParam albumParam = new AlbumParam()
        .setShowCamera(true)
        .setMultiSelect(true)
        .setAllowGif(false)
        .setAllowImage(false)
        .setSortType(1)
        .setSelectListener(new ImageSelectListener() {
          @Override
          public void onImagesLoaded(ArrayList<TinLocalImageInfoBean> images) {
            // The interface's default handling runs before this override's own work.
            ImageSelectListener.super.onImagesLoaded(images);
            // A null or empty list does nothing: there is no report and no navigation.
            if (CollectionUtils.isNotEmpty(images)) {
              reportSelectedImage(images.get(0));
              Bundle bundle = new Bundle();
              bundle.putParcelableArrayList("SELECT_ITEM", images);
              RouteRequest request = new RouteRequest.RouteRequestBuilder().setUrl("/expression/edit").putExtras(bundle).build();
              com.tencent.qqlive.modules.vb.router.manager.VBRouterManager.getInstance().navigate(request);
            }
          }

          @Override
          public void onClear() {
            ClickBeaconBean.ofTab("12").report();
          }
        });
    LocalAlbumActivity.startInNewTask(AppContext.getContext(), albumParam);
  }


  /**
   * Only the first selected item is reported. Videos and GIFs share one tab value, and everything
   * else reports the other.
   */
  private void reportSelectedImage(TinLocalImageInfoBean imageInfoBean) {
    if (imageInfoBean.isVideo() || imageInfoBean.isGif()) {
      ClickBeaconBean.ofTab("3").report();
    } else {
      ClickBeaconBean.ofTab("4").report();
    }
  }
}

package com.evrovan.rn.page;

import com.evrovan.rn.page.util.DateTitles;
import com.evrovan.rnpage.api.IRnPageService;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(bindInterface = IRnPageService.class)
public class RnPageService implements IRnPageService {
    @Override
    public void addDateTitle(int tipNum, String dateStr) {
        // addDateTitle only stores dateStr in DateTitles.cache. Example: with an empty cache,
        // addDateTitle(3, x) stores at key 3; a following addDateTitle(2, y) stores at key
        // 3 + 2 + 1 = 6.
        if (DateTitles.cache.size() == 0) {
            DateTitles.cache.put(tipNum, dateStr);
        } else {
            // key continues after the last stored key
            DateTitles.cache.put(DateTitles.cache.keyAt(DateTitles.cache.size() - 1) + tipNum + 1, dateStr);
        }
    }
}

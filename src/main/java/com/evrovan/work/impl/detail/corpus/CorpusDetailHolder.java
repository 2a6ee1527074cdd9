/*
 * Binds one work card: a picture pager with a line indicator, title, description and time, tags, a
 * music row, and a make-same entry that reports the click, checks login and routes to an editor.
 * Expression-type works add a hot-album entry that opens a dialog; other types add a copy-text
 * entry fed from the texts in extInfo. The pager listener writes currentPicIndex, which openEditor
 * sends as the page index. hasAudio, set in bindMusic, gates the play click and the icon rotation
 * that window attach and detach start and pause.
 */
package com.evrovan.work.impl.detail.corpus;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.login_api.LoginCallback;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.view.BaseClickListener;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.work.AppResources;
import com.evrovan.work.api.beacon.WorkConsumeBean;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.api.bean.CorpusDetailPicBean;
import com.evrovan.work.api.bean.CorpusMusicBean;
import com.evrovan.work.databinding.CreationCardBindingBase;
import com.evrovan.work.impl.detail.corpus.copy.CorpusCopyCharacterDialog;
import com.evrovan.work.impl.detail.corpus.label.CorpusTagAdapter;
import com.evrovan.work.impl.detail.recycler.CreationDetailAdapter;
import com.evrovan.work.impl.detail.view.PicHotTerrierView;
import com.tencent.raft.raftframework.RAFT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorpusDetailHolder extends ViewGroupHolder<CorpusDetailBean> {

    private CreationCardBindingBase binding;

    private CorpusTagAdapter tagHelper;

    /**
     * Width cap for pictures: screen width minus 160dp; for example, a 1080 px screen where 160dp
     * is 480 px gives 600 px.
     */
    private int imageMaxWidth;

    /**
     * Set in bindMusic; while it is false, every rotate method and the play click return at once.
     */
    private boolean hasAudio;

    /**
     * Reset to 0 whenever a new pager adapter is set, updated on each page selection, and sent as
     * "index" to the expression editor.
     */
    private int currentPicIndex = 0;

    /**
     * Dropped on every bind so a recycled card never shows the previous work's texts.
     */
    private CorpusCopyCharacterDialog characterDialog;

    /**
     * Kept so the old listener can be removed before a new one is added; otherwise listeners would
     * pile up on a recycled pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * 图片旋转动画
     */
    private ObjectAnimator rotateAnimator;

    public CorpusDetailHolder(MultiTypeAdapter adapter, ViewGroup parent, int itemViewType) {
        super(adapter, parent, itemViewType);
    }

    @Override
    protected void inflateLayout(ViewGroup viewGroup, int itemViewType) {
        // itemViewType is the layout id. The music listeners are set once here because onPlayClick
        // reads hasAudio and the adapter position at tap time.
        binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), itemViewType, viewGroup, true);
        tagHelper = new CorpusTagAdapter(binding.labelRecycler);
        bindClickListeners();
        imageMaxWidth = ScreenUtil.getScreenWidth(adapter.getContext()) - DensityUtil.dp2px(adapter.getContext(), 160.0F);
    }

    @Override
    public void bind(CorpusDetailBean data, int position) {
        // bindRecreated must follow bindText, because both set makeSameIcon visibility and the
        // later, stricter rule decides.
        bindPics(data);
        bindText(data);
        bindRecreated(data);

        if(data.getType()== CorpusDetailBean.PAGE_EXPRESSION_TYPE){
            bindHotTerrier(data);
        } else{
            bindCharacterCopy(data);
        }

        tagHelper.setData(splitTags(data));
        bindMusic(data);
    }

    /**
     * Hides the hot-album icon and shows the copy icon only when extInfo yields at least one
     * non-empty text. The click handler captures this bind's list, so each dialog shows the texts
     * of the bound work.
     */
    private void bindCharacterCopy(CorpusDetailBean data) {
        binding.hotterrierIcon.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.makeSameIcon.getLayoutParams();
        // Both branches set rightToLeft to a different icon id and reapply the params, so makeSameIcon
        // follows whichever entry this type uses.
        params.rightToLeft = AppResources.ViewIds.iv_copy_character;
        binding.makeSameIcon.setLayoutParams(params);
        String extinfo = data.getExtInfo();
        boolean empty = TextUtils.isEmpty(extinfo);
        ArrayList<String> characterList = new ArrayList<>();
        characterDialog = null;
        if(!empty){
            parseTexts(characterList, extinfo);
        }
        //区分字符结果是否为空
        boolean finalEmpty = characterList.size() == 0;
        binding.copyCharacterIcon.setVisibility(finalEmpty ? View.GONE: View.VISIBLE);

        //设置点击事件
        binding.copyCharacterIcon.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                // A dialog still on screen is dismissed and rebuilt; a dialog that exists but is
                // hidden is reused as is.
                if (characterDialog != null && characterDialog.isShowing()){
                    characterDialog.dismiss();
                    characterDialog = null;
                }

                if (characterDialog == null){
                    characterDialog = new CorpusCopyCharacterDialog(adapter.getContext());
                    characterDialog.setCharacterList(characterList);
                }
                characterDialog.show();
            }
        });
    }

    /**
     * Hides the copy icon, anchors makeSameIcon to the hot-album icon, and shows that icon only
     * when binds is non-empty.
     */
    private void bindHotTerrier(CorpusDetailBean data) {
        binding.copyCharacterIcon.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.makeSameIcon.getLayoutParams();
        params.rightToLeft = AppResources.ViewIds.iv_pic_hotterrier;
        binding.makeSameIcon.setLayoutParams(params);

        binding.hotterrierIcon.setVisibility(!TextUtils.isEmpty(data.getBinds()) ? View.VISIBLE : View.GONE);
        //热门相册点击事件
        binding.hotterrierIcon.setOnClickListener(v->showHotTerrier(data,v));
    }

    /**
     * Each tap builds a new view and dialog. The close and jump callbacks both only dismiss this
     * dialog, and they are set after show().
     */
    private void showHotTerrier(CorpusDetailBean data, View v) {
        //热门相册
        PicHotTerrierView hotTerrierView = new PicHotTerrierView(adapter.getContext());
        hotTerrierView.show(data.getBinds(), 2);
        Dialog dialog = DialogBuilder.create().setContentView(hotTerrierView).createDialog(adapter.getContext());
        dialog.show();
        hotTerrierView.setCloseClickListener(v1-> dismissDialog(dialog, v1));
        hotTerrierView.setJumpHotTerrier(v1 -> dismissDialog(dialog, v1));
    }

    /**
     * The null and isShowing checks let both callbacks fire without dismissing twice.
     */
    private static void dismissDialog(Dialog dialog, View v1) {
        if (dialog!= null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Reads the "texts" array of the extInfo JSON object and keeps only non-empty entries; for
     * example, {"texts":["a","","b"]} adds "a" and "b". A missing array adds nothing, and a JSON
     * syntax error is printed and leaves the list empty.
     */
    private void parseTexts(ArrayList<String> characterList, String extinfo) {
        try {
            JSONObject json = new JSONObject(extinfo);
            JSONArray textArray = json.optJSONArray("texts");
            if (textArray != null) {
                for (int i = 0; i < textArray.length(); i++) {
                    String text = (String) textArray.get(i);
                    if (!TextUtils.isEmpty(text)) {
                        characterList.add(text);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the entry only when the work is marked recreated and has extInfo, since the editor is
     * fed that extInfo.
     */
    private void bindRecreated(CorpusDetailBean data) {
        binding.makeSameIcon.setVisibility((data.isRecreated() && !TextUtils.isEmpty(data.getExtInfo())) ? View.VISIBLE : View.GONE);
        binding.makeSameIcon.setOnClickListener(v->onCopyClick(data, v));
    }

    /**
     * The click is reported before any login check, so it is logged even when login is cancelled.
     * After that it takes one of three paths: not logged in leads to authentication with code 1,
     * logged in but unverified to code 2, and otherwise the editor opens directly.
     */
    private void onCopyClick(CorpusDetailBean data, View v) {
        WorkConsumeBean.create()
                .setConsClick("cons_2")
                .setAuthId(data.getAuthorId())
                .setMgCatg(String.valueOf(data.getType()))
                .setProId(data.getWorkId())
                .setMgScene(getSource())
                .report();

        if (!isLoggedIn()) {
            requestLogin(1, "6",
                    s -> onLoginResult2(data, s));
        } else if (!isBound()) {
            requestLogin(2, "6",
                     s -> onLoginResult(data, s));
        } else {
            openEditor(data);
        }
    }

    private void onLoginResult2(CorpusDetailBean data, String s) {
        // Only the result "1" opens the editor; any other result leaves the page as it is.
        if ("1".equals(s)) {
            openEditor(data);
        }
    }

    private void onLoginResult(CorpusDetailBean data, String s) {
        if ("1".equals(s)) {
            //打开制作
            openEditor(data);
        }
    }

    /**
     * Requires the adapter to be a CreationDetailAdapter. A keyword of "1" always wins; otherwise
     * any card not at position 0 reports "3", and the first card reports the keyword itself. For
     * example, keyword "2" gives "2" at position 0 and "3" at position 4.
     */
    private String getSource() {
        CreationDetailAdapter detailAdapter = ((CreationDetailAdapter) adapter);
        if("1".equals( detailAdapter.getKeyword())){
            return  "1";
        }
        if (getAdapterPosition() != 0) {
            return "3";
        }
        return detailAdapter.getKeyword();
    }



    /**
     * Every route gets source 1, the work type and its extInfo. Expression works go to
     * "/expression/edit" with the picture currently in view; all other works go to
     * "/picture/edit".
     */
    private void openEditor(CorpusDetailBean data) {
        Bundle bundle = new Bundle();
        bundle.putInt("source", 1);
        //图片的type
        bundle.putInt("type", data.getType());
        //素材
        bundle.putString("extInfo", data.getExtInfo());
        String url = "/picture/edit";
        if(data.getType()==CorpusDetailBean.PAGE_EXPRESSION_TYPE){
            url = "/expression/edit";
            bundle.putInt("index", currentPicIndex);
        }

        com.tencent.qqlive.modules.vb.router.core.RouteRequest request = new com.tencent.qqlive.modules.vb.router.core.RouteRequest.RouteRequestBuilder().setUrl(url).putExtras(bundle).build();
        com.tencent.qqlive.modules.vb.router.manager.VBRouterManager.getInstance().navigate(request);
    }

    /**
     * Each of these three methods looks up the login service through RAFT at call time.
     */
    public boolean isLoggedIn() {
        return RAFT.get(ILoginService.class).isLoggedIn();
    }
    public boolean isBound() {
        return RAFT.get(ILoginService.class).isVerified();
    }
    public void requestLogin(int requestCode, String s, LoginCallback callback) {
        RAFT.get(ILoginService.class).authenticate(requestCode, s, true, callback);
    }
    /**
     * Title, description and time each show only when non-empty and are hidden otherwise, so a
     * recycled card never keeps stale text.
     */
    private void bindText(CorpusDetailBean data) {
        if (!TextUtils.isEmpty(data.getTitle())) {
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.setText(data.getTitle());
        } else {
            binding.nameText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getDesc())) {
            binding.descText.setVisibility(View.VISIBLE);
            binding.descText.setText(data.getDesc());
        } else {
            binding.descText.setVisibility(View.GONE);
        }

        // bind overrides this right after with bindRecreated's stricter rule.
        binding.makeSameIcon.setVisibility(data.isRecreated() ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(data.getCreateTime())) {
            binding.timeText.setVisibility(View.VISIBLE);
            binding.timeText.setText(data.getCreateTime());
        } else {
            binding.timeText.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the whole pager from the first picture's width and height, which parse to 0 when
     * unreadable. size[0] is the page width and size[1] the pager height.
     */
    private void bindPics(CorpusDetailBean data) {
        if(!CollectionUtils.isEmpty(data.getPics())){
            CorpusDetailPicBean pic =data.getPics().get(0);
            int[] size = ImageSizeCalculator.computeImageSize(
                    StringUtils.parseInt(pic.getWidth(),0),
                    StringUtils.parseInt(pic.getHeight(),0),
                    imageMaxWidth);
            try {
                ViewGroup.LayoutParams picLp = binding.previewPager.getLayoutParams();
                //初步获取长宽，给实际的长宽赋值
                if (picLp != null) {
                    picLp.height = size[1];
                    binding.previewPager.setLayoutParams(picLp);
                    CorpusPicPagerAdapter picProvider = new CorpusPicPagerAdapter(data.getPics(), adapter.getContext(), size[0], size[1]);
                    binding.previewPager.setAdapter(picProvider);
                    currentPicIndex = 0;
                    bindPicIndicator(data);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindPicIndicator(CorpusDetailBean data) {
        int picSize = CollectionUtils.size(data.getPics());
        // The indicator is hidden for a single picture, but its count is still set.
        if (picSize > 1) {
            binding.indicator.setVisibility(View.VISIBLE);
        } else {
            binding.indicator.setVisibility(View.GONE);
        }
        binding.indicator.setCount(picSize);
        int selectColor = Color.parseColor("#4D111111");
        int defaultColor = Color.parseColor("#33111111");
        binding.indicator.setLineSelectedColor(selectColor);
        binding.indicator.setDefaultColor(defaultColor);

        // Removes the listener from the previous bind before adding the new one.
        if (pageChangeListener != null) {
            binding.previewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //设置indicator
                binding.indicator.updatePosition(positionOffset,position,0);
            }

            @Override
            public void onPageSelected(int position) {
                // Records the page in view so openEditor can pass it on.
                currentPicIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        binding.previewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * stopRotate runs before hasAudio is recomputed, so it checks the previous item's flag and
     * cancels that item's animator and name scroll. The name text is set only when there is audio,
     * and otherwise both music views are hidden.
     */
    private void bindMusic(CorpusDetailBean data) {
        CorpusMusicBean bean = data.getMusic();
        String audioName = bean == null? null: bean.getAudioName();
        stopRotate();
        hasAudio = !TextUtils.isEmpty(audioName);
        if (hasAudio) {
            binding.musicNameText.setText(audioName);
        }
        binding.musicIcon.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        binding.musicNameText.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits on commas without trimming. Java's split keeps inner empty entries but drops trailing
     * ones: "a,,b" gives a, "", b, while "a,b," gives a, b. Empty tags pass null to the tag
     * adapter.
     */
    private List<String> splitTags(CorpusDetailBean data) {
        if (!TextUtils.isEmpty(data.getTags())) {
            List<String> list = new ArrayList<>(5);
            String[] tags = data.getTags().split(",");
            list.addAll(Arrays.asList(tags));
            return list;
        }
        return null;
    }

    /**
     * Rotation starts or resumes when the card enters the window and pauses when it leaves.
     */
    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder holder, int position) {
        super.onAttachedToWindow(holder, position);
        startRotate();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder, int position) {
        pauseRotate();
    }

    /**
     * Both the name and the icon route to the same play handler.
     */
    private void bindClickListeners() {
        binding.musicNameText.setOnClickListener(v->onAudioClick(v));
        binding.musicIcon.setOnClickListener(v->onMusicClick(v));
    }

    private void onAudioClick(View v) {
        onPlayClick();
    }

    private void onMusicClick(View v) {
        onPlayClick();
    }

    /**
     * Passes action 2 while the rotation animator exists and is not paused, otherwise 1, along
     * with the card's adapter position.
     */
    private void onPlayClick() {
        if (!hasAudio) {
            return;
        }

        if (adapter.getItemClickListener() != null) {
            adapter.getItemClickListener().onItemClick(getAdapterPosition(), (rotateAnimator != null && !rotateAnimator.isPaused()) ? 2 : 1, -1);
        }
    }

    /**
     * 开始旋转
     */
    public void startRotate() {
        // Creates the animator lazily as an endless 2 second linear spin of the music icon; a
        // repeat count of -1 is ValueAnimator.INFINITE. A paused animator resumes and the name
        // scroll resumes with it; otherwise both start.
        if (!hasAudio) {
            return;
        }
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.musicIcon, "rotation", new float[]{0f, 359f});
            rotateAnimator.setRepeatCount(-1);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }

        if (rotateAnimator.isPaused()) {
            rotateAnimator.resume();
            binding.musicNameText.resumeScroll();
        } else {
            rotateAnimator.start();
            binding.musicNameText.startScroll();
        }
    }

    /**
     * 暂停旋转
     */
    public void pauseRotate() {
        // Pauses the animator only while it is running, but pauses the name scroll whenever there
        // is audio.
        if (!hasAudio) {
            return;
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.pause();
        }
        binding.musicNameText.pauseScroll();
    }

    /**
     * 停止旋转
     */
    public void stopRotate() {
        // Cancels and drops the animator, so the next startRotate builds a new one from scratch.
        if (!hasAudio) {
            return;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        binding.musicNameText.stopScroll();
    }
}

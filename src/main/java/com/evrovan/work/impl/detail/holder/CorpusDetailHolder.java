/*
 * Binds one work's detail page inside a paged list. On bind it reports a view, hands the shared
 * music player a prepared listener, loads the first comment page, fetches share info, and wires up
 * the header, comment list and action bar. Like, favourite, comment and "not interested" clicks
 * first report a consume beacon, then act only once the login service confirms login, calling
 * requestLogin when it does not. Like, favourite and public-state changes each keep a pending flag
 * that drops repeat taps while a request is in flight. Paging callbacks start or pause
 * AudioPlayerManager and the rotation of the row at inner position 0, and leaving a page or
 * releasing playback reports the time since startTimeMillis.
 */
package com.evrovan.work.impl.detail.holder;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.datareport.ClickBeaconBean;
import com.evrovan.datareport.ReportIdentity;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.login_api.LoginCallback;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.ui.CountFormat;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.page.view.BaseClickListener;
import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;
import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;
import com.evrovan.page.view.recyclerview.listener.ItemConsumer;
import com.evrovan.share.service.bean.ShareCallback;
import com.evrovan.share.service.bean.ShareParams;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.VBShareContent;
import com.evrovan.work.AppResources;
import com.evrovan.work.api.beacon.WorkConsumeBean;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.api.bean.CorpusMusicBean;
import com.evrovan.work.databinding.CreationDetailBindingBase;
import com.evrovan.work.impl.detail.CopyRightActivity;
import com.evrovan.work.impl.detail.beacon.WorkDetailBeacon;
import com.evrovan.work.impl.detail.bean.CorpusShareInfo;
import com.evrovan.work.impl.detail.bean.CreationCommentBean;
import com.evrovan.work.impl.detail.corpus.CorpusCommentList;
import com.evrovan.work.impl.detail.corpus.ReactItemViewRegistry;
import com.evrovan.work.impl.detail.corpus.comment.CommentDialog;
import com.evrovan.work.impl.detail.recycler.CreationDetailAdapter;
import com.evrovan.work.impl.detail.recycler.PagerEventListener;
import com.evrovan.work.impl.detail.view.ChangePublicView;
import com.evrovan.work.impl.detail.view.MoreActionView;
import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;
import com.tencent.raft.raftframework.RAFT;

/**
 * 日志详情页的ViewHolder
 */
public class CorpusDetailHolder extends ViewGroupHolder<CorpusDetailBean> implements PagerEventListener {
    //作者空间来源
    public static String myTabFrom = "";
    /**
     * Action codes that the comment list passes to onPlayerEvent; the reload code 300 is compared
     * there as a plain literal.
     */
    private static final int PLAY_EVENT_TAP = 1;
    private static final int PLAY_EVENT_STOP = 2;
    /**
     * Values that loadComments, onPageStateChanged and onRecycled write into playState.
     */
    private static final int PLAY_STATE_NO_REPORT = 0;
    private static final int PLAY_STATE_REPORT = 1;
    private static final int PLAY_STATE_SHOW = 2;
    private CreationDetailBindingBase binding;
    private CorpusCommentList commentAdapter;
    private Dialog workDeleteTipDialog;  //作品已删除提示
    private CorpusDetailBean detail;
    private CreationDetailViewModel viewModel;
    private Dialog deleteConfirmDialog; //删除二次弹窗
    /**
     * Reset on attach and on page selection. The stay time reported is (now - this) / 1000
     * seconds, so 12500 ms is sent as "12.5".
     */
    private long startTimeMillis; //详情页开始展示时间

    //收藏是否请求中
    private boolean collectPending;
    //公开状态是否请求中
    private boolean publicPending;
    //点赞是否请求中
    private boolean likePending;

    /**
     * True only when the bound work's music has a non-empty audio name. playMusic and pauseMusic
     * check it, but stopMusic does not.
     */
    private boolean hasMusic;
    /**
     * Holds -1 until loadComments first sets it.
     */
    private int playState = -1;

    public CorpusDetailHolder(MultiTypeAdapter adapter, ViewGroup view, int layoutType) {
        super(adapter, view, layoutType);
    }

    @Override
    protected void inflateLayout(ViewGroup inflateParent, int layoutType) {
        // Inflated with attachToRoot true, so the layout goes straight into the holder's own
        // ViewGroup, which the next lines size to fill its parent.
        CreationDetailBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(inflateParent.getContext()), layoutType, inflateParent, true);
        this.binding = binding;
        //设置holder根view的属性
        inflateParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflateParent.setBackgroundColor(adapter.getContext().getResources().getColor(AppResources.color.white));

        commentAdapter = new CorpusCommentList(binding.recycler);
        // The adapter is cast to CreationDetailAdapter here and in several other places, so this
        // holder only works inside that adapter.
        commentAdapter.setKeyword(((CreationDetailAdapter) adapter).getKeyword());

        //获取该页面的viewModel
        viewModel = ViewModelProviders.of((FragmentActivity) adapter.getContext()).get(CreationDetailViewModel.class);
        // Item events from the comment list arrive at onPlayerEvent, so play and pause taps and
        // reload requests come from inside the list.
        commentAdapter.setItemClickListener(
                (position, action, extra) -> onPlayerEvent(position, action, extra));
    }

    /**
     * Dispatch on action: 1 plays, 2 pauses, 300 reloads the first comment page, and any other
     * value is ignored.
     */
    private void onPlayerEvent(int position, int action, int extra) {
        if (action == PLAY_EVENT_TAP){
            playMusic();
        }else if (action == PLAY_EVENT_STOP){
            pauseMusic();
        }else if (action == 300){
            //重新加载评论
            loadComments();
        }
    }

    @Override
    public void bind(CorpusDetailBean detailBean, int position) {
        detail = detailBean;
        // Reported on every bind, so a rebind of the same work reports it again.
        viewModel.reportView(detailBean.getWorkId());
        CorpusMusicBean music = detailBean.getMusic();
        // A missing music bean, or an audio name that is null or "", leaves hasMusic false, and
        // this page then never plays or pauses music.
        hasMusic = !TextUtils.isEmpty(music == null? null : music.getAudioName());
        if (hasMusic) {
            // Set only for works with music, and replaced on every such bind. prepareSource passes
            // it to the player, so it takes effect on the next preparation.
            AudioPlayerManager.getInstance().setPreparedListener(mp -> startMusic(mp));
        }
        // 加载评论数据
        loadComments();

        //设置分享信息及分享监听
        setupShare();

        //绑定评论数据
        bindComments();

        //绑定作者头部,含作者姓名头像，返回，作者页，更多
        bindHeader();

        //绑定评论、点赞、收藏等按钮
        bindActions();


    }

    /**
     * Runs as the shared player's prepared callback. It starts the prepared player and clears
     * needPrepare so the next play starts or resumes it instead of preparing again. needPrepare is
     * cleared even when mp is null.
     */
    private static void startMusic(MediaPlayer mp) {
        if (mp != null) {
            mp.start();
        }
        AudioPlayerManager.getInstance().setNeedPrepare(false);
    }

    private void bindComments() {
        commentAdapter.loadCorpus(detail);
        // Called by the list with the page position to load more comments. An error still reaches
        // onCommentsLoaded with an empty bean, so the list gets a result on both paths.
        commentAdapter.setItemCallback(new ItemConsumer<Integer>() {
            @Override
            public void consume(Integer position) {
                viewModel.loadComments(detail.getWorkId(), position, new ResponseConsumer<CreationCommentBean>() {
                    @Override
                    public void onError(int code) {
                        commentAdapter.onCommentsLoaded(new CreationCommentBean());
                    }

                    @Override
                    public void onSuccess(CreationCommentBean data) {
                        commentAdapter.onCommentsLoaded(data);
                    }
                });
            }
        });
    }

    private void bindHeader() {
        binding.authorHeader.bindAuthor(detail.getAuthorName(), detail.getAuthorAvatar());
        binding.authorHeader.setBackListener(v -> onBackClick(v));
        binding.authorHeader.setAuthorClickListener(v -> onAuthorClick(v));
        binding.authorHeader.setMoreActionListener(new BaseClickListener(){
            @Override
            protected void onViewClick(View v) {
                if (detail.isCanEdit()) {
                    showChangePublic(); //显示删除、更换公开
                } else {
                    showMoreAction(); //显示版权信息、不感兴趣
                }
            }
        });
    }

    private void onBackClick(View v) {
        finishActivity();
    }

    private void onAuthorClick(View v) {
        openAuthorPage();
    }

    private void openAuthorPage() {
        Bundle bundle = new Bundle();
        //作者id
        bundle.putString("uid", detail.getAuthorId());
        // myTabFrom is static, so every holder passes whatever value was last assigned, which
        // defaults to "".
        bundle.putString("my_tab_from", myTabFrom);
        com.tencent.qqlive.modules.vb.router.core.RouteRequest request = new com.tencent.qqlive.modules.vb.router.core.RouteRequest.RouteRequestBuilder()
                .setUrl("/page/MyTab").putExtras(bundle).build();
        // Navigates to the "/page/MyTab" route, with the bundle carrying the author id as "uid".
        com.tencent.qqlive.modules.vb.router.manager.VBRouterManager.getInstance().navigate(request);
    }

    // 设置详情类型、分享信息及分享监听
    private void setupShare() {
        binding.authorHeader.setDetailType(detail.getType());
        //获取分享数据
        viewModel.loadShareInfo(detail.getId()+"", detail.getWorkId() + "", new ResponseConsumer< CorpusShareInfo >() {
            @Override
            public void onError(int code) {
                super.onError(code);
                // A failed load clears the header's share info, just as a null success result does
                // further down.
                binding.authorHeader.setShareInfo(null);
            }
            @Override
            public void onSuccess(CorpusShareInfo data) {
                super.onSuccess(data);
                // A non-null result gets the URL of the work's first picture as its download
                // image, when there are pictures, and the author's name as its nickname.
                if (data != null) {
                    //下载图片路径
                    if (!CollectionUtils.isEmpty(detail.getPics())) {
                        data.setDownloadPicUrl(detail.getPics().get(0).getUrl());
                    }
                }
                if (data != null) {
                    //作者姓名
                    data.setNickName(detail.getAuthorName());
                }
                binding.authorHeader.setShareInfo(data);
            }
        });

        binding.authorHeader.setShareListener(new ShareCallback() {
            @Override
            public void onDispatch(ShareTarget shareTarget, VBShareContent vbShareContent, ShareParams shareParams) {

            }

            @Override
            public void onStart(ShareTarget shareTarget) {
                // Only the download target is reported when a share starts, as consume click
                // "cons_6".
                if (shareTarget == ShareTarget.DOWNLOAD) {
                    //上报下载
                    WorkConsumeBean.create().setConsClick("cons_6")
                            .setAuthId(detail.getAuthorId())
                            .setMgCatg(detail.getType() + "")
                            .setProId(detail.getWorkId())
                            .setMgScene(getReportSource()).report();
                }
            }

            @Override
            public void onSuccess(ShareTarget shareTarget, VBShareContent vbShareContent) {
                // Any successful share, whatever the target, is reported for this work.
                viewModel.reportShare(detail.getWorkId());
            }

            @Override
            public void onFailure(ShareTarget shareTarget, VBShareContent vbShareContent) {

            }
        });

    }

    private void finishActivity(){
        // Finishes only when the adapter's context is a FragmentActivity; in any other context the
        // call does nothing.
        if (adapter.getContext() instanceof FragmentActivity){
            ((FragmentActivity) adapter.getContext()).finish();
        }
    }

    private void openCopyRight(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        CopyRightActivity.start(adapter.getContext(), detail.getWorkId(),detail.getType());
    }

    /**
     * 弹出不感兴趣、查看版权方窗口
     */
    private void showMoreAction() {
        MoreActionView moreActionView = new MoreActionView(adapter.getContext());
        int padding = DensityUtil.dp2px(adapter.getContext(), 10);
        // 10 dp of padding on the left, right and bottom, with none on top.
        Dialog dialog = DialogBuilder.create().setPadding(padding, 0, padding, padding)
                .setContentView(moreActionView)
                .createDialog(adapter.getContext());
        dialog.show();
        //查看版权方
        moreActionView.setShowCopyRightListener(v -> onCopyRightClick(dialog, v));
        //不感兴趣
        moreActionView.setNoInterestListener(v -> onNoInterestClick(dialog, v));
    }

    private void onCopyRightClick(Dialog dialog, View v) {
        openCopyRight(dialog);
    }

    private void onNoInterestClick(Dialog dialog, View v) {
        // Reported before the login check, so the click is counted even if the user never logs in.
        WorkConsumeBean.create().setConsClick("cons_1")
                .setAuthId(detail.getAuthorId())
                .setMgCatg(detail.getType() + "")
                .setProId(detail.getWorkId())
                .setMgScene(getReportSource()).report();
        if (RAFT.get(ILoginService.class).isLoggedIn()) {
            markNoInterest(dialog);
        } else {
            // When logged out, marking happens only after a login that returns state "1".
            requestLogin(1, "7", false, s -> onNoInterestLogin(dialog, s));
        }
    }

    private void onNoInterestLogin(Dialog dialog, String state) {
        if ("1".equals(state)) {
            markNoInterest(dialog);
        }
    }

    private void markNoInterest(Dialog dialog) {
        // On success the dialog is closed and a confirmation toast shown. On error only the
        // network toast appears and the dialog stays open.
        viewModel.markNotInterested(detail.getId(), detail.getWorkId(), detail.getType(), new ResponseConsumer<Object>() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastBuilder.makeText(binding.commonView, AppContext.getContext().getString(AppResources.string.corpus_work_no_interest_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code) {
                super.onError(code);
                ToastBuilder.makeText(binding.commonView, AppContext.getContext().getString(AppResources.string.network_error_txt), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showChangePublic(){
        ChangePublicView changePublicView = new ChangePublicView(adapter.getContext());
        changePublicView.setPublicInfo(detail.isPublic());
        changePublicView.setDeleteListener(v -> onDeleteClick(v));
        int padding = DensityUtil.dp2px(adapter.getContext(), 10);
        Dialog dialog = DialogBuilder.create().setPadding(padding, 0, padding, padding)
                .setContentView(changePublicView)
                .createDialog(adapter.getContext());
        //不公开 公开
        changePublicView.setChangePublicListener(v -> changePublicState(changePublicView, dialog, v));
        dialog.show();
        changePublicView.setShowCopyRightListener(v -> onCopyRightFromPublic(dialog, v));
    }

    private void onDeleteClick(View v) {
        showDeleteConfirm();
    }

    private void changePublicState(ChangePublicView changePublicView, Dialog dialog, View v) {
        // publicPending blocks repeat taps until a response arrives; both callbacks clear it.
        if (publicPending) {
            return;
        }
        publicPending = true;
        // Asks for the opposite of the current state. The local flag changes only after success,
        // so a failed request leaves detail unchanged.
        viewModel.setWorkPublic(detail.getId(), detail.getWorkId(), !detail.isPublic(), new ResponseConsumer<Object>() {
            @Override
            public void onError(int code) {
                super.onError(code);
                ToastBuilder.makeText(changePublicView, AppContext.getContext().getString(AppResources.string.network_error_txt), Toast.LENGTH_SHORT).show();
                publicPending = false;
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastBuilder.makeText(binding.commonView, AppContext.getContext().getString(AppResources.string.corpus_work_state_set_success), Toast.LENGTH_SHORT).show();
                // Flips the local state: a public work becomes WORK_PRIVATE, and a private one
                // becomes WORK_PUBLIC.
                detail.setIsPublic(detail.isPublic()
                        ? CorpusDetailBean.WORK_PRIVATE : CorpusDetailBean.WORK_PUBLIC);
                changePublicView.setPublicInfo(detail.isPublic());
                publicPending = false;
            }
        });
    }

    private void onCopyRightFromPublic(Dialog dialog, View v) {
        openCopyRight(dialog);
    }

    //评论、点赞、收藏等按钮
    private void bindActions() {
        binding.commonView.bindDetail(detail);
        binding.commonView.getBinding().commentButton.setOnClickListener(v -> onScrollToBottomClick(v));
        binding.commonView.getBinding().commentInput.setOnClickListener(v -> onCommentClick(v));
        bindFavClick(); //收藏键
        bindCommentButton();
    }

    //滚动到评论区
    private void onScrollToBottomClick(View v) {
        // Index 2 of the inner list is where onCommentPosted inserts new comments.
        binding.recycler.smoothScrollToPosition(2);
    }

    private void onCommentClick(View v) {
        // Tab click "8" is reported before any other check, including the loading and login gates.
        ClickBeaconBean.ofTab("8").report();
        // While the list reports "loading_holder", the comment box does not open and a loading tip
        // is shown instead.
        if ("loading_holder".equals(commentAdapter.getLoadingState())) {
            ToastBuilder.makeText(itemView, adapter.getContext().getString(AppResources.string.corpus_comment_loading_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // Two gates: checkLogin reads isLoggedIn, and isVerified() below reads isVerified. A
        // logged-out user gets interact type 1; a logged-in but unverified user gets type 2. Both
        // use scene "5" with isAuth true.
        if (!checkLogin()) {
            requestLogin(1, "5", true, s -> onCommentLogin(s));
            return;
        }
        // 已登录但未通过校验时再次拉起登录
        if (!isVerified()) {
            requestLogin(2, "5", true, s -> onInteractLogin(s));
            return;
        }
        openCommentDialog();
    }

    /**
     * Opens the comment box only when the login flow returns "1"; any other state, or null, does
     * nothing.
     */
    private void onCommentLogin(String s) {
        if ("1".equals(s)) {
            openCommentDialog();
        }
    }

    /**
     * Same rule as onCommentLogin, applied to the verification request.
     */
    private void onInteractLogin(String state) {
        if ("1".equals(state)) {
            openCommentDialog();
        }
    }

    /**
     * checkLogin is the one that covers being logged in.
     */
    public boolean isVerified() {
        return RAFT.get(ILoginService.class).isVerified();
    }

    //打开评论框
    private void openCommentDialog() {
        //创建评论dialog
        CommentDialog commentDialog = new CommentDialog(adapter.getContext());
        //评论结果回调
        commentDialog.setCommentResultListener(detail, System.currentTimeMillis(), data -> onCommentPosted(data));
        commentDialog.show();
    }

    //评论发布后回调
    private void onCommentPosted(CreationCommentBean.CreationCommentDetailBean data) {
        // "cons_5" is reported before the null check, so a null result is counted too.
        WorkConsumeBean.create().setConsClick("cons_5")
                .setAuthId(detail.getAuthorId()).setMgCatg(detail.getType() + "")
                .setProId(detail.getWorkId())
                .setMgScene(getReportSource())
                .report();
        // A null comment result is handled like a deleted work and shows the delete tip.
        if (data == null) {
            showDeleteTip();
            return;
        }
        binding.recycler.scrollToPosition(2);
        // When the list is in its "comment_data_empty" state, the row at index 2 is removed first
        // and showEmptyState is called. The new comment then takes index 2, and every row from
        // there on is rebound.
        if ("comment_data_empty".equals(commentAdapter.getLoadingState())) {
            commentAdapter.getItems().remove(2);
            commentAdapter.showEmptyState();
        }
        commentAdapter.getItems().add(2, data);
        commentAdapter.getAdapter().notifyItemRangeChanged(2, commentAdapter.getAdapter().getItemCount());
        // The count is updated locally: 9 becomes 10 and is shown through CountFormat with the "W"
        // suffix argument.
        detail.setCommentsCount(detail.getCommentsCount() + 1);
        binding.commonView.getBinding().commentCountText.setText(CountFormat.formatCount(detail.getCommentsCount(), "W"));
    }

    private void bindCommentButton() {
        binding.commonView.getBinding().collectAnimView.setOnClickListener(v -> onLikeClick(v));
    }

    //点赞上报
    private void onLikeClick(View v) {
        // "cons_4" is reported before the login check, for both liking and unliking.
        WorkConsumeBean.create().setConsClick("cons_4")
                .setAuthId(detail.getAuthorId())
                .setMgCatg(detail.getType()+"")
                .setProId(detail.getWorkId())
                .setMgScene(getReportSource())
                .report();
        // 如果未登录弹出登录框
        if (!checkLogin()) {
            // When logged out, the toggle runs only after a login that returns state "1".
            requestLogin(1, "4", false, s -> onLikeLogin(v, s));
            return;
        }
        toggleLike(v);
    }

    private void onLikeLogin(View v, String s) {
        if ("1".equals(s)) {
            toggleLike(v);
        }
    }

    private void toggleLike(View v) {
        // likePending drops taps while a request is in flight; both callbacks clear it.
        if (likePending) {
            return;
        }
        likePending = true;
        //如果已经选中,不选中
        boolean selected = v.isSelected();
        // Optimistic update: the view flips now and is put back in onError if the request fails.
        v.setSelected(!selected);
        // Sends 1 when the view was selected before the tap and 0 when it was not. An unselected
        // view therefore sends 0, then plays the animation and adds one to the count on success.
        viewModel.collectWork(detail.getId(), selected ? 1 : 0, detail.getWorkId(), new ResponseConsumer<Object>(adapter.getContext()){
            @Override
            public void onError(int code) {
                super.onError(code);
                v.setSelected(selected);
                handleRequestError(code);
                likePending = false;
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Cancelling first stops any running animation before it is reset to frame 0 or
                // played again.
                binding.commonView.getBinding().collectAnimView.cancelAnimation();
                if (selected) {
                    binding.commonView.getBinding().collectAnimView.setProgress(0f);
                } else {
                    binding.commonView.getBinding().collectAnimView.playAnimation();
                }
                updateCollectCount(selected, detail);
                likePending = false;
            }
        });
    }

    private void bindFavClick(){
        binding.commonView.getBinding().favAnimView.setOnClickListener(v -> onFavClick(v));
    }

    //收藏上报
    private void onFavClick(View v){
        // Reported as "cons_3" with scene type "2", before the login check.
        WorkConsumeBean.create().setConsClick("cons_3")
                .setAuthId(detail.getAuthorId())
                .setMgCatg(detail.getType()+"")
                .setProId(detail.getWorkId())
                .setMgScene(getReportSource())
                .setSceneType("2")
                .report();
        if (!checkLogin()) {
            requestLogin(1, "3", false, s -> onFavLogin(v, s));
            return;
        }
        toggleFav(v);
    }

    private void onFavLogin(View v, String s) {
        if ("1".equals(s)) {
            toggleFav(v);
        }
    }

    private void toggleFav(View v) {
        // collectPending guards favourite requests the same way likePending guards likes.
        if (collectPending) {
            return;
        }
        collectPending = true;
        boolean selected = v.isSelected();
        v.setSelected(!selected);
        // Same encoding as toggleLike: 1 when the view was selected before the tap, 0 when it was
        // not.
        viewModel.favoriteWork(detail.getId(), selected ? 1 : 0, detail.getWorkId(), new ResponseConsumer<Object>(adapter.getContext()){
            @Override
            public void onError(int code) {
                super.onError(code);
                v.setSelected(selected);
                handleRequestError(code);
                collectPending = false;
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                binding.commonView.getBinding().favAnimView.cancelAnimation();
                if (selected) {
                    binding.commonView.getBinding().favAnimView.setProgress(0f);
                } else {
                    binding.commonView.getBinding().favAnimView.playAnimation();
                }
                updateFavCount(selected, detail);
                collectPending = false;
            }
        });
    }

    /**
     * 处理收藏、喜欢请求异常
     *
     * @param code 错误码
     */
    private void handleRequestError(int code) {
        // Code 12005 shows the delete-tip dialog; every other code shows the network error toast.
        if (code == 12005) {
            showDeleteTip();
        } else {
            ToastBuilder.makeText(binding.commonView, AppContext.getContext().getString(AppResources.string.network_error_txt), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * selected is the state before the tap. True sets collect to 0 and lowers the count by one (5
     * becomes 4); false sets it to 1 and raises the count by one.
     */
    private void updateCollectCount(boolean selected, CorpusDetailBean item){
        item.setCollect(selected ? 0 : 1);
        long count = item.getCollectCount();
        item.setCollectCount(selected ? count - 1 : count + 1);
        binding.commonView.getBinding().collectCountText.setText(CountFormat.formatCount(item.getCollectCount(), "W"));
    }

    /**
     * Same rule as updateCollectCount, applied to the favourite flag and favourite count.
     */
    private void updateFavCount(boolean selected, CorpusDetailBean item){
        item.setFav(selected ? 0 : 1);
        long count = item.getFavsCount();
        item.setFavsCount(selected ? count - 1 : count + 1);
        binding.commonView.getBinding().favCountText.setText(CountFormat.formatCount(item.getFavsCount(), "W"));
    }

    private void playMusic() {
        if (hasMusic){
            // 背景图旋转
            Object holder = binding.recycler.findViewHolderForAdapterPosition(0);
            // The row at inner position 0 is checked for the corpus package's own
            // CorpusDetailHolder to start its rotation. If that row is not laid out,
            // findViewHolderForAdapterPosition returns null and only the music starts.
            if (holder instanceof com.evrovan.work.impl.detail.corpus.CorpusDetailHolder) {
                ((com.evrovan.work.impl.detail.corpus.CorpusDetailHolder) holder).startRotate();
            }
            // Depending on needPrepare, this either prepares this work's URL or starts the already
            // prepared player.
            AudioPlayerManager.getInstance().play(detail.getMusic().getUrl());
        }
    }

    private void pauseMusic() {
        if (hasMusic) {
            //暂停背景旋转
            Object holder = binding.recycler.findViewHolderForAdapterPosition(0);
            if (holder instanceof com.evrovan.work.impl.detail.corpus.CorpusDetailHolder) {
                ((com.evrovan.work.impl.detail.corpus.CorpusDetailHolder) holder).pauseRotate();
            }
            // The shared player pauses only while it is prepared and playing, so a pause during
            // preparation does nothing to it.
            AudioPlayerManager.getInstance().pause();
        }
    }

    /**
     * Does not check hasMusic. Releasing the shared player also clears its prepared listener, so a
     * later preparation has no listener until a bind with music sets one again.
     */
    private void stopMusic() {
        //停止背景旋转
        Object holder = binding.recycler.findViewHolderForAdapterPosition(0);
        if (holder instanceof com.evrovan.work.impl.detail.corpus.CorpusDetailHolder) {
            ((com.evrovan.work.impl.detail.corpus.CorpusDetailHolder) holder).stopRotate();
        }
        AudioPlayerManager.getInstance().release();
    }

    // 开始播放
    @Override
    public void onViewAttached(View v) {
        // Resets the stay-time clock and tries to play whenever the row is attached.
        startTimeMillis = System.currentTimeMillis();
        playMusic();
    }

    @Override
    public void onPageSelected(int pagePosition) {
        startTimeMillis = System.currentTimeMillis();
        playMusic();
        // Page 0 sets page id "5" and page 1 sets "7"; other positions leave the current id
        // unchanged.
        if (pagePosition == 0) {
            ReportIdentity.getInstance().setPageId("5");
        } else if (pagePosition == 1) {
            ReportIdentity.getInstance().setPageId("7");
        }
    }

    //停止播放并上报停留时长
    @Override
    public void onPageStateChanged(boolean isLeaving, int position) {
        //播放->滑走
        if (isLeaving) {
            // Leaving a page pauses it and sets needPrepare, so the next page's play resets the
            // shared player and prepares that page's URL instead of resuming this one.
            playState = PLAY_STATE_REPORT;
            pauseMusic();
            AudioPlayerManager.getInstance().setNeedPrepare(true);
            WorkDetailBeacon beacon = WorkDetailBeacon.create()
                    .setMgCatg(String.valueOf(detail.getType()))
                    .setMgScene(getReportSource())
                    .setDetailMs((System.currentTimeMillis() - startTimeMillis) / 1000f + "")
                    .setProId(detail.getWorkId());
            // Mood id is added only when the keyword is "1", and it uses the adapter's item id.
            if ("1".equals(((CreationDetailAdapter)adapter).getKeyword())){
                beacon.setMoodId(((CreationDetailAdapter)adapter).getItemId()+"");
            }
            beacon.report();
        }
    }

    @Override
    public void onRecycled(RecyclerView.ViewHolder holder) {
        // Records the show state when the row is recycled.
        playState = PLAY_STATE_SHOW;
    }

    //暂停状态启动播放
    public void resumePlayback() {
        playMusic();
    }

    //在播放状态-暂停
    public void pausePlayback() {
        pauseMusic();
    }

    //关闭播放并上报停留时长
    public void releasePlayback() {
        // Releases the shared player and every entry in ReactItemViewRegistry, then reports the
        // stay time the same way leaving a page does.
        stopMusic();
        ReactItemViewRegistry.getInstance().releaseAll();
        WorkDetailBeacon beacon = WorkDetailBeacon.create()
                .setMgCatg(String.valueOf(detail.getType()))
                .setMgScene(getReportSource())
                .setDetailMs((System.currentTimeMillis() - startTimeMillis) / 1000f + "")
                .setProId(detail.getWorkId());
        if ("1".equals(((CreationDetailAdapter)adapter).getKeyword())){
            beacon.setMoodId(((CreationDetailAdapter)adapter).getItemId()+"");
        }
        beacon.report();
    }

    //上报场景
    private String getReportSource() {
        // Keyword "1" stays "1". Otherwise a non-zero adapter position gives "3", and position 0 keeps the
        // raw keyword.
        String mgScene = ((CreationDetailAdapter)adapter).getKeyword();
        if ("1".equals(((CreationDetailAdapter)adapter).getKeyword())) {
            mgScene = "1";
        }
        else if (getAdapterPosition() != 0) {
            mgScene = "3";
        }
        return mgScene;
    }

    // 加载第一页评论
    private void loadComments() {
        // Always loads page 1; onPlayerEvent calls it again for a reload. An error passes an empty
        // bean to the list, just as the paging callback does.
        playState = PLAY_STATE_NO_REPORT;
        viewModel.loadComments(detail.getWorkId(), 1, new ResponseConsumer<CreationCommentBean>(){

            @Override
            public void onError(int code) {
                commentAdapter.onCommentsLoaded(new CreationCommentBean());
            }

            @Override
            public void onSuccess(CreationCommentBean data) {
                commentAdapter.onCommentsLoaded(data);
            }
        });
    }

    private void showDeleteTip() {
        // Built once and reused. It has no positive button, and its negative button runs
        // onDeleteTipOk.
        if (workDeleteTipDialog == null) {
            workDeleteTipDialog = DialogBuilder.create()
                    .setPositiveButton((String) null, (View.OnClickListener) null)
                    .setNegativeButton(adapter.getContext().getString(AppResources.string.know), v -> onDeleteTipOk(v))
                    .createMessageDialog(adapter.getContext(), adapter.getContext().getString(AppResources.string.corpus_work_delete_tip));
        }
        workDeleteTipDialog.show();
    }

    private void onDeleteTipOk(View v) {
        if (workDeleteTipDialog != null) {
            workDeleteTipDialog.dismiss();
        }
        int position = getAdapterPosition();
        // The last remaining item closes the activity instead of leaving an empty list; otherwise
        // this item is removed at its adapter position.
        if (adapter.getItems().size() == 1) {
            finishActivity();
            return;
        }
        adapter.getItems().remove(position);
        adapter.notifyItemRemoved(position);
    }

    private void showDeleteConfirm() {
        if (deleteConfirmDialog == null) {
            // Built once and reused: the positive button cancels and the negative button runs the
            // deletion.
            deleteConfirmDialog = DialogBuilder.create()
                    .setPositiveButton(adapter.getContext().getString(AppResources.string.cancel), v -> onDeleteCancel(v))
                    .setNegativeButton(adapter.getContext().getString(AppResources.string.know), v -> onDeleteConfirm(v))
                    .createMessageDialog(adapter.getContext(), adapter.getContext().getString(AppResources.string.corpus_work_confirm_delete_work));
        }
        deleteConfirmDialog.show();
    }

    private void onDeleteCancel(View v) {
        if (deleteConfirmDialog != null) {
            deleteConfirmDialog.dismiss();
        }
    }

    private void onDeleteConfirm(View v) {
        if (deleteConfirmDialog != null) {
            deleteConfirmDialog.dismiss();
        }
        deleteWork();
    }

    private void deleteWork() {
        // Success shows a toast and finishes the activity; failure only shows a toast and the page
        // stays open.
        viewModel.deleteWork(detail.getId(), detail.getWorkId(), new ResponseConsumer<Object>(){

            @Override
            public void onError(int code) {
                super.onError(code);
                ToastBuilder.makeText(itemView, adapter.getContext().getString(AppResources.string.corpus_delete_creation_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Toast.makeText(adapter.getContext(), adapter.getContext().getString(AppResources.string.corpus_delete_creation_success),Toast.LENGTH_SHORT).show();
                finishActivity();
            }
        });
    }

    public boolean checkLogin() {
        return RAFT.get(ILoginService.class).isLoggedIn();
    }

    /**
     * The callback receives a state string, and every caller in this holder goes on only when it
     * is "1".
     */
    public void requestLogin(int interactType, String sceneId, boolean isAuth, LoginCallback loginCallback) {
        RAFT.get(ILoginService.class).authenticate(interactType, sceneId, isAuth, loginCallback);
    }
}

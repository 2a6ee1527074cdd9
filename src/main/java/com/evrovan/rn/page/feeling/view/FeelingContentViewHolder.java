/*
 * A card for one work in a feeling's list. bind picks the work at a position from a
 * FeelingContentBean and fills in the text, author, avatar, like state and count; it then either
 * starts a React Native component for one work type or shows a cover image. Taps on the name or
 * avatar open the author page, and a tap on the card opens the creation detail. The like button
 * reports the click, asks the user to log in if needed, and then toggles the like through
 * FeelingViewModel. The liking flag allows only one like request at a time, and a failed request
 * puts the button back.
 */
package com.evrovan.rn.page.feeling.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.device.screen.ScreenUtil;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.login_api.LoginCallback;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.okhttp.GsonUtils;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.page.ui.CountFormat;
import com.evrovan.rn.page.databinding.BaseFeelingNormalContentBinding;
import com.evrovan.rn.page.feeling.viewmodel.FeelingViewModel;
import com.evrovan.work.api.beacon.WorkConsumeBean;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.api.bean.CorpusDetailPicBean;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;
import com.tencent.raft.raftframework.RAFT;

public class FeelingContentViewHolder extends FrameLayout {

    private Context context;
    private BaseFeelingNormalContentBinding binding;
    /**
     * Null until bind finds a work at its position; every click handler checks it and does nothing
     * while it is null.
     */
    private CorpusDetailBean corpusDetail;
    /**
     * Built on the first 12005 error and reused after that.
     */
    private Dialog deleteDialog;
    /**
     * Only set when the context is an Activity; without it, toggleFav sends no request.
     */
    private FeelingViewModel viewModel;
    /**
     * The work's index inside contentBean, sent to the detail page as workPosition.
     */
    private int position;
    /**
     * True while a like request is pending; each callback clears it.
     */
    private boolean liking;
    private FeelingContentBean contentBean;

    public FeelingContentViewHolder(@NonNull Context context) {
        this(context, null);
    }

    public FeelingContentViewHolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeelingContentViewHolder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, com.evrovan.rn.page.AppResources.LayoutIds.feeling_normal_content,
                this, true);
        this.context = context;
        binding.userNameText.setOnClickListener(this::onAuthorClick);
        binding.avatarImage.setOnClickListener(this::onAvatarClick);
        initLottie();
        binding.loadingAnimation.setOnClickListener(this::onLikeClick);
        binding.cardView.setOnClickListener(this::onContentClick);
        if (context instanceof Activity) {
            // Scoped to the activity, so every holder in the same activity shares one
            // FeelingViewModel.
            viewModel = ViewModelProviders.of(((FragmentActivity) context)).get(FeelingViewModel.class);
        }
    }

    private void onAuthorClick(View view) {
        openAuthorPage();
    }

    private void onAvatarClick(View view) {
        openAuthorPage();
    }

    private void onLikeClick(View v) {
        // The click is reported before the login check, so it counts even when the user then
        // declines to log in. Without a bound work the tap is ignored.
        if (corpusDetail == null) {
            return;
        }
        WorkConsumeBean.create()
                .setConsClick("cons_3")
                .setAuthId(corpusDetail.getAuthorId())
                .setMgCatg(String.valueOf(corpusDetail.getType()))
                .setProId(corpusDetail.getWorkId())
                .setMgScene("1")
                .setSceneType("1")
                .report();
        if (!this.isLoggedIn()) {
            // Login is requested with scene 1 and no account creation; the result goes to
            // onLoginResult.
            requestLogin(1, false, result -> {
                this.onLoginResult(v, result);
            });
        } else {
            this.toggleFav(v);
        }
    }

    private void onLoginResult(View v, String result) {
        // Only the result "1" goes on to the like; any other result, including null, leaves the
        // button as it was.
        if ("1".equals(result)) {
            this.toggleFav(v);
        }
    }

    private void onContentClick(View v) {
        openCreationDetail();
    }

    public void bind(FeelingContentBean contentBean, int position) {
        // When this returns null for the position, the views keep their earlier content and only
        // the click handlers stop.
        CorpusDetailBean data = CollectionUtils.get(contentBean.getWorks(), position);
        this.corpusDetail = data;
        if (corpusDetail != null) {
            // position and contentBean are updated only when a work is found, so the detail page
            // always gets a matching pair.
            this.position = position;
            this.contentBean = contentBean;
            // 文字部分
            if (!TextUtils.isEmpty(data.getTitle())) {
                binding.contentDescText.setText(data.getTitle());
            } else {
                binding.contentDescText.setText(data.getDesc());
            }
            // 用户名
            binding.userNameText.setText(data.getAuthorName());
            // 点赞图标
            binding.loadingAnimation.setProgress(data.isFav() ? 1 : 0);
            // 选中状态
            binding.loadingAnimation.setSelected(data.isFav());
            // 点赞数
            binding.loveNumText.setVisibility(data.getFavsCount() == 0 ? View.GONE : View.VISIBLE);
            binding.loveNumText.setText(CountFormat.formatCount(data.getFavsCount(), "W"));
            // 加载头像
            RequestManager glideRequest = Glide.with(context);
            glideRequest.load(data.getAuthorAvatar())
                    .into(binding.avatarImage);
            // 加载封面和卡片内容
            if (corpusDetail.getType() == CorpusDetailBean.PAGE_HOT_TERRIER_TYPE) {
                binding.contentDescText.setVisibility(View.GONE);
                binding.cornerImage.setVisibility(View.GONE);
                binding.feelingItem.setVisibility(View.VISIBLE);
                // ReactFeelingItemView takes every touch, so an ACTION_UP anywhere on the
                // component opens the detail page.
                binding.feelingItem.setTouchListener(this::openCreationDetail);
                Bundle extras = new Bundle();
                // The whole work is passed to the component as JSON under "detail".
                extras.putString("detail", GsonUtils.toJson(corpusDetail));
                // A root view that has already started only gets new properties, so a recycled
                // holder reuses its running component instead of starting another.
                if (binding.feelingItem.isStarted()) {
                    binding.feelingItem.setAppProperties(extras);
                } else {
                    binding.feelingItem.startRnComponent("FeelingHotTerrier", extras);
                }
            } else {
                // The component is hidden but stays mounted; only release unmounts it.
                binding.feelingItem.setVisibility(View.GONE);
                binding.contentDescText.setVisibility(View.VISIBLE);
                // Only the first picture is used as the cover; with no pictures, the image is
                // hidden.
                if (!CollectionUtils.isEmpty(corpusDetail.getPics())) {
                    binding.cornerImage.setVisibility(View.VISIBLE);
                    CorpusDetailPicBean picBean = corpusDetail.getPics().get(0);
                    loadCover(picBean);
                } else {
                    binding.cornerImage.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadCover(CorpusDetailPicBean picBean) {
        // With an empty URL nothing changes, and the image keeps its earlier size and picture.
        if (!TextUtils.isEmpty(picBean.getUrl())) {
            // 图片是否过长
            int maxHeight = ScreenUtil.getScreenHeight(context) -
                    DensityUtil.dp2px(context, 280);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cornerImage
                    .getLayoutParams();
            // Example: a 2340px screen at density 3 caps the height at 2340 - 840 = 1500px. A
            // picture declared 1800 tall is cropped to 1500, and one at 900 or with an unparseable
            // height wraps and fits.
            if (StringUtils.parseInt(picBean.getHeight(), 0) >= maxHeight) {
                layoutParams.height = maxHeight;
                binding.cornerImage.setLayoutParams(layoutParams);
                binding.cornerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.cornerImage.setLayoutParams(layoutParams);
                binding.cornerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            RequestManager glideRequest = Glide.with(context);
            glideRequest.load(picBean.getUrl())
                    .into(binding.cornerImage);
        }
    }

    private void openAuthorPage() {
        // Both name and avatar taps land here and pass the author id as "uid".
        if (corpusDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", corpusDetail.getAuthorId());
            RouteRequest request = new RouteRequest.RouteRequestBuilder()
                    .setUrl("/page/MyTab")
                    .putExtras(bundle)
                    .build();
            VBRouterManager.getInstance().navigate(request);
        }
    }

    /**
     * 页面跳转
     */
    private void openCreationDetail() {
        if (corpusDetail == null) {
            return;
        }
        RouteRequest request = new RouteRequest.RouteRequestBuilder()
                .setUrl("/detail/creation")
                .build();
        Bundle bundle = new Bundle();
        bundle.putInt("ctype", corpusDetail.getType());
        // The whole list goes along with workPosition, not just this one work; putSerializable
        // requires FeelingContentBean to be Serializable.
        bundle.putSerializable("workList", contentBean);
        bundle.putString("from", "feeling");
        bundle.putInt("workPosition", position);
        request.extras = bundle;
        VBRouterManager.getInstance().navigate(request);
    }

    private void initLottie() {
        // Images used by the animation are looked up under the "lottie" assets folder. The
        // composition loads asynchronously and is applied when the listener fires.
        binding.loadingAnimation.setImageAssetsFolder("lottie");
        LottieCompositionFactory.fromAsset(getContext(), "lottie/like.json").addListener(this::setLottieComposition);
    }

    private void setLottieComposition(LottieComposition composition) {
        binding.loadingAnimation.setComposition(composition);
    }

    public boolean isLoggedIn() {
        // The login service is looked up through RAFT on every call, in both helpers.
        return RAFT.get(ILoginService.class).isLoggedIn();
    }

    public void requestLogin(final int scene, final boolean createAccount, LoginCallback callback) {
        RAFT.get(ILoginService.class).authenticate(scene, "3", createAccount, callback);
    }

    /**
     * 点赞
     */
    private void toggleFav(View v) {
        // A second tap while a request is pending is dropped.
        if (this.liking) {
            return;
        }
        liking = true;
        boolean isSelectedBeforeRequest = v.isSelected();
        // The button flips at once, before the server answers, and onError flips it back.
        v.setSelected(!isSelectedBeforeRequest);
        if (viewModel != null) {
            // The action argument is 1 when the work was liked before the tap and 0 when it was
            // not.
            viewModel.requestWorkAction(corpusDetail.getId(), isSelectedBeforeRequest ? 1 : 0, corpusDetail.getWorkId(),
                    new ResponseConsumer<Object>(context) {
                        @Override
                        public void onError(int statusCode) {
                            super.onError(statusCode);
                            v.setSelected(isSelectedBeforeRequest);
                            handleFavError(statusCode);
                            liking = false;
                        }

                        @Override
                        public void onSuccess(Object jsonModel) {
                            super.onSuccess(jsonModel);
                            // Any running animation is stopped first; an unlike jumps to frame 0
                            // and a like plays the animation.
                            binding.loadingAnimation.cancelAnimation();
                            if (isSelectedBeforeRequest) {
                                binding.loadingAnimation.setProgress(0);
                            } else {
                                binding.loadingAnimation.playAnimation();
                            }
                            // Only a successful request changes the bean's like flag and count, so
                            // a failure leaves the data unchanged.
                            updateFavState(isSelectedBeforeRequest, corpusDetail);
                            liking = false;
                        }
                    });
        }
    }

    private void handleFavError(int statusCode) {
        // Status 12005 opens the dialog with the card-delete tip; every other status shows the
        // network error toast.
        if (statusCode == 12005) {
            showDeleteDialog();
        } else {
            ToastBuilder.makeText(
                    binding.cardView,
                    AppContext.getContext().getString(com.evrovan.rn.page.AppResources.StringIds.network_error_txt),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void updateFavState(boolean originIsFav, CorpusDetailBean detail) {
        // 更新view
        detail.setFav(originIsFav ? 0 : 1);
        long favsCount = detail.getFavsCount();
        detail.setFavsCount(originIsFav ? favsCount - 1 : favsCount + 1);
        binding.loveNumText.setVisibility(detail.getFavsCount() == 0 ? GONE : VISIBLE);
        binding.loveNumText.setText(CountFormat.formatCount(detail.getFavsCount(), "W"));
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            // The positive button gets a null label and listener; the negative button closes the
            // dialog through dismissDialog.
            deleteDialog = DialogBuilder.create()
                    .setPositiveButton((String) null, (View.OnClickListener) null)
                    .setNegativeButton(context.getString(
                            com.evrovan.rn.page.AppResources.StringIds.know), this::dismissDialog)
                    .createMessageDialog(context, context.getString(
                            com.evrovan.rn.page.AppResources.StringIds.feeling_card_delete_tip));
        }
        deleteDialog.show();
    }

    private void dismissDialog(View view) {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    public void release() {
        // Unmounts the React component that bind may have started; it is called whether or not one
        // was started.
        binding.feelingItem.unmountReactApplication();
    }
}

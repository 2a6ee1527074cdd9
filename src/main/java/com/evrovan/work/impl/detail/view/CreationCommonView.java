/*
 * Comment, like and collect bar for a detail item. bindDetail writes the three formatted counts
 * and sets the like and collect Lottie views to their end or start frame from the item's flags.
 * Both animations are loaded from assets, started in the constructor, and each is attached to its
 * view once its composition is ready.
 */
package com.evrovan.work.impl.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.evrovan.page.ui.CountFormat;
import com.evrovan.work.AppResources;
import com.evrovan.work.api.bean.CorpusDetailBean;
import com.evrovan.work.databinding.CreationDetailCommentBinding;

public class CreationCommonView extends ConstraintLayout {

    private CreationDetailCommentBinding binding;

    public CreationCommonView(Context context) {
        this(context, null);
    }

    public CreationCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreationCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), AppResources.layout.creation_detail_comment,
                        this, true);
        // Both loads use the binding, so they can only run after inflation.
        loadLikeAnimation();
        loadCollectAnimation();
    }

    public void bindDetail(CorpusDetailBean bean) {
        binding.commentCountText.setText(CountFormat.formatCount(bean.getCommentsCount(), "W"));
        binding.favCountText.setText(CountFormat.formatCount(bean.getFavsCount(), "W"));
        binding.collectCountText.setText(CountFormat.formatCount(bean.getCollectCount(), "W"));
        // Progress 1 is the animation's last frame and 0 its first, so the icon shows the liked or
        // unliked state at once without playing. The selected state mirrors the same flag.
        binding.favAnimView.setProgress(bean.isFav() ? 1 : 0);
        binding.favAnimView.setSelected(bean.isFav());
        binding.collectAnimView.setProgress(bean.isCollect() ? 1 : 0);
        binding.collectAnimView.setSelected(bean.isCollect());
    }

    private void loadLikeAnimation() {
        // The folder is set before the composition arrives, so any images the animation references
        // are read from the lottie folder of the app's assets.
        binding.favAnimView.setImageAssetsFolder("lottie");
        // The load does not block the constructor; the listener receives the parsed composition
        // when it is done.
        LottieCompositionFactory.fromAsset(getContext(), "lottie/like.json")
                .addListener(this::setLikeComposition);
    }


    private void setLikeComposition(LottieComposition composition) {
        binding.favAnimView.setComposition(composition);
    }

    private void loadCollectAnimation() {
        binding.collectAnimView.setImageAssetsFolder("lottie");
        LottieCompositionFactory.fromAsset(getContext(), "lottie/collect.json")
                .addListener(this::setCollectComposition);
    }


    private void setCollectComposition(LottieComposition composition) {
        binding.collectAnimView.setComposition(composition);
    }

    public CreationDetailCommentBinding getBinding() {
        return binding;
    }

}

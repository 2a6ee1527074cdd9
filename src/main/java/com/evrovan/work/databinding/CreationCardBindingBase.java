/*
 * Holds every view of the card as a public final field, assigned once in the constructor after
 * ViewDataBinding is initialised, so callers reach each child directly. The constructor takes
 * twelve views in a fixed order that the subclass matches by casting its mapped slots: the
 * Barrier, the indicator, four ImageViews, the pager, the RecyclerView, three TextViews and the
 * MarqueeTextView.
 */
package com.evrovan.work.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.MarqueeTextView;
import com.evrovan.page.view.SlideViewPager;
import com.evrovan.page.view.indicator.StretchIndicatorView;

public abstract class CreationCardBindingBase extends ViewDataBinding {
  public final Barrier barrier;

  public final StretchIndicatorView indicator;

  public final ImageView copyCharacterIcon;

  public final ImageView makeSameIcon;

  public final ImageView musicIcon;

  public final ImageView hotterrierIcon;

  public final SlideViewPager previewPager;

  public final RecyclerView labelRecycler;

  public final TextView descText;

  public final TextView nameText;

  public final TextView timeText;

  public final MarqueeTextView musicNameText;

  /**
   * Each parameter is stored as given with no null check. A slot that mapBindings left empty
   * therefore leaves the matching field null.
   */
  protected CreationCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, StretchIndicatorView indicator, ImageView copyCharacterIcon,
      ImageView makeSameIcon, ImageView musicIcon, ImageView hotterrierIcon,
      SlideViewPager previewPager, RecyclerView labelRecycler, TextView descText, TextView nameText,
      TextView timeText, MarqueeTextView musicNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.indicator = indicator;
    this.copyCharacterIcon = copyCharacterIcon;
    this.makeSameIcon = makeSameIcon;
    this.musicIcon = musicIcon;
    this.hotterrierIcon = hotterrierIcon;
    this.previewPager = previewPager;
    this.labelRecycler = labelRecycler;
    this.descText = descText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.musicNameText = musicNameText;
  }
}

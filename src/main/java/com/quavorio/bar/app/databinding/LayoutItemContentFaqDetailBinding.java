/*
 * Binding base class for one FAQ detail row. It exposes the row's five views as typed fields and
 * holds two bindable variables: the ContentSettingItem shown in the row and the
 * FragSettingFAQDetail that handles clicks. The setters are abstract, so the subclass can flag the
 * changed variable and schedule a rebind. The getters just return the last value set, which may be
 * null. Static inflate and bind overloads create the binding for layout_item_content_faq_detail,
 * and those without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem;
import com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail;

public abstract class LayoutItemContentFaqDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Written only through setFaqItem in the subclass. It is read when views are rebound and when
   * the row is clicked.
   */
  @Bindable
  protected ContentSettingItem mFaqItem;

  /**
   * Read at click time rather than at bind time, so replacing it needs no view update.
   */
  @Bindable
  protected FragSettingFAQDetail mFragment;

  protected LayoutItemContentFaqDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bodyLayout, ImageView icMore, ImageView ivIcon,
      TextView tvTitle, RelativeLayout viewForeground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.icMore = icMore;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.viewForeground = viewForeground;
  }

  /**
   * Implementations must record the change in the dirty flags and request a rebind, otherwise the
   * title and icons keep showing the previous item.
   */
  public abstract void setFaqItem(@Nullable ContentSettingItem faqItem);

  @Nullable
  public ContentSettingItem getFaqItem() {
    return mFaqItem;
  }

  public abstract void setFragment(@Nullable FragSettingFAQDetail fragment);

  @Nullable
  public FragSettingFAQDetail getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned binding's root
   * is not yet in the hierarchy.
   */
  @NonNull
  public static LayoutItemContentFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemContentFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemContentFaqDetailBinding>inflateInternal(inflater, R.layout.layout_item_content_faq_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemContentFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemContentFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemContentFaqDetailBinding>inflateInternal(inflater, R.layout.layout_item_content_faq_detail, null, false, component);
  }

  public static LayoutItemContentFaqDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemContentFaqDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_item_content_faq_detail.
    return (LayoutItemContentFaqDetailBinding)bind(component, view, R.layout.layout_item_content_faq_detail);
  }
}

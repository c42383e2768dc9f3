/*
 * Shows a single circle post: avatar, name, relative time, circle name, text, then either a video
 * player or an image grid, and finally a row with likes, comments or the review status.
 * Construction inflates the layout, binds the fields and converts the single-image size to pixels.
 * Callers set the int tag and any layout mode first, because setModel reads tag on every call.
 * setModel then sets every part again, which lets a reused view drop the previous post's state.
 * When the view is detached, the player is released and, unless it is floating, reset.
 */
package love.wintrue.com.agr.widget.circle;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUIRadiusImageView2;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.Date;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.Constant;
import love.wintrue.com.agr.ui.circle.adapter.NineImageAdapter;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.widget.ExpandableTextView;
import love.wintrue.com.agr.widget.NiceGridView;

public class TrendItemView extends ConstraintLayout {

  ViewGroup trendRootView;
  QMUIRadiusImageView2 farmerAvatarImage;
  TextView farmerNameText;
  TextView trendTimeText;
  TextView trendCircleNameText;
  ExpandableTextView trendContentText;
  ViewGroup trendVideoContainer;
  SuperPlayerView videoView;
  NiceGridView trendMediaContainer;
  TextView trendLikesText;
  TextView trendCommentsText;
  TextView trendStatusText;
  View trendDivider;

  /**
   * The pixel size for 192dp, worked out once in init. It stays 0 until then.
   */
  private int singleImageSize = 0;
  /**
   * Read in setModel for video posts. A value of 1 leaves the video container as it is, 2 hides
   * it, and any other value shows it.
   */
  private int tag = 0;

  public TrendItemView(Context context) {
    this(context, null);
  }

  public TrendItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TrendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.widget_circle_trend_item, this);
    ButterKnife.bind(this);
    singleImageSize = QMUIDisplayHelper.dp2px(getContext(), 192);
  }

  public void hideCircleName() {
    trendCircleNameText.setVisibility(GONE);
  }

  public void hideCommentLikes() {
    trendStatusText.setVisibility(GONE);
    trendCommentsText.setVisibility(GONE);
    trendLikesText.setVisibility(GONE);
  }

  /**
   * Uses INVISIBLE, so the views keep their space. The status text and the video container are not
   * changed here.
   */
  public void hideAll() {
    farmerAvatarImage.setVisibility(INVISIBLE);
    farmerNameText.setVisibility(INVISIBLE);
    trendTimeText.setVisibility(INVISIBLE);
    trendCircleNameText.setVisibility(INVISIBLE);
    trendContentText.setVisibility(INVISIBLE);
    trendMediaContainer.setVisibility(INVISIBLE);
    trendLikesText.setVisibility(INVISIBLE);
    trendCommentsText.setVisibility(INVISIBLE);
    trendDivider.setVisibility(INVISIBLE);
  }

  public void visibleAll() {
    farmerAvatarImage.setVisibility(VISIBLE);
    farmerNameText.setVisibility(VISIBLE);
    trendTimeText.setVisibility(VISIBLE);
    trendCircleNameText.setVisibility(VISIBLE);
    trendContentText.setVisibility(VISIBLE);
    trendMediaContainer.setVisibility(VISIBLE);
    trendLikesText.setVisibility(VISIBLE);
    trendCommentsText.setVisibility(VISIBLE);
    trendDivider.setVisibility(VISIBLE);
  }

  public void setIsMyCommentPage() {
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) farmerAvatarImage.getLayoutParams();
    // The change only applies when the layout gives the avatar a top margin. With a margin of 0
    // nothing happens, and calling it again sets the same values.
    if (layoutParams.topMargin != 0) {
      trendRootView.setBackgroundColor(Color.TRANSPARENT);
      int spacing = QMUIDisplayHelper.dp2px(getContext(), 10);
      trendRootView.setPadding(spacing, 0, spacing, spacing);
      layoutParams.topMargin = spacing;
      farmerAvatarImage.setLayoutParams(layoutParams);
    }
  }

  public void setOnSuperPlayerView(SuperPlayerView.OnSuperPlayerViewCallback onSuperPlayerViewCallback) {
    videoView.setPlayerViewCallback(onSuperPlayerViewCallback);
  }

  /**
   * This is an int overload of View.setTag(Object). An int argument selects it, so it sets the
   * field and leaves the View's own tag unchanged.
   */
  public void setTag(int tag) {
    this.tag = tag;
  }

  public void setModel(CircleTrendBean.CircleTrendContentBean bean) {
    // With a null state map, setModel shows the full text and hides the divider. The position -1
    // is never read.
    setModel(bean, null, -1);
  }

  /**
   * expandedState holds the content text's expand state per position. Position 0 hides the divider. bean
   * must not be null.
   */
  public void setModel(CircleTrendBean.CircleTrendContentBean bean, SparseBooleanArray expandedState, int position) {
    ImageUtils.load(farmerAvatarImage, bean.getFarmerAvatarUrl(),
        R.drawable.icon_farmer_avatar_placeholder);
    farmerNameText.setText(bean.getFarmerName());
    // The created date is treated as epoch milliseconds by Date(long).
    trendTimeText.setText(DateUtil.friendlyDateStr(new Date(bean.getCreatedDate())));
    // Wraps the circle name in hashes. For example, "Rice" shows as "#Rice#".
    trendCircleNameText.setText(String.format("#%s#", bean.getCircleName()));
    if (expandedState == null) {
      // A limit of Integer.MAX_VALUE means the text never collapses.
      trendContentText.setMaxCollapsedLines(Integer.MAX_VALUE);
      trendContentText.setText(bean.getTrendText());
      trendDivider.setVisibility(GONE);
    } else {
      trendContentText.setText(bean.getTrendText(), expandedState, position);
      trendDivider.setVisibility(position == 0 ? GONE : VISIBLE);
    }
    // A non-empty media URL means the post is shown as video, even if it also has image URLs.
    if (!TextUtils.isEmpty(bean.getMediaUrl())) {
      // Worked trace: tag 2 hides the container, tag 0 shows it, and tag 1 skips both branches.
      if (tag != 1) {
        if (tag == 2) {
          trendVideoContainer.setVisibility(GONE);
        } else {
          trendVideoContainer.setVisibility(VISIBLE);
        }
      }
      // The grid is hidden so that a reused view does not keep images from an earlier image post.
      trendMediaContainer.setVisibility(GONE);
      {
        //加入参数
        SuperPlayerModel model = new SuperPlayerModel();
        model.coverPictureUrl = bean.getMediaCoverUrl();
        model.isEnableCache = true;
        // The emptiness check is made on getMediaUrl, but the player is given getMediaUrlAlurl.
        model.url = bean.getMediaUrlAlurl();
        // The model goes to the player on every video setModel, whatever the tag.
        videoView.playWithModelNeedLicence(model);
      }
    } else {
      List<String> trendImageList = bean.getTrendPicUrlList();
      if (trendImageList != null && !trendImageList.isEmpty()) {
        // Both containers are set here so that a view last used for a video post drops its player
        // area.
        trendVideoContainer.setVisibility(GONE);
        trendMediaContainer.setVisibility(VISIBLE);
        // Sizes the single-image case as a square of singleImageSize.
        trendMediaContainer.setSingleImageSize(singleImageSize, singleImageSize);
        // A new adapter is built on each call, so the grid always shows the current list.
        trendMediaContainer.setAdapter(new NineImageAdapter(getContext(), trendImageList));
      } else {
        // With no video and no images, both media areas are hidden.
        trendVideoContainer.setVisibility(GONE);
        trendMediaContainer.setVisibility(GONE);
      }
    }
    // status 0: pending review, 2: rejected
    if (bean.getTrendStatus() == Constant.REVIEW_STATUS_PENDING) {
      trendLikesText.setVisibility(GONE);
      trendCommentsText.setVisibility(GONE);
      trendStatusText.setVisibility(VISIBLE);
      trendStatusText.setText(R.string.trend_status_pending);
      trendStatusText
          .setTextColor(ContextCompat.getColor(getContext(), R.color.green_400));
    } else if (bean.getTrendStatus() == Constant.REVIEW_STATUS_NOT_PASS) {
      trendLikesText.setVisibility(GONE);
      trendCommentsText.setVisibility(GONE);
      trendStatusText.setVisibility(VISIBLE);
      trendStatusText.setText(R.string.trend_status_failed);
      trendStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_100));
    } else {
      trendLikesText.setVisibility(VISIBLE);
      trendCommentsText.setVisibility(VISIBLE);
      trendStatusText.setVisibility(GONE);
      trendLikesText.setSelected(bean.isLiked());
      // A count of 0 or less shows the label string instead. For example, 0 likes shows the
      // common_like text, and 12 shows "12".
      trendLikesText.setText(
          bean.getLikes() <= 0 ? getContext().getString(R.string.common_like) : bean.getLikes() + "");
      trendCommentsText.setText(
          bean.getComments() <= 0 ? getContext().getString(R.string.common_comment) : bean.getComments() + "");
    }
  }

  public void setOnImageClickListener(NiceGridView.OnImageClickListener onImageClickListener) {
    // The listener is set on the grid, not the adapter, so it stays in place when setModel
    // replaces the adapter.
    trendMediaContainer.setOnImageClickListener(onImageClickListener);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    videoView.release();
    // release runs in every mode, but resetPlayer is skipped while the player is in FLOAT mode.
    if (videoView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
      videoView.resetPlayer();
    }
  }
}

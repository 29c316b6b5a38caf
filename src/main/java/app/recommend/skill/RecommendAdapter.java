/*
 * Binds RecommendItem rows of a RecyclerView: avatar, name, sex and age, level, verification
 * badge, location, online or live status, and either a voice-intro strip or a list of skills. Rows
 * with a voice intro work with the VoicePlayer singleton. The intro url is stored as the tag of
 * the countdown view, and a row bound while its url is playing restarts the countdown timer with a
 * listener for that row. Taps on the voice strip and on the whole row go to listener objects that
 * receive the holder and the item.
 */
package app.recommend.skill;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import app.coroutine.context.CommonParams;
import app.login.LoginManager;
import app.state.SessionState;
import app.config.ServerUrls;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import e.k.a.GlideRequest;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> {

    public List<Object> items;

  public RecommendAdapter(List<Object> list) {
    items = list;
  }

  /**
   * The view type is the layout resource id itself, so it goes straight to inflation; only the
   * recommend-item layout yields a holder, and any other type gives null.
   */
  @Override public RecommendViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    final View view = StringBuildHelper.inflateView(parent, viewType, parent, false);
    switch (viewType) {
      case R.layout.new_like_recommend_item_layout:
        return new RecommendViewHolder(view, this);
      }
    return null;
    }

    @Override
    public int getItemViewType(final int position) {
    // Only RecommendItem entries map to the item layout, while onBindViewHolder casts every entry
    // to RecommendItem.
    final Object item = items.get(position);
      if (item instanceof RecommendItem) {
      return R.layout.new_like_recommend_item_layout;
      }
    return super.getItemViewType(position);
    }

    @Override
  public void onBindViewHolder(RecommendViewHolder holder, final int position) {
    RecommendItem recommendItem = (RecommendItem) items.get(position);
    String url = recommendItem.getAppface_webp();
    // Glide is only started for a non-empty url; a row with no url is cleared to the default avatar.
    if (url != null && url.length() > 0) {
      RequestBuilder request = ToastUtil.glideWith(holder.context).asDrawable();
      request.load(url);
      ((GlideRequest) ((GlideRequest) request).error(R.drawable.default_newlike_icon)
          .placeholder(R.drawable.default_newlike_icon)
          .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
          .transform(new RoundedCorners(16), true)).into(holder.avatar);
    } else {
      // Clearing cancels any Glide load still pending for this recycled ImageView, so that load
      // cannot later replace the default icon set next.
      ToastUtil.glideWith(holder.context).clear(holder.avatar);
      holder.avatar.setImageResource(R.drawable.default_newlike_icon);
    }
    holder.nickname.setText(recommendItem.getNickname());
    CommonParams.setSexAge(holder.sexAge, recommendItem.getSex(), recommendItem.getAge(), holder.context);
    // The level badge is shown only when the current session is a woman's; otherwise it is removed
    // from layout.
    if (SessionState.getInstance().isWoman()) {
      holder.level.setVisibility(View.VISIBLE);
      CommonParams.setLevel(holder.level, 1, recommendItem.getLevel(), holder.context);
    } else {
      holder.level.setVisibility(View.GONE);
    }
    // There are two badge views, and the app flavour decides which one may appear; each branch
    // hides the other, so a recycled row never shows both.
    if (LoginManager.getInstance().isAnyChatApp()) {
      holder.verifyIcon.setVisibility(View.GONE);
      if (recommendItem.getIsVerfy() == 1) {
        holder.anyChatVerifyIcon.setVisibility(View.VISIBLE);
      } else {
        holder.anyChatVerifyIcon.setVisibility(View.GONE);
      }
    } else {
      holder.anyChatVerifyIcon.setVisibility(View.GONE);
      if (recommendItem.getIsVerfy() == 1) {
        holder.verifyIcon.setVisibility(View.VISIBLE);
      } else {
        holder.verifyIcon.setVisibility(View.GONE);
      }
    }
    String location = recommendItem.getLocation();
    // Without a trade name the location is shown alone; otherwise the location, a " · " separator
    // and the trade name are joined.
    if (recommendItem.getTrade() == null || recommendItem.getTrade().getName() == null) {
      holder.location.setText(location);
    } else {
      holder.location.setText(StringBuildHelper.newBuilderConcatStrings(location, " · ").append(recommendItem.getTrade().getName()).toString());
    }
    // For isLive 0 the status comes from the seconds since last activity; any other value shows
    // 直播中 (live).
    if (recommendItem.getIsLive() == 0) {
      String lastActive = CommonParams.formatBeforeSecond(recommendItem.getBeforeSecond());
      // A formatted string of 5 or more characters loses its last 2 characters, so 6 characters
      // keep the first 4; a shorter string is replaced by 在线 (online). Colours are set only
      // outside the any-chat app.
      if (lastActive.length() >= 5) {
        holder.onlineStatus.setText(lastActive.substring(0, lastActive.length() - 2));
        if (!LoginManager.getInstance().isAnyChatApp()) {
          StringBuildHelper.setTextColorFromResource(holder.context, R.color.gray_99, holder.onlineStatus);
        }
      } else {
        holder.onlineStatus.setText("在线");
        if (!LoginManager.getInstance().isAnyChatApp()) {
          StringBuildHelper.setTextColorFromResource(holder.context, R.color.color_07da66, holder.onlineStatus);
        }
      }
    } else {
      holder.onlineStatus.setText("直播中");
      if (!LoginManager.getInstance().isAnyChatApp()) {
        StringBuildHelper.setTextColorFromResource(holder.context, R.color.color_ff5676, holder.onlineStatus);
      }
    }
    // The tag is reset on every bind so a recycled row stops carrying its previous item's url;
    // VoicePlayer ticks update only a row whose tag equals the playing url.
    holder.voiceTime.setTag("");
    // A voice intro needs a non-empty url and a positive duration, and it takes priority over
    // skills; no branch leaves both strips visible.
    if (recommendItem.getVoiceintro() != null && !TextUtils.isEmpty(recommendItem.getVoiceintro().getUrl()) && recommendItem.getVoiceintro().getDuration() > 0) {
      if (holder.skillLayout.getVisibility() != View.GONE) holder.skillLayout.setVisibility(View.GONE);
      holder.voiceTime.setTag(recommendItem.getVoiceintro().getUrl());
      holder.voiceLayout.setVisibility(View.VISIBLE);
      if (VoicePlayer.getInstance().isPlayingUrl(recommendItem.getVoiceintro().getUrl())) {
        RecommendVoiceListener listener = new RecommendVoiceListener(holder, recommendItem);
        VoicePlayer player = VoicePlayer.getInstance();
        // The remaining time is the duration minus the player's stored position, or the full
        // duration when there is no MediaPlayer; a duration of 30000 with position 12000 gives
        // formatTime(18000).
        holder.voiceTime.setText(TimeUtil.formatTime(recommendItem.getVoiceintro().getDuration() - (player.mediaPlayer != null ? player.position : 0L)));
        // Resume the countdown for the voice intro that is already playing
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
          // startTimer only builds a new timer bound to this row's listener and cancels the old
          // one, so start() must follow for the ticks to resume.
          player.startTimer(player.position, listener);
          player.timer.start();
        }
      } else {
        holder.voiceTime.setText(TimeUtil.formatTime(recommendItem.getVoiceintro().getDuration()));
      }
      holder.voiceLayout.setOnClickListener(new VoicePlayClickListener(holder, recommendItem, position));
    } else if (recommendItem.getSkills() != null && recommendItem.getSkills().size() > 0) {
      if (holder.voiceLayout.getVisibility() != View.GONE) holder.voiceLayout.setVisibility(View.GONE);
      if (holder.skillLayout.getVisibility() != View.VISIBLE) holder.skillLayout.setVisibility(View.VISIBLE);
      // Each fixed skill view shows the skill at its index and the surplus views are hidden; with
      // 2 skills and 3 views the third is hidden, and skills beyond the view count are dropped. In
      // the any-chat app every skill after the first is prefixed with " · ".
      for (int i = 0; i < holder.skillViews.length; i++) {
        if (i < recommendItem.getSkills().size()) {
          if (LoginManager.getInstance().isAnyChatApp()) {
            if (i > 0) holder.skillViews[i].setText(StringBuildHelper.newBuilderWithString(" · ").append(recommendItem.getSkills().get(i).getName()).toString());
            else {
              holder.skillViews[i].setText(recommendItem.getSkills().get(i).getName());
            }
          } else {
                holder.skillViews[i].setText(recommendItem.getSkills().get(i).getName());
          }
          if (holder.skillViews[i].getVisibility() != View.VISIBLE) holder.skillViews[i].setVisibility(View.VISIBLE);
        } else {
          if (holder.skillViews[i].getVisibility() != View.GONE) {
            holder.skillViews[i].setVisibility(View.GONE);
          }
        }
      }
    } else {
      if (holder.skillLayout.getVisibility() != View.GONE) holder.skillLayout.setVisibility(View.GONE);
      if (holder.voiceLayout.getVisibility() != View.GONE) holder.voiceLayout.setVisibility(View.GONE);
    }
    if (recommendItem.getHonor() != null && recommendItem.getHonor().getTag() != null) {
      // The honor image url is built from the tag's hid, and only the top-left corner is rounded,
      // by 5 dp.
      holder.honorTag.setVisibility(View.VISIBLE);
      ((GlideRequest) ToastUtil.glideWith(holder.context).load(ServerUrls.getHonorImageUrl("tag_v2", recommendItem.getHonor().getTag().getHid())).transform(new RoundedCornersTransformation(ScreenUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.TOP_LEFT), true)).into(holder.honorTag);
    } else {
      holder.honorTag.setVisibility(View.GONE);
    }
    // New layout params on each bind set the row to full parent width and content height.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    holder.itemView.setLayoutParams(params);
    // The row listener gets the holder and item bound now, replacing the listener from any earlier
    // bind.
    holder.itemView.setOnClickListener(new RecommendItemClickListener(holder, recommendItem));
    }

    @Override public int getItemCount() {
    return items.size();
    }
}

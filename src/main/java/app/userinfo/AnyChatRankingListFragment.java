/*
 * Shows a tabbed ranking screen of nine leaderboard pages, whose order depends on whether the
 * session is a man's; each page is fetched from the /rank/getrank endpoint the first time it is
 * visited. onActivityCreated wires up views found on the host CCMRankingListActivity, builds one
 * scroll page per tab name and picks a start page from the intent. After that,
 * RankPageChangeListener writes currentIndex as the user swipes. refreshCurrentPage maps
 * currentIndex to a type and a day type and calls loadRanking, which either sends a request or
 * rebinds the cached top entry. A successful response puts its first entry in the header card and
 * the rest in that page's list, and it marks the index in loadedTypes so later visits skip the
 * network.
 */
package app.userinfo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMRankingListActivity;
import com.melvania.velrerex.my.view.CustomSlidingTablayout;
import com.melvania.velrerex.my.view.WrapContentListView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.dating.card.LazyLoadFragment;
import app.adapter.RankingPagerAdapter;
import app.live.adapter.CouponRankingAdapter;
import app.state.SessionState;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import e.k.a.GlideRequest;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AnyChatRankingListFragment extends LazyLoadFragment implements View.OnClickListener {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Replaced on each successful load; it holds the list minus its first entry for the page that
    * was just loaded.
    */
   public CouponRankingAdapter adapter;
   public AppBarLayout appBarLayout;
   public RelativeLayout bottomBar;
   public CCMRankingListActivity activity;
   /**
    * Avatar slots and their containers for the hourly page header, filled by loadHourRanking; they
    * are set only when a page named 小时女神 is built, which happens in both name orders.
    */
   public ImageView[] hourTopImages = new ImageView[3];
   public View hourTopLayout;
   public View[] hourTopRankViews = new View[3];
   /**
    * Kept so that the opposite app bar state can cancel a running slide before starting its own.
    */
   public AnimatorSet hideAnimator;
   public TextView chatButton;
   /**
    * Top entry of each loaded page, keyed by page index, so a revisit rebinds the header card
    * without a request.
    */
   public HashMap<Integer, CouponHttpResponse.CouponClass> cachedClasses = new HashMap<>();
   /**
    * Selected page index; written by RankPageChangeListener and by the start-page code, and read
    * by refreshCurrentPage and by the response handler.
    */
   public int currentIndex;
   public View[] emptyViews;
   public LayoutInflater inflater;
   public SimpleDraweeView liveAnimView;
   public TextView myRankText;
   public ImageView myAvatar;
   public TextView myStarCount;
   /**
    * Result of the last loadedTypes lookup in loadRanking; it carries over between calls.
    */
   public boolean loaded = false;
   /**
    * Page indices whose request returned a non-empty list; empty responses are not added, so those
    * pages are requested again on every visit.
    */
   public HashSet<Integer> loadedTypes = new HashSet<>();
   public CustomSlidingTablayout tabLayout;
   public CustomSlidingTablayout tabLayoutSecond;
   /**
    * Tab titles, one per page; this initial order matches the man's order in refreshCurrentPage.
    */
   public String[] rankTypeNames = new String[]{"小时女神", "今日女神", "新晋女神", "本周女神", "本月女神", "新晋富豪", "今日富豪", "本周富豪", "本月富豪"};
   /**
    * Sized from the initial nine-entry names array; onActivityCreated sets nine names in the order
    * of the current session state.
    */
   public WrapContentListView[] rankLists = new WrapContentListView[this.rankTypeNames.length];
   /**
    * Page index that was current when the last ranking request went out; a response is applied
    * only while currentIndex still equals it.
    */
   public int requestedIndex = 0;
   public NestedScrollView[] scrollViews = new NestedScrollView[this.rankTypeNames.length];
   public View topRightView;
   public ImageView topRightImage;
   public AnimatorSet showAnimator;
   /**
    * Wrapped around my_value in myStarCount; refreshCurrentPage sets it before loadRanking, so the
    * response handler reads the label of the page that asked.
    */
   public String scoreSuffix = "";
   public String scorePrefix = "";
   public ImageView userAvatar;
   public TextView userLevelText;
   public TextView userNameText;
   public ViewPager viewPager;

   public AnyChatRankingListFragment() {
      // One empty-state view per page, sized like the other per-page arrays.
      this.emptyViews = new View[this.rankTypeNames.length];
   }

   /**
    * Fills the collapsing header with one ranking entry: a circle-cropped avatar with a
    * placeholder, the name and the level. The level text is hidden when getIsmystery() is 1, but
    * CommonParams.setLevel still runs. An entry whose getIsLive() is 0 shows the chat button; any
    * other value shows the animated live badge instead. Both click listeners are rebuilt on each
    * call with this entry, so taps act on the entry bound last.
    */
   public final void bindUserCard(CouponHttpResponse.CouponClass couponClass) {
      ((GlideRequest) ToastUtil.glideWith(this).load(couponClass.getAppface()).placeholder(R.drawable.default_newblogface).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new CircleCrop(), true)).into(this.userAvatar);
      this.userNameText.setText(couponClass.getNickname());
      if (couponClass.getIsmystery() == 1) {
         this.userLevelText.setVisibility(View.GONE);
      } else {
         this.userLevelText.setVisibility(View.VISIBLE);
      }

      CommonParams.setLevel(this.userLevelText, couponClass.getSex(), couponClass.getLevel(), this.getContext());
      if (couponClass.getIsLive() == 0) {
         this.chatButton.setVisibility(View.VISIBLE);
         this.liveAnimView.setVisibility(View.GONE);
      } else {
         this.chatButton.setVisibility(View.GONE);
         this.liveAnimView.setVisibility(View.VISIBLE);
         // Plays the animated live badge from the bundled resource
         PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
         controllerBuilder.setAutoPlayAnimations(true);
         AbstractDraweeControllerBuilder uriBuilder = controllerBuilder.setUri(Uri.parse(StringBuildHelper.newBuilderWithString("res://").append(this.activity.getPackageName()).append("/").append(R.drawable.webp_live_anim).toString()));
         uriBuilder.setOldController(this.liveAnimView.getController());
         AbstractDraweeController controller = uriBuilder.build();
         this.liveAnimView.setController(controller);
      }

      this.chatButton.setOnClickListener(new CouponChatClickListener(this, couponClass));
      this.liveAnimView.setOnClickListener(new ChatRoomInfoClickListener(this, couponClass));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates only the container; the header, tabs and pager are looked up on the host activity
      // in onActivityCreated.
      return inflater.inflate(R.layout.fragment_rankinglist2, container, false);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The host must be a CCMRankingListActivity, since any other host fails this cast; the
      // loading and dialog calls in loadRanking go through this reference.
      this.activity = (CCMRankingListActivity)this.getActivity();
      ((TextView)this.activity.findViewById(R.id.top_title)).setText("排行榜");
      this.topRightView = this.activity.findViewById(R.id.top_right);
      this.topRightImage = (ImageView)this.activity.findViewById(R.id.top_right_img);
      this.topRightImage.setImageDrawable(this.getResources().getDrawable(R.drawable.rank_top_help));
      this.topRightView.setVisibility(View.VISIBLE);
      this.topRightView.setOnClickListener(this);
      this.activity.findViewById(R.id.top_back).setOnClickListener(this);
      this.userAvatar = (ImageView)this.activity.findViewById(R.id.topHeadImg);
      this.userNameText = (TextView)this.activity.findViewById(R.id.topNameTv);
      this.userLevelText = (TextView)this.activity.findViewById(R.id.user_levle);
      this.chatButton = (TextView)this.activity.findViewById(R.id.chatTv);
      this.liveAnimView = (SimpleDraweeView)this.activity.findViewById(R.id.animation_iv);
      this.myAvatar = (ImageView)this.activity.findViewById(R.id.myuserimg);
      this.myStarCount = (TextView)this.activity.findViewById(R.id.myuserstarnumber);
      this.myRankText = (TextView)this.activity.findViewById(R.id.myuserstar);
      this.appBarLayout = (AppBarLayout)this.activity.findViewById(R.id.app_bar);
      this.viewPager = (ViewPager)this.activity.findViewById(R.id.merchant_view_pager);
      this.bottomBar = (RelativeLayout)this.activity.findViewById(R.id.mycouponbottom);
      this.tabLayout = (CustomSlidingTablayout)this.activity.findViewById(R.id.tablayout);
      this.tabLayoutSecond = (CustomSlidingTablayout)this.activity.findViewById(R.id.tablayout1);
      // Slides the bottom bar in when the header expands and out when it collapses
      this.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
         @Override
         public void onStateChanged(AppBarLayout layout, State state) {
            // Expanded: hides the second tab strip, cancels a running hide and slides the bar back
            // to translationY 0 over 500 ms. The slide starts from the bar's current offset, so an
            // interrupted hide reverses smoothly.
            if (state == State.EXPANDED) {
               AnyChatRankingListFragment.this.tabLayoutSecond.setVisibility(View.INVISIBLE);
               if (AnyChatRankingListFragment.this.hideAnimator != null && AnyChatRankingListFragment.this.hideAnimator.isRunning()) {
                  AnyChatRankingListFragment.this.hideAnimator.cancel();
               }

               if (AnyChatRankingListFragment.this.hideAnimator == null || !AnyChatRankingListFragment.this.hideAnimator.isRunning()) {
                  AnyChatRankingListFragment.this.showAnimator = new AnimatorSet();
                  ArrayList<Animator> animators = new ArrayList<>();
                  if (AnyChatRankingListFragment.this.bottomBar != null) {
                     animators.add(ObjectAnimator.ofFloat(AnyChatRankingListFragment.this.bottomBar, "translationY", new float[]{AnyChatRankingListFragment.this.bottomBar.getTranslationY(), 0}));
                  }

                  AnyChatRankingListFragment.this.showAnimator.setDuration(500L);
                  AnyChatRankingListFragment.this.showAnimator.playTogether(animators);
                  AnyChatRankingListFragment.this.showAnimator.start();
               }
            } else if (state == State.COLLAPSED) {
               // Collapsed: cancels a running show and slides the bar down by its height plus 15
               // dp over 300 ms. For example, a 120-pixel bar on a screen where 15 dp is 45 pixels
               // ends at translationY 165, fully out of view. The second strip then appears so the
               // tabs stay reachable.
               if (AnyChatRankingListFragment.this.showAnimator != null && AnyChatRankingListFragment.this.showAnimator.isRunning()) {
                  AnyChatRankingListFragment.this.showAnimator.cancel();
               }

               if (AnyChatRankingListFragment.this.showAnimator == null || !AnyChatRankingListFragment.this.showAnimator.isRunning()) {
                  AnyChatRankingListFragment.this.hideAnimator = new AnimatorSet();
                  ArrayList<Animator> animators = new ArrayList<>();
                  if (AnyChatRankingListFragment.this.bottomBar != null) {
                     ObjectAnimator animator = ObjectAnimator.ofFloat(AnyChatRankingListFragment.this.bottomBar, "translationY", new float[]{AnyChatRankingListFragment.this.bottomBar.getTranslationY(), (float)AnyChatRankingListFragment.this.bottomBar.getHeight() + (float)ScreenUtil.dip2px(15.0F)});
                     animators.add(animator);
                  }

                  AnyChatRankingListFragment.this.hideAnimator.setDuration(300L);
                  AnyChatRankingListFragment.this.hideAnimator.playTogether(animators);
                  AnyChatRankingListFragment.this.hideAnimator.start();
               }

               AnyChatRankingListFragment.this.tabLayoutSecond.setVisibility(View.VISIBLE);
            } else {
               // Intermediate states keep the second strip hidden and leave the bar wherever it
               // is.
               AnyChatRankingListFragment.this.tabLayoutSecond.setVisibility(View.INVISIBLE);
            }

         }
      });
      this.inflater = LayoutInflater.from(this.activity);
      // The names follow the page order of refreshCurrentPage in each session state.
      if (SessionState.getInstance().isMan()) {
         this.rankTypeNames = new String[]{"小时女神", "今日女神", "新晋女神", "本周女神", "本月女神", "新晋富豪", "今日富豪", "本周富豪", "本月富豪"};
      } else {
         this.rankTypeNames = new String[]{"新晋富豪", "今日富豪", "本周富豪", "本月富豪", "小时女神", "今日女神", "新晋女神", "本周女神", "本月女神"};
      }

      ArrayList<View> pages = new ArrayList<>();

      for(int index = 0; index < this.rankTypeNames.length; ++index) {
         // Each page is inflated without a parent, and the pager adapter attaches it; every page
         // gets its own list and empty view, indexed the same as the tabs.
         this.scrollViews[index] = (NestedScrollView)this.inflater.inflate(R.layout.newranking_layout, (ViewGroup)null);
         this.rankLists[index] = (WrapContentListView)this.scrollViews[index].findViewById(R.id.ranking_list);
         this.emptyViews[index] = this.scrollViews[index].findViewById(R.id.ranking_empty);
         // Only the hourly page carries the top-three header, whose views loadHourRanking fills;
         // tapping the header goes to RankClickListener.
         if (this.rankTypeNames[index].equals("小时女神")) {
            this.hourTopLayout = this.scrollViews[index].findViewById(R.id.rank_hour_top_layout);
            this.hourTopLayout.setVisibility(View.VISIBLE);
            this.hourTopRankViews[0] = this.hourTopLayout.findViewById(R.id.rank_hour_top_rank1);
            this.hourTopRankViews[1] = this.hourTopLayout.findViewById(R.id.rank_hour_top_rank2);
            this.hourTopRankViews[2] = this.hourTopLayout.findViewById(R.id.rank_hour_top_rank3);
            this.hourTopImages[0] = (ImageView)this.hourTopLayout.findViewById(R.id.rank_hour_top_img1);
            this.hourTopImages[1] = (ImageView)this.hourTopLayout.findViewById(R.id.rank_hour_top_img2);
            this.hourTopImages[2] = (ImageView)this.hourTopLayout.findViewById(R.id.rank_hour_top_img3);
            this.hourTopLayout.setOnClickListener(new RankClickListener(this));
         }

         pages.add(this.scrollViews[index]);
      }

      this.viewPager.setAdapter(new RankingPagerAdapter(pages));
      this.viewPager.setOnPageChangeListener(new RankPageChangeListener(this));
      // Loads page 0, since currentIndex is still at its initial 0 here.
      this.refreshCurrentPage();
      // Both strips follow the same pager; only their visibility differs with the header state.
      this.tabLayout.setViewPager(this.viewPager, this.rankTypeNames);
      this.tabLayoutSecond.setViewPager(this.viewPager, this.rankTypeNames);
      Intent intent = this.activity.getIntent();
      // A missing, empty or unrecognised page extra opens page 0.
      int startIndex = 0;
      if (intent != null) {
         String page = intent.getStringExtra("page");
         if (!TextUtils.isEmpty(page)) {
            // Each value opens the page that loads its list; the man's hourly page is index 0.
            if (page.equals("rank_cost_day")) {
               // For example, rank_cost_day for a man selects index 6, which refreshCurrentPage
               // maps to cost/day; in the other order the same list sits at index 1.
               if (SessionState.getInstance().isMan()) {
                  startIndex = 6;
               } else {
                  startIndex = 1;
               }
            } else if (page.equals("rank_rcost_day")) {
               if (SessionState.getInstance().isMan()) {
                  startIndex = 1;
               } else {
                  startIndex = 5;
               }
            } else if (page.equals("rank_rcost_hour") && !SessionState.getInstance().isMan()) {
               startIndex = 4;
            }
         }
      }

      // A nonzero index fires onPageSelected, which writes currentIndex through
      // RankPageChangeListener.
      this.viewPager.setCurrentItem(startIndex);
      // Page 0 fires no page change, so load it directly
      if (startIndex == 0) {
         this.currentIndex = startIndex;
         this.refreshCurrentPage();
      }

   }

   @Override
   public void onClick(View view) {
      // Back closes the host. The help icon opens a web page with the ranking rules, passing the
      // address under hall_master_data and the title under title.
      switch(view.getId()) {
      case R.id.top_back:
         this.activity.finish();
         break;
      case R.id.top_right:
         Intent intent = new Intent(this.activity, CCMBannerWebViewActivity.class);
         intent.putExtra("hall_master_data", "http://news.site.example/?p=917");
         intent.putExtra("title", "排行榜排序规则");
         this.startActivity(intent);
      }

   }

   @Override
   public void initImmersionBar() {
      // The status and navigation bars take the title colour, with dark status-bar text.
      ImmersionBar.with(this).statusBarColor(R.color.main_title_bg).navigationBarColor(R.color.main_title_bg).keyboardEnable(false).statusBarDarkFont(true, 0.2F).init();
   }

   // The page order depends on the session state
   public final void refreshCurrentPage() {
      // The score label is set before loadRanking because the response handler reads it when the
      // data arrives. The hourly page also fetches the previous hour's top three. An index outside
      // 0 to 8 sets nothing and loads nothing.
      if (SessionState.getInstance().isMan()) {
         int index = this.currentIndex;
         if (index == 0) {
            this.scorePrefix = "小时魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "hour");
            this.loadHourRanking();
         } else if (index == 1) {
            this.scorePrefix = "今日魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "day");
         } else if (index == 2) {
            this.scorePrefix = "今日魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "rookie");
         } else if (index == 3) {
            this.scorePrefix = "本周魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "week");
         } else if (index == 4) {
            this.scorePrefix = "本月魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "month");
         } else if (index == 5) {
            this.scorePrefix = "今日贡献  ";
            this.scoreSuffix = "";
            this.loadRanking("cost", "rookie");
         } else if (index == 6) {
            this.scorePrefix = "今日贡献  ";
            this.scoreSuffix = "";
            this.loadRanking("cost", "day");
         } else if (index == 7) {
            this.scorePrefix = "本周贡献  ";
            this.scoreSuffix = "";
            this.loadRanking("cost", "week");
         } else if (index == 8) {
            this.scorePrefix = "本月贡献  ";
            this.scoreSuffix = "";
            this.loadRanking("cost", "month");
         }
      } else {
         // These are the same nine requests with the cost group moved to the front: index i here
         // equals index (i + 5) % 9 in the man's order. For example, 4 maps to 0 (rcost/hour) and
         // 1 maps to 6 (cost/day).
         int index = this.currentIndex;
         if (index == 0) {
            this.scorePrefix = "今日贡献  ";
            this.scoreSuffix = "";
            this.loadRanking("cost", "rookie");
         } else if (index == 1) {
            this.scorePrefix = "今日贡献  ";
            this.scoreSuffix = "";
            this.loadRanking("cost", "day");
         } else if (index == 2) {
            this.scorePrefix = "本周贡献  ";
            this.scoreSuffix = "";
            this.loadRanking("cost", "week");
         } else if (index == 3) {
            this.scorePrefix = "本月贡献  ";
            this.scoreSuffix = "";
            this.loadRanking("cost", "month");
         } else if (index == 4) {
            this.scorePrefix = "小时魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "hour");
            this.loadHourRanking();
         } else if (index == 5) {
            this.scorePrefix = "今日魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "day");
         } else if (index == 6) {
            this.scorePrefix = "今日魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "rookie");
         } else if (index == 7) {
            this.scorePrefix = "本周魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "week");
         } else if (index == 8) {
            this.scorePrefix = "本月魅力  ";
            this.scoreSuffix = "";
            this.loadRanking("rcost", "month");
         }
      }
   }

   public void loadRanking(String type, String dayType) {
      // A hit on currentIndex sets loaded and stops the scan, and each miss before it clears the
      // flag. An empty set leaves the previous value in place.
      Iterator<Integer> iterator = this.loadedTypes.iterator();

      while(iterator.hasNext()) {
         Integer loadedIndex = iterator.next();
         if (this.currentIndex == loadedIndex) {
            this.loaded = true;
            break;
         }

         this.loaded = false;
      }

      // Not loaded: records which page asked, shows the loading indicator and posts the common
      // parameters with type and daytype. Loaded: rebinds the cached top entry, or does nothing if
      // none was cached.
      if (!this.loaded) {
         this.requestedIndex = this.currentIndex;
         this.activity.loading();
         HashMap<String, String> params = CommonParams.getCommonParams();
         params.put("type", type);
         params.put("daytype", dayType);
         DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/rank/getrank"), new RequestParams(params), new LegacyJsonResponseHandler(CouponHttpResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
               AnyChatRankingListFragment.this.activity.dismissProgerssDialog();
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
               CouponHttpResponse couponResponse = (CouponHttpResponse)response;
               CouponHttpResponse.Coupon data = couponResponse.getData();
               // A result other than 1 changes no views; the dialog is still dismissed below.
               if (response.getResult() == 1) {
                  int index = AnyChatRankingListFragment.this.currentIndex;
                  // Ignore the response if the user has already switched to another page
                  if (index >= 0 && index < AnyChatRankingListFragment.this.rankTypeNames.length && AnyChatRankingListFragment.this.requestedIndex == index) {
                     // For a non-empty list, the first entry is removed for the header card and
                     // cached, the rest fill the page list, and the index is marked as loaded. For
                     // example, ten entries give one header entry and nine list rows.
                     if (data != null && data.getRank() != null && data.getRank().size() > 0) {
                        AnyChatRankingListFragment.this.bottomBar.setVisibility(View.VISIBLE);
                        List<CouponHttpResponse.CouponClass> rank = data.getRank();
                        CouponHttpResponse.CouponClass first = rank.remove(0);
                        AnyChatRankingListFragment.this.cachedClasses.put(index, first);
                        AnyChatRankingListFragment.this.bindUserCard(first);
                        AnyChatRankingListFragment.this.myStarCount.setText(AnyChatRankingListFragment.this.scorePrefix + data.getMy_value() + AnyChatRankingListFragment.this.scoreSuffix);
                        CommonParams.loadImage(AnyChatRankingListFragment.this.getAppContext(), data.getMy_appface(), R.drawable.default_newblogfaceico, AnyChatRankingListFragment.this.myAvatar);
                        // A my_rank of 12 renders as 排 12 位 with the number in the accent colour;
                        // 0 or below shows 未上榜.
                        if (data.getMy_rank() > 0) {
                           AnyChatRankingListFragment.this.myRankText.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("排 <font color='#ff5676'>").append(data.getMy_rank()).append("</font> 位").toString()));
                        } else {
                           AnyChatRankingListFragment.this.myRankText.setText("未上榜");
                        }

                        // currentIndex equals index here because of the requestedIndex check
                        // above.
                        AnyChatRankingListFragment.this.emptyViews[AnyChatRankingListFragment.this.currentIndex].setVisibility(View.GONE);
                        AnyChatRankingListFragment.this.loadedTypes.add(AnyChatRankingListFragment.this.currentIndex);
                        AnyChatRankingListFragment.this.adapter = new CouponRankingAdapter(rank, AnyChatRankingListFragment.this.activity, data.getShow_score(), index);
                        AnyChatRankingListFragment.this.rankLists[index].setAdapter(AnyChatRankingListFragment.this.adapter);
                     } else {
                        // An empty or missing list hides the bottom bar and shows the empty view;
                        // the index is not marked, so a later visit asks again.
                        AnyChatRankingListFragment.this.bottomBar.setVisibility(View.GONE);
                        AnyChatRankingListFragment.this.emptyViews[AnyChatRankingListFragment.this.currentIndex].setVisibility(View.VISIBLE);
                     }
                  }
               }

               // Runs for every successful callback, including stale responses and results other
               // than 1.
               AnyChatRankingListFragment.this.activity.dismissProgerssDialog();
            }
         });
         (new Handler()).postDelayed(new DismissDialogTask(this), 5000L);
      } else if (this.cachedClasses.get(this.currentIndex) != null) {
         this.bindUserCard(this.cachedClasses.get(this.currentIndex));
      }

   }

   // Loads the previous hour's ranking to show the top three avatars
   public void loadHourRanking() {
      // Unlike loadRanking, this sends only these keys plus last, without the common parameters.
      // It marks nothing in loadedTypes, so the top three are fetched again on every hourly-page
      // refresh.
      HashMap params = StringBuildHelper.newMapWithTwoEntries("type", "rcost", "daytype", "hour");
      params.put("last", "1");
      DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/rank/getrank"), new RequestParams(params), new LegacyJsonResponseHandler(CouponHttpResponse.class) {
         @Override
         public void onFailure(Throwable throwable) {
            // On failure, all three slots stay hidden.
            AnyChatRankingListFragment.this.hourTopRankViews[0].setVisibility(View.GONE);
            AnyChatRankingListFragment.this.hourTopRankViews[1].setVisibility(View.GONE);
            AnyChatRankingListFragment.this.hourTopRankViews[2].setVisibility(View.GONE);
         }

         @Override
         public void onSuccess(HttpBaseResponse response) {
            // All three slots are hidden before refilling, so a shorter list leaves no stale
            // avatars.
            AnyChatRankingListFragment.this.hourTopRankViews[0].setVisibility(View.GONE);
            AnyChatRankingListFragment.this.hourTopRankViews[1].setVisibility(View.GONE);
            AnyChatRankingListFragment.this.hourTopRankViews[2].setVisibility(View.GONE);
            if (response.getResult() == 1) {
               CouponHttpResponse.Coupon data = ((CouponHttpResponse)response).getData();
               if (data != null && data.getRank() != null && data.getRank().size() > 0) {
                  List<CouponHttpResponse.CouponClass> rank = data.getRank();
                  int size = rank.size();

                  for(int index = 0; index < size; ++index) {
                     // A slot is shown only for an entry with an avatar URL. For example, five
                     // entries fill slots 0 to 2 and the return after index 2 ends the loop, while
                     // two entries leave slot 2 hidden.
                     if (rank.get(index).getAppface() != null) {
                        AnyChatRankingListFragment.this.hourTopRankViews[index].setVisibility(View.VISIBLE);
                        CommonParams.loadImage(AnyChatRankingListFragment.this.getAppContext(), rank.get(index).getAppface(), R.drawable.default_newblogfaceico, AnyChatRankingListFragment.this.hourTopImages[index]);
                     }

                     if (index == AnyChatRankingListFragment.this.hourTopRankViews.length - 1) {
                        return;
                     }
                  }
               }
            }
         }
      });
      (new Handler()).postDelayed(new DismissProgressTask(this), 5000L);
   }
}

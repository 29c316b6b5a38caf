/*
 * Feeds a RecyclerView with a mixed list of feed items: empty placeholders, a like-summary row,
 * comment rows, and posts with one image or video or with several images. getItemViewType maps
 * each item's class and post type to a code, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it and attaches click listeners that keep a reference to this adapter and
 * the item. The items list is shared with the caller, and addComment changes a post in place and
 * then refreshes its row. Activities are started through a weak reference to the host activity.
 */
package app.fensaria;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.avchat.AVChatHelper;
import app.config.ServerUrls;
import app.core.async.Analytics;
import app.core.async.LinkSpan;
import app.core.async.PhoneDialListener;
import app.coroutine.context.CommonParams;
import app.gift.dialog.GiftDialog;
import app.state.SessionState;
import app.support.Logger;
import app.fensaria.holder.CommentViewHolder;
import app.fensaria.holder.GridImageViewHolder;
import app.fensaria.holder.ImageClickListener;
import app.fensaria.holder.LoveViewHolder;
import app.fensaria.holder.MultiImageViewHolder;
import app.fensaria.holder.NineImageViewHolder;
import app.fensaria.holder.PlaceholderViewHolder;
import app.fensaria.holder.SingleImageViewHolder;
import app.fensaria.holder.FensaRiaViewHolder;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;

import com.commonLib.ContextApplication;
import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.fensaria.FensaRiaComment;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.bean.fensaria.FensaRiaEmpty;
import com.melvania.velrerex.bean.fensaria.FensaRiaImg;
import com.melvania.velrerex.bean.fensaria.FensaRiaLove;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaListActivity;
import com.melvania.velrerex.biz.sweetcircle.view.ExpandTextView;
import com.melvania.velrerex.biz.sweetcircle.view.MultiImageView;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FensaRiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Passed on to the image holders and the cell click listeners, so image taps reach the caller.
    */
   public ImagesSelectListener mediaController;
   /**
    * A weak reference, so the adapter does not keep the host activity alive. Navigation and string
    * lookups in this file go through get().
    */
   public WeakReference<Activity> activityRef;
   /**
    * The constructor stores the caller's list itself, so changes made on either side show here
    * after a notify call.
    */
   public List<FensaRiaItem> items;
   public GiftDialog dataSource;
   public FensaRiaAdapter(Activity activity, List<FensaRiaItem> items, ImagesSelectListener mediaController) {
      super();
      this.activityRef = new WeakReference<>(activity);
      this.items = items;
      this.mediaController = mediaController;
   }

   /**
    * Records an analytics event with the uid as text, then opens the user profile screen with the
    * touid and webappface extras.
    */
   public final void openUserInfo(int uid, String appFace) {
      Intent intent = new Intent(activityRef.get(), CCMUserInfoActivity.class);
      Analytics analytics = Analytics.getInstance();
      StringBuilder uidText = new StringBuilder();
      uidText.append("");
      uidText.append(uid);
      analytics.onEvent("me", "sweet_circle", uidText.toString());
      intent.putExtra("touid", uid);
      intent.putExtra("webappface", appFace);
      activityRef.get().startActivity(intent);
   }

   /**
    * Appends a comment by the signed-in user to the post at position and redraws that row. The
    * item there must be a FensaRiaDynamic. A wrong type or position throws inside the try, the
    * exception is swallowed, and the list is left as it was.
    */
   public void addComment(int position, String content) {
      try {
         FensaRiaDynamic dynamic = (FensaRiaDynamic)this.items.get(position);
         FensaRiaComment comment = new FensaRiaComment();
         comment.setType("comment");
         StringBuilder uidText = new StringBuilder();
         uidText.append("");
         uidText.append(SessionState.getInstance().uid);
         comment.setUid(uidText.toString());
         comment.setUname(SessionState.getInstance().nickname);
         comment.setContent(content);
         List<FensaRiaComment> comments = dynamic.getComments();
         // A post with no comments gets a new list, stored back on the post so later binds see it.
         if (comments == null) {
            comments = new ArrayList<>();
            dynamic.setComments(comments);
         }
         comments.add(comment);
         // Rebinds only this row, and that rebind refreshes the nested comment list from the post.
         this.notifyItemChanged(position);
      } catch (Exception e) {
         Objects.requireNonNull(Logger.instance);
      }
   }

   @Override
   public int getItemCount() {
      List<FensaRiaItem> items = this.items;
      // A null list counts as empty instead of failing.
      return items == null ? 0 : items.size();
   }

   @Override
   public int getItemViewType(int position) {
      FensaRiaItem item = this.items.get(position);
      if (item instanceof FensaRiaEmpty) {
         return 0;
      } else if (item instanceof FensaRiaLove) {
         return 1;
      } else {
         if (item instanceof FensaRiaDynamic) {
            FensaRiaDynamic dynamic = (FensaRiaDynamic)item;
            // A post with a null or other type falls through to code 0 and is drawn as a
            // placeholder.
            if (dynamic.getType() != null) {
               if (dynamic.getType().equals("pic")) {
                  return dynamic.getImgs() != null && dynamic.getImgs().size() == 1 ? 2 : 3;
               }
               if (dynamic.getType().equals("video")) {
                  return 2;
               }
            }
         }

         return 0;
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      int itemViewType = this.getItemViewType(position);
      if (itemViewType == 0) {
         // Placeholder rows only get a shared listener that does nothing.
         holder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
      } else if (itemViewType == 1) {

         LoveViewHolder loveHolder = (LoveViewHolder)holder;
         FensaRiaLove love = (FensaRiaLove)this.items.get(position);
         CommonParams.loadImage(ContextApplication.appContext, love.getAppface(), R.drawable.default_newblogfaceico, loveHolder.photo);
         // The count is followed by fixed text, so a count of 5 becomes "5条点赞信息".
         loveHolder.content.setText(love.getNum() + "条点赞信息");
         loveHolder.itemView.setOnClickListener(new LoveListClickListener(this));
      } else if (itemViewType == 4) {
         CommentViewHolder commentHolder = (CommentViewHolder)holder;
         FensaRiaComment comment = (FensaRiaComment)this.items.get(position);
         String display = "";
         int color = 0;
         // A gift comment becomes a message such as "送你“Rose”X2" for giftname Rose and giftnum 2,
         // shown with an animated gift image. Any other comment shows its plain content and hides
         // the image.
         if (comment.getType() != null && comment.getType().equals("gift")) {
            StringBuilder message = new StringBuilder();
            message.append("送你“");
            message.append(comment.getGiftname());
            message.append("”X");
            message.append(comment.getGiftnum());
            display = message.toString();
            color = -52109;
            commentHolder.image.setVisibility(View.VISIBLE);
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder pipelineBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            pipelineBuilder.setAutoPlayAnimations(true);
            // The gift id string must parse as an integer, or Integer.valueOf throws here.
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = pipelineBuilder.setUri(ServerUrls.getGiftUrl(Integer.valueOf(comment.getGiftid())));
            // Handing over the old controller lets the image view reuse it when a recycled row is
            // bound again.
            controllerBuilder.setOldController(commentHolder.image.getController());
            com.facebook.drawee.controller.AbstractDraweeController controller = controllerBuilder.build();
            commentHolder.image.setController(controller);
         } else {
            display = comment.getContent();
            color = -6710887;
            commentHolder.image.setVisibility(View.GONE);
         }

         // The row text is the commenter's name with a colon and two spaces, then the body. Both
         // pieces are clickable through linkClickListener.
         SimplifySpanBuild replyBuilder = new SimplifySpanBuild();
         SpecialTextUnit name = new SpecialTextUnit(comment.getUname()+":  ", -13421773);
         name.specialClickableUnit = new SpecialClickableUnit(commentHolder.content, this.linkClickListener, false);
         replyBuilder.append(name);
         SpecialTextUnit replyBody = new SpecialTextUnit(display, color);
         replyBody.specialClickableUnit = new SpecialClickableUnit(commentHolder.content, this.linkClickListener, false);
         replyBuilder.append(replyBody);

         // These tags carry the commenter's uid and name to linkClickListener, which reads them
         // back from the tapped TextView.
         commentHolder.content.setTag(R.id.room_msg_tag_uid, comment.getUid());
         commentHolder.content.setTag(R.id.room_msg_tag_nickname, comment.getUname());
         commentHolder.content.setText(replyBuilder.build());
      } else {
         FensaRiaViewHolder dynamicHolder = (FensaRiaViewHolder)holder;
         FensaRiaDynamic dynamic = (FensaRiaDynamic)this.items.get(position);
         // Post rows start with the avatar and the name, and a null name is shown as empty text.
         CommonParams.loadImage(ContextApplication.appContext, dynamic.getAppface(), R.drawable.default_newblogfaceico, dynamicHolder.photo);
         String name = dynamic.getUname();
         if (name == null) {
            name = "";
         }

         dynamicHolder.name.setText(name);
         // The level badge appears only when isBoy() is true. Rows are recycled, so the GONE
         // branch is needed to clear an earlier badge, and the same holds for the other if/else
         // visibility pairs below.
         if (dynamic.isBoy()) {
            dynamicHolder.level.setVisibility(View.VISIBLE);
            CommonParams.setLevel(dynamicHolder.level, 1, dynamic.getLevel(), ContextApplication.appContext);
         } else {
            dynamicHolder.level.setVisibility(View.GONE);
         }
         // The recommend mark is shown only when tjflg is 1.
         if (dynamic.getTjflg() == 1) {
            dynamicHolder.recommend.setVisibility(View.VISIBLE);
         } else {
            dynamicHolder.recommend.setVisibility(View.GONE);
         }

         String uid = dynamic.getUid();
         // A null uid becomes empty text before the own-post comparison.
         if (uid == null) {
            uid = "";
         }

         dynamicHolder.status.setVisibility(View.VISIBLE);
         // When builderEqualsString matches the signed-in user's uid to this post's uid, the row
         // is drawn as the user's own post: no follow button, shared blocking listeners on gift
         // and message, and the read count. Otherwise the row shows the author's live or online
         // status, the follow button and the like state.
         if (StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", uid)) {
            View.OnClickListener listener = new AvatarClickListener(this, dynamic);
            dynamicHolder.photo.setOnClickListener(listener);
            dynamicHolder.name.setOnClickListener(listener);
            // A visible value of 1 labels the post as seen only by its author and hides the read
            // count. Any other value shows the count, for example "12阅读".
            if (dynamic.getVisible() == 1) {
               dynamicHolder.status.setVisibility(View.VISIBLE);
               dynamicHolder.status.setBackgroundResource(R.drawable.shape_rect_corners_8_48333333);
               dynamicHolder.status.setText("仅自己可见");
               dynamicHolder.viewNum.setVisibility(View.GONE);
            } else {
               dynamicHolder.status.setVisibility(View.GONE);
               dynamicHolder.viewNum.setVisibility(View.VISIBLE);
               StringBuilder num = new StringBuilder();
               num.append(dynamic.getViewnum());
               num.append("阅读");
               dynamicHolder.viewNum.setText(num.toString());
            }

            // INVISIBLE rather than GONE keeps the like count's space when the count is zero.
            if (dynamic.getZannum() == 0) {
               dynamicHolder.loveNum.setVisibility(View.INVISIBLE);
            } else {
               dynamicHolder.loveNum.setVisibility(View.VISIBLE);
               dynamicHolder.loveNum.setText(String.valueOf(dynamic.getZannum()));
            }

            dynamicHolder.follow.setVisibility(View.GONE);
            dynamicHolder.viewNum.setVisibility(View.VISIBLE);
            dynamicHolder.loveIcon.setImageResource(R.drawable.sweet_circle_icon_love);
            dynamicHolder.loveIcon.setOnClickListener(LikeListClickListener.INSTANCE);
            dynamicHolder.gift.setOnClickListener(SelfGiftClickBlocker.INSTANCE);
            dynamicHolder.msg.setOnClickListener(SelfCommentClickBlocker.INSTANCE);
         } else {
            View.OnClickListener listener = new AvatarClickListener(this, dynamic);
            dynamicHolder.photo.setOnClickListener(listener);
            dynamicHolder.name.setOnClickListener(listener);
            dynamicHolder.status.setVisibility(View.VISIBLE);
            // Live status wins over online, so a post with both flags set shows only the live
            // label.
            if (dynamic.getLiveflg() == 1) {
               dynamicHolder.status.setBackgroundResource(R.drawable.shape_rect_corners_8_ff346f);
               dynamicHolder.status.setText("直播中");
            } else if (dynamic.getOnlineflg() == 1) {
               dynamicHolder.status.setBackgroundResource(R.drawable.shape_rect_corners_8_31dda2);
               dynamicHolder.status.setText("在线");
            } else {
               dynamicHolder.status.setVisibility(View.GONE);
            }

            // A noticeflg of 1 hides the follow button. Otherwise a FollowClickListener bound to
            // this post is attached.
            if (dynamic.getNoticeflg() == 1) {
               dynamicHolder.follow.setVisibility(View.GONE);
            } else {
               dynamicHolder.follow.setVisibility(View.VISIBLE);
               dynamicHolder.follow.setOnClickListener(new FollowClickListener(this, dynamic));
            }

            dynamicHolder.loveNum.setVisibility(View.INVISIBLE);
            dynamicHolder.viewNum.setVisibility(View.GONE);
            // A zanflg of 1 shows the liked heart with an unlike handler. Any other value shows
            // the plain heart with a LikeClickListener, which also gets the holder so it can
            // animate the icon.
            if (dynamic.getZanflg() == 1) {
               dynamicHolder.loveIcon.setImageResource(R.drawable.sweet_circle_icon_love_click);
               dynamicHolder.loveIcon.setOnClickListener(new UnzanClickListener(this, dynamic, position));
            } else {
               dynamicHolder.loveIcon.setImageResource(R.drawable.sweet_circle_icon_love);
               dynamicHolder.loveIcon.setOnClickListener(new LikeClickListener(this, dynamic, dynamicHolder, position));
            }

            // The gift and message buttons each capture the author's uid, the position and the
            // post for their handlers.
            dynamicHolder.gift.setOnClickListener(new CommentReplyClickListener(this, uid, position, dynamic));
            dynamicHolder.msg.setOnClickListener(new CommentClickListener(this, uid, position, dynamic));
         }

         // The name variable is reused for the time text, and a null time shows as empty.
         if (dynamic.getTime() != null) {
            name = dynamic.getTime();
         } else {
            name = "";
         }

         dynamicHolder.time.setText(name);
         String content = dynamic.getContent();
         // Text is set only when there is content; the visibility line below hides the view
         // otherwise.
         if (!TextUtils.isEmpty(content)) {
            // The expand state is read from the post on every bind, and DynamicExpandListener
            // receives that same post.
            dynamicHolder.content.setExpand(dynamic.isExpand());
            dynamicHolder.content.setExpandStatusListener(new DynamicExpandListener(dynamic));
            final ExpandTextView contentView = dynamicHolder.content;
            SpannableStringBuilder contentText;
            if (!TextUtils.isEmpty(content)) {
               // The spannable is built from content, so offsets matched in content are the same
               // offsets in contentText.
               contentText = new SpannableStringBuilder(content);

               try {
                  // Make web links and mobile phone numbers in the text clickable.
                  Pattern urlPattern = Pattern.compile("(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*");
                  // Each URL match gets a LinkSpan covering exactly its start-to-end range.
                  Matcher urlMatcher = urlPattern.matcher(content);

                  String match;
                  while(urlMatcher.find()) {
                     match = urlMatcher.group();
                     if (!TextUtils.isEmpty(match)) {
                        LinkSpan linkSpan = new LinkSpan(match);
                        contentText.setSpan(linkSpan, urlMatcher.start(), urlMatcher.end(), 33);
                     }
                  }

                  // The phone pattern matches 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then
                  // nine more digits. It also matches such a run inside a longer digit string.
                  Pattern phonePattern = Pattern.compile("[1][34578][0-9]{9}");
                  Matcher phoneMatcher = phonePattern.matcher(content);

                  while(phoneMatcher.find()) {
                     match = phoneMatcher.group();
                     if (!TextUtils.isEmpty(match)) {
                        PhoneDialListener phoneSpan = new PhoneDialListener(match);
                        contentText.setSpan(phoneSpan, phoneMatcher.start(), phoneMatcher.end(), 33);
                     }
                  }
               } catch (Exception e) {
                  // A failure here is only printed. Spans added before it stay, and the text is
                  // still set below.
                  e.printStackTrace();
               }
            } else {
               contentText = new SpannableStringBuilder();
            }

            contentView.setText(contentText);
         }

         dynamicHolder.content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
         dynamicHolder.option.setOnClickListener(new DynamicMoreClickListener(this, dynamic, position));
         // Media is chosen from the holder's viewType: 2 means one image or a video, and 3 covers
         // the multi-image holder types.
         switch(dynamicHolder.viewType) {
         case 2:
            // A type-2 pic post has exactly one image by getItemViewType's rule, so get(0) is in
            // range. Any other type binds getVideo() instead.
            if (dynamicHolder instanceof SingleImageViewHolder && dynamic.getType() != null) {
               if (dynamic.getType().equals("pic")) {
                  ((SingleImageViewHolder)dynamicHolder).bindImage(dynamic.getImgs().get(0), false, this.mediaController);
               } else {
                  ((SingleImageViewHolder)dynamicHolder).bindImage(dynamic.getVideo(), true, this.mediaController);
               }
            }
            break;
         case 3:
            if (dynamicHolder instanceof MultiImageViewHolder) {
               List<FensaRiaImg> imgs = dynamic.getImgs();
               // A null or empty image list hides the image area.
               if (imgs != null && imgs.size() > 0) {
                  ((MultiImageViewHolder)dynamicHolder).multiImage.setVisibility(View.VISIBLE);
                  ((MultiImageViewHolder)dynamicHolder).multiImage.setList(imgs);
                  ((MultiImageViewHolder)dynamicHolder).multiImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                  });
               } else {
                  ((MultiImageViewHolder)dynamicHolder).multiImage.setVisibility(View.GONE);
               }
            } else if (dynamicHolder instanceof GridImageViewHolder) {
               List<FensaRiaImg> imgs = dynamic.getImgs();
               if (imgs != null && imgs.size() > 0) {
                  ((GridImageViewHolder)dynamicHolder).multiImageList.setVisibility(View.VISIBLE);
                  // A new ImageAdapter is created on each bind, and the post's image list is
                  // assigned to it directly.
                  ImageAdapter imageAdapter = new ImageAdapter(null);
                  imageAdapter.images = imgs;
                  ((GridImageViewHolder)dynamicHolder).multiImageList.setAdapter(imageAdapter);
               } else {
                  ((GridImageViewHolder)dynamicHolder).multiImageList.setVisibility(View.GONE);
               }
            } else if (dynamicHolder instanceof NineImageViewHolder) {
               List<FensaRiaImg> imgs = dynamic.getImgs();
               if (imgs != null && imgs.size() > 0) {
                  NineImageViewHolder nineHolder = (NineImageViewHolder)dynamicHolder;
                  ImagesSelectListener imagesListener = this.mediaController;
                  LinearLayout[] lineLayouts = nineHolder.rows;

                  // All rows are hidden first on each bind, so a recycled holder keeps no rows
                  // from its last post. With a single image, nothing in the grid is shown.
                  for (LinearLayout layout : lineLayouts) {
                     layout.setVisibility(View.GONE);
                  }

                  if (imgs.size() > 1) {
                     // Three images per row: show a row and cell for each image, hide the rest.
                     for (int j = 0; j < nineHolder.images.length; j++) {
                        // Cells are laid out three per row, so cell j sits in row j / 3. With 5
                        // images, cells 0 to 4 fill rows 0 and 1, cell 5 becomes INVISIBLE to keep
                        // row 1's layout, and row 2 stays hidden.
                        int lineIndex = j / 3;
                        if (j >= imgs.size()) {
                           // Only a row's first cell (j % 3 == 0) may hide the row, because a row
                           // is empty only when its first cell is past the end of the list.
                           if (j % 3 == 0 && nineHolder.rows[lineIndex].getVisibility() == View.VISIBLE) {
                              nineHolder.rows[lineIndex].setVisibility(View.GONE);
                           }

                           if (nineHolder.images[j].getVisibility() == View.VISIBLE) {
                              nineHolder.images[j].setVisibility(View.INVISIBLE);
                           }
                        } else {
                           if (nineHolder.rows[lineIndex].getVisibility() == View.GONE) {
                              nineHolder.rows[lineIndex].setVisibility(View.VISIBLE);
                           }

                           if (nineHolder.images[j].getVisibility() == View.INVISIBLE) {
                              nineHolder.images[j].setVisibility(View.VISIBLE);
                           }

                           nineHolder.images[j].setId(imgs.get(j).getUrl().hashCode());
                           ((ToastUtil)null).with(ContextApplication.appContext).load(imgs.get(j).getUrl())
                                 .error(R.drawable.default_newblogface).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(nineHolder.images[j]);
                           // Each click listener holds the index j, so it knows which image in the
                           // list was tapped.
                           nineHolder.images[j].setOnClickListener(new ImageClickListener(nineHolder, imagesListener, imgs, j));
                        }
                     }
                  }
               }
            }
         }

         // The nested comment list is refreshed only when it already has an adapter. The owner uid
         // and list are replaced before notifyDataSetChanged.
         List<FensaRiaComment> commentList = dynamic.getComments();
         if (commentList != null && commentList.size() > 0) {
            dynamicHolder.commentLayout.setVisibility(View.VISIBLE);
            if (dynamicHolder.commentList != null && dynamicHolder.commentList.getAdapter() != null) {
               CommentAdapter commentAdapter = (CommentAdapter)dynamicHolder.commentList.getAdapter();
               commentAdapter.ownerUid = dynamic.getUid();
               commentAdapter.comments = commentList;
               commentAdapter.notifyDataSetChanged();
            }

            if (dynamicHolder.commentMore != null) {
               // The more-comments link appears only when commentsflg is 1. It opens the list
               // activity in detail mode for this post's dynamic_id.
               if (dynamic.getCommentsflg() == 1) {
                  dynamicHolder.commentMore.setVisibility(View.VISIBLE);
                  dynamicHolder.commentMore.setOnClickListener(new View.OnClickListener() {

                     @Override
                     public void onClick(View view) {
                        Intent intent = new Intent(activityRef.get(), CCMFensaRiaListActivity.class);
                        intent.putExtra("isDetail", true);
                        intent.putExtra("dynamic_id", dynamic.getDynamic_id());
                        activityRef.get().startActivity(intent);
                     }
                  });
               } else {
                  dynamicHolder.commentMore.setVisibility(View.GONE);
               }
            }
         } else {
            dynamicHolder.commentLayout.setVisibility(View.GONE);
         }
      }
   }



   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Object holder;
      if (viewType == 0) {
         holder = new PlaceholderViewHolder(StringBuildHelper.inflateView(parent, R.layout.sweet_circle_list_item_empty,parent,false));
      } else if (viewType == 1) {
         holder = new LoveViewHolder(StringBuildHelper.inflateView(parent, R.layout.sweet_circle_list_item_love,parent,false));
      } else if (viewType == 4) {
         holder = new CommentViewHolder(StringBuildHelper.inflateView(parent, R.layout.sweet_circle_comment_item,parent,false));
      } else {
         holder = StringBuildHelper.inflateView(parent, R.layout.sweet_circle_list_item,parent,false);
         if (viewType == 2) {
            holder = new SingleImageViewHolder ((View) holder, viewType);
         } else if (viewType == 3) {
            holder = new NineImageViewHolder((View) holder, viewType);
         } else {
            holder = new MultiImageViewHolder((View) holder, viewType);
         }
      }

      return (RecyclerView.ViewHolder) holder;
   }

   /**
    * Handles taps on the comment spans, using the uid and nickname tags set in onBindViewHolder.
    */
   public OnClickableSpanListener linkClickListener = new OnClickableSpanListener() {
      @Override
      public void e(TextView tv) {
      }

      @Override
      public void onClick(TextView tv, String mLink) {
         String uid = (String)tv.getTag(R.id.room_msg_tag_uid);//uid
         String nickname = (String)tv.getTag(R.id.room_msg_tag_nickname);//昵称
         // A tap whose link text contains the nickname opens that user's profile. The uid tag must
         // be numeric for Integer.valueOf.
         if (mLink.contains(nickname)) {
            Intent intent = new Intent(activityRef.get(), CCMUserInfoActivity.class);
            Analytics.getInstance().onEvent("me", "sweet_circle", uid);
            intent.putExtra("touid", Integer.valueOf(uid));
            activityRef.get().startActivity(intent);
            return;
         }

         // Any other tap calls AVChatHelper.postP2PMessage with the commenter's uid and nickname,
         // unless the commenter is the signed-in user.
         if (!StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", uid)) {
            AVChatHelper.postP2PMessage(activityRef.get(), "" + uid, null, nickname);
         }
      }

      @Override
      public void a(TextView tv) {
      }
   };
}

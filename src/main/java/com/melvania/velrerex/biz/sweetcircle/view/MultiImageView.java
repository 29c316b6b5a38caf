/*
 * Lays out a list of post images, either as one image sized to its aspect ratio or as a grid of
 * square cells, three to a row. On first use, setList computes the cell sizes from the screen
 * width. It then rebuilds the child views: a single image gets a box derived from its width and
 * height, and several images are split into rows, the last row holding the remainder. It also
 * writes a height into its own FrameLayout params to fit the content. onMeasure can store an exact
 * measured width and rebuild. Each image view loads its URL, with an error drawable.
 */
package com.melvania.velrerex.biz.sweetcircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.view.ColorFilterImageView;
import com.melvania.velrerex.bean.fensaria.FensaRiaImg;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.core.async.ScreenMetrics;
import lib.core.app.biz.sweetcircle.ItemClickAdapter;
import app.util.ToastUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MultiImageView extends LinearLayout {
    /**
     * Also the cap for a tall single image; setList sets it to 150dp times 16/9, for example at
     * density 2 that is 300 * 16 / 9 = 533 px.
     */
    public int maxImageHeight;//能允许的图片最大高度
    public int viewWidth = 0;//控件总宽度（像素）
    public int itemSize = 0; // 根据LinearLayout宽度动态计算的每个格子大小
    /**
     * The cell formula in setList subtracts exactly two gaps, which matches three columns.
     */
    public int itemSpacing = ScreenUtil.dip2px(5); // 格子的横向、竖向间距
    public int columnCount =  3; // 格子的横向个数
    public List<FensaRiaImg> imageList;

    public LayoutParams firstItemParams;
    public LayoutParams imageParams;
    public LayoutParams rowParams;

    public FrameLayout.LayoutParams frameParams;
    public LayoutParams wrapParams;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnItemClickListener itemClickListener;


    /**
     * 添加图片
     */
    public void setList(List<FensaRiaImg> imageList) throws IllegalArgumentException{
        if(imageList == null){
            throw new IllegalArgumentException("imageList is null...");
        }
        this.imageList = imageList;
        if(viewWidth==0) {
            viewWidth = (int) (ScreenMetrics.screenWidth - ScreenUtil.dip2px(80));
            // 根据LinearLayout宽度动态计算的每个格子大小
            itemSize = (viewWidth - itemSpacing * 2) / 3;
            maxImageHeight = ScreenUtil.dip2px(150) * 16 / 9;// 大于这个高度不能显示了

            // The view must sit in a FrameLayout with its params already set, for this cast and
            // the height writes below; the params object is captured once and reused.
            frameParams = (FrameLayout.LayoutParams)getLayoutParams();
            wrapParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            firstItemParams = new LayoutParams(itemSize, itemSize);
            imageParams = new LayoutParams(itemSize, itemSize);
            imageParams.setMargins(itemSpacing, 0, 0, 0);
            rowParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        setOrientation(VERTICAL);
        removeAllViews();

        if (viewWidth==0){
            //第一次viewWidth可能为0
            addView(new View(getContext()));
            return;
        }
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        // A single image is sized from its own ratio rather than a grid cell.
        if (imageList.size() == 1) {
            addView(createImageView(0, false));
        } else {
            int imageCount = imageList.size();
            // Ceiling division: 7 images over 3 columns give 2 + 1 = 3 rows.
            int rowCount = imageCount / columnCount + (imageCount % columnCount > 0 ? 1 : 0);

            // Height is the rows of cells plus the gaps between them: 3 rows of 293 px with 10 px
            // spacing give 879 + 20 = 899 px.
            frameParams.height = imageParams.height * rowCount + itemSpacing * (rowCount - 1);
            setLayoutParams(frameParams);

            for (int i = 0; i < rowCount; i++) {// 行
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);
                if (i != 0) {
                    rowLayout.setPadding(0, itemSpacing, 0, 0);
                }

                int columnCount = this.columnCount;
                if (i == rowCount - 1) {//最后一行
                    // The last row takes the remainder, or a full row when the count divides
                    // evenly: 7 images leave 1, 6 images leave 3.
                    columnCount = imageCount % this.columnCount == 0 ? this.columnCount : imageCount % this.columnCount;
                }
                addView(rowLayout);
                // Image index = row * columns + column, so row 2, column 0 is image 6.
                int rowOffset = i * this.columnCount;// 行偏移
                for (int j = 0; j < columnCount; j++) {// 列
                    rowLayout.addView(createImageView(rowOffset + j, true));
                }
            } // end for row
        } // end else
    }

    /**
     * 供List中添加的图片
     */
    public final ImageView createImageView(int position, boolean isMultiImage) {
        final FensaRiaImg imgItem = imageList.get(position);
        ImageView imageView = new ColorFilterImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// 设置默认的缩放方式
        if(isMultiImage){//多张图片，按格子布局
            // The first cell of each row has no left margin and the others get itemSpacing, so a
            // row spans 3 cells plus 2 gaps.
            if (position % columnCount == 0) {
                imageView.setLayoutParams(firstItemParams);
            }
            else {
                imageView.setLayoutParams(imageParams);
            }
        }else{//单张大图，按原图比例布局
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(viewWidth);
            imageView.setMaxHeight(maxImageHeight);

            //设置显示比例
            int imgW = imgItem.getWidth();
            int imgH = imgItem.getHeight();
            // When the size is unknown, both this view and the image wrap their content.
            if(imgW==0 || imgH == 0){//原图大小未知
                frameParams.height = wrapParams.height;
                setLayoutParams(frameParams);
                imageView.setLayoutParams(wrapParams);
            }else {//按原图比例显示
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                int itemW, itemH;
                // A wide image keeps a 150dp height and scales its width by the ratio; for example
                // 1200x600 at 300 px height gives 600 px wide, and a width reaching viewWidth
                // becomes MATCH_PARENT.
                if (imgW > imgH) {//宽图
                    itemH = ScreenUtil.dip2px(150); // 缩略图高度是150dip
                    itemW = (int) (itemH * ((float) imgW / imgH));
                    if (itemW >= viewWidth){
                        //按最大的展示
                        itemW = LayoutParams.MATCH_PARENT;
                    }
                } else if(imgW < imgH) {//长图
                    itemW = ScreenUtil.dip2px(150); // 缩略图宽度是150dip
                    itemH = (int) (itemW * ((float) imgH / imgW));
                    if (itemH >= maxImageHeight){
                        //按最大的展示
                        itemH = maxImageHeight;
                    }
                }else {//正方形图
                    itemW = ScreenUtil.dip2px(150);
                    itemH = ScreenUtil.dip2px(150);
                }
                frameParams.height = itemH;
                setLayoutParams(frameParams);
                LayoutParams layoutParams = new LayoutParams(
                        itemW,
                        itemH);
                imageView.setLayoutParams(layoutParams);
            }
        }

        // The id is the URL's hash code, so images with the same URL get the same id; getUrl must
        // not be null here.
        imageView.setId(imgItem.getUrl().hashCode());

        imageView.setOnClickListener(new ImageClickListener(position));

        // The image is requested with the application context, the error drawable shows when
        // loading fails, and RESOURCE disk caching stores the decoded result.
        ToastUtil.glideWith(ContextApplication.appContext)
                .load(imgItem.getUrl())
                .error(R.drawable.default_newblogface)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);

        return imageView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(viewWidth==0){
            // 只有确定宽度时才能取得控件宽度
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // Only an EXACTLY width spec gives a positive size: AT_MOST becomes min(0, size),
            // which is 0, and UNSPECIFIED becomes 0.
            if (mode != View.MeasureSpec.EXACTLY) {
                if (mode == View.MeasureSpec.AT_MOST) {
                    size = Math.min(0, size);
                } else {
                    size = 0;
                }
            }
            // A positive width is stored and never reset, so this branch runs at most once per
            // view.
            if(size > 0){
                viewWidth = size;
                //宽度更新后，重新加载图片
                if(imageList!=null && imageList.size()>0) {
                    setList(imageList);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public class ImageClickListener implements OnClickListener{
        public int position;

        public ImageClickListener (int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null){
                OnItemClickListener listener = (ItemClickAdapter) itemClickListener;
            }
        }
    }

    public interface OnItemClickListener{
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}

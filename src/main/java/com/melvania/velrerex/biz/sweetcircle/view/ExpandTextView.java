/*
 * A vertical layout holding a text view and a toggle label, which folds long text to a set number
 * of lines. setText sets the content, then waits for the next pre-draw pass, once the lines are
 * laid out. It shows the toggle only when the text has more lines than collapsedLines, and picks
 * the label from the expanded flag. Clicking the toggle compares its label to switch between the
 * full text and the collapsed height, updates expanded, and copies that state to the listener's
 * dynamic object.
 */
package com.melvania.velrerex.biz.sweetcircle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;

import lib.core.app.biz.sweetcircle.ColorLinkMovementMethod;
import app.fensaria.DynamicExpandListener;

    public class ExpandTextView extends LinearLayout {
        public TextView contentText;
        public TextView expandButton;
        public int lineSpacing;
        public int collapsedLines;
        public boolean expanded;

        public OnExpandStatusListener expandStatusListener;

        public ExpandTextView(Context context) {
            super(context);
            initView();
        }


        public ExpandTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Attributes are read before initView because initView applies collapsedLines and
            // lineSpacing to the text view; the one-argument constructor skips this, so both stay
            // 0 and no line limit is set.
            loadAttributes(attrs);
            initView();
        }

        public final void loadAttributes(AttributeSet attrs) {
            TypedArray a = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
            try {
                // Index 1 is the collapsed line count, default 3; index 0 is the extra line
                // spacing in pixels, default 0.
                collapsedLines = a.getInt(1, 3);
                lineSpacing = a.getDimensionPixelOffset(0, 0);
            } finally {
                // Recycling in finally releases the TypedArray even if reading fails.
                a.recycle();
            }
        }

        public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            loadAttributes(attrs);
            initView();
        }

        public final void initView() {
            setOrientation(LinearLayout.VERTICAL);
            LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
            contentText = (TextView) findViewById(R.id.contentText);
            if (collapsedLines > 0) {
                contentText.setMaxLines(collapsedLines);
            }
            if (lineSpacing > 0) {
                // The spacing is added as extra pixels, with a multiplier of 1.
                contentText.setLineSpacing(lineSpacing,1);
            }
            expandButton = (TextView) findViewById(R.id.textPlus);

            expandButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String statusText = expandButton.getText().toString().trim();

                    // The label text, not the expanded field, decides the direction; trim ignores
                    // spaces around the label.
                    if (STATUS_MORE.equals(statusText)) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        expandButton.setText(STATUS_RECALL);

                        setExpand(true);

                    } else {
                        contentText.setMaxLines(collapsedLines);
                        expandButton.setText(STATUS_MORE);
                        setExpand(false);
                    }
                    if(expandStatusListener != null){
                        ((DynamicExpandListener) expandStatusListener).dynamic.setExpand(expanded);
                    }

                }
            });
        }

        public void setExpand(boolean isExpand) {
            expanded = isExpand;
        }

        public void setExpandStatusListener(final OnExpandStatusListener l) {
            this.expandStatusListener = l;
        }

        public void setText(CharSequence charSequence) {

            contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    contentText.getViewTreeObserver().removeOnPreDrawListener(this);

                    // The line count is only valid after layout, so the check runs once in a
                    // pre-draw listener that removes itself; for example 5 lines with
                    // collapsedLines 3 show the toggle, and 2 lines hide it. Returning true lets
                    // the frame draw.
                    if (contentText.getLineCount() > collapsedLines) {
                        if (expanded) {
                            contentText.setMaxLines(Integer.MAX_VALUE);
                            expandButton.setText(STATUS_RECALL);
                        } else {
                            contentText.setMaxLines(collapsedLines);
                            expandButton.setText(STATUS_MORE);
                        }
                        expandButton.setVisibility(View.VISIBLE);
                    } else {
                        expandButton.setVisibility(View.GONE);
                    }

                    return true;
                }
            });

            // The listener is added before the text changes, so it catches the draw that follows
            // this change.
            contentText.setText(charSequence);

            int colorGray= getResources().getColor(R.color.gray_cc);
            // Links in the text are handled by ColorLinkMovementMethod, with gray_cc as its colour
            // argument.
            contentText.setMovementMethod(new ColorLinkMovementMethod(colorGray));
        }

    private static final String STATUS_RECALL = "收起";

    private static final String STATUS_MORE = "全文";
    public interface OnExpandStatusListener {
    }
}

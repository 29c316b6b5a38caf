// Stand-in for BackgroundLibrary's drawable builder (com.noober.background.drawable.DrawableCreator): builds a rounded
// GradientDrawable with solid and stroke colours, or, when an unpressed drawable is given, a state list around it.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {
    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private Integer strokeColor;
        private float strokeWidth;
        private Drawable unPressedDrawable;

        public Builder setCornersRadius(float radius) { this.cornersRadius = radius; return this; }

        public Builder setSolidColor(int color) { this.solidColor = color; return this; }

        public Builder setStrokeColor(int color) { this.strokeColor = color; return this; }

        public Builder setStrokeWidth(float width) { this.strokeWidth = width; return this; }

        public Builder setUnPressedDrawable(Drawable drawable) { this.unPressedDrawable = drawable; return this; }

        public Drawable build() {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(cornersRadius);
            if (solidColor != null) shape.setColor(solidColor);
            if (strokeColor != null && strokeWidth > 0) shape.setStroke(Math.round(strokeWidth), strokeColor);
            if (unPressedDrawable == null) return shape;
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[] {-android.R.attr.state_pressed}, unPressedDrawable);
            states.addState(new int[] {}, shape);
            return states;
        }
    }
}

/*
 * Holds the look of the one-key login page in a mutable Builder. Its public fields start at the
 * defaults shown and can be set directly or through chained setters. build wraps the builder
 * itself, not a copy, in an AuthPageConfig, and that config's themeBuilder hands the same config
 * back as the operator SDK's theme object. Extra views go into two lists in the order they are
 * added: one for the navigation bar and one for the page body.
 */
package app.auth.config;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The look of the one-key login (authorisation) page: navigation bar, logo, phone number, slogan,
 * login button, privacy line and checkbox, plus views the app adds. Built with {@link Builder};
 * sizes are in dp, offsets from the top of the page.
 */
public class AuthPageConfig {

    /**
     * This is the very builder build was called on, so setter calls made after build still show
     * through this field, and every config built from one builder shares these settings and view
     * lists.
     */
    public final Builder values;
    /** Turns this config into the operator SDK's theme. */
    public final ThemeBuilder themeBuilder;

    /**
     * A new ThemeBuilder is made for each config because it is an inner class tied to this
     * instance.
     */
    private AuthPageConfig(Builder values) {
        this.values = values;
        this.themeBuilder = new ThemeBuilder();
    }

    /** A view added to the page, with where it goes and what a tap on it does. */
    public static class ExtraView {
        /**
         * All fields are final and set once by the constructor, so a placement cannot change after
         * its add call.
         */
        public final View view;
        /**
         * Only addNavView sets this to true, and it always pairs it with four zero margins.
         */
        public final boolean inNavBar;
        public final boolean dismissOnClick;
        /**
         * left, top, right and bottom are the margins given to addCustomView; a navigation-bar
         * view always has 0 for all four.
         */
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;
        public final View.OnClickListener listener;

        /**
         * The constructor is package-private, so code outside this package gets ExtraView
         * instances only through the Builder's add methods.
         */
        ExtraView(View view, boolean inNavBar, boolean dismissOnClick, int left, int top, int right, int bottom,
                View.OnClickListener listener) {
            this.view = view;
            this.inNavBar = inNavBar;
            this.dismissOnClick = dismissOnClick;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.listener = listener;
        }
    }

    /** Builds the operator SDK's theme from this config; the theme is the config itself. */
    public class ThemeBuilder {
        /**
         * Returns the enclosing AuthPageConfig typed as Object, so whoever passes it on as the
         * operator SDK's theme gets this config and must cast it to read any values.
         */
        public Object build() {
            // The qualified this refers to the outer instance, not to this ThemeBuilder.
            return AuthPageConfig.this;
        }
    }

    /**
     * The settings, as public fields; the methods set the same fields one call at a time (each
     * method names the field it sets).
     */
    public static class Builder {
        /**
         * Flags default to false, except privacyGravityCenter, so the page starts with every part
         * shown and the privacy checkbox unchecked.
         */
        public boolean navTransparent = false;
        public boolean navReturnHidden = false;
        public boolean lightStatusBar = false;
        /**
         * Colour fields are ARGB ints with no default, so they are 0 (fully transparent) until a
         * setter or direct assignment gives them a value.
         */
        public int navColor;
        public int statusBarColor;
        public String navText = "";
        public int navTextColor;
        /**
         * Text sizes are plain ints with defaults of 17 for the navigation title, 18 for the
         * number, 12 for the slogan and privacy text, and 16 for the button.
         */
        public int navTextSize = 17;
        public boolean logoHidden = false;
        public Drawable logoDrawable;
        /**
         * The logo defaults to a 70 by 70 box placed 80 down.
         */
        public int logoWidth = 70;
        public int logoHeight = 70;
        /**
         * The default vertical offsets run down the page: logo 80, number 180, slogan 230, then
         * login button 270.
         */
        public int logoOffsetY = 80;
        public int numberColor;
        public int numberOffsetY = 180;
        public int numberTextSize = 18;
        /**
         * This is the only float in the settings, and it defaults to 0.
         */
        public float numberOffsetX = 0f;
        public boolean sloganHidden = false;
        public int sloganOffsetY = 230;
        public int sloganTextSize = 12;
        public int sloganTextColor;
        public String loginButtonText = "";
        public int loginButtonTextColor;
        public int loginButtonTextSize = 16;
        /**
         * The default login button is 300 wide and 45 high.
         */
        public int loginButtonHeight = 45;
        public int loginButtonOffsetY = 270;
        public int loginButtonWidth = 300;
        public Drawable loginButtonBackground;
        public int privacyTextColor;
        public int privacyLinkColor;
        /**
         * The privacy line's offset is kept separately from the top offsets above and defaults to
         * 30.
         */
        public int privacyOffsetBottomY = 30;
        public boolean privacyGravityCenter = true;
        public int privacyTextSize = 12;
        public boolean privacyChecked = false;
        /**
         * The privacy text parts default to empty strings rather than null, but agreementText
         * stores whatever it is given, including null.
         */
        public String privacyPrefix = "";
        public String privacyOpenMark = "";
        public String privacyCloseMark = "";
        public String privacySeparator = "";
        public String privacySuffix = "";
        public int authBackgroundColor;
        /**
         * Views, drawables and the toast default to null until set.
         */
        public View loadingView;
        public Drawable checkedDrawable;
        public Drawable uncheckedDrawable;
        public int checkBoxPaddingLeft;
        /**
         * The checkbox defaults to 15 by 15, and its paddings and the privacy margins start at 0.
         */
        public int checkBoxWidth = 15;
        public int checkBoxPaddingTop;
        public int checkBoxHeight = 15;
        public int privacyMarginLeft;
        public int privacyMarginRight;
        public Toast privacyToast;
        /**
         * These lists are final but mutable. They keep add order and accept duplicates, and a
         * built config sees views added to them later.
         */
        public final List<ExtraView> navViews = new ArrayList<>();
        public final List<ExtraView> customViews = new ArrayList<>();

        /**
         * Each call makes a new AuthPageConfig around the same builder, so two configs built in
         * turn are not independent.
         */
        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }

        /** Adds a view to the navigation bar. */
        public Builder addNavView(View view, boolean dismissOnClick, boolean unused, View.OnClickListener listener) {
            // The view is marked for the navigation bar with all margins 0; only the view, the
            // dismiss flag and the listener are kept from the arguments.
            navViews.add(new ExtraView(view, true, dismissOnClick, 0, 0, 0, 0, listener));
            return this;
        }

        /** Adds a view to the page body, placed by the given margins. */
        public Builder addCustomView(View view, boolean dismissOnClick, int left, int top, int right, int bottom,
                View.OnClickListener listener) {
            // A body view keeps its four margins as given, with no range check, and repeated adds
            // of one view create separate entries.
            customViews.add(new ExtraView(view, false, dismissOnClick, left, top, right, bottom, listener));
            return this;
        }

        /** Same as {@link #addCustomView}. */
        public Builder setContentView(View view, boolean dismissOnClick, int left, int top, int right, int bottom,
                View.OnClickListener listener) {
            // Every argument is forwarded unchanged, so the view is appended to customViews rather
            // than replacing any earlier one.
            return addCustomView(view, dismissOnClick, left, top, right, bottom, listener);
        }

        /** Sets navTransparent. */
        public Builder statusBarLightText(boolean value) { navTransparent = value; return this; }
        /** Sets navReturnHidden. */
        public Builder navShadow(boolean value) { navReturnHidden = value; return this; }
        /** Sets lightStatusBar. */
        public Builder statusBarVisible(boolean value) { lightStatusBar = value; return this; }
        /** Sets navColor. */
        public Builder navColor(int value) { navColor = value; return this; }
        /** Sets statusBarColor. */
        public Builder navBackColor(int value) { statusBarColor = value; return this; }
        /** Sets navText. */
        public Builder navTitleText(String value) { navText = value; return this; }
        /** Sets navTextColor. */
        public Builder navTitleColor(int value) { navTextColor = value; return this; }
        /** Sets navTextSize. */
        public Builder navTitleSize(int value) { navTextSize = value; return this; }
        /** Sets logoHidden. */
        public Builder logoHidden(boolean value) { logoHidden = value; return this; }
        /** Sets logoDrawable. */
        public Builder logoDrawable(Drawable value) { logoDrawable = value; return this; }
        /** Sets logoWidth. */
        public Builder logoWidth(int value) { logoWidth = value; return this; }
        /** Sets logoHeight. */
        public Builder logoHeight(int value) { logoHeight = value; return this; }
        /** Sets logoOffsetY. */
        public Builder logoTopMargin(int value) { logoOffsetY = value; return this; }
        /** Sets numberColor. */
        public Builder loginButtonColor(int value) { numberColor = value; return this; }
        /** Sets numberOffsetY. */
        public Builder sloganTop(int value) { numberOffsetY = value; return this; }
        /** Sets numberTextSize. */
        public Builder phoneNumberTop(int value) { numberTextSize = value; return this; }
        /** Sets numberOffsetX. */
        public Builder dialogBottomMargin(float value) { numberOffsetX = value; return this; }
        /** Sets sloganHidden. */
        public Builder sloganHidden(boolean value) { sloganHidden = value; return this; }
        /** Sets sloganOffsetY. */
        public Builder loginButtonTop(int value) { sloganOffsetY = value; return this; }
        /** Sets sloganTextSize. */
        public Builder phoneNumberSize(int value) { sloganTextSize = value; return this; }
        /** Sets sloganTextColor. */
        public Builder phoneNumberColor(int value) { sloganTextColor = value; return this; }
        /** Sets loginButtonText. */
        public Builder loginButtonText(String value) { loginButtonText = value; return this; }
        /** Sets loginButtonTextColor. */
        public Builder loginButtonTextColor(int value) { loginButtonTextColor = value; return this; }
        /** Sets loginButtonTextSize. */
        public Builder loginButtonTextSize(int value) { loginButtonTextSize = value; return this; }
        /** Sets loginButtonHeight. */
        public Builder loginButtonHeight(int value) { loginButtonHeight = value; return this; }
        /** Sets loginButtonOffsetY. */
        public Builder privacyTop(int value) { loginButtonOffsetY = value; return this; }
        /** Sets loginButtonWidth. */
        public Builder loginButtonWidth(int value) { loginButtonWidth = value; return this; }
        /** Sets loginButtonBackground. */
        public Builder loginButtonBackground(Drawable value) { loginButtonBackground = value; return this; }
        /** Sets privacyTextColor and privacyLinkColor. */
        public Builder agreementColor(int textColor, int linkColor) {
            // Both privacy colours are set together in one call, with no check on either value.
            privacyTextColor = textColor;
            privacyLinkColor = linkColor;
            return this;
        }
        /** Sets privacyPrefix, privacyOpenMark, privacyCloseMark, privacySeparator and privacySuffix. */
        public Builder agreementText(String prefix, String openMark, String closeMark, String separator, String suffix) {
            // All five parts are replaced at once, so calling this again overwrites every part,
            // even those passed as null.
            privacyPrefix = prefix;
            privacyOpenMark = openMark;
            privacyCloseMark = closeMark;
            privacySeparator = separator;
            privacySuffix = suffix;
            return this;
        }
        /** Sets privacyOffsetBottomY. */
        public Builder privacyTopMargin(int value) { privacyOffsetBottomY = value; return this; }
        /** Sets privacyGravityCenter. */
        public Builder privacyCenter(boolean value) { privacyGravityCenter = value; return this; }
        /** Sets privacyTextSize. */
        public Builder privacyTextSize(int value) { privacyTextSize = value; return this; }
        /** Sets privacyChecked. */
        public Builder privacyState(boolean value) { privacyChecked = value; return this; }
        /** Sets authBackgroundColor. */
        public Builder sloganColor(int value) { authBackgroundColor = value; return this; }
        /** Sets loadingView. */
        public Builder customLoadingView(View value) { loadingView = value; return this; }
        /** Sets checkedDrawable. */
        public Builder checkedDrawable(Drawable value) { checkedDrawable = value; return this; }
        /** Sets uncheckedDrawable. */
        public Builder uncheckedDrawable(Drawable value) { uncheckedDrawable = value; return this; }
        /** Sets checkBoxPaddingLeft. */
        public Builder checkboxLeftMargin(int value) { checkBoxPaddingLeft = value; return this; }
        /** Sets checkBoxWidth. */
        public Builder checkboxTopMargin(int value) { checkBoxWidth = value; return this; }
        /** Sets checkBoxPaddingTop. */
        public Builder checkboxSize(int value) { checkBoxPaddingTop = value; return this; }
        /** Sets checkBoxHeight. */
        public Builder checkboxTextMargin(int value) { checkBoxHeight = value; return this; }
        /** Sets privacyMarginLeft. */
        public Builder checkboxTextTopMargin(int value) { privacyMarginLeft = value; return this; }
        /** Sets privacyMarginRight. */
        public Builder checkboxTextLeftMargin(int value) { privacyMarginRight = value; return this; }
        /** Sets privacyToast. */
        public Builder toast(Toast value) { privacyToast = value; return this; }
    }
}

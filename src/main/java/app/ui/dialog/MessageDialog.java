/*
 * A builder-style general dialog. The constructor loads a default layout with a content area and a
 * button bar, and the setters fill and reveal those parts. Each setter returns this, so calls can
 * be chained before show(). Content is a single text view replaced on every setContentText call,
 * and the divider between the buttons appears once both are visible.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.async.ScreenMetrics;

import com.melvania.velrerex.R;

public class MessageDialog extends BaseDialog {

    public Window window;
    public LinearLayout bottomLayout = null;
    public LayoutInflater inflater = null;
    public DisplayMetrics displayMetrics = null;
    /**
     * When false, showPositiveButton still shows the positive button but leaves its click listener
     * unchanged; it only matters if set before that call.
     */
    public boolean positiveListenerEnabled = true;
    /**
     * Pixel width given to the content text, the screen width minus 100 dp; for example, 1080 px
     * at density 3 gives 1080 - 300 = 780 px.
     */
    public int contentWidth;
    public LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    public LinearLayout contentLayout;
    public View buttonLine;
    public View bottomLine;
    public Button positiveButton;
    public Button negativeButton;

    public MessageDialog(Context context) {
        super(context, R.style.msDialogTheme);
        window = getWindow();
        // FLAG_FULLSCREEN hides the status bar while this dialog's window is in front.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setContentView(R.layout.dialog_default);

        displayMetrics = new DisplayMetrics();
        Display dis = window.getWindowManager().getDefaultDisplay();
        // The metrics come from the default display and are used only for the density in
        // contentWidth.
        dis.getMetrics(displayMetrics);

        WindowManager.LayoutParams lp = window.getAttributes();
        contentWidth = (int) (ScreenMetrics.screenWidth - 100 * displayMetrics.density);
        lp.width = ScreenMetrics.screenWidth; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);//设置大小

        inflater = LayoutInflater.from(context);

        contentLayout = findViewById(R.id.dialog_content_main);
        contentLayout.setLayoutParams(contentLayoutParams);

        positiveButton = (Button) findViewById(R.id.dialog_positive_button);
        negativeButton = (Button) findViewById(R.id.dialog_negative_button);
        buttonLine = (View) findViewById(R.id.dialog_button_line);
        bottomLine = findViewById(R.id.dialog_bottom_line);

        bottomLayout = findViewById(R.id.dialog_bottom);
        bottomLayout.setLayoutParams(contentLayoutParams);

        ImageView titleImg = findViewById(R.id.dialog_top_img);
    }

    public MessageDialog setContentText(CharSequence text) {
        // Inflated with a null parent, so the explicit contentWidth params passed to addView
        // decide its size.
        TextView contentText = (TextView) inflater.inflate(R.layout.dialog_textview, null);
        contentText.setText(text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setVisibility(View.VISIBLE);
        // Clearing first makes the latest text replace earlier content instead of stacking beneath
        // it.
        contentLayout.removeAllViews();
        contentLayout.addView(contentText, layoutParams);
        return this;
    }

    public MessageDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setText(text);
        showNegativeButton(listener);
        return this;
    }

    /**
     * Showing either button also reveals the bar and its bottom line. The divider is turned on by
     * whichever button is shown second; for example, negative then positive turns it on inside
     * showPositiveButton.
     */
    public MessageDialog showNegativeButton(View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(listener);
        if (positiveButton.getVisibility() == View.VISIBLE) {
            buttonLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public MessageDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setText(text);
        showPositiveButton(listener);
        return this;
    }

    public MessageDialog showPositiveButton(View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        if (negativeButton.getVisibility() == View.VISIBLE) {
            buttonLine.setVisibility(View.VISIBLE);
        }
        if (positiveListenerEnabled) {
            positiveButton.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * Makes the title view visible whatever visibility the layout gives it.
     */
    public MessageDialog setTitleText(CharSequence titleText) {
        TextView title = findViewById(R.id.dialog_top_title);
        title.setText(titleText);
        title.setVisibility(View.VISIBLE);
        return this;
    }
}

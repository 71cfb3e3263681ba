/*
 * Builds an alert dialog entirely in code and fills it in through chained setters. builder()
 * creates every view once and wraps them in a Dialog. Some setters write into those views at once
 * (texts, cancelable, dismiss listener), while others only record choices in fields (visibility
 * flags, button texts and listeners). show() turns the recorded choices into view state through
 * setLayout() and then shows the dialog, so the recording setters only take effect at the next
 * show().
 */
package com.zenvivik.online.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivik.online.R;

/**
 * iOS-style alert: a white rounded card with a bold title, a message (or an input field) and one
 * or two buttons side by side under a thin line. Built in code. Use:
 * new IosAlertDialog(ctx).builder(), then the setters, then show(). A button click runs its
 * listener and closes the dialog; with no button set, a "make sure" button just closes it.
 */
public class IosAlertDialog {
    /**
     * COLOR_LINE draws both the rule above the buttons and the divider between two buttons;
     * COLOR_PRESSED is a button's background only while it is pressed.
     */
    private static final int COLOR_LINE = 0xFFDDDDDD;
    private static final int COLOR_BUTTON = 0xFF037BFF;
    private static final int COLOR_PRESSED = 0xFFEEEEEE;

    private final Context context;
    private Dialog dialog;
    private LinearLayout root;
    private TextView txtTitle;
    private TextView txtMsg;
    private EditText edtContent;
    private View lineTop;
    private LinearLayout buttonRow;

    private String positiveText;
    private View.OnClickListener positiveListener;
    private String negativeText;
    private View.OnClickListener negativeListener;
    /**
     * These flags are read by setLayout() at show time: the message shows by default, while the
     * title and input field show only when asked for.
     */
    private boolean showTitle = false;
    private boolean showMsg = true;
    private boolean showEditText = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog and its views; call it before any setter.
     */
    public IosAlertDialog builder() {
        // Example: at density 2.75, dp(16) is 16 × 2.75 + 0.5 = 44.5, cut to 44 px.
        int pad = dp(16);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtTitle.setTextColor(0xFF000000);
        txtTitle.setPadding(pad, pad, pad, 0);
        // Hidden until setTitle() sets showTitle and show() applies it.
        txtTitle.setVisibility(View.GONE);
        root.addView(txtTitle, matchWrap());

        txtMsg = new TextView(context);
        txtMsg.setGravity(Gravity.CENTER);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtMsg.setTextColor(0xFF333333);
        txtMsg.setPadding(pad, dp(12), pad, 0);
        root.addView(txtMsg, matchWrap());

        edtContent = new EditText(context);
        edtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        edtContent.setSingleLine(true);
        edtContent.setVisibility(View.GONE);
        LinearLayout.LayoutParams elp = matchWrap();
        elp.setMargins(pad, dp(12), pad, 0);
        root.addView(edtContent, elp);

        lineTop = new View(context);
        lineTop.setBackgroundColor(COLOR_LINE);
        // A one-pixel-high view across the card forms the line above the buttons.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        llp.topMargin = pad;
        root.addView(lineTop, llp);

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // The row has a fixed height of 44 dp; its buttons are added by setLayout() on each
        // show().
        root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The card is 80% of the screen width, e.g. 864 px on a 1080 px wide screen, fixed when
        // builder() runs.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        dialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        showTitle = true;
        // Calling this, even with null or empty text, shows the title area; both of those cases
        // set an empty string.
        txtTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    public IosAlertDialog setTitle(int resId) {
        return setTitle(context.getString(resId));
    }

    public IosAlertDialog setMsg(String msg) {
        txtMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return this;
    }

    public IosAlertDialog setMsg(int resId) {
        return setMsg(context.getString(resId));
    }

    public IosAlertDialog setIsShowMsg(boolean show) {
        showMsg = show;
        return this;
    }

    public IosAlertDialog setIsShowEditText(boolean show) {
        showEditText = show;
        return this;
    }

    public IosAlertDialog setEditTextContent(String content) {
        // Null clears the field and leaves the cursor where it is; other text puts the cursor
        // after its last character.
        edtContent.setText(content == null ? "" : content);
        if (content != null) {
            edtContent.setSelection(edtContent.getText().length());
        }
        return this;
    }

    /**
     * The text of the input field, trimmed.
     */
    public String getEditTextContent() {
        return edtContent.getText().toString().trim();
    }

    public IosAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IosAlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        hasPositive = true;
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        hasNegative = true;
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    private void setLayout() {
        txtTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txtMsg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        edtContent.setVisibility(showEditText ? View.VISIBLE : View.GONE);
        // The row is cleared first, so calling show() again rebuilds the buttons instead of adding
        // a second set.
        buttonRow.removeAllViews();
        if (!hasPositive && !hasNegative) {
            // When no button is set, one full-width button with the make_sure string and no
            // listener is added, so a click only dismisses.
            addButton(context.getString(R.string.make_sure), null, 3);
        } else if (hasPositive && hasNegative) {
            // Negative goes on the left and positive on the right, split by a one-pixel line; the
            // corner codes round only each button's outer bottom corner.
            addButton(negativeText, negativeListener, 1);
            View line = new View(context);
            line.setBackgroundColor(COLOR_LINE);
            buttonRow.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            addButton(positiveText, positiveListener, 2);
        } else if (hasPositive) {
            addButton(positiveText, positiveListener, 3);
        } else {
            addButton(negativeText, negativeListener, 3);
        }
    }

    /**
     * corners: 1 bottom-left, 2 bottom-right, 3 both (for the pressed background).
     */
    private void addButton(String text, final View.OnClickListener listener, int corners) {
        TextView button = new TextView(context);
        button.setText(TextUtils.isEmpty(text) ? "" : text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(COLOR_BUTTON);
        float r = dp(10);
        // GradientDrawable radii come in x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. Bit 2 rounds the bottom-right pair and bit 1 the bottom-left pair, matching
        // the card's 10 dp corners. Example: corners 3 rounds both bottom corners.
        float[] radii = new float[]{0, 0, 0, 0,
                (corners & 2) != 0 ? r : 0, (corners & 2) != 0 ? r : 0,
                (corners & 1) != 0 ? r : 0, (corners & 1) != 0 ? r : 0};
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(COLOR_PRESSED);
        pressed.setCornerRadii(radii);
        StateListDrawable states = new StateListDrawable();
        // Only the pressed state has a drawable, so the button shows no background otherwise.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        button.setBackground(states);
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss(), so the dialog's dismiss listener
                // fires after it.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        // Zero width with weight 1 gives each button an equal share of the row.
        buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Stand-in for the GridPasswordView library's com.jungly.gridpasswordview.GridPasswordView:
 * a small working replacement written from this app's callers (the pay password popup, R.id.gpv_normal).
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of password cells (6 by default) fed by one EditText laid over them (transparent, so the
 * keyboard types into it). Each change reports onTextChanged with the text so far; when all cells
 * are filled it reports onInputFinish with the whole password.
 */
public class GridPasswordView extends FrameLayout {

    private static final int DEFAULT_PASSWORD_LENGTH = 6;
    private static final String MASK = "●";

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    /**
     * The grid length is fixed at six, and the attrs given to the constructors are never read. The
     * library's view takes its password length, colours and password type from its gpv XML
     * attributes.
     */
    private final int mPasswordLength = DEFAULT_PASSWORD_LENGTH;
    private final TextView[] mCells = new TextView[DEFAULT_PASSWORD_LENGTH];
    private final EditText mInput;
    private OnPasswordChangedListener mListener;
    private PasswordType mPasswordType = PasswordType.NUMBER;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int cellHeight = dp(44);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        row.setBackground(border);
        for (int i = 0; i < mPasswordLength; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, cellHeight, 1f);
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#CCCCCC"));
                row.addView(divider, new LinearLayout.LayoutParams(dp(1), cellHeight));
            }
            row.addView(cell, lp);
            mCells[i] = cell;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));

        mInput = new EditText(context);
        mInput.setBackgroundColor(Color.TRANSPARENT);
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordLength)});
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPasswordEdited(s.toString());
            }
        });
        addView(mInput, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        applyInputType();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void forceInputViewGetFocus() {
        mInput.setFocusable(true);
        mInput.setFocusableInTouchMode(true);
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onPasswordEdited(String psw) {
        refreshCells(psw);
        if (mListener != null) {
            mListener.onTextChanged(psw);
            if (psw.length() == mPasswordLength) {
                mListener.onInputFinish(psw);
            }
        }
    }

    private void refreshCells(String psw) {
        boolean show = mPasswordType == PasswordType.TEXTVISIBLE;
        for (int i = 0; i < mPasswordLength; i++) {
            mCells[i].setText(i < psw.length() ? (show ? String.valueOf(psw.charAt(i)) : MASK) : "");
        }
    }

    private void applyInputType() {
        int type;
        switch (mPasswordType) {
            case TEXT:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case TEXTVISIBLE:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case TEXTWEB:
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
            case NUMBER:
            default:
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
        }
        mInput.setInputType(type);
        refreshCells(getPassWord());
    }

    public void setPasswordType(PasswordType passwordType) {
        mPasswordType = passwordType == null ? PasswordType.NUMBER : passwordType;
        applyInputType();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    public String getPassWord() {
        return mInput.getText().toString();
    }

    /** Types the given password (cut to the grid's length), as the keyboard would. */
    public void setPassword(String password) {
        mInput.setText(password == null ? "" : password);
        mInput.setSelection(mInput.getText().length());
    }
}

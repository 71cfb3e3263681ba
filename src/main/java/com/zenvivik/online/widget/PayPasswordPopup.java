/*
 * Full-screen popup for entering a numeric payment password. Changes in the grid are forwarded to
 * the caller's listener. The popup dismisses itself when input completes, when the close icon is
 * tapped, or when a touch is released above the panel.
 */
package com.zenvivik.online.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.PasswordType;
import com.zenvivik.online.R;

public class PayPasswordPopup extends PopupWindow {
    View view;

    public PayPasswordPopup(Context context, final GridPasswordView.OnPasswordChangedListener onPasswordChangedListener) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //切换软键盘显示状态
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current visibility rather than setting it, so the
        // result depends on its state when the popup is built.
        manager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

        view = inflater.inflate(R.layout.pay_password_pop, null);
        ImageView passwordClose = (ImageView) view.findViewById(R.id.password_close);
        final GridPasswordView gpvNormal = (GridPasswordView) view.findViewById(R.id.gpv_normal);
        gpvNormal.setPasswordType(PasswordType.NUMBER);
        gpvNormal.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // The listener is called without a null check, so callers must pass one.
                onPasswordChangedListener.onTextChanged(psw);
            }

            @Override
            public void onInputFinish(String psw) {

                    // The password is forwarded before dismiss, so the caller gets it while the
                    // popup is still showing.
                    onPasswordChangedListener.onInputFinish(psw);
                    dismiss();

            }
        });
        //点击关闭
        passwordClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // A fully transparent color, so parts of the content the layout does not paint show what
        // lies beneath.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is the panel's offset within its parent: with a panel top at 900, a
                // release at y 400 dismisses and one at 1000 does not.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including downs and moves that
                // never dismiss.
                return true;
            }
        });
    }
}

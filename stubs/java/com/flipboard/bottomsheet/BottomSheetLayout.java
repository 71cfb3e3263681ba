/*
 * Stand-in for Flipboard's bottomsheet library class com.flipboard.bottomsheet.BottomSheetLayout:
 * a small working replacement written from this app's callers (the route sheet of NavigationActivity).
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose XML children are the screen; showWithSheetView(view) lays a dim cover over
 * them and shows the sheet view at the bottom. Tapping the cover or dismissSheet() removes both.
 */
public class BottomSheetLayout extends FrameLayout {

    private View mDimView;
    private View mSheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the given view as the sheet, in place of any sheet already showing. */
    public void showWithSheetView(View sheetView) {
        if (sheetView == null) {
            return;
        }
        if (mSheetView != null) {
            dismissSheet();
        }
        if (mDimView == null) {
            mDimView = new View(getContext());
            mDimView.setBackgroundColor(Color.argb(100, 0, 0, 0));
            mDimView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSheet();
                }
            });
        }
        addView(mDimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ViewParent parent = sheetView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(sheetView);
        }
        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        // The sheet appears at once and cannot be dragged, unlike the library, which slides it in
        // and lets the user drag it.
        addView(sheetView, lp);
        mSheetView = sheetView;
    }

    public void dismissSheet() {
        if (mSheetView != null) {
            removeView(mSheetView);
            mSheetView = null;
        }
        if (mDimView != null && mDimView.getParent() == this) {
            removeView(mDimView);
        }
    }

    public boolean isSheetShowing() {
        return mSheetView != null;
    }
}

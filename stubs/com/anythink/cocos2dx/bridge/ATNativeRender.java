// Stand-in for the TopOn SDK's Cocos2d-x bridge renderer: draws the native ad as one plain
// placeholder, a solid green box with the word AD.
package com.anythink.cocos2dx.bridge;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ATNativeRender {
    private final Context mContext;

    public ATNativeRender(Context context) {
        mContext = context;
    }

    public View createView() {
        TextView view = new TextView(mContext);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF2E7D32);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}

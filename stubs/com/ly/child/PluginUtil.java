// Stand-in for the host framework that loads the plug-in: its screen and toast helpers.
package com.ly.child;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.ly.utils.AppInfoUtil;

public class PluginUtil {

    public static int dp2px(float dp) {
        return (int) (dp * AppInfoUtil.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isScreenLandScape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void showToast(String message) {
        Toast.makeText(AppInfoUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}

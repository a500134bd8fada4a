// Stand-in for Xiaomi's mediation ad SDK (an ad service): what its loaders and ads share here. An
// answer comes on the main thread; a shown ad is a solid coloured shape with a word on it, which
// reports a click when tapped, and a close control with a word.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StandInAd {
    public static final String TAG_AD = "mm_ad";
    public static final String TAG_CLOSE = "mm_close";
    public static final int ERROR_NOT_STARTED = -100;
    public static final int ERROR_NO_PLACEMENT = -101;
    public static final int ERROR_RENDER = -102;
    /**
     * How long a splash stays and a video plays.
     */
    public static final long PLAY_MS = 3000;

    private StandInAd() {
    }

    public static void post(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    /**
     * The error of a request that can't be served, or null.
     */
    public static MMAdError checkRequest(String placementId) {
        if (!MiMoNewSdk.isStarted()) {
            return new MMAdError(ERROR_NOT_STARTED, "sdk not started");
        }
        if (TextUtils.isEmpty(placementId)) {
            return new MMAdError(ERROR_NO_PLACEMENT, "empty placement id");
        }
        return null;
    }

    /**
     * The close control takes the ad out of its parent before it calls onClose; without closeWord
     * the ad has no close control.
     */
    public static ViewGroup adView(Context context, String word, int color, String closeWord,
                                   final Runnable onClick, final Runnable onClose) {
        final FrameLayout ad = new FrameLayout(context);
        ad.setTag(TAG_AD);
        ad.setBackgroundColor(color);
        ad.setOnClickListener(v -> onClick.run());
        ad.addView(label(context, word, 20), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (closeWord != null) {
            TextView close = label(context, closeWord, 14);
            close.setTag(TAG_CLOSE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(v -> {
                if (remove(ad)) {
                    onClose.run();
                }
            });
            ad.addView(close, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return ad;
    }

    private static TextView label(Context context, String word, int sizeSp) {
        TextView label = new TextView(context);
        label.setText(word);
        label.setTextColor(Color.WHITE);
        label.setTextSize(sizeSp);
        return label;
    }

    public static void showOver(Activity activity, View ad) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(ad, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows a video ad over the activity. Its video ends after PLAY_MS unless the close control
     * skips it first; the close control then closes the ad.
     */
    public static View showVideo(Activity activity, String word, int color, Runnable onClick, final Runnable onSkip,
                                 final Runnable onComplete, final Runnable onClose) {
        final boolean[] videoEnded = {false};
        final View ad = adView(activity, word, color, "关闭", onClick, () -> {
            if (!videoEnded[0]) {
                videoEnded[0] = true;
                onSkip.run();
            }
            onClose.run();
        });
        showOver(activity, ad);
        post(() -> {
            if (!videoEnded[0] && ad.getParent() != null) {
                videoEnded[0] = true;
                onComplete.run();
            }
        }, PLAY_MS);
        return ad;
    }

    /**
     * True when the ad was showing and is now taken away.
     */
    public static boolean remove(View ad) {
        if (ad == null || ad.getParent() == null) {
            return false;
        }
        ((ViewGroup) ad.getParent()).removeView(ad);
        return true;
    }

    /**
     * A placeholder image of one solid colour, written to the app's cache; its file URL.
     */
    public static String placeholderImage(Context context, String name, int color, int width, int height) {
        File file = new File(context.getCacheDir(), "mm_" + name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file).toString();
    }
}

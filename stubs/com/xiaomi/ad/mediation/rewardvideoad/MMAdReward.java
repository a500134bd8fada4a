// Stand-in for Xiaomi's mediation ad SDK (an ad service): the reward for one watched video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}

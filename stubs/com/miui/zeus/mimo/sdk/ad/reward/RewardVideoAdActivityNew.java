// Stand-in for the Mimo SDK's reward video page of the new templates
// (com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew): the same plain page as RewardVideoAdActivity.
package com.miui.zeus.mimo.sdk.ad.reward;

public class RewardVideoAdActivityNew extends RewardVideoAdActivity {
}

package app.ads

import com.bytedance.sdk.openadsdk.TTCustomController

/**
 * The app's privacy choices for the ad SDK; it keeps the SDK's defaults.
 */
class AdCustomController : TTCustomController()

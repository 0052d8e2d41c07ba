// Stand-in for the Pangle/CSJ SDK's TTCustomController: the app subclasses it to hand its privacy choices to the SDK.
package com.bytedance.sdk.openadsdk;

/**
 * Empty in this stub, unlike the real class, which has privacy getters to override.
 */
public abstract class TTCustomController {
}

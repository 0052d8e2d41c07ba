/*
 * Runnable that removes every child view from the controller's container when run, without
 * changing the container's visibility.
 */
package splash;

public final class ClearContainerTask implements Runnable {
    public final SplashAdController controller;

    /**
     * 清除开屏视图
     */
    @Override
    public final void run() {
        controller.container.removeAllViews();
    }

    public ClearContainerTask(SplashAdController controller) {
        this.controller = controller;
    }
}

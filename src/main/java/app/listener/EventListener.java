/*
 * Callback interface for server connection changes, binding start and end, and device status
 * updates.
 */
package app.listener;

public interface EventListener {
    void onConnected();//服务端连接成功

    void onDisconnected();//服务端连接断开

    void onStateChanged(int timeRemaining, boolean disk,
                        boolean charge, boolean network);//状态变化回调

    void onBinding();//开始绑定

    void onUnbinding();//取消绑定
}

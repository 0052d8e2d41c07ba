package app.config;

/**
 * 配置存储接口。
 */
public interface ConfigStore {

    /**
     * 获取指定名称的字符串配置。
     */
    String getString(String name);

    /**
     * 获取版本配置。
     */
    SdkVersion getConfig();

    /**
     * 设置是否启用。
     *
     * @param enabled 是否启用。
     */
    void setEnabled(boolean enabled);

    /**
     * 设置设备ID。
     *
     * @param deviceId 设备ID。
     */
    void setDeviceId(String deviceId);

    /**
     * 设置token。
     *
     * @param token token。
     */
    void setToken(String token);

    /**
     * 移除指定名称的配置。
     *
     * @param name 配置名称。
     */
    void remove(String name);

    /**
     * 判断配置是否存在。
     *
     * @param name 配置名称。
     */
    boolean contains(String name);

    /**
     * 移除指定名称的配置。
     *
     * @param names 配置名称。
     */
    void removeAll(String[] names);

    /**
     * 清除所有配置。
     */
    void clear();
}

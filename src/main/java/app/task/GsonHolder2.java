package app.task;

public interface GsonHolder2 {
    /**
     * Interface fields are implicitly public static final, so every implementer shares this one
     * instance.
     */
    com.google.gson.internal.SdkFileUtils gson = new com.google.gson.internal.SdkFileUtils();
}

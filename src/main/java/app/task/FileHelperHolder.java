/*
 * Holds one SdkFileUtils instance, created once when the interface initialises.
 */
package app.task;

public interface FileHelperHolder {
    com.google.gson.internal.SdkFileUtils fileHelper = new com.google.gson.internal.SdkFileUtils();
}

/*
 * Writes a Retrofit response body to py.zip in the app's files directory and extracts it into a
 * sibling folder named py. It then deletes the archive and calls PyVersionSaver with the given
 * version. The steps run in order inside run(): copy, extract, delete, record. A failure in any
 * step stops the later steps.
 */
package com.elnetra.pinyin.ktl.net

import android.app.Activity
import android.content.SharedPreferences
import java.io.File
import java.util.zip.ZipFile
import okhttp3.ResponseBody
import retrofit2.Response

class PyZipDownloadTask(
    private val activity: Activity,
    private val response: Response<ResponseBody>,
    private val download: Download,
    private val version: Int,
    private val prefs: SharedPreferences
) : Runnable {

    override fun run() {
        // A null body gives a null zipFile, and run() then does nothing.
        val zipFile = response.body()?.let {
            it.source().inputStream().let { inputStream ->
                File(activity.getFilesDir().absolutePath, "py" + ".zip")
                    .apply {
                        // Any earlier archive is removed first, so the copy always starts from an
                        // empty file.
                        if (exists())
                            this.delete()
                    }
                    .let { zipFile ->
                        try {
                            inputStream.use { sourceStream ->
                                zipFile.outputStream().use { targetStream ->
                                    val buffer = ByteArray(1024)
                                    var len = sourceStream.read(buffer)
                                    while (len != -1) {
                                        targetStream.write(buffer, 0, len)
                                        len = sourceStream.read(buffer)
                                    }
                                }
                            }
                            // The file is returned only when the whole copy succeeded; any stream
                            // error yields null and skips extraction.
                            zipFile
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
            }
        }

        zipFile?.let { it ->
            val callback = PyVersionSaver(prefs, version)
            if (zipFile.exists()) {
                try {
                    // For example, ".../files/py.zip" becomes ".../files/py". Every ".zip"
                    // anywhere in the path is removed, not only the suffix.
                    val fileName: String = zipFile.absolutePath.replace(".zip", "")
                    val zip = ZipFile(zipFile)
                    val entries = zip.entries()
                    while (entries.hasMoreElements()) {
                        val entry = entries.nextElement()
                        if (entry.isDirectory) {
                            // Only the top folder is made here; nested folders come from the
                            // parent mkdirs below.
                            File(fileName).mkdir()
                            continue
                        }
                        val entryDestination = File("$fileName/${entry.name}")
                        // skip entries whose path leads outside the target folder
                        if (!entryDestination.canonicalPath.startsWith(File(fileName).canonicalPath + File.separator)) {
                            continue
                        }
                        // Entry names with slashes, such as "a/b.txt", need their parent folder
                        // "py/a" to exist before the file can be created.
                        entryDestination.parentFile!!.let { parent ->
                            if (!parent.exists())
                                parent.mkdirs()
                        }
                        entryDestination.createNewFile()
                        val input = zip.getInputStream(entry)
                        val output = entryDestination.outputStream()
                        val buffer = ByteArray(1024)
                        var len = input.read(buffer)
                        while (len != -1) {
                            output.write(buffer, 0, len)
                            len = input.read(buffer)
                        }
                        input.close()
                        output.close()
                    }

                    // Reached only after every entry is written, so the version is recorded only
                    // after a complete extraction.
                    zipFile.delete()
                    callback.invoke()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

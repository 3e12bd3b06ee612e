/*
 * Decides whether the device appears rooted and reports the verdict as a log object.
 * getRootDetectionLog reads and parses a stored JSON signature list into sets of file names, root
 * package names and hider package names. It then calls detectRootApps for the package sets,
 * detectRoot for files and extra binaries in the search folders, and detectRootCloak for a system
 * property and hider checks. Shell commands run through helpers that destroy the child process
 * once a timeout elapses, so a hanging command cannot stall detection. Failures in the file and
 * cloak checks become a COMPROMISED status, while a malformed signature file raises an exception.
 */
package com.belnevio.sse.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import textcodec.CharKeyA
import textcodec.CharKeyB
import textcodec.CharKeyC
import textcodec.CharKeyD
import textcodec.StringDecoder
import com.belnevio.InMobileException
import com.belnevio.RootLog
import com.belnevio.sse.core.MMECore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.lang.reflect.InvocationTargetException
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

/**
 * runs a command and destroys its process once the timeout has elapsed.
 *
 * @param timeout time in milliseconds after which the process is destroyed
 * @param command the command to run
 * @return command's trimmed output
 */
fun CoroutineScope.runCommand(command: Array<out String>, timeout: Long) : String {
    // exec starts the process at once, and the launched coroutine acts as a watchdog that destroys
    // it after timeout milliseconds, so a read that is still waiting on the output can end.
    val process= Runtime.getRuntime().exec(command)
    val process1 = launch {
        delay(timeout)
        process.destroy()
    }
    val bufferedReader= process.inputStream.bufferedReader().use {
        val text = it.readText().trim()
        // After the whole output is read, the watchdog is cancelled so it cannot fire later, and
        // the process is destroyed in case it is still running.
        process1.cancel()
        process.destroy()
        text
    }
    return bufferedReader
}

/**
 * runs a command and destroys its process once the timeout has elapsed.
 *
 * @param timeout time in milliseconds after which the process is destroyed
 * @param command the command to run
 * @param lines the number of lines to return, starting from head
 * @return command's output
 */
fun CoroutineScope.runCommandForHead(command: Array<out String>, timeout: Long, lines: Int) : String {
    val process= Runtime.getRuntime().exec(command)
    val process1 = launch {
        delay(timeout)
        process.destroy()
    }
    val bufferedReader= process.inputStream.bufferedReader().use {
        // Builds exactly lines newline-terminated entries; if the output ends early, readLine
        // returns null and the template writes that as the text null.
        var out = ""
        repeat(lines) { _ ->
            val line = it.readLine()
            out += "$line\n"
        }
        process1.cancel()
        process.destroy()
        out
    }
    return bufferedReader
}

@Suppress("TooGenericExceptionCaught")
object RootDetection {
    //Constants
    private const val sigFileKey = "rootSigList"
    /**
     * Storage key for the signature list's version string, read once when the object initializes
     * and again each time a log is built.
     */
    private const val sigVersionKey = "rootSigListVersion"
    const val rootSDKVersion = "5.0.1"

    //the cached string version of the signature file version
    val sigFileVersion: String = runBlocking {
        MMECore.getInstance().storage.getPlainText(sigVersionKey) ?: ""
    }

    // helperfunction to return the entire signature file.
    @Throws(InMobileException::class)
    private fun readSigFile(): String {
        val sigFile = MMECore.getInstance().storage.getSigfile(sigFileKey)
        // Rejects both null and empty, so callers always get a non-empty string; code 25256
        // separates this case from the corrupt-file code 25257.
        if (sigFile.isNullOrEmpty()) {
            throw InMobileException("MISSING_ROOT_SIGNATURES", "25256", "Root signature file is null or empty")
        } else {
            return sigFile
        }
    }

    /**
     * Takes a nullable receiver because JSONObject.names() returns null for an object with no
     * keys, so such entries add no tokens instead of failing.
     */
    private fun JSONArray?.asStringSequence(): Sequence<String> {
        //map into a none NULL string sequence
        if (this == null) return emptySequence()
        return sequence {
            for (i in 0 until this@asStringSequence.length()) {
                yield(this@asStringSequence.getString(i))
            }
        }
    }
    /**
     * getJSONObject throws if an element is not an object, and getRootDetectionLog turns that into
     * the corrupt-file error.
     */
    private fun JSONArray.asJsonObjectSequence(): Sequence<JSONObject> {
        // map into a JSONObject sequence
        return sequence {
            for (i in 0 until this@asJsonObjectSequence.length()) {
                yield(this@asJsonObjectSequence.getJSONObject(i))
            }
        }
    }

    /**
     * Hands the command's stdout reader to onOutput and always destroys the process afterwards.
     * There are two limits: withTimeout cancels the coroutine that is reading, and the IO watchdog
     * destroys the process in case the blocking read ignores cancellation. The default limit is 50
     * ms.
     */
    private suspend inline fun runCommandWithTimeout(
        command: Array<String>,
        timeout: Long = 50,
        crossinline onOutput: (BufferedReader) -> Unit
    ) {
        // runs the command and hands its output to 'onOutput', any failure is ignored
        runCatching {
            // coroutineScope also waits for the watchdog child, which the finally block cancels so
            // the scope can finish. runCatching then discards any failure, including the timeout
            // exception and exec errors, so the caller's result keeps its initial value.
            coroutineScope {
                val process = Runtime.getRuntime().exec(command)
                val watchdog = launch(Dispatchers.IO) {
                    delay(timeout)
                    process.destroy()
                }
                try {
                    withTimeout(timeout) {
                        process.inputStream.bufferedReader().use { reader ->
                            onOutput(reader)
                        }
                    }
                } finally {
                    watchdog.cancel()
                    process.destroy()
                }
            }
        }
    }

    /**
     * Returns only the first output line; a command that fails to start or prints nothing within
     * 50 ms yields an empty string.
     */
    private suspend inline fun runCommand(cmd: Array<String>): String {
        //helper function to run a string command and return the first line of its output, ignore error stream
        var result = ""
        runCommandWithTimeout(cmd, 50) {
            result = it.readLine() ?: ""
        }
        return result
    }

    private suspend inline fun runCommandForHead(cmd: Array<String>, lines: Int): String {
        //helper function to run a string command and pull only the first few lines into a string
        var result = ""
        runCommandWithTimeout(cmd, 50) {
            // take stops reading after the requested count. For example, lines = 3 on ten lines of
            // output returns the first three joined by newlines, with no trailing newline.
            result = it.lineSequence().take(lines).joinToString("\n")
        }
        return result
    }


    /**
     * Returns true at the first hit: matching build tags, a suspect name existing in a searched
     * folder, or, when detectHiddenBinaries is set, matching output from running a folder's other
     * files.
     */
    private suspend fun detectRoot(detectHiddenBinaries: Boolean, suspect: Collection<String>): Boolean {
        // Test keys are safe to treat as rooted
        if (Build.TAGS == "test-keys" || Build.TAGS == "dev-keys") {
            return true
        }
        // Detect root files
        // Get dir list, the PATH value is looked up through reflection
        val method = Class.forName(
            StringDecoder.decodeTwoKeys(
                "",
                (CharKeyD.key() xor 0x137752a7).toChar(),
                (CharKeyC.key() xor 0xf885e5ae.toInt()).toChar()
            )
        ).getMethod(
            StringDecoder.decodeThreeKeys(
                "",
                (CharKeyA.key() xor 0x8b206ea7.toInt()).toChar(),
                (CharKeyC.key() xor 0xf885e514.toInt()).toChar(),
                (CharKeyD.key() xor 0x1377524f).toChar()
            ),
            Class.forName(
                StringDecoder.decodeTwoKeys(
                    "",
                    (CharKeyB.key() xor 0x63e398db).toChar(),
                    (CharKeyD.key() xor 0x1377524b).toChar()
                )
            )
        )
        // The reflected method is invoked with a null receiver and the variable name; a wrapped
        // failure is unwrapped so the caller sees the original cause.
        val result = try {
            method.invoke(null, "PATH")
        } catch (e: InvocationTargetException) {
            throw e.cause ?: e
        }
        // A null or blank value falls back to the fixed folder list. Otherwise every
        // colon-separated entry is searched, plus /data/local and the root folder.
        val path = result as String?
        val paths =
            if (path.isNullOrBlank()) {
                listOf(
                    "/system/xbin",
                    "/system/bin",
                    "/sbin",
                    "/vendor/bin",
                    "/vendor/xbin",
                    "/system/sbin",
                    "",
                    "/data/local",
                    "/"
                )
            } else path.split(":") + listOf("/data/local", "/")
        // distinct drops repeats, such as a PATH that already contains /. The filter keeps only
        // folders for which the reflected no-argument File method returns true. Because the
        // sequence is lazy, this filter and its reflection run again on every pass over
        // fileSequence.
        val fileSequence = paths.asSequence().distinct().map { File(it) }.filter {
            val folderMethod = Class.forName(
                StringDecoder.decodeTwoKeys(
                    "",
                    (CharKeyC.key() xor 0xf885e5fd.toInt()).toChar(),
                    (CharKeyC.key() xor 0xf885e5ad.toInt()).toChar()
                )
            ).getMethod(
                StringDecoder.decodeTwoKeys(
                    "",
                    (CharKeyD.key() xor 0x13775247).toChar(),
                    (CharKeyB.key() xor 0x63e39853).toChar()
                )
            )
            val checked = try {
                folderMethod.invoke(it)
            } catch (e: InvocationTargetException) {
                throw e.cause ?: e
            }
            checked as Boolean
        }
        // Each folder is probed for each suspect name, so the cost is folders times names lookups;
        // the non-local return leaves detectRoot at the first existing file.
        fileSequence.forEach { folder ->
            suspect.forEach { filename ->
                if (File(folder, filename).exists()) return true
            }
        }
        // run the remaining binaries of those folders and look for su in their output
        if (detectHiddenBinaries) {
            // Files with the same modification time as /system/bin/ls are skipped, and the name
            // filter keeps several device binaries from being run.
            val lsModification = File("/system/bin/ls").lastModified()
            fileSequence.forEach { folder ->
                folder.listFiles()?.asSequence()?.filter { it.isFile }?.filter {
                    with(it.name) {
                        !(this.contains("qcamera") ||
                                this.contains("qmiproxy") ||
                                this.contains("wifitest") ||
                                this.contains("app_process"))
                    }
                }?.filter { it.lastModified() != lsModification }?.forEach {
                    // Each remaining file is run with one argument, and only the first three lines
                    // of its output are inspected, within the helper's 50 ms limit.
                    if (runCommandForHead(arrayOf(it.path, ""), 3).let { output ->
                            (output.contains("") ||
                                    output.contains("SuperSU"))
                        }) return true
                }
            }
        }
        return false
    }

    private suspend fun detectRootCloak(rootDetected: Boolean): String {
        val supolicyProp = runCommand(arrayOf("getprop", "supolicy.loaded"))
        // A hider counts as present if this path exists or the package listing command prints that
        // package name as its first line.
        val file = File("sbin/supersu/suhide/suhide").exists()
        val suhidePackageName = (file || runCommand(
            arrayOf(
                "",
                "list",
                "packages", "", "suhide"
            )
        ) == "eu.chainfire.suhide")


        // Hider presence takes precedence over the property result. For example, supolicy.loaded =
        // 1 with no hider gives DEVICE_ROOTED, any hider gives DEVICE_ROOTED_WITH_CLOAK, and
        // neither gives DEVICE_NOT_ROOTED.
        return if ((supolicyProp == "1" || rootDetected) && !suhidePackageName) { "DEVICE_ROOTED" }
        else if (suhidePackageName) { "DEVICE_ROOTED_WITH_CLOAK" }
        else { "DEVICE_NOT_ROOTED" }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun detectRootApps(suspect: Set<String>): MutableList<String> {
        // Detect root apps
        val appContext = MMECore.getInstance().appContext
        // Gets the PackageManager by invoking a reflected no-argument method on the application
        // context, unwrapping invocation failures the same way as detectRoot.
        val method = Class.forName(
            StringDecoder.decodeTwoKeys(
                "",
                (CharKeyB.key() xor 0x63e3985d).toChar(),
                (CharKeyC.key() xor 0xf885e5aa.toInt()).toChar()
            )
        ).getMethod(
            StringDecoder.decodeTwoKeys(
                "",
                (CharKeyC.key() xor 0xf885e514.toInt()).toChar(),
                (CharKeyC.key() xor 0xf885e5ac.toInt()).toChar()
            )
        )
        val result = try {
            method.invoke(appContext)
        } catch (e: InvocationTargetException) {
            throw e.cause ?: e
        }
        val packageManager = result as PackageManager
        val installed = mutableListOf<String>()
        suspect.forEach {
            // Only packages that have a launch intent are checked, so an installed package with no
            // launcher activity is not reported.
            packageManager.getLaunchIntentForPackage(it)?.let { intent ->
                val listActivities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
                } else {
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                }
                if (listActivities.isEmpty()) { return@let }
                val resolveInfo = listActivities[0]
                // Records the package of the first resolved activity, not the queried name, and
                // does not remove duplicates.
                val appPackageName = resolveInfo.activityInfo.applicationInfo.packageName
                installed.add(appPackageName)
            }
        }
        return installed
    }

    @Throws(InMobileException::class)
    suspend fun getRootDetectionLog(detectHiddenBinaries: Boolean): RootLog {
        var detectedStatus: String
        var rootReasonCode: String
        var rootList: MutableList<String>?
        var listInstalledHide: MutableList<String>?

        //Read Signature File
        val sigFile = readSigFile() // throws if sigFile is missing or empty

        // Parse Signature File
        try {
            // The entry array must hold at least three objects: index 0 gives file and package
            // tokens, index 1 hiders and index 2 related_apps, each taken from the keys of nested
            // objects. Any JSON error or missing index makes the outer catch report
            // SIGFILE_CORRUPT.
            val signatureJSON = JSONObject(sigFile)
            // Array of JSON Objects
            val signatureArray = signatureJSON.getJSONArray("entry")

            // Root file detection sets
            val rootFilePaths = mutableSetOf<String>()
            val rootPackageNames = mutableSetOf<String>()
            val enableReporting = signatureArray.getJSONObject(0).getJSONArray("")
            enableReporting.asJsonObjectSequence()
                .flatMap { it.names().asStringSequence() }
                .forEach { token ->
                    if (token.startsWith("/")) {
                        // Tokens starting with / are file names, except / itself, anything
                        // starting with //, and names of 32 or more characters, which are dropped.
                        // Every other token is a package name, so /abc becomes a file name and
                        // com.example.app a package name.
                        if (token != "/" && !token.startsWith("//") && token.length < 32) rootFilePaths.add(token)
                    } else rootPackageNames.add(token)
                }
            val appHideStrings = signatureArray.getJSONObject(1)
                .getJSONArray("hiders")
                .asJsonObjectSequence()
                .flatMap { it.names().asStringSequence() }
                .toSet()
            rootPackageNames.addAll(signatureArray.getJSONObject(2).getJSONArray("related_apps")
                .asJsonObjectSequence()
                .flatMap { it.names().asStringSequence() }
                .toSet()
            )

            // If we got no file names, we fallback to a basic built-in list
            if (rootFilePaths.isEmpty()) {
                // Used only when the signature list gave no file names at all.
                rootFilePaths.addAll(
                    arrayOf(
                        "",
                        "daemonsu",
                        "amphoras",
                        "sugote",
                        "",
                        "suhappy",
                        "supolicy"
                    )
                )
            }

            // Root App Detection
            try { 
            // Hider packages are looked up separately and also appended to the root list, so
            // rootList covers both sets. If either lookup throws, both lists become null and the
            // status ranking treats the app checks as finding nothing.
            val listInstalledRoot = detectRootApps(rootPackageNames)
            listInstalledHide = detectRootApps(appHideStrings)
                listInstalledRoot.addAll(listInstalledHide)
                rootList = listInstalledRoot
            } catch (e: java.lang.Exception) {
                listInstalledHide = null
                rootList = null
            } 

            try {
                // Root File Detection
                val rootDetected = detectRoot(detectHiddenBinaries, rootFilePaths)

                // Root cloak detection
                detectedStatus = detectRootCloak(rootDetected)

                // Ranks the results: root files plus an installed hider, then root files alone,
                // then a hider alone, then other root apps. Only when none of these hold does the
                // cloak check's verdict stand; for example, no root files, no hider and one root
                // app gives ROOT_APPLICATIONS_INSTALLED.
                detectedStatus = when {
                    rootDetected && listInstalledHide?.isNotEmpty() == true -> "DEVICE_ROOTED_WITH_CLOAK"
                    rootDetected -> "DEVICE_ROOTED"
                    listInstalledHide?.isNotEmpty() == true -> "ROOT_CLOAKER_DETECTED"
                    rootList?.isNotEmpty() == true -> "ROOT_APPLICATIONS_INSTALLED"
                    else -> detectedStatus
                }
                rootReasonCode = "NO_ERROR"

            } catch (e: Exception) {
                detectedStatus = "COMPROMISED"
                // The reason is TAMPER_DETECTED only when the exception's localized message is
                // exactly that text; any other failure gives INTERNAL_ERROR.
                rootReasonCode =
                    if ("TAMPER_DETECTED" == e.localizedMessage) {
                        "TAMPER_DETECTED"
                    } else {
                        "INTERNAL_ERROR"
                    }
            }

            // Build the log
            val rootSigFileVersion = MMECore.getInstance().storage.getPlainText(sigVersionKey, "")
            // rootSDKVersion fills both version arguments, and the signature version is read again
            // from storage instead of using the cached sigFileVersion; a null rootList is reported
            // as empty.
            return RootLog(rootSDKVersion, rootSDKVersion, rootSigFileVersion).apply {
                this.rootStatus = detectedStatus
                this.rootReasonCode = rootReasonCode
                this.rootList = rootList?.toList() ?: emptyList()
            }

        } catch (e: Exception) {
            throw InMobileException("SIGFILE_CORRUPT", "25257", "Root signature file is corrupt")
        }
    }
}

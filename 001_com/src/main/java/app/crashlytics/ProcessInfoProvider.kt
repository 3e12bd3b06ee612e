/*
 * Implements DatabaseHelper with every directory getter and the settings getter returning null,
 * and adds process lookup for the running app. getCurrentProcess searches the list from
 * getAppProcesses for this process's pid. If there is no match, it builds an entry through
 * buildProcessInfo from the platform's own process name. Both builders set pid and importance on
 * ProcessDetailsBuilder and OR bits 1, 2 and 4 into its flags byte alongside them. A single shared
 * instance is exposed through the companion.
 */
package app.crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import app.model.ProcessDetails
import app.model.ProcessDetailsBuilder
import app.model.ProcessInfo
import app.model.SettingsData
import java.io.File

 class ProcessInfoProvider : DatabaseHelper {

  override val reportsDir: File? get() {
    return null
  }

  override val pendingReportsDir: File? get() {
    return null
  }

  override val sessionsDir: File? get() {
    return null
  }

  override val openSessionsDir: File? get() {
    return null
  }

  override val fatalDir: File? get() {
    return null
  }

  override val settings: SettingsData? get() {
    return null
  }

  override val archivedReportsDir: File? get() {
    return null
  }

  fun getCurrentProcess(context: Context): ProcessInfo {
    val myPid = android.os.Process.myPid()
    // The loop breaks with o set to null once the list is exhausted, so the while condition only
    // ever runs on an element returned by next().
    val it = getAppProcesses(context).iterator()
    var o: ProcessDetails? = null
    do {
      if (!it.hasNext()) { o = null; break }
      o = it.next()
    } while ((o as ProcessDetails).pid != myPid)
    val orNull = o as ProcessInfo?
    if (orNull == null) {
      // Not among the running processes: build an entry from the platform's process name
      val processName = when (Build.VERSION.SDK_INT) {
       in 28..33 -> Application.getProcessName() ?: ""
       else -> if (Build.VERSION.SDK_INT > 33) android.os.Process.myProcessName() else ""
      }
      return buildProcessInfo(processName, myPid)
    }
    return orNull
  }

  companion object {
    /**
     * JvmField makes instance a plain static field for Java callers.
     */
    @JvmField
    val instance = ProcessInfoProvider()

    /**
     * Fallback entries get importance 0 unless one is passed, and they are always marked as not
     * the default process.
     */
    fun buildProcessInfo(processName: String, pid: Int, importance: Int = 0) : ProcessDetails = ProcessDetailsBuilder().apply {
      this@apply.processName = processName ?: throw NullPointerException("Null processName")
      this@apply.pid = pid
      this@apply.flags = (this@apply.flags.toInt() or 1).toByte()
      this@apply.importance = importance
      this@apply.isDefaultProcess = false
      this@apply.flags = ((this@apply.flags.toInt() or 2) or 4).toByte()
    }.build()

    /**
     * Keeps only running processes whose uid matches this app's uid. A missing ActivityManager or
     * a null process list gives an empty result instead of failing.
     */
    fun getAppProcesses(context: Context) : ArrayList<ProcessDetails> {
      val uid: Int = context.applicationInfo.uid
      val appProcessName: String? = context.applicationInfo.processName
      val activityManager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
      val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()
      val list = ArrayList<ActivityManager.RunningAppProcessInfo>()
      for (element in runningProcesses) if (element.uid == uid) list.add(element)
      val processes = ArrayList<ProcessDetails>(list.size)
      for (item in list) {
        processes.add(ProcessDetailsBuilder().apply {
          this.processName = item.processName ?: throw NullPointerException("Null processName")
          this.pid = item.pid
          this.flags = (this.flags.toInt() or 1).toByte()
          this.importance = item.importance
          this.flags = (this.flags.toInt() or 2).toByte()
          // A process is the default one only when its name equals applicationInfo.processName, so
          // for an app named "pkg", the process "pkg" is true and "pkg:remote" is false.
          this.isDefaultProcess = (this.processName == appProcessName)
          this.flags = (this.flags.toInt() or 4).toByte()
        }.build())
      }
      return processes
    }
  }
}

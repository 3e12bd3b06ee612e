/*
 * Turns the assignments in a RolloutsSnapshot into RolloutRecord entries and hands them to the
 * RolloutsStore held in userMetadata.f. Only when update reports true is a snapshot of the store
 * queued on the diskWrite executor, inside an ActionRunnable.
 */
package app.crashlytics

import android.util.Log
import androidx.appcompat.widget.m1_2
import app.metadata.RolloutRecord
import app.metadata.RolloutsStore
import app.rollouts.RolloutItem
import app.rollouts.RolloutItemData
import app.rollouts.RolloutsSnapshot
import app.webrtc.call.ActionRunnable
import app.workers.BackgroundWorkers

class RolloutsStateSyncer (val userMetadata: m1_2) {

  fun syncRollouts(rolloutsState: RolloutsSnapshot) {
    val rolloutAssignments: MutableSet<RolloutItem> = rolloutsState.rolloutAssignments
    val records = mutableListOf<RolloutRecord>()
    for (rolloutAssignment in rolloutAssignments) {
      val assignment = rolloutAssignment as RolloutItemData
      val parameterKey = assignment.parameterKey
      val parameterValue = assignment.parameterValue
      var rolloutVariant = assignment.variant
      val templateVersion = assignment.templateVersion
      val rolloutId = assignment.rolloutId
      // Variants longer than 256 characters are cut to their first 256, so a 300-character variant
      // loses its last 44.
      if (rolloutVariant.length > 256) rolloutVariant = rolloutVariant.substring(0, 256)
      records.add(RolloutRecord(parameterKey, parameterValue, rolloutVariant, templateVersion, rolloutId))
    }
    val rolloutsState_ = userMetadata.f as RolloutsStore
    // Holding the store's lock across update and snapshot means the snapshot sent to disk reflects
    // this update, not one interleaved from another thread.
    synchronized(rolloutsState_) {
      if ((userMetadata.f as RolloutsStore).update(records)) {
        val capturedTransaction = (userMetadata.f as RolloutsStore).snapshot()
        (userMetadata.b as BackgroundWorkers).diskWrite.submit(ActionRunnable(25, userMetadata, capturedTransaction))
      }
    }
    Log.isLoggable("FirebaseCrashlytics", 3)
  }
}

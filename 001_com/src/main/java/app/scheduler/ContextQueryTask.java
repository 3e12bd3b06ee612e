/*
 * Runs one of two queries against the event store for a single context, chosen by the mode passed
 * at construction. Mode 0 checks inside a transaction whether any events row exists for the
 * context's id and returns a Boolean. Every other mode passes a new A5.a_2, built from 20, the
 * store and the context, to the store's e method and returns the result as an Iterable.
 */
package app.scheduler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import r2.j_2;

import y2.g_2;

import z2.b_2;

public final class ContextQueryTask implements b_2 {
   public final int mode;
   public final DatabaseHelper owner;
   public final j_2 context;

   public ContextQueryTask(DatabaseHelper owner, j_2 context, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.context = context;
   }

   @Override
   public final Object execute() {
      // Only 0 is a special case; any other mode value goes to the default branch.
      switch(this.mode) {
      case 0:
         DatabaseHelper owner = this.owner;
         j_2 context = this.context;
         g_2 store = (g_2)owner.eventStore;
         SQLiteDatabase database = store.b();
         database.beginTransaction();

         Boolean hasEvents;
         try {
            Long contextId = g_2.d(database, context);
            // A context with no stored id is reported as having no events, and no query is run.
            if (contextId == null) {
               hasEvents = Boolean.FALSE;
            } else {
               // LIMIT 1 turns this into an existence check: moveToNext is true only if at least
               // one row matched.
               Cursor cursor = store.b().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});

               try {
                  hasEvents = cursor.moveToNext();
               } finally {
                  cursor.close();
               }
            }

            // Both branches reach this, so endTransaction commits. If the lookup throws first, the
            // finally ends the transaction without it and SQLite rolls it back.
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }

         return hasEvents;
      default:
         g_2 eventStore = (g_2)this.owner.eventStore;
         j_2 transportContext = this.context;
         eventStore.getClass();
         return (Iterable)eventStore.e(new A5.a_2(20, eventStore, transportContext));
      }
   }
}

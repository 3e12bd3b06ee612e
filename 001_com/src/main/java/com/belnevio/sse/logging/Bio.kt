/*
 * Sends each log call to every IJournal in one list that is shared through a companion object. The
 * list starts with the journals in Journals.journals when the companion is first set up.
 * addJournal, removeJournal and clearJournals change it later, and each logging method walks the
 * current list in order.
 */
package com.belnevio.sse.logging

// Forwards every log call to all registered journals.
class Bio {
  
  companion object {
    
    /**
     * Journals receive each call in the order they were added; duplicates are allowed, so a
     * journal added twice gets every message twice.
     */
    private val journals: MutableList<IJournal> = java.util.ArrayList()
    
    /**
     * Copies the references once, so journals added to Journals.journals later are not picked up
     * here.
     */
    init {
      for (journal in Journals.journals)
        addJournal(journal)
    }
    
    /**
     * With no journals registered, this and every other forwarding method does nothing.
     */
    fun d(message: String?, vararg args: Any) {
      for (journal in journals)
        journal.d(message, *args)
    }
    
    fun e(message: String?, vararg args: Any) {
      for (journal in journals) {
        journal.e(message, *args)
      }
    }
    
    fun i(message: String?, vararg args: Any) {
      for (journal in journals) {
        journal.i(message, *args)
      }
    }
    
    fun log(priority: Int, tag: String?, message: String?, vararg args: Any) {
      for (journal in journals) {
        journal.log(priority, tag, message, *args)
      }
    }
    
    fun v(message: String?, vararg args: Any) {
      for (journal in journals) {
        journal.v(message, *args)
      }
    }
    
    fun w(message: String?, vararg args: Any) {
      for (journal in journals) {
        journal.w(message, *args)
      }
    }
    
    fun wtf(message: String?, vararg args: Any) {
      for (journal in journals) {
        journal.wtf(message, *args)
      }
    }
    
    fun d(t: Throwable?) {
      for (journal in journals) {
        journal.d(t)
      }
    }
    
    fun e(t: Throwable?) {
      for (journal in journals) {
        journal.e(t)
      }
    }
    
    fun i(t: Throwable?) {
      for (journal in journals) {
        journal.i(t)
      }
    }
    
    fun log(priority: Int, t: Throwable?) {
      for (journal in journals) {
        journal.log(priority, t)
      }
    }
    
    fun v(t: Throwable?) {
      for (journal in journals) {
        journal.v(t)
      }
    }
    
    fun w(t: Throwable?) {
      for (journal in journals) {
        journal.w(t)
      }
    }
    
    fun wtf(t: Throwable?) {
      for (journal in journals) {
        journal.wtf(t)
      }
    }
    
    fun log(priority: Int, message: String?, vararg args: Any) {
      for (journal in journals) {
        journal.log(priority, message, *args)
      }
    }
    
    fun addJournal(journal: IJournal) {
      journals.add(journal)
    }
    
    fun clearJournals() {
      // Also drops the journals copied from Journals.journals at startup.
      journals.clear()
    }
    
    fun removeJournal(journal: IJournal) {
      // List.remove drops only the first equal entry, so a journal that was added twice is still
      // called once.
      journals.remove(journal)
    }
    
    fun trace() {
      for (journal in journals) {
        journal.trace()
      }
    }
  
  }
}

package eventlog

import android.content.Context

/**
 * Writes reported events to the debug log file in the context's external cache (see
 * DispatchRunnable code 11, which does the writing).
 */
class EventLogger(@JvmField val context: Context?)

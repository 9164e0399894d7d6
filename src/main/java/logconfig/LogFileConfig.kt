package logconfig

/** Name of the debug event log file in the external cache folder. */
object LogFileConfig {
    const val FILE_NAME = "event_log.txt"
}

// Stand-in for the bytedance crash SDK's (npth) crash record (not served): its JSON payload.
package crashdata

class CrashData(@JvmField val payload: Any?)

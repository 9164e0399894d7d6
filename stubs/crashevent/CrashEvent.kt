// Stand-in for the bytedance crash SDK's (npth) upload event (not served): its JSON body.
package crashevent

import org.json.JSONObject

class CrashEvent(@JvmField val json: JSONObject?)

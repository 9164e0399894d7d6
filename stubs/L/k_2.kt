// Stand-in for Glide's ResourceEncoder (k_2: n = encode, q = getEncodeStrategy) and Options (i_2)
// under R8's short names.
package L

import com.bumptech.glide.load.EncodeStrategy
import java.io.File

class i_2

interface k_2 {
    fun n(obj: Any, file: File, options: i_2): Boolean
    fun q(options: i_2): EncodeStrategy
}

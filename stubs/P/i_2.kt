// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer (private there, kept under R8's
// short name): holds the digest that disk-cache keys are hashed with.
package P

import java.security.MessageDigest

class i_2(@JvmField val digest: MessageDigest)

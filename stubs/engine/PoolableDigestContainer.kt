// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer (private there): holds the digest
// that disk-cache keys are hashed with.
package engine

import java.security.MessageDigest

class PoolableDigestContainer(@JvmField val digest: MessageDigest)
